/*
 * Sends one HTTP request to the translation API on a background thread and hands the response text
 * to a ResultInterface. call first checks connectivity, builds the URL from the base address, the
 * endpoint and optional query values, then adds headers naming the API key, app, device and
 * selected language. It writes an optional JSON body, reads the response, and passes the body to
 * the callback only for 2xx codes. Failures at any step give the callback an empty string.
 */
package com.eltabex.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;

import com.eltabex.libs.devnagriReplace.DevNagriReplace;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class ApiCaller {

    static String TAG = "DevNagri_ApiCaller";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void call(final String endUrl, final JSONObject params, final String method,
                            final String apiKey, final String langArray, final String updatedAfter,
                            final Context context, final ResultInterface mResultInterface) {

        // getActiveNetworkInfo returns null when no network is active, which the next check treats
        // as offline.
        NetworkInfo activeNetworkInfo =
                ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {

            // Calls run on a shared cached thread pool, so on this path the callback runs
            // on a background thread.
            EXECUTOR.execute(new Runnable() {
                public void run() {
                    URL url;
                    HttpURLConnection conn = null;
                    InputStream responseStream = null;
                    String resultStr = "";
                    try {
                        // updatedAfter is sent only together with langArray. Both values are
                        // URL-encoded, so a languages value of "hi,en" becomes
                        // "languages=hi%2Cen".
                        if (langArray != null && updatedAfter != null) {
                            String languages = String.format("languages=%s", URLEncoder.encode(langArray, "UTF-8"));
                            String after = String.format("after=%s", URLEncoder.encode(updatedAfter, "UTF-8"));
                            url = new URL(Urls.TRANSLATION_BASE_URL + endUrl + "?" + languages + "&" + after);
                        } else if (langArray != null) {
                            String languages = String.format("languages=%s", URLEncoder.encode(langArray, "UTF-8"));
                            url = new URL(Urls.TRANSLATION_BASE_URL + endUrl + "?" + languages);
                        } else {
                            url = new URL(Urls.TRANSLATION_BASE_URL + endUrl);
                        }
                        // A missing package makes getPackageInfo throw, which the outer catch
                        // turns into an empty-string callback.
                        String version = context.getPackageManager().
                                getPackageInfo(context.getPackageName(), 0).versionName;

                        conn = (HttpURLConnection) url.openConnection();

                        // setDoOutput has to be set before connect for the body to be written
                        // below.
                        if (params != null) {
                            conn.setDoOutput(true);
                        }
                        conn.setRequestMethod(method);
                        conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                        conn.setRequestProperty("X-Api-Key", apiKey);
                        conn.setRequestProperty("Sdk-Language", "Java");
                        // With TRANSLATION_Env set to Production in Urls, this sends "Production".
                        if (Urls.TRANSLATION_Env == Urls.dev) {
                            conn.setRequestProperty("Environment", "Dev");
                        } else {
                            conn.setRequestProperty("Environment", Urls.Production);
                        }
                        conn.setRequestProperty("App-Version", version);
                        conn.setRequestProperty("App-Display-Name", context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
                        conn.setRequestProperty("App-Bundle-Identifier", context.getPackageName());
                        conn.setRequestProperty("SDK-Version", "1.1.0");
                        conn.setRequestProperty("App-Type", "Android");
                        // Vendor-Id carries the device's Settings.Secure.ANDROID_ID value.
                        conn.setRequestProperty("Vendor-Id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                        conn.setRequestProperty("Selected-Language", DevNagriReplace.getLocale().toString());
                        // 50000 ms, that is 50 seconds, to connect; no read timeout is set, so a
                        // slow server can hold this thread.
                        conn.setConnectTimeout(50000);
                        conn.connect();
                        // The body is the JSON text encoded as UTF-8, written after connect
                        // because that needs the open connection.
                        if (params != null) {
                            OutputStream out = conn.getOutputStream();
                            byte[] input = params.toString().getBytes(StandardCharsets.UTF_8);
                            out.write(input);
                            out.close();
                        }
                        int responseCode = 200;
                        // A 2xx code reads the body, anything else reads the error stream
                        try {
                            // Each pass compares the real code with i; on a match it opens the
                            // input stream and stops, and otherwise it takes the error stream. A
                            // 201 switches to the input stream at i = 201, while a 404 ends all
                            // 100 passes on the error stream.
                            for (int i = 200; i <= 299; i++) {
                                if (conn.getResponseCode() == i) {
                                    responseStream = new BufferedInputStream(conn.getInputStream());
                                    break;
                                }
                                responseStream = new BufferedInputStream(conn.getErrorStream());
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "run exception a: " + e);
                        }

                        // If the response code could not be read above, responseStream may still
                        // be null, and this throws into the outer catch, which reports an empty
                        // string.
                        BufferedReader responseStreamReader = new BufferedReader(new InputStreamReader(responseStream, "utf-8"));

                        StringBuilder response = new StringBuilder();
                        try {
                            String responseLine = null;
                            while ((responseLine = responseStreamReader.readLine()) != null) {
                                // Each line gets a trailing newline, so a one-line body "x" is
                                // returned as "x\n"; callers trim or parse it.
                                response.append(responseLine + "\n");
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "call result iterate exception: " + e);
                        }

                        // resultStr stays "" for codes outside 200 to 299, so callers cannot tell
                        // an error body from a failed request.
                        for (int i = responseCode; i <= 299; i++) {
                            if (conn.getResponseCode() == i) {
                                resultStr = response.toString();
                                break;
                            }

                        }
                        conn.disconnect();
                        responseStream.close();

                        // The callback runs on this pool thread, not the thread that called call.
                        mResultInterface.callBack(resultStr);
                    } catch (Exception e) {
                        // Any failure above, including bad URLs, I/O errors and a null stream,
                        // reports an empty string.
                        e.printStackTrace();
                        Log.d(TAG, "ApiCaller exception " + e);
                        mResultInterface.callBack("");
                    } finally {
                        // Runs on success and failure paths alike, closing the connection and
                        // stream even if the code above stopped early.
                        if (conn != null) {
                            conn.disconnect();
                        }
                        if (responseStream != null) {
                            try {
                                responseStream.close();
                            } catch (Exception e) {
                                Log.e(TAG, "close exception: " + e);
                            }
                        }
                    }
                }
            });
        } else {
            // Offline, the callback runs at once on the caller's thread, before call returns.
            mResultInterface.callBack("");
            Log.e(TAG, "Internet is not available");
        }
    }

}
