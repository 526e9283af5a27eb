/*
 * Wraps one SharedPreferences store with string, boolean and object accessors. Writes go through
 * apply, so they are in memory at once and reach disk later. A read right after a write in the
 * same process therefore already sees the new value.
 */
package net.dalrolix.world.truenumber.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;

/**
 * Reads and writes the app's default SharedPreferences, the same store that other code opens with
 * PreferenceManager.getDefaultSharedPreferences. Objects are stored as Gson JSON strings.
 */
public class PreferenceHelper {

    private final SharedPreferences preferences;

    private final Gson gson = new Gson();

    public PreferenceHelper(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String get(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void set(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void saveObjectToSharedPreferences(String key, Object value) {
        preferences.edit().putString(key, gson.toJson(value)).apply();
    }

    /** Returns null when nothing is stored under the key. */
    public <T> T getObjectFromPreferences(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        // An empty string counts as absent too, so set(key, "") makes getObjectFromPreferences
        // return null for that key.
        if (json == null || json.isEmpty()) {
            return null;
        }
        // Gson throws on malformed JSON, and this method does not catch it.
        return gson.fromJson(json, type);
    }
}
