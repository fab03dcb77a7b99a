/*
 * Holds a favourites list and an audio list in static fields, so every SessionManager instance
 * shares the same two references. The setters replace a reference, and each getter returns null
 * until its setter is first called.
 */
package com.mivorio.learn.arabic.free;

import java.util.ArrayList;

public class SessionManager
{
	private static ArrayList<String> audioList;

	/**
	 * @return the audioList
	 */
	public ArrayList<String> getAudioList()
	{
		return audioList;
	}

	/**
	 * @param audioList
	 *            the audioList to set
	 */
	public void setAudioList(ArrayList<String> audioList)
	{
		SessionManager.audioList = audioList;
	}

	private static ArrayList<FavoriteListObject> Favorite_list;

	public ArrayList<FavoriteListObject> getFavorite_list() 
	{
		return Favorite_list;
	}

	public void setFavorite_list(ArrayList<FavoriteListObject> favorite_list) 
	{
		Favorite_list = favorite_list;
	}

}
