package com.synozo.grapesmaster.oneSignal;

/**
 * Marks that the app was opened from a tapped push notification: notFlag is 1 until
 * DashboardActivity has sent the user on to NotificationActivity, which sets it back to 0.
 */
public class MyNotificationOpenedHandler {

    public static int notFlag = 0;
}
