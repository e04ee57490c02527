/*
 * Wraps the detector from the other helper package and passes the online check straight through to
 * it.
 */
package com.synozo.grapesmaster.helper;

import android.content.Context;

/**
 * Whether the device is online, answered by com.LorraVo.helper.ConnectionDetector.
 */
public class ConnectionDetector {

    private final com.LorraVo.helper.ConnectionDetector connectionDetector;

    private ConnectionDetector(Context context) {
        connectionDetector = com.LorraVo.helper.ConnectionDetector.getInstance(context);
    }

    public static ConnectionDetector getInstance(Context context) {
        // Creates a new wrapper on every call; nothing is cached here.
        return new ConnectionDetector(context);
    }

    public boolean isConnectionAvailable() {
        return connectionDetector.isConnectionAvailable();
    }
}
