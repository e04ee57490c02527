package com.synozo.grapesmaster.helper;

import android.content.Context;

/**
 * The app's preferences, as com.LorraVo.helper.SharedPreferenceManager keeps them: connectDB
 * before setString/clear, closeDB to save; getString of an unset key is "".
 */
public class SharedPreferenceManager extends com.LorraVo.helper.SharedPreferenceManager {

    public SharedPreferenceManager(Context context) {
        super(context);
    }
}
