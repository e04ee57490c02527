/*
 * Translates an Android app's text at runtime. At init it gathers the English text of string and
 * array resources keyed by hash, checks the subscription, loads the supported language codes,
 * fetches and stores translations for the device language, and rewords the activity's content
 * view. A main-looper handler reposts two self-scheduling runnables: one rechecks the subscription
 * and one resyncs translations every syncTime minutes. Process pause and resume cancel and restart
 * them. The manual methods translate strings, lists, maps and JSON trees from the local database
 * and request any missing sentences. All of this relies on the static repositories and handler, so
 * init must run before any other method.
 */
package com.eltabex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.DevNagriViewPumpAppCompatDelegate;
import androidx.appcompat.widget.ContentFrameLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.eltabex.db.DevNagriDatabase;
import com.eltabex.db.DevNagriDatabaseRepository;
import com.eltabex.db.apiLog.ApiLog;
import com.eltabex.db.translation.Translation;
import com.eltabex.interfaces.BooleanCallback;
import com.eltabex.interfaces.GenericCallback;
import com.eltabex.interfaces.JsonCallback;
import com.eltabex.interfaces.ResponseListener;
import com.eltabex.interfaces.StringCallback;
import com.eltabex.libs.devnagriReplace.DevNagriReplace;
import com.eltabex.libs.devnagriReword.DevNagriReword;
import com.eltabex.libs.devnagriReword.DevNagriRewordInterceptor;
import com.eltabex.libs.devnagriViewIntercept.DevNagriViewPump;
import com.eltabex.network.ApiRepository;
import com.eltabex.network.MissingTranslationsCallback;
import com.eltabex.network.ResultInterface;
import com.eltabex.network.ResultListInterface;
import com.eltabex.network.SubscriptionResultInterface;
import com.eltabex.utils.Constants;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EltaBex extends Application implements LifecycleObserver {

    /**
     * Log tag shared by every log call in the class, including those made from anonymous
     * callbacks.
     */
    static String TAG = "EltaBex";
    /**
     * Set by init and fetchAppDelegate. Its configuration supplies the current locale, and init
     * casts it to Activity, so it must hold an Activity when init's background work runs.
     */
    public static Context activityContext;
    public static Context applicationContext;
    private static Context baseContext;
    /**
     * Network gateway built in initializeVariables. Every method that fetches translations or
     * subscription status dereferences it.
     */
    private static ApiRepository apiRepository;
    /**
     * Main-looper handler created in initializeVariables. It is null until then, and
     * setApiCallbacks dereferences it without a check.
     */
    private static Handler handler;
    /**
     * Periodic subscription check. Its delay comes from the database repository, and it reposts
     * itself each time it runs.
     */
    private static Runnable subscriptionRunnable;
    /**
     * Periodic translation sync. It reposts itself every syncTime minutes.
     */
    private static Runnable getTranslationRunnable;
    /**
     * Last subscription status written by checkUserSubscription. It gates the sync inside
     * updateAppLocale and all manual translation methods.
     */
    public static boolean isSubscriptionActive = false;
    /**
     * Minutes between translation syncs. init clamps it to the range 10 to 9999.
     */
    private static Integer syncTime = 10;
    /**
     * Set when a pause cancels the runnables, so the next resume with an active subscription runs
     * one sync at once instead of waiting a full period.
     */
    private Boolean appResumed = false;
    public static DevNagriDatabaseRepository databaseRepository;
    /**
     * Prevents overlapping syncs. syncTranslations and updateAppLocale set it, and only their
     * completion callbacks clear it.
     */
    private static Boolean isSyncing = false;
    /**
     * Time at which the most recent syncTranslations call started.
     */
    private static Date lastSyncDate = new Date();
    /**
     * Copies of the resource field arrays handed to init.
     */
    public static Field[] stringNames;
    public static Field[] arrayNames;
    public static Field[] pluralNames;
    private SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
    String ApiKey = "";
    /**
     * Maps each resource sentence key to its English Translation. It is the source for the keys
     * sent as missing and for the English text stored beside incoming translations.
     */
    private HashMap<String, Translation> stringHashes = new HashMap();
    private String allSupportedLanguagesCodeStrings = "";
    /**
     * Language codes loaded from the database during init. updateAppLocale and the manual
     * translation methods leave text untranslated for any code not in this list.
     */
    private List<String> allSupportedLanguagesList = new ArrayList<>();
    /**
     * Matches a string made only of digits, such as "42". "4a" does not match, and neither does an
     * empty string, because the pattern needs at least one digit.
     */
    private Pattern integerPattern = Pattern.compile("^\\d+$");

    /**
     * Runs when the whole process goes to the background. It cancels both runnables only if
     * initializeVariables has created them, and it marks appResumed so the next resume syncs
     * straight away.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void appInPauseState() {
        if (handler != null && getTranslationRunnable != null && subscriptionRunnable != null) {
            handler.removeCallbacks(subscriptionRunnable);
            handler.removeCallbacks(getTranslationRunnable);
            appResumed = true;
        }
    }

    /**
     * Runs when the process returns to the foreground. It rechecks the subscription, and only if
     * the subscription is active does it sync (when a pause came first) and reschedule both
     * runnables.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void appInResumeState() {
        checkUserSubscription(new SubscriptionResultInterface() {
            @Override
            public void returnStatus(Boolean userSubscription) {
                if (userSubscription) {
                    if (appResumed) {
                        syncTranslations();
                        appResumed = false;
                    }
                    setApiCallbacks();
                }
            }
        });
    }

    /**
     * Stores the arguments and clamps the repeat time, then builds the repositories on the calling
     * thread. The subscription check, resource scan and first translation run on a new thread.
     * responseListener reports the outcome: success for English, the result of updateAppLocale
     * otherwise, or the message of an exception thrown before the thread starts.
     */
    public final void init(@NonNull Context context, @NonNull String apiKey, @NonNull Integer repeatTime, Field[] strings, Field[] array, Field[] plurals, ResponseListener responseListener) {
        try {
            this.ApiKey = apiKey;
            this.activityContext = context;
            this.stringNames = strings;
            this.arrayNames = array;
            this.pluralNames = plurals;

            // Clamps the sync period in minutes. For example, 5 becomes 10, 20000 becomes 9999,
            // and 30 stays 30.
            if (repeatTime < 10) {
                repeatTime = 10;
            } else if (repeatTime > 9999) {
                repeatTime = 9999;
            }
            this.syncTime = repeatTime;

            // Must run before the thread starts, because checkUserSubscription uses
            // databaseRepository and apiRepository, which are created here.
            initializeVariables(context, apiKey);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    checkUserSubscription(new SubscriptionResultInterface() {
                        @Override
                        public void returnStatus(Boolean isSubscriptionActiveBol) {
                            isSubscriptionActive = isSubscriptionActiveBol;

                            // With an inactive subscription nothing else is set up: no resource
                            // scan, no scheduling, and responseListener is not called.
                            if (!isSubscriptionActive) {
                                Log.d(TAG, "Your Devnagri Android sdk subscription is not active, Please contact to Devnagri Administrator for more information.");
                                return;
                            }

                            // The supported-language list has to be loaded before updateAppLocale
                            // runs, because that method rejects any code not in it.
                            databaseRepository.getAllSupportableLanguagesCode(new ResultListInterface() {
                                @Override
                                public void resultStringList(List<String> resultList) {
                                    allSupportedLanguagesList = resultList;

                                    // Collects the English resource sentences before any sync, so
                                    // the sync can work out which keys still lack a translation.
                                    stringHashes.putAll(getAllStaticStings(context, strings, array, plurals));
                                    // Schedules the periodic subscription check and translation
                                    // sync now that the repositories and runnables exist.
                                    setApiCallbacks();

                                    // On API N and later the first entry of the configured locale
                                    // list is used, and on older versions the single configuration
                                    // locale is used.
                                    Locale current = new Locale("en");
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        current = activityContext.getResources().getConfiguration().getLocales().get(0);
                                    } else {
                                        current = activityContext.getResources().getConfiguration().locale;
                                    }

                                    if (current.getLanguage().equals("en")) {
                                        responseListener.responseCallback(true, "SDK initialised successfully without any translation as your current language is english.");
                                    } else {
                                        // The cast requires activityContext to be an Activity.
                                        // updateAppLocale rewords that activity's content view and
                                        // then fetches the device language's translations.
                                        updateAppLocale((Activity) activityContext, current, new ResponseListener() {
                                            @Override
                                            public void responseCallback(Boolean isInitialized, String message) {
                                                if (isInitialized) {
                                                    Log.d(TAG, "SDK initialised successfully with translations.");
                                                    responseListener.responseCallback(true, "SDK initialised successfully with translations.");
                                                } else {
                                                    Log.e(TAG, "SDK init exception: " + message);
                                                    responseListener.responseCallback(false, message);
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            responseListener.responseCallback(false, e.toString());
        }
    }

    /**
     * Reads the English text of every listed resource through a Resources object built with an
     * English-only configuration, so the current device locale has no effect. A string is keyed by
     * the hash of its text, and each array element by that hash followed by its index. The
     * field-name-to-key links go into the repository's bundle maps. A failing field is logged and
     * skipped, and a failure in the setup returns an empty map.
     */
    private HashMap<String, Translation> getAllStaticStings(Context context, Field[] strings, Field[] array, Field[] plurals) {
        try {
            HashMap<String, Translation> localHash = new HashMap();
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Works on a copy of the configuration so the context's own resources keep their
            // locale.
            Configuration configuration = new Configuration(context.getResources().getConfiguration());
            Locale locale = new Locale("en");
            configuration.setLocale(locale);

            Resources resources = new Resources(context.getAssets(), displayMetrics, configuration);

            for (final Field field : strings) {
                try {
                    // Reads the static int id held by the resource field. For a static field, the
                    // object argument to getInt is ignored.
                    int fieldId = field.getInt(field);
                    String englishString = resources.getString(fieldId);

                    if (isValidSentence(englishString)) {
                        String hashStringValue = Constants.md5(englishString);
                        localHash.put(hashStringValue, new Translation(hashStringValue, "en", englishString, null));
                        databaseRepository.bundleStringSentencesList.put(field.getName(), hashStringValue);
                    }
                } catch (Exception ex) {
                    Log.d(TAG, "GASS string exception: " + ex);
                }
            }

            for (final Field field : array) {
                try {
                    int fieldId = field.getInt(field);
                    String[] arrayStrings = resources.getStringArray(fieldId);
                    ArrayList<String> arrayKeys = new ArrayList<>();

                    // Counts every element, skipped ones included, so the key suffix matches the
                    // element's real position. For example, ["", "Yes"] gives "Yes" the suffix 1.
                    int arrayIndex = 0;
                    for (final String value : arrayStrings) {

                        if (isValidSentence(value)) {
                            String key = Constants.md5(value) + arrayIndex;
                            localHash.put(key, new Translation(key, "en", value, null));
                            arrayKeys.add(key);
                        }

                        arrayIndex = arrayIndex + 1;
                    }

                    // Stores the key list under the field name even when no element passed the
                    // filter, so an array of only digits maps to an empty list.
                    databaseRepository.bundleArraySentencesList.put(field.getName(), arrayKeys);

                } catch (Exception ex) {
                    Log.d(TAG, "GASS array exception: " + ex);
                }
            }

            return localHash;
        } catch (Exception ex) {
            Log.d(TAG, "GASS exception: " + ex);
            return new HashMap<>();
        }
    }

    /**
     * Filters out text that should not be translated. It rejects empty strings, strings starting
     * with "|", strings made only of digits, and any string with one of the listed library
     * resource prefixes. For example, "fab_label" and "123" are rejected, while "Save" is kept.
     */
    private boolean isValidSentence(String value) {
        return !value.isEmpty() &&
                !value.startsWith("|") &&
                !(value.startsWith("abc_")) &&
                !(value.startsWith("com.google")) &&
                !(value.startsWith("bottom_sheet")) &&
                !(value.startsWith("bottomsheet")) &&
                !(value.startsWith("FabTransformation")) &&
                !(value.startsWith("path_password_eye")) &&
                !(value.startsWith("fab_")) &&
                !(value.startsWith("appbar_scrolling")) &&
                !(value.startsWith("hide_bottom_view")) &&
                !(value.startsWith("mtrl_picker")) &&
                !isIntegerSentence(value);
    }

    private boolean isIntegerSentence(String input) {
        return integerPattern.matcher(input).matches();
    }

    /**
     * Runs a full sync for one language. It saves what the GET endpoint returns, then posts each
     * missing-sentence request built for that language, saves the reply, and passes on the save
     * result. When nothing is missing it reports success at once. The caller's handler is invoked
     * on a worker thread, not the main thread.
     */
    private void updateTranslationsInternal(String languageCode, ResponseListener isCompletedHandler) {
        try {
            getTranslationsAndFindMissingTranslatedSentencesForPostApi(languageCode, stringHashes, new MissingTranslationsCallback() {
                // Left empty because getTranslationsAndFindMissingTranslatedSentencesForPostApi
                // reports only through missingTranslationList.
                @Override
                public void translationList(JSONObject response) {

                }

                @Override
                public void missingTranslationList(HashMap<String, JSONObject> missingTranslatedHashForPostApi) {

                    if (!missingTranslatedHashForPostApi.isEmpty()) {
                        // The map built by the caller holds at most one entry, keyed by
                        // languageCode, so this loop sends at most one request.
                        for (String code : missingTranslatedHashForPostApi.keySet()) {
                            apiRepository.fetchMissingTranslationsViaPostTranslationApiV1(missingTranslatedHashForPostApi.get(code), code, new JsonCallback() {
                                @Override
                                public void jsonCallback(JSONObject jsonObject) {
                                    saveJsonObjectToDatabase(jsonObject, code, new ResponseListener() {
                                        @Override
                                        public void responseCallback(Boolean isCompleted, String message) {
                                            isCompletedHandler.responseCallback(isCompleted, message);
                                        }
                                    });
                                }
                            });
                        }

                    } else {
                        isCompletedHandler.responseCallback(true, null);
                    }
                }
            });
        } catch (Exception ex) {
            Log.e(TAG, "UTI exception: " + ex);
            isCompletedHandler.responseCallback(false, null);
        }
    }

    /**
     * Saves a translation response on a new thread. It expects
     * {"data":[{"<lang>":{"<key>":"<text>",...}},...]} and reads only the object under
     * currentLangCode from each element. Rows go to the database in batches, the remainder is
     * flushed, and the listener then reports true on that worker thread. A failure outside the
     * inner loops, such as a missing "data" array, reports false with the exception text.
     */
    private void saveJsonObjectToDatabase(@NonNull JSONObject jsonObject, String currentLangCode, ResponseListener responseListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<Translation> insertList = new ArrayList<>();

                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject translateObject = jsonArray.getJSONObject(i);

                        // Other language objects in the same element are ignored, so a response
                        // carrying several languages stores only currentLangCode.
                        translateObject.keys().forEachRemaining(targetCode -> {
                            if (targetCode.equals(currentLangCode)) {
                                try {
                                    JSONObject currentTranslationObject = translateObject.getJSONObject(currentLangCode);

                                    currentTranslationObject.keys().forEachRemaining(key -> {
                                        try {
                                            String translationSentence = currentTranslationObject.getString(key);
                                            // Empty translations are not stored, so later lookups
                                            // find nothing and the callers fall back to the source
                                            // text.
                                            if (!translationSentence.isEmpty()) {
                                                // A key that came from a resource keeps its English
                                                // sentence beside the translation. Both are trimmed.
                                                if (stringHashes.containsKey(key)) {
                                                    Translation translation = new Translation(key, currentLangCode, stringHashes.get(key).getSentence().trim(), translationSentence.trim());
                                                    insertList.add(translation);
                                                } else {
                                                    // A key not found in stringHashes, such as one sent
                                                    // by a manual translation call, is stored with an
                                                    // empty source sentence and the untrimmed text.
                                                    insertList.add(new Translation(key, currentLangCode, "", translationSentence));
                                                }
                                            }

                                            //Bulk insert documents in batch size of 3000
                                            if (insertList.size() >= 3000) {
                                                databaseRepository.insertTranslations(insertList);
                                                insertList.clear();
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            Log.e(TAG, "SJOD exception 1: " + ex);
                                        }
                                    });
                                } catch (Exception ex) {
                                    Log.e(TAG, "SJOD exception 2: " + ex);
                                }
                            }
                        });
                    }

                    // Writes whatever is left after the loop, which is fewer than 3000 entries.
                    if (insertList.size() >= 0) {
                        databaseRepository.insertTranslations(insertList);
                        insertList.clear();
                    }

                    responseListener.responseCallback(true, "");
                } catch (Exception ex) {
                    Log.e(TAG, "SJOD exception 3: " + ex);
                    responseListener.responseCallback(false, ex.toString());
                }
            }
        }).start();
    }

    /**
     * Runs on a new thread. It asks the GET endpoint for translations changed since the last
     * logged GET for this language and saves them. It then compares stringCache with every key now
     * saved and builds one request {"sl":"en","tl":code,"s":{key:sentence}} from the keys still
     * missing. It logs the call and reports a map that holds that request under the language code,
     * or an empty map.
     */
    private void getTranslationsAndFindMissingTranslatedSentencesForPostApi(String languageCode, HashMap<String, Translation> stringCache, MissingTranslationsCallback responseListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A local formatter set to GMT gives the "since" parameter the pattern
                // yyyy-MM-dd'T'HH:mm:ss.
                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

                dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));

                // The repository supplies milliseconds from the last logged GET of v1/translations
                // for this language. Only translations newer than that are requested.
                Date lastTranslatedAt = new Date(databaseRepository.getLastUpdatedTimeForLanguageCode(languageCode, "v1/translations", "GET"));
                String getSingleTranslationApiLastUpdated = dateFormatter.format(lastTranslatedAt);

                apiRepository.fetchTranslationsGet(languageCode, getSingleTranslationApiLastUpdated, new MissingTranslationsCallback() {
                    @Override
                    public void translationList(JSONObject translationJson) {
                        HashMap<String, JSONObject> missingTranslationsJsonObjectList = new HashMap<>();
                        try {
                            saveJsonObjectToDatabase(translationJson, languageCode, new ResponseListener() {
                                @Override
                                public void responseCallback(Boolean isCompleted, String message) {
                                    try {
                                        // Read after the save finishes, so translations that just
                                        // arrived are not requested again as missing.
                                        List<String> translationKeys = databaseRepository.getAllDatabaseSavedKeyForLanguageCode(languageCode);

                                        if (stringCache.size() > 0) {
                                            JSONObject jsonToTranslate = new JSONObject();
                                            try {
                                                for (String key : stringCache.keySet()) {
                                                    // List.contains is a linear scan, so this loop costs
                                                    // cache size times saved-key count.
                                                    if (key != null && !translationKeys.contains(key)) {
                                                        jsonToTranslate.put(key, stringCache.get(key).getSentence());
                                                    }
                                                }
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                                Log.d(EltaBex.TAG, "GTMT exception 1: " + ex);
                                            }

                                            if (jsonToTranslate.length() > 0) {
                                                JSONObject jsonObject = new JSONObject();
                                                jsonObject.put("sl", "en");
                                                jsonObject.put("tl", languageCode);
                                                jsonObject.put("s", jsonToTranslate);
                                                missingTranslationsJsonObjectList.put(languageCode, jsonObject);
                                            }
                                        }
                                    } catch (Exception ex) {
                                        Log.d(EltaBex.TAG, "GTMT exception 2: " + ex);
                                    }
                                    // Recorded after every save, even if building the missing list
                                    // failed. Its timestamp becomes the "since" value of the next
                                    // GET for this language.
                                    ApiLog apiLog = new ApiLog("v1/translations", "GET", System.currentTimeMillis(), false, languageCode);
                                    databaseRepository.insertApiLogData(apiLog);
                                    responseListener.missingTranslationList(missingTranslationsJsonObjectList);
                                }
                            });
                        } catch (Exception ex) {
                            Log.d(EltaBex.TAG, "GTMT exception 3: " + ex);
                        }
                    }

                    @Override
                    public void missingTranslationList(HashMap<String, JSONObject> missingTranslations) {

                    }
                });
            }
        }).start();
    }

    /**
     * Reports the subscription status through the callback. It first reads the cached flag from
     * the database. If the repository says the info API is due, or the cached flag is false, it
     * asks the server; otherwise it reads the cached flag again. Both paths store the result in
     * isSubscriptionActive before calling back.
     */
    private void checkUserSubscription(SubscriptionResultInterface subscriptionResultCallback) {
        databaseRepository.getSubscriptionInfo(new BooleanCallback() {
            @Override
            public void callBackBoolean(Boolean callback) {
                if (databaseRepository.shouldCallInfoApi() || !callback) {
                    apiRepository.getSubscriptionInfo(new BooleanCallback() {
                        @Override
                        public void callBackBoolean(Boolean isActiveSubcription) {
                            isSubscriptionActive = isActiveSubcription;

                            if (!isSubscriptionActive) {
                                Log.e(TAG, "Your Devnagri Android sdk subscription is not active, Please contact to Devnagri Administrator for more information.");
                            }
                            subscriptionResultCallback.returnStatus(isSubscriptionActive);
                        }
                    });
                } else {
                    databaseRepository.getSubscriptionInfo(new BooleanCallback() {
                        @Override
                        public void callBackBoolean(Boolean resultString) {
                            isSubscriptionActive = resultString;
                            subscriptionResultCallback.returnStatus(isSubscriptionActive);
                        }
                    });
                }
            }
        });
    }

    /**
     * Starts a sync for the activity's current language unless one is already running. isSyncing
     * stays true until the completion callback clears it, so periodic or resume-triggered calls
     * made in between return at once.
     */
    private void syncTranslations() {
        if (isSyncing) {
            return;
        }

        isSyncing = true;
        lastSyncDate = new Date();

        // The initial value is always replaced by the configuration locale on the branch below.
        Locale current = new Locale("hi");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            current = activityContext.getResources().getConfiguration().getLocales().get(0);
        } else {
            current = activityContext.getResources().getConfiguration().locale;
        }

        updateTranslationsInternal(current.getLanguage(), new ResponseListener() {
            @Override
            public void responseCallback(Boolean isCompleted, String message) {
                isSyncing = false;
            }
        });
    }

    /**
     * Cancels any pending runs and reposts both runnables. The subscription check waits the
     * repository's remaining time in milliseconds. The sync waits syncTime minutes, with a floor
     * of 10. handler must already exist, so initializeVariables has to have run.
     */
    private void setApiCallbacks() {
        if (handler != null && getTranslationRunnable != null && subscriptionRunnable != null) {
            handler.removeCallbacks(subscriptionRunnable);
            handler.removeCallbacks(getTranslationRunnable);
        }

        Long remainingTime = databaseRepository.getSubscriptionApiCallRemainingTime();
        handler.postDelayed(subscriptionRunnable, Long.parseLong(remainingTime.toString()));

        Integer timeToSet = syncTime;
        // Repeats init's lower bound because syncTime is a static field that only init clamps.
        if (syncTime < 10) {
            timeToSet = 10;
        }

        // The 1000L makes the product a long. For example, 15 minutes gives 15 × 60 × 1000 =
        // 900000 ms, and 9999 gives 599940000 ms.
        handler.postDelayed(getTranslationRunnable, timeToSet * 60 * 1000L);
    }

    /**
     * Builds the shared state every other method relies on: the locale seed, the database and API
     * repositories, the main-looper handler, the two self-rescheduling runnables, the lifecycle
     * observer registration, and the text replacement and view interception setup. Any exception
     * is only logged, so the fields after the failing step can remain null.
     */
    private void initializeVariables(Context context, String apiKey) {
        try {
            Locale current = null;
            // Reads activityContext, which init sets just before calling this method.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                current = activityContext.getResources().getConfiguration().getLocales().get(0);
            } else {
                current = activityContext.getResources().getConfiguration().locale;
            }
            if (current != null) {
                DevNagriReplace.devNagriLocaleProvider.currentLocale = current;
            }

            this.applicationContext = context;
            this.databaseRepository = new DevNagriDatabaseRepository(DevNagriDatabase.getInstance(context));
            this.apiRepository = new ApiRepository(databaseRepository, apiKey, context);
            this.handler = new Handler(Looper.getMainLooper());
            // Rechecks the subscription and syncs when it is active. It reposts itself straight
            // away using the repository's remaining time, without waiting for the asynchronous
            // check to answer.
            this.subscriptionRunnable = new Runnable() {
                @Override
                public void run() {
                    checkUserSubscription(new SubscriptionResultInterface() {
                        @Override
                        public void returnStatus(Boolean isSubscriptionActive) {
                            if (isSubscriptionActive) {
                                syncTranslations();
                            }
                        }
                    });

                    Long remainingTime = databaseRepository.getSubscriptionApiCallRemainingTime();
                    handler.postDelayed(subscriptionRunnable, Long.parseLong(remainingTime.toString()));
                }
            };

            // Syncs, then reposts itself after syncTime minutes with a floor of 10.
            // syncTranslations skips the run if a sync is already in progress.
            this.getTranslationRunnable = new Runnable() {
                @Override
                public void run() {
                    syncTranslations();

                    Integer timeToSet = syncTime;
                    if (syncTime < 10) {
                        timeToSet = 10;
                    }

                    handler.postDelayed(getTranslationRunnable, timeToSet * 60 * 1000L);
                }
            };

            // Registering the instance on the process lifecycle is what makes appInPauseState and
            // appInResumeState fire.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(EltaBex.this);

            DevNagriReplace.init(databaseRepository);
            DevNagriViewPump.init(new DevNagriRewordInterceptor());
        } catch (Exception ex) {
            Log.d(TAG, "initV exception: " + ex);
        }
    }

    /**
     * Sets the shared locale before rewording, so the reword pass looks up translations in that
     * language. A null view only updates the locale.
     */
    private void changeText(View view, Locale currentLocale) {
        DevNagriReplace.devNagriLocaleProvider.currentLocale = currentLocale;
        if (view != null) {
            DevNagriReword.reword(view);
        }
    }

    /**
     * Handles three cases. English rewords the UI and reports false with a message. A code not in
     * allSupportedLanguagesList reports false. A supported language rewords at once from stored
     * translations and, if the subscription is active, syncs, rewords again and reports the sync
     * result. Every callback is posted to the main thread, and a null activity reports false
     * directly.
     */
    public void updateAppLocale(Activity context, Locale currentLocale, ResponseListener responseListener) {
        if (context != null) {
            if (currentLocale.getLanguage().equals("en")) {
                if (context != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            updateUI(context, currentLocale);
                            responseListener.responseCallback(false, "English language does not requires any translation");
                        }
                    });
                }
            } else if (!allSupportedLanguagesList.contains(currentLocale.getLanguage())) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        responseListener.responseCallback(false, currentLocale.getLanguage() + " is not supported by SDK");
                    }
                });
            } else {
                updateUI(context, currentLocale);

                if (isSubscriptionActive) {
                    // Set here so a periodic syncTranslations call during this sync returns early.
                    // It is cleared in the main-thread callback below.
                    isSyncing = true;
                    updateTranslationsInternal(currentLocale.getLanguage(), new ResponseListener() {
                        @Override
                        public void responseCallback(Boolean isInitialized, String message) {
                            // Rewording touches views, so the second update and the listener both
                            // run on the main looper.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    updateUI(context, currentLocale);
                                    responseListener.responseCallback(isInitialized, message);
                                    isSyncing = false;
                                }
                            });
                        }
                    });
                }
            }
        } else {
            responseListener.responseCallback(false, "Context cannot be null");
        }
    }

    /**
     * Posts to the main looper, looks up the activity's android.R.id.content view as an AppCompat
     * ContentFrameLayout, and rewords its tree in the given locale.
     */
    private void updateUI(Activity context, Locale currentLocale) {
        try {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (context != null) {
                        ContentFrameLayout contentLayout = context.getWindow().getDecorView().findViewById(android.R.id.content);
                        changeText(contentLayout, currentLocale);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Passes the repository's language map to the caller on the main thread. The unused callBack
     * overload is left empty.
     */
    public void getAllSupportableLanguages(ResultInterface resultInterface) {

        databaseRepository.getAllSupportableLanguages(new ResultInterface() {
            @Override
            public void returnStringHash(HashMap<String, String> hash) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        resultInterface.returnStringHash(hash);
                    }
                });
            }

            @Override
            public void callBack(String string) {

            }
        });
    }

    /**
     * Returns the context unchanged after storing it in baseContext.
     */
    public Context wrapContext(Context c) {
        this.baseContext = c;
        return c;
    }

    @NonNull
    public AppCompatDelegate fetchAppDelegate(Context context, @NonNull AppCompatDelegate delegate) {
        this.activityContext = context;

        return new DevNagriViewPumpAppCompatDelegate(delegate, context, DevNagriReplace::wrapContext);
    }

