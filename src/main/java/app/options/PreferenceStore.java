package app.options;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and session values (UID, ONETIME_KEY, USER_REGIST_CD, SEARCH_PARAM_*, ...),
 * kept in the app's SharedPreferences and read and written by key. A missing key reads as "",
 * 0 or false.
 */
public final class PreferenceStore {

    public PreferenceStore() {
    }

    /** The argument is the store's version; there is only version 1. */
    public PreferenceStore(int version) {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    public int getInt(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public boolean contains(Context context, String key) {
        return preferences(context).contains(key);
    }

    public void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public void putInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public void putBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
