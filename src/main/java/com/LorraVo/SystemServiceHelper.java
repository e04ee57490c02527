/*
 * Static helpers that return Context.getSystemService(Class) for a MainActivity or OTPActivity;
 * OTPActivity uses one to fetch NotificationManager.
 */
package com.LorraVo;

/**
 * Looks up system services for the given activity.
 */
final class SystemServiceHelper {
    @SuppressWarnings("WrongConstant")
    static Object getService(MainActivity activity, Class serviceClass) {
        return activity.getSystemService(serviceClass);
    }

    @SuppressWarnings("WrongConstant")
    static Object getService(OTPActivity activity, Class serviceClass) {
        return activity.getSystemService(serviceClass);
    }
}
