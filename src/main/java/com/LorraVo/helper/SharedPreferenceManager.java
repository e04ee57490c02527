package com.LorraVo.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and session values, kept in one SharedPreferences file. Writes go
 * to an editor opened by connectDB and are saved by closeDB; getString of a key never set
 * returns "".
 */
public class SharedPreferenceManager {

    public static final String PREF_NAME = "LorraVo";

    private final SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public SharedPreferenceManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void connectDB() {
        editor = sharedPreferences.edit();
    }

    /**
     * Saves what was written since connectDB. The editor stays usable, so values written after
     * this are saved by the next closeDB.
     */
    public void closeDB() {
        editor.commit();
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void setString(String key, String value) {
        editor.putString(key, value);
    }

    /**
     * Removes every stored value when closeDB runs.
     */
    public void clear() {
        editor.clear();
    }
}
