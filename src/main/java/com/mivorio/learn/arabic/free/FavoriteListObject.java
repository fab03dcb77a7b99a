/*
 * Plain data holder for one saved phrase: its English heading, Arabic text, transliteration and
 * audio path, plus a flag. The English-to-Arabic screen fills one from the current entry and
 * appends it to the session's favourites list, and the favourites screen's rows show only the
 * heading.
 */
package com.mivorio.learn.arabic.free;

/**
 * Holds one favourite entry. isFavorite is not stored, and entries are found by their English
 * heading alone.
 */
public class FavoriteListObject 
{
	private String EnglishHeading;
	private String ArabicTranslation,AudioPath;
	private String Translatration;
	private boolean isFavorite;
	
	
	
	public boolean isFavorite() {
		return isFavorite;
	}
	public void setFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}
	/**
	 * Copied from the session audio list at the same index as the entry's texts.
	 */
	public String getAudioPath() {
		return AudioPath;
	}
	public void setAudioPath(String audioPath) {
		AudioPath = audioPath;
	}
	public String getEnglishHeading() {
		return EnglishHeading;
	}
	public void setEnglishHeading(String englishHeading) {
		EnglishHeading = englishHeading;
	}
	public String getArabicTranslation() {
		return ArabicTranslation;
	}
	public void setArabicTranslation(String arabicTranslation) {
		ArabicTranslation = arabicTranslation;
	}
	public String getTranslatration() {
		return Translatration;
		
	}
	public void setTranslatration(String translatration) {
		Translatration = translatration;
	}
	
}
