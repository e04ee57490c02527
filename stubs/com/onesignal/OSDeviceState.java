/*
 * Stand-in for OneSignal (com.onesignal:OneSignal) 4.x: the device's push state, of which the
 * callers read the id.
 */
package com.onesignal;

public class OSDeviceState {
    private final String userId;

    OSDeviceState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
