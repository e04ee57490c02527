package com.synozo.grapesmaster.helper;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

/**
 * The old screens' handle on the app's one Volley queue. It is no Application of its own: every
 * request goes to com.LorraVo.helper.AppController (the manifest's Application), which also
 * applies the api.url setting.
 */
public class AppController {

    /**
     * Timeout of addToRequestQueueMin: shorter than the Max one, and no retry.
     */
    public static final int MIN_TIMEOUT_MS = 30000;

    private static AppController mInstance;

    public static synchronized AppController getInstance() {
        if (mInstance == null) {
            mInstance = new AppController();
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        com.LorraVo.helper.AppController.getInstance().addToRequestQueue(req);
    }

    public <T> void addToRequestQueueMax(Request<T> req) {
        com.LorraVo.helper.AppController.getInstance().addToRequestQueueMax(req);
    }

    public <T> void addToRequestQueueMin(Request<T> req) {
        req.setRetryPolicy(new DefaultRetryPolicy(MIN_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        addToRequestQueue(req);
    }

    /**
     * Records that a screen was shown. There is no analytics service here, so the view goes to the
     * log.
     */
    public void trackScreenView(String screenName) {
        Log.i(com.LorraVo.helper.AppController.TAG, "Screen view: " + screenName);
    }
}
