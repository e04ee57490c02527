package com.LorraVo.helper;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.onesignal.OneSignal;
import com.zeugmasolutions.localehelper.LocaleAwareApplication;

/**
 * The application: holds the one Volley queue that every screen sends its requests through.
 * The system property "api.url" (e.g. http://127.0.0.1:8080) replaces the scheme and host of
 * each request, keeping path and query; without it, URLs go out as written.
 */
public class AppController extends LocaleAwareApplication {

    public static final String TAG = AppController.class.getSimpleName();
    /**
     * Timeout of addToRequestQueueMax, for the slow lists and uploads; the normal queue keeps
     * Volley's default of 2.5 seconds.
     */
    public static final int MAX_TIMEOUT_MS = 60000;

    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        OneSignal.initWithContext(this);
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public static Context getContext() {
        return mInstance.getApplicationContext();
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(AppController::rewrite));
        }
        return mRequestQueue;
    }

    /**
     * Puts api.url in place of everything before the path (or query) of the given URL.
     * Example: with api.url http://127.0.0.1:8080, "https://api.example//api/Blog?X=1" becomes
     * "http://127.0.0.1:8080//api/Blog?X=1".
     */
    public static String rewrite(String url) {
        String apiUrl = System.getProperty("api.url");
        if (apiUrl == null || apiUrl.isEmpty()) {
            return url;
        }
        if (apiUrl.endsWith("/")) {
            apiUrl = apiUrl.substring(0, apiUrl.length() - 1);
        }
        int hostStart = url.indexOf("://");
        hostStart = hostStart < 0 ? 0 : hostStart + 3;
        int pathStart = hostStart;
        while (pathStart < url.length() && url.charAt(pathStart) != '/' && url.charAt(pathStart) != '?') {
            pathStart++;
        }
        return apiUrl + url.substring(pathStart);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueueMax(Request<T> req) {
        req.setRetryPolicy(new DefaultRetryPolicy(MAX_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        addToRequestQueue(req);
    }
}
