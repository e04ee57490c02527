/*
 * Stand-in for OneSignal (com.onesignal:OneSignal), whose served versions have either
 * idsAvailable (3.x) or getDeviceState (4.x) but not both: a plain push-service stand-in that
 * gives this device one id, made once and kept in the app's preferences, so it stays the same
 * across launches. Both calls hand out that id.
 */
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OneSignal {

    public interface IdsAvailableHandler {
        void idsAvailable(String userId, String registrationId);
    }

    private static String userId;

    /**
     * Loads the device id, making and saving one on the first launch.
     */
    public static void initWithContext(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
        userId = preferences.getString("USER_ID", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            preferences.edit().putString("USER_ID", userId).commit();
        }
    }

    /**
     * Calls back at once with the device id, which also serves as its push registration id.
     */
    public static void idsAvailable(IdsAvailableHandler handler) {
        handler.idsAvailable(userId, userId);
    }

    public static OSDeviceState getDeviceState() {
        return new OSDeviceState(userId);
    }
}
