package com.mivorio.learn.arabic.free;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Joins Arabic letters into their contextual presentation forms, for fonts and levels that do not
 * shape Arabic themselves. Other characters are left as they are.
 */
public class ArabicUtilities
{
	public static String reshape(String text)
	{
		try
		{
			return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
		}
		catch (ArabicShapingException e)
		{
			return text;
		}
	}
}
