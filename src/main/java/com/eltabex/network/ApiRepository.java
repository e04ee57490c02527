/*
 * Wraps ApiCaller for three API calls and turns the raw response text into results for callers.
 * The subscription check parses the info response with Gson and, when the subscription is active,
 * stores its languages and an API log row through the database repository. The two translation
 * fetches parse the response as JSON and hand callers an empty JSONObject whenever the text is
 * empty or not valid JSON. Each callback runs on ApiCaller's background thread when the network is
 * up.
 */
package com.eltabex.network;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.eltabex.db.DevNagriDatabaseRepository;
import com.eltabex.db.apiLog.ApiLog;
import com.eltabex.interfaces.BooleanCallback;
import com.eltabex.interfaces.JsonCallback;
import com.eltabex.network.apiModel.InfoModel;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

import org.json.JSONObject;

public class ApiRepository {

    private final DevNagriDatabaseRepository databaseRepository;
    private final String apiKey;
    private final Context context;
    static String TAG = "devNagri_Api";
    /**
     * Shared by every subscription callback and written from the background thread.
     */
    String response = "";


    /**
     * Declared final with constant values so they can serve as switch case labels below.
     */
    public final String SUBSCRIPTION_ACTIVE = "ACTIVE";
    public final String SUBSCRIPTION_INACTIVE = "INACTIVE";
    public final String SUBSCRIPTION_EXPIRED = "EXPIRED";


    public ApiRepository(DevNagriDatabaseRepository databaseRepository, String api_key, Context context) {
        this.apiKey = api_key;
        this.databaseRepository = databaseRepository;
        this.context = context;
    }


    /**
     * Checks the subscription and reports it as a boolean. resultInterface gets false as soon as
     * ApiCaller.call returns, whatever the response; an ACTIVE response then reports true in a
     * separate call from the background thread.
     */
    public void getSubscriptionInfo(@NonNull final BooleanCallback resultInterface) {

        ApiCaller.call(Urls.INFO, null, "GET", this.apiKey, null, null, context, new ResultInterface() {
            @Override
            public void callBack(String result) {
                if (result != null) {
                    try {
                        response = result;
                        // An empty string means offline, a non-2xx response or a failed request;
                        // nothing further is reported here in that case.
                        if (!response.isEmpty()) {
                            Gson gson = new GsonBuilder().create();
                            InfoModel infoModel = gson.fromJson(response, InfoModel.class);
                            // A missing status makes the switch throw NullPointerException, caught
                            // below as false; any status other than the three constants reports
                            // nothing.
                            switch (infoModel.getData().getSubscriptio()) {
                                case SUBSCRIPTION_ACTIVE:
                                    // Languages are stored and a successful call is logged before
                                    // true is reported, so a caller reacting to true can read
                                    // them.
                                    databaseRepository.insertLanguagesData(infoModel.data.getLanguages());
                                    databaseRepository.insertApiLogData(new ApiLog(Urls.INFO, "GET", System.currentTimeMillis(), true, ""));
                                    resultInterface.callBackBoolean(true);
                                    break;
                                case SUBSCRIPTION_EXPIRED:
                                case SUBSCRIPTION_INACTIVE:
                                    resultInterface.callBackBoolean(false);

                                    break;
                            }
                        }

                    } catch (Exception e) {
                        Log.e(TAG, "Subscription Info Exception: " + e);
                        resultInterface.callBackBoolean(false);
                    }
                }
            }

            @Override
            public void returnStringHash(HashMap<String, String> result) {

            }
        });
        resultInterface.callBackBoolean(false);

    }


    /**
     * This method is used to fetch missing translations via post method.
     *
     * @param jsonObject   The json object to be sent as the request body.
     * @param languageCode The language code for the translations.
     * @param callback     The callback to be invoked when the response is received.
     */
    public void fetchMissingTranslationsViaPostTranslationApiV1(JSONObject jsonObject, String languageCode, JsonCallback callback) {
        // languageCode is not used; the JSON object is sent as the POST body.
        ApiCaller.call(Urls.FETCH_TRANSLATIONS, jsonObject, "POST", apiKey, null, null, context, new ResultInterface() {
            @Override
            public void callBack(String result) {
                // Non-empty text that is not a valid JSON object also gives an empty JSONObject
                // through the catch.
                if (!result.isEmpty()) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        callback.jsonCallback(jsonObject);
                    } catch (Exception e) {
                        callback.jsonCallback(new JSONObject());
                    }
                } else {
                    callback.jsonCallback(new JSONObject());
                }
            }

            @Override
            public void returnStringHash(HashMap<String, String> result) {

            }
        });
    }

    /*
     * This method is used to fetch translations via get method.
     *
     * @param langArray The array of languages to fetch translations for.
     * @param updatedAfter The date after which the translations should be fetched.
     * @param missingTranslationsCallback The callback to be invoked when the response is received.
     */

    public void fetchTranslationsGet(String langArray, String updatedAfter, MissingTranslationsCallback missingTranslationsCallback) {
        // This try catches only exceptions thrown while the request is being set up; exceptions
        // inside the callback happen on the background thread and are handled there.
        try {
            ApiCaller.call(Urls.FETCH_TRANSLATIONS, null, "GET", apiKey, langArray, updatedAfter, context, new ResultInterface() {
                @Override
                public void callBack(String result) {
                    // trim drops the trailing newline ApiCaller adds, so a body of just blank
                    // lines counts as empty.
                    if (!result.trim().isEmpty()) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            missingTranslationsCallback.translationList(jsonObject);

                        } catch (Exception e) {
                            missingTranslationsCallback.translationList(new JSONObject());
                        }
                    } else {
                        missingTranslationsCallback.translationList(new JSONObject());
                    }
                }

                @Override
                public void returnStringHash(HashMap<String, String> result) {

                }

            });
        } catch (Exception e) {
            missingTranslationsCallback.translationList(new JSONObject());
        }
    }
}