//    ---------------------------SDK Function For Mannualy Translation-----------------------

    public void getTranslationOfString(String stringToTranslate, StringCallback stringCallback) {
        // Translates one string into the helper locale's language. English, an inactive
        // subscription, an unsupported language or an empty string returns the input
        // synchronously. A stored translation also returns synchronously, on the caller's thread.
        // Otherwise a one-entry request keyed by the hash goes out, the reply is saved, and the
        // stored value, or the input if still none, is delivered on the main thread.
        Locale currentLocale = DevNagriReplace.getLocale();
        String languageCode = currentLocale.getLanguage();
        try {
            if (languageCode.equals("en")) {
                stringCallback.onCallback(stringToTranslate);
            } else {
                // Uses the same hash as resource sentences, so text that matches a resource string
                // reuses that translation.
                String hashCode = Constants.md5(stringToTranslate);

                if (!isSubscriptionActive || (!allSupportedLanguagesList.contains(languageCode)) || stringToTranslate.isEmpty()) {
                    stringCallback.onCallback(stringToTranslate);
                    return;
                }

                // An empty result means nothing is stored for this key and language.
                String translation = databaseRepository.getTranslationForKey(hashCode, languageCode);
                if (translation.isEmpty()) {
                    try {
                        JSONObject jsonObjectToSend = new JSONObject();
                        jsonObjectToSend.put(hashCode, stringToTranslate);

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("sl", "en");
                        jsonObject.put("tl", languageCode);
                        jsonObject.put("s", jsonObjectToSend);
                        apiRepository.fetchMissingTranslationsViaPostTranslationApiV1(jsonObject, languageCode, new JsonCallback() {
                            @Override
                            public void jsonCallback(JSONObject responseJSON) {
                                saveJsonObjectToDatabase(responseJSON, languageCode, new ResponseListener() {
                                    @Override
                                    public void responseCallback(Boolean isCompleted, String message) {
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                String translation = databaseRepository.getTranslationForKey(hashCode, languageCode);
                                                if (translation.isEmpty()) {
                                                    stringCallback.onCallback(stringToTranslate);
                                                } else {
                                                    stringCallback.onCallback(translation);
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        });
                    } catch (Exception ex) {
                        Log.d(EltaBex.TAG, "GTS exception 1: " + ex);
                    }
                } else {
                    stringCallback.onCallback(translation);
                }
            }
        } catch (Exception ex) {
            Log.d(EltaBex.TAG, "GTS exception 2: " + ex);
        }
    }

    /**
     * Builds an identity map of the non-empty strings, so duplicates collapse into one entry. It
     * translates the map, then overwrites each list entry in place with its translation and
     * returns the same list. For example, ["Hi", "", "Hi"] sends {"Hi":"Hi"}, both "Hi" entries
     * are replaced, and "" is left as it is.
     */
    public void getTranslationOfStrings(ArrayList<String> stringsToTranslate, GenericCallback<List<String>> stringsCallback) {

        HashMap<String, String> translationsHash = new HashMap<>();
        for (String string : stringsToTranslate) {
            if (string != null && !string.isEmpty()) {
                translationsHash.put(string, string);
            }
        }

        if (!translationsHash.isEmpty()) {

            getTranslationOfMap(translationsHash, new GenericCallback<HashMap>() {
                @Override
                public void onCallback(HashMap translatedMap) {
                    for (int i = 0; i < stringsToTranslate.size(); i++) {
                        // Entries with no value in the result, such as the empty strings, keep
                        // their original text.
                        if (translatedMap != null) {
                            if (translatedMap.get(stringsToTranslate.get(i)) != null) {
                                String translatedString = translatedMap.get(stringsToTranslate.get(i)).toString();
                                stringsToTranslate.set(i, translatedString);
                            }
                        }
                    }

                    stringsCallback.onCallback(stringsToTranslate);
                }
            });
        } else {
            stringsCallback.onCallback(stringsToTranslate);
        }
    }

    /**
     * Translates the values of the map and keeps its keys, working on a copy so the input map is
     * not changed. Values are looked up by hash, and only the misses are requested. After saving
     * the reply, each miss is looked up again. English returns the input synchronously, as does an
     * inactive subscription or an unsupported language. Every other path delivers on the main
     * thread.
     */
    public void getTranslationOfMap(HashMap<String, String> stringMap, GenericCallback<HashMap> stringMapCallback) {
        Locale currentLocale = DevNagriReplace.getLocale();
        String languageCode = currentLocale.getLanguage();

        if (languageCode.equals("en")) {
            stringMapCallback.onCallback(stringMap);
        } else {

            HashMap<String, String> untranslatedList = new HashMap<>();
            HashMap<String, String> translatedList = new HashMap<>();
            translatedList.putAll(stringMap);

            try {
                if (!isSubscriptionActive || (!allSupportedLanguagesList.contains(languageCode))) {
                    stringMapCallback.onCallback(stringMap);
                    return;
                }

                // Putting a new value under an existing key is not a structural change, so the
                // keySet iteration can continue safely while translations are written.
                for (String key : translatedList.keySet()) {
                    String sentence = translatedList.get(key);
                    if (sentence != null && !sentence.isEmpty()) {
                        String hash = Constants.md5(sentence);
                        String translation = databaseRepository.getTranslationForKey(hash, languageCode);
                        if (translation.isEmpty()) {
                            untranslatedList.put(key, translatedList.get(key));
                        } else {
                            translatedList.put(key, translation);
                        }
                    }
                }

                if (!untranslatedList.isEmpty()) {
                    JSONObject jsonToTranslate = new JSONObject();
                    JSONObject jsonToReceive = new JSONObject();
                    // The request is keyed by the sentence hash, so two map keys with the same
                    // sentence produce a single request entry.
                    for (String sentence : untranslatedList.values()) {
                        jsonToTranslate.put(Constants.md5(sentence), sentence);
                    }
                    jsonToReceive.put("sl", "en");
                    jsonToReceive.put("tl", languageCode);
                    jsonToReceive.put("s", jsonToTranslate);

                    apiRepository.fetchMissingTranslationsViaPostTranslationApiV1(jsonToReceive, languageCode, new JsonCallback() {
                        @Override
                        public void jsonCallback(JSONObject translatedJson) {
                            saveJsonObjectToDatabase(translatedJson, languageCode, new ResponseListener() {
                                @Override
                                public void responseCallback(Boolean isCompleted, String message) {
                                    for (String key : untranslatedList.keySet()) {
                                        if (key != null && !key.isEmpty()) {
                                            String sentence = untranslatedList.get(key);
                                            if (!sentence.isEmpty()) {
                                                String hash = Constants.md5(sentence);

                                                String translation = databaseRepository.getTranslationForKey(hash, languageCode);
                                                if (!translation.isEmpty()) {
                                                    translatedList.put(key, translation);
                                                }
                                            }
                                        }
                                    }

                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            stringMapCallback.onCallback(translatedList);
                                        }
                                    });
                                }
                            });
                        }
                    });
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            stringMapCallback.onCallback(translatedList);
                        }
                    });
                }
            } catch (Exception ex) {
                // On failure the callback still receives translatedList, which may already contain
                // the translations found before the exception.
                Log.e(TAG, "GTM exception: " + ex);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        stringMapCallback.onCallback(translatedList);
                    }
                });
            }
        }
    }

    /**
     * Flattens every non-empty string value, except those under excluded keys, into a
     * sentence-to-sentence map. It translates that map and writes the results back into the same
     * JSONObject, which it returns. For example, {"t":"Hello","id":"7","c":["Red"]} with ["id"]
     * excluded translates "Hello" and "Red". English or a null object is returned unchanged, and
     * an empty flattened map is logged and returned unchanged.
     */
    public void getTranslationOfJSON(JSONObject jsonObject, ArrayList<String> keysToExclude, GenericCallback<JSONObject> jsonCallback) {
        Locale currentLocale = DevNagriReplace.getLocale();
        String ln = currentLocale.getLanguage();

        if (ln.equals("en")) {
            jsonCallback.onCallback(jsonObject);
        } else {
            if (jsonObject == null) {
                jsonCallback.onCallback(jsonObject);
                return;
            }
            convertHashMapFromJSON(jsonObject, keysToExclude, new GenericCallback<HashMap<String, String>>() {
                @Override
                public void onCallback(HashMap<String, String> jsonHash) {
                    if (jsonHash != null && !jsonHash.isEmpty()) {
                        getTranslationOfMap(jsonHash, new GenericCallback<HashMap>() {
                            @Override
                            public void onCallback(HashMap translatedJsonMap) {
                                setTranslatedDataIntoJson(jsonObject, translatedJsonMap, new GenericCallback<JSONObject>() {
                                    @Override
                                    public void onCallback(JSONObject jsonObject) {
                                        jsonCallback.onCallback(jsonObject);
                                    }
                                });
                            }
                        });
                    } else {
                        Log.d(TAG, "There is some issue in JSON Translation Method, It\\'s we, not you. We are working to fix it. If you get it continue then please contact to Devnagri Administrator for more information.");
                        jsonCallback.onCallback(jsonObject);
                    }
                }
            });
        }
    }

    /**
     * Walks the object recursively and calls back synchronously. Excluded key names apply at every
     * nesting level. Strings are added as sentence-to-sentence, arrays go to getjsonArrayHash, and
     * nested objects are merged in. An error on one key is ignored and the walk moves on. A null
     * object yields an empty map, and a failure outside the walk yields null.
     */
    private void convertHashMapFromJSON(JSONObject jsonObject, ArrayList<String> keysToExclude, GenericCallback<HashMap<String, String>> jsonHashCallback) {
        try {
            HashMap<String, String> jsonHashMap = new HashMap<>();
            if (jsonObject != null) {
                jsonObject.keys().forEachRemaining(key -> {
                    try {
                        if (key != null && !key.isEmpty() && !keysToExclude.contains(key) && jsonObject.get(key) != null) {
                            if (jsonObject.get(key) instanceof String) {
                                if (!jsonObject.get(key).toString().isEmpty()) {
                                    String sentence = jsonObject.get(key).toString();
                                    jsonHashMap.put(sentence, sentence);
                                }
                            }

                            if (jsonObject.get(key) instanceof JSONArray) {
                                getjsonArrayHash(jsonHashMap, jsonObject.getJSONArray(key), keysToExclude);
                            }

                            if (jsonObject.get(key) instanceof JSONObject) {
                                convertHashMapFromJSON(jsonObject.getJSONObject(key), keysToExclude, new GenericCallback<HashMap<String, String>>() {
                                    @Override
                                    public void onCallback(HashMap<String, String> jsonHash) {
                                        if (jsonHash != null && !jsonHash.isEmpty()) {
                                            jsonHashMap.putAll(jsonHash);
                                        } else {
                                            jsonHashMap.putAll(new HashMap<String, String>());
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception ex) {
                    }
                });
            }
            jsonHashCallback.onCallback(jsonHashMap);
        } catch (Exception ex) {
            jsonHashCallback.onCallback(null);
        }
    }

    /**
     * The type of the first element decides how the whole array is read. Strings are added as they
     * are, objects are flattened, and arrays are recursed. An array that starts with a number or
     * boolean adds nothing. An empty array throws on get(0), which is caught, so it also adds
     * nothing.
     */
    private void getjsonArrayHash(HashMap<String, String> convertibleJsonHash, JSONArray jsonArray, ArrayList<String> keysToExclude) {
        try {
            if ((jsonArray.get(0) != null)) {
                if (jsonArray.get(0) instanceof String) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (jsonArray.get(i) != null) {
                            // Once the first element is a string, each later element is added by
                            // its toString, so a number later in the array is added as text.
                            convertibleJsonHash.put(jsonArray.get(i).toString(), jsonArray.get(i).toString());
                        }
                    }
                }

                if (jsonArray.get(0) instanceof JSONObject) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        convertHashMapFromJSON(jsonArray.getJSONObject(i), keysToExclude, new GenericCallback<HashMap<String, String>>() {
                            @Override
                            public void onCallback(HashMap<String, String> jsonHash) {
                                if (jsonHash != null && !jsonHash.isEmpty()) {
                                    convertibleJsonHash.putAll(jsonHash);
                                }
                            }
                        });
                    }
                }

                if (jsonArray.get(0) instanceof JSONArray) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        getjsonArrayHash(convertibleJsonHash, jsonArray.getJSONArray(i), keysToExclude);
                    }
                }
            }
        } catch (Exception ex) {}
    }

    /**
     * Replaces, in place, every string value that is a key of jsonHash, and recurses into arrays
     * and nested objects, putting each result back under its key. The callback runs synchronously
     * with the same object. For example, {"t":"Hello"} with {"Hello":"X"} becomes {"t":"X"}. An
     * error on one key is logged and the walk continues.
     */
    private void setTranslatedDataIntoJson(JSONObject jsonObject, HashMap<String, String> jsonHash, GenericCallback<JSONObject> translatedJSONCallback) {
        try {
            jsonObject.keys().forEachRemaining(key -> {
                try {
                    if (jsonObject.get(key) instanceof String) {
                        if (jsonHash.containsKey(jsonObject.getString(key))) {
                            jsonObject.put(key, jsonHash.get(jsonObject.get(key)));
                        }
                    }

                    if (jsonObject.get(key) instanceof JSONArray) {
                        try {
                            JSONArray jsonArray = jsonObject.getJSONArray(key);
                            if (jsonArray != null && jsonArray.length() > 0) {
                                setTranslationOfJSONArray(jsonArray, jsonHash, new GenericCallback<JSONArray>() {
                                    @Override
                                    public void onCallback(JSONArray jsonArray) {
                                        try {
                                            jsonObject.put(key, jsonArray);
                                        } catch (JSONException e) {
                                            Log.d(TAG, "TDJ exception 1: " + e);
                                        }
                                    }
                                });
                            }
                        } catch (Exception ex) {
                            Log.d(TAG, "TDJ exception 2: " + ex);
                        }
                    }

                    if (jsonObject.get(key) instanceof JSONObject) {
                        try {
                            setTranslatedDataIntoJson(jsonObject.getJSONObject(key), jsonHash, new GenericCallback<JSONObject>() {
                                @Override
                                public void onCallback(JSONObject result) {
                                    try {
                                        jsonObject.put(key, result);
                                    } catch (JSONException e) {
                                        Log.d(TAG, "TDJ 1 exception: " + e);
                                    }
                                }
                            });
                        } catch (Exception ex) {
                            Log.d(TAG, "TDJ exception 3: " + ex);
                        }
                    }
                } catch (Exception ex) {
                    Log.d(TAG, "TDJ exception 4: " + ex);
                }
            });
            translatedJSONCallback.onCallback(jsonObject);
        } catch (Exception ex) {
            translatedJSONCallback.onCallback(jsonObject);
            Log.d(TAG, "TDJ exception 5: " + ex);
        }
    }

    /**
     * The first element's type decides the handling. String arrays are rewritten by index where
     * jsonHash has a match. Nested arrays and objects are recursed and stored back at the same
     * index. For example, ["Red","Blue"] with {"Red":"X"} becomes ["X","Blue"]. The same array is
     * returned even when an exception cuts the walk short.
     */
    private void setTranslationOfJSONArray(JSONArray jsonArray, HashMap<String, String> jsonHash, GenericCallback<JSONArray> translatedJsonArrayCallback) {
        try {
            if (jsonArray != null && jsonArray.length() > 0) {
                if (jsonArray.get(0) instanceof String) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (jsonHash.containsKey(jsonArray.getString(i))) {
                            jsonArray.put(i, jsonHash.get(jsonArray.getString(i)));
                        }
                    }
                } else if (jsonArray.get(0) instanceof JSONArray) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        int finalI = i;
                        setTranslationOfJSONArray(jsonArray.getJSONArray(i), jsonHash, new GenericCallback<JSONArray>() {
                            @Override
                            public void onCallback(JSONArray jSONArray) {
                                try {
                                    jsonArray.put(finalI, jSONArray);
                                } catch (Exception ex) {
                                    Log.d(TAG, "TJA exception 1: " + ex);
                                }
                            }
                        });
                    }
                } else if (jsonArray.get(0) instanceof JSONObject) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        int finalI = i;
                        setTranslatedDataIntoJson(jsonArray.getJSONObject(i), jsonHash, new GenericCallback<JSONObject>() {
                            @Override
                            public void onCallback(JSONObject jsonObject) {
                                try {
                                    jsonArray.put(finalI, jsonObject);
                                } catch (JSONException ex) {
                                    Log.d(TAG, "TJA exception 2: " + ex);
                                }
                            }
                        });
                    }
                }
            }
            translatedJsonArrayCallback.onCallback(jsonArray);
        } catch (Exception ex) {
            translatedJsonArrayCallback.onCallback(jsonArray);
            Log.d(TAG, "TJA exception 3: " + ex);
        }
    }
}
