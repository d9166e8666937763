/*
 * Stores the app's language and a list of integer bookmarks in private SharedPreferences. The list
 * is kept as a count under "bookmark_sizes" plus one int per index under "bookmarks_<i>";
 * storeBookmarkIfNotExist loads it, changes one value and writes it all back.
 */
package se.lorvirio.munhalsan.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import se.lorvirio.munhalsan.common.AppConstants;

public class PreferencesHelper {

	public static void saveLanguage(Context context, String langValue) {
		SharedPreferences sp = context.getSharedPreferences(AppConstants.PREF_LANG, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(AppConstants.PREF_LANG_NAME, langValue);
		edit.commit();
	}

	/**
	 * Falls back to PREF_LANG_DEFULT_VALUE if nothing was saved.
	 */
	public static String getLanguage(Context context) {
		SharedPreferences sp = context.getSharedPreferences(AppConstants.PREF_LANG, Context.MODE_PRIVATE);
		return sp.getString(AppConstants.PREF_LANG_NAME, AppConstants.PREF_LANG_DEFULT_VALUE);
	}

	private static boolean saveBookmarksArray(Context context, ArrayList<Integer> bookmarksArray) {
		SharedPreferences sp = context.getSharedPreferences(AppConstants.PREF_BOOKMARKS_LIST, Context.MODE_PRIVATE);
		SharedPreferences.Editor mEdit1 = sp.edit();

		// Keys past a shrunken count stay but are never read, since loading stops at the count;
		// going from 3 to 2 leaves "bookmarks_2" behind.
		mEdit1.putInt("bookmark_sizes", bookmarksArray.size());

		for (int i = 0; i < bookmarksArray.size(); i++) {
			mEdit1.putInt("bookmarks_" + i, bookmarksArray.get(i));
		}

		return mEdit1.commit();
	}

	public static ArrayList<Integer> loadBookmarksArray(Context mContext) {

		SharedPreferences sp = mContext.getSharedPreferences(AppConstants.PREF_BOOKMARKS_LIST, Context.MODE_PRIVATE);
		// No saved count gives 0 and an empty list.
		int size = sp.getInt("bookmark_sizes", 0);


		ArrayList<Integer> bookmarksArray = new ArrayList<Integer>();
		for (int i = 0; i < size; i++) {
			bookmarksArray.add(sp.getInt("bookmarks_" + i, 0));
		}

		return bookmarksArray;
	}

	/** Toggles the bookmark: removes it if stored, otherwise adds it. */
	public static void storeBookmarkIfNotExist(Context context, Integer bookmark) {
		
	     ArrayList<Integer> bookmarksArray = loadBookmarksArray(context);

	     // With an Integer argument, remove(Object) is chosen, deleting the matching value, not
	     // the element at that index.
	     if(bookmarksArray.contains(bookmark))
	    	 bookmarksArray.remove(bookmark);
	     else
	    	 bookmarksArray.add(bookmark);
	     
	     saveBookmarksArray(context, bookmarksArray);

	}



}
