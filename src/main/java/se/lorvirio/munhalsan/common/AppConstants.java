/*
 * Shared keys and paths: font asset files, preference keys for language and bookmarks, and intent
 * extra keys for passing syndrome and care data between screens.
 */
package se.lorvirio.munhalsan.common;

public class AppConstants {
    //fonts
    public static String FONT_NAME_FRUTIGER_BOLD = "fonts/frutiger_bold.otf";
    public static String FONT_NAME_FRUTIGER_REGULER = "fonts/frutiger_light.otf";

    //localisation
    public static String PREF_LANG = "language";
    public static String PREF_LANG_DEFULT_VALUE = "en";
    public static String PREF_LANG_NAME = "languageToLoad";

    // bookmarks shared pref key
    public static String PREF_BOOKMARKS_LIST = "bookmarks_list";

    // bundle
    public static String EXTRA_SYNDROME = "syndrome_obj";
    /**
     * Extra keys must match on the sending and receiving side of an intent.
     */
    public static String EXTRA_ORALCARE = "oralcare";
    public static String EXTRA_SYNDROME_LIST = "syndrome_list";
}
