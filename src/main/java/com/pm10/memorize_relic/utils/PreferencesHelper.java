/*
 * Keeps app settings in one private SharedPreferences file through static methods that share a
 * single prefs and editor pair. init must run before any other method, or the null fields throw.
 * It seeds defaults: the last saved id "0", the two success id sets each holding id 0, and the
 * spotlight flag "false". Id sets are stored as string sets, so ids come back as strings in no
 * defined order.
 */
package com.pm10.memorize_relic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pm10.memorize_relic.R;

import java.util.ArrayList;
import java.util.HashSet;

public class PreferencesHelper {

    public static final String  LAST_SAVED_ID = "LastSavedId";
    public static final String SUCCESS_DISORDERED_ARTICLES =
            "SuccessDisorderedIDs";
    public static final String SUCCESS_EMPTY_SPACES =
            "SuccessEmptySpacesIDs";
    public static final String  SPOTLIGHT_IS_SHOWN = "SpotlightIsShown";

    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    public  static void init(Context context) {
        prefs = context.getSharedPreferences(
                context.getResources().getString(R.string.app_preferences_name),
                Context.MODE_PRIVATE);
        editor = prefs.edit();

        if (!prefs.contains(LAST_SAVED_ID)) {
            // Seeds "0" so NetworkHelper can parse this value as an offset.
            putString(LAST_SAVED_ID, "0");
        }

        if (!prefs.contains(PreferencesHelper.SUCCESS_DISORDERED_ARTICLES)) {
            // Seeding adds id 0, so both success sets always contain "0" after the first init.
            addIdToSet(PreferencesHelper.SUCCESS_DISORDERED_ARTICLES, 0);
        }
        if (!prefs.contains(PreferencesHelper.SUCCESS_EMPTY_SPACES)) {
            addIdToSet(PreferencesHelper.SUCCESS_EMPTY_SPACES, 0);
        }

        if (!prefs.contains(PreferencesHelper.SPOTLIGHT_IS_SHOWN)) {
            putString(PreferencesHelper.SPOTLIGHT_IS_SHOWN, "false");
        }

        editor.apply();

    }

    public static String getString(String key) {
        // Missing keys return an empty string.
        return prefs.getString(key, "");
    }

    public static void putString(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public static void addIdToSet(String key, int value) {
        ArrayList<String> strings = getStringList(key);
        strings.add(String.valueOf(value));
        // A new set is written rather than the stored one being edited, as SharedPreferences
        // requires. Duplicates collapse: adding 3 twice leaves one "3".
        editor.putStringSet(key, new HashSet<>(strings));
        editor.apply();
    }

    public static ArrayList<String> getStringList(String key) {
        // Copies the stored set into a new list, so changing the list does not touch preferences.
        return new ArrayList<>(
                prefs.getStringSet(key, new HashSet<>())
        );
    }
}
