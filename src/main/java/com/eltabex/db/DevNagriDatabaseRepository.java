/*
 * Wraps the Room DAOs for translation lookup, language lists and API-call logs, running some
 * queries on a short-lived thread. The three public bundle maps hold the key-to-sentence mapping
 * that getServerText and getServerTextLike resolve before querying the translation table, and both
 * of those return null unless EltaBex.isSubscriptionActive is set. Subscription state is read back
 * from the API-log table, either through a callback in getSubscriptionInfo or as timing values
 * measured against Constants.TwentyFourHours.
 */
package com.eltabex.db;

import android.content.Context;
import android.util.Log;

import com.eltabex.EltaBex;
import com.eltabex.db.apiLog.ApiLog;
import com.eltabex.db.languages.Languages;
import com.eltabex.db.translation.Translation;
import com.eltabex.interfaces.BooleanCallback;
import com.eltabex.network.ResultInterface;
import com.eltabex.network.ResultListInterface;
import com.eltabex.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class DevNagriDatabaseRepository {
  private DevNagriDatabase db;
  static String TAG = "devNagriDB_Repo";
  /**
   * Maps a resource key to the source sentence used as the lookup key in getServerText; a key with
   * no entry makes that lookup return null.
   */
  public HashMap<String, String> bundleStringSentencesList = new HashMap<String, String>();
  /**
   * Maps a key to a list of source sentences; getServerTextLike translates each one in list order.
   */
  public HashMap<String, ArrayList<String>> bundleArraySentencesList = new HashMap<String, ArrayList<String>>();
  public HashMap<String, ArrayList<String>> bundlePluralsSentencesList = new HashMap<String, ArrayList<String>>();
  /**
   * Whole-string match of one or more digits: "42" matches, while "4 2" and "" do not.
   */
  private Pattern integerPattern = Pattern.compile("^\\d+$");
  Context context;

  public DevNagriDatabaseRepository(DevNagriDatabase instance) {
    this.db = instance;
  }

  /**
   * Any exception from the insert is swallowed, so a failed write gives the caller no signal.
   */
  public void insertTranslationData(Translation data) {
    try {
      db.translationDao().insertData(data);
    } catch (Exception e) {
    }
  }

  public void insertTranslations(List<Translation> data) {
    try {
      db.translationDao().insertTranslationsData(data);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Replaces the language table: existing rows are cleared first, so a successful call leaves
   * exactly the given list. Exceptions from either step are swallowed.
   */
  public void insertLanguagesData(List<Languages> data) {
    try {
      db.languageDao().clearLanguages();
      db.languageDao().insertData(data);
    } catch (Exception e) {
    }
  }

  public void insertApiLogData(ApiLog data) {
    try {
      db.apiLogDao().insertData(data);
    } catch (Exception e) {
    }
  }

  /**
   * If the query fails, the callback still receives the empty list created above.
   */
  public void getAllSupportableLanguagesCode(ResultListInterface resultListInterface) {
    List<String> languageCodes = new ArrayList<>();
    try {
      languageCodes = db.languageDao().getAllSupportableLanguagesCode();
      resultListInterface.resultStringList(languageCodes);
    } catch (Exception e) {
      resultListInterface.resultStringList(languageCodes);
    }
  }

  /**
   * English is seeded first, so it is present even when the table is empty; a stored row with the
   * same name replaces its code. The callback fires on the background thread started by
   * getSubscriptionInfo, and only when the stored flag is true; otherwise resultInterface is never
   * called.
   */
  public void getAllSupportableLanguages(ResultInterface resultInterface) {
    HashMap<String, String> languages = new HashMap<>();
    try {
      languages.put("English", "en");
      getSubscriptionInfo((isActiveSubscription -> {
        if (isActiveSubscription != null && isActiveSubscription == true) {

          List<Languages> languageList = db.languageDao().getAllSupportableLanguageNameWtihCode();
          for (Languages supportedLanguage : languageList) {
            languages.put(supportedLanguage.getName(), supportedLanguage.getCode());
          }
          resultInterface.returnStringHash(languages);
        }
      }));
    } catch (Exception e) {
    }
  }

  /**
   * Runs the query on a new thread and joins it, so the caller blocks until the result is in. The
   * one-element array lets the Runnable pass its value out. A missing row or an interrupted join
   * yields an empty string rather than null.
   */
  public String getTranslationForKey(String key, String languageCode) {
    try {
      String[] resultString = {""};
      Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
          String resultValue = db.translationDao().getTranslationForKeyAndLanguage(key, languageCode);
          if (resultValue != null) {
            resultString[0] = resultValue;
          }
        }
      });
      thread.start();
      thread.join();
      return resultString[0];
    } catch (Exception e) {
      Log.d(TAG, "GTK: " + e);
    }
    return "";
  }

  public List<String> getAllDatabaseSavedKeyForLanguageCode(String languageCode) {
    return db.translationDao().getAllDatabaseSavedKeyForLanguageCode(languageCode);
  }

  /**
   * Two-step lookup: the key is first mapped to its source sentence through
   * bundleStringSentencesList, and that sentence is then queried for languageCode. Returns null
   * when the subscription flag is off, when the key has no mapping, or when the stored translation
   * is null or empty. Unlike getTranslationForKey, this query runs on the calling thread.
   */
  public String getServerText(String key, String languageCode) {
    if (EltaBex.isSubscriptionActive) {
      String keyForSearch;
      if (bundleStringSentencesList != null
        && bundleStringSentencesList.get(key) != null) {
        keyForSearch = bundleStringSentencesList.get(key);
        String resultValue = db.translationDao().getTranslationForKeyAndLanguage(keyForSearch, languageCode);
        if (resultValue != null && !resultValue.isEmpty()) {
          return resultValue;
        }
      }
    }
    return null;
  }

  /**
   * Example: if key maps to sentences [a, b, c] and only a and c have non-empty translations, the
   * result is [ta, tc] in that order. An empty outcome comes back as null, not as an empty list,
   * and the call blocks until the query thread is joined.
   */
  public List<String> getServerTextLike(String key, String languageCode) {
    List<String>[] resultValuesList = new ArrayList[1];
    resultValuesList[0] = null;
    Thread thread = new Thread(new Runnable() {
      @Override
      public void run() {
        if (EltaBex.isSubscriptionActive) {
          String resultValue;
          List<String> finalResultList = new ArrayList<>();
          if (bundleArraySentencesList != null
            && bundleArraySentencesList.get(key) != null) {
            for (String keyForSearch : bundleArraySentencesList.get(key)) {
              resultValue = db.translationDao().getTranslationForKeyAndLanguage(keyForSearch, languageCode);
              if (resultValue != null && !resultValue.isEmpty()) {
                finalResultList.add(resultValue);
              }
            }
          }
          if (finalResultList.size() > 0) {
            resultValuesList[0] = finalResultList;
          }
        }
      }
    });
    try {
      thread.start();
      thread.join();
    } catch (Exception e) {
      Log.d(TAG, "GSTL exception: " + e);
    }
    return resultValuesList[0];
  }

  /**
   * A null logged time and any query failure both return the same fixed fallback value.
   */
  public Long getLastUpdatedTimeForLanguageCode(String languageCode, String apiUrl, String apiType) {
    try {
      Long lastApiLoggedTime = db.apiLogDao().getLastApiCallingTimeForLanguage(languageCode, apiUrl, apiType);
      if (lastApiLoggedTime == null) return 9999999999L;
      else return lastApiLoggedTime;
    } catch (Exception e) {
    }
    return 9999999999L;
  }

  public int keyAlreadyAvailable(String key, String languageCode) {
    return db.translationDao().checkKeyInDb(key, languageCode);
  }

  /**
   * The callback runs on the new thread, not the caller's, and receives whatever Boolean the DAO
   * returns. The catch covers only a failure to create or start the thread.
   */
  public void getSubscriptionInfo(BooleanCallback booleanCallback) {
    try {
      Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
          Boolean isApiCallSuccess = db.apiLogDao().getSubscriptionInfo("info");
          booleanCallback.callBackBoolean(isApiCallSuccess);
        }
      });
      thread.start();
    } catch (Exception e) {
      booleanCallback.callBackBoolean(false);
    }
  }

  public Boolean shouldCallInfoApi() {
    try {
      Long loggedTime = db.apiLogDao().getApiLogTime("info", "GET");
      Long remainingMilliSec = loggedTime + Constants.TwentyFourHours - System.currentTimeMillis();
      if (remainingMilliSec < 0) return true;
    } catch (Exception e) {
    }
    return true;
  }

  /**
   * Returns loggedTime + Constants.TwentyFourHours − now. For example, a call logged at T with now
   * = T + 1000 gives TwentyFourHours − 1000, and the value goes negative once the window has
   * passed. A null logged time throws on unboxing, and the method then falls back to
   * Constants.TwentyFourHours.
   */
  public long getSubscriptionApiCallRemainingTime() {
    try {
      Long loggedTime = db.apiLogDao().getApiLogTime("info", "GET");
      Long nextCallTime = loggedTime + Constants.TwentyFourHours;
      Long thisTime = System.currentTimeMillis();
      Long remainingTime = nextCallTime - thisTime;
      return remainingTime;
    } catch (Exception e) {
    }
    return Constants.TwentyFourHours;
  }

  /**
   * A null sentence makes matcher() throw.
   */
  public Boolean isIntegerSentence(String sentence) {
    return integerPattern.matcher(sentence).matches();
  }
}
