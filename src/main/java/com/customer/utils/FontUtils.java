/*
 * Loads a font from the app's assets. PATH plus a file constant, for example "font/" + HEBREWFONT
 * giving "font/hebrew.ttf", forms the expected path.
 */
package com.customer.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils 
{
	public static final String PATH = "font/";
	public static final String ENGLISHFONT = "English.TTF";
	public static final String HEBREWFONT = "hebrew.ttf";
	
	public static Typeface getFont(Context context, String location)
	{
		// Builds a new Typeface on each call with no caching, and createFromAsset throws if the
		// asset is missing.
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), location.toString());
		
		return typeface;
	}
}
