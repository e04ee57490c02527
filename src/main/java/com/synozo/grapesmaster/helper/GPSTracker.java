package com.synozo.grapesmaster.helper;

import android.content.Context;

/**
 * The device's last known position, as com.LorraVo.helper.GPSTracker finds it.
 */
public class GPSTracker extends com.LorraVo.helper.GPSTracker {

    public GPSTracker(Context context) {
        super(context);
    }
}
