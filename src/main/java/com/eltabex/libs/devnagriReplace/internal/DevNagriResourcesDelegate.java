/*
 * Resolves text resources by looking up each resource's entry name in the repository for a chosen
 * language, falling back to base Resources when nothing is found. Every text method first calls
 * setLocale, which may replace baseResources with a copy configured for the provider locale, then
 * queries the repository, then falls back. Repository reads for single strings and plurals, and
 * the supported-language query in getLocale, each run on a new thread that is joined at once, so
 * the caller blocks until the result is ready. getIdentifier shares the static
 * DevNagriReplace.managedStrings map with every instance.
 */
package com.eltabex.libs.devnagriReplace.internal;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.eltabex.db.DevNagriDatabaseRepository;
import com.eltabex.libs.devnagriReplace.DevNagriReplace;
import com.eltabex.libs.devnagriReplace.PluralKeyword;
import com.eltabex.network.ResultListInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class DevNagriResourcesDelegate {
    /**
     * Not final: setLocale replaces it with relocalised resources, and later fallbacks and
     * entry-name lookups use the replacement.
     */
    private Resources baseResources;
    private DevNagriDatabaseRepository dbRepository;
    /**
     * Used only to create configuration contexts when switching locale.
     */
    private Context context;

    public DevNagriResourcesDelegate(Context context, Resources baseResources, DevNagriDatabaseRepository repository) {
        this.baseResources = baseResources;
        this.context = context;
        dbRepository = repository;
    }

    Integer getIdentifier(String name, String defType, String defPackage) {
        // A real base id always wins; only a string name the base lacks can get a generated id.
        int value = baseResources.getIdentifier(name, defType, defPackage);

        // Check if requested resource is string
        if (defType != null && defType.equalsIgnoreCase("string")) {
            if (value == 0) {
                // Uses DevNagriReplace.getLocale() directly, without the supported-language
                // resolution of this class's getLocale; 0 means the repository lacks the key, so
                // no resource is reported.
                int isExist = dbRepository.keyAlreadyAvailable(name, DevNagriReplace.getLocale().getLanguage());
                if (isExist == 0) {
                    return 0;
                }

                // A random id is drawn before the duplicate check and is discarded when the name
                // is already mapped.
                Integer id = UUID.randomUUID().hashCode();

                if (DevNagriReplace.managedStrings.containsValue(name)) {
                    // One-element array because the lambda may only capture effectively final
                    // locals; the loop leaves the key of the last matching entry.
                    Integer[] tempValue = {0};
                    DevNagriReplace.managedStrings.forEach((key, text) -> {
                        if (text.equals(name)) {
                            tempValue[0] = key;
                        }
                    });
                    return tempValue[0];

                }

                // Recording id to name makes later calls for the same name return this id.
                DevNagriReplace.managedStrings.put(id, name);

                return id;
            }
        }
        return value;
    }

    /**
     * Unlike quantity lookups, an empty repository string is returned as it is rather than treated
     * as missing.
     */
    String getString(Integer id) {
        // Set base resource locale
        setLocale();
        CharSequence string = getStringFromRepository(id);
        if (string != null && string.toString() != null) {
            return string.toString();
        } else {
            return baseResources.getString(id);
        }
    }

    String getString(int id, Object... formatArgs) {
        String resourceValue;

        // Set base resource locale
        setLocale();

        CharSequence string = getStringFromRepository(id);
        if (string != null) {
            try {
                // String.format uses the default format locale: "%d items" with 3 gives "3 items",
                // while a missing argument throws and triggers the base fallback.
                resourceValue = String.format(string.toString(), formatArgs);
            } catch (Exception exception) {
                Log.d("devNagriSDK", "GS Exception: " + exception + ", for value: " + string);

                resourceValue = baseResources.getString(id, formatArgs);
            }
        } else {
            resourceValue = baseResources.getString(id, formatArgs);
        }
        return resourceValue;
    }

    CharSequence getText(int id) {
        CharSequence string;
        // Android never assigns id 0, so an empty string is returned before setLocale or any
        // lookup runs.
        if (id == 0) {
            string = "";
            return string;
        }

        // Set base resource locale
        setLocale();
        string = getStringFromRepository(id);
        if (string != null) {
            return string;
        } else {
            return baseResources.getText(id);
        }
    }

    /**
     * def is used only when the repository misses and the base also has no text for id.
     */
    CharSequence getText(int id, CharSequence def) {
        // Set base resource locale
        setLocale();

        CharSequence string = getStringFromRepository(id);
        if (string != null) {
            return string;
        } else {
            return baseResources.getText(id, def);
        }
    }

    CharSequence getQuantityText(int id, int quantity) {
        // Set base resource locale
        setLocale();

        CharSequence string = getQuantityStringFromRepository(id, quantity);
        if (string != null) {
            return string;
        } else {
            return baseResources.getQuantityText(id, quantity);
        }
    }

    String getQuantityString(int id, int quantity) {
        String resourceValue;

        // Set base resource locale
        setLocale();

        CharSequence string = getQuantityStringFromRepository(id, quantity);
        if (string != null) {
            resourceValue = string.toString();
        } else {
            resourceValue = baseResources.getQuantityString(id, quantity);
        }

        return resourceValue;
    }

    String getQuantityString(int id, int quantity, Object... formatArgs) {
        String resourceValue;

        // Set base resource locale
        setLocale();

        // Check if requested string resource is managed
        CharSequence string = getQuantityStringFromRepository(id, quantity);
        if (string != null) {
            // A format error on repository text falls back to the base plural with the same
            // arguments.
            try {
                resourceValue = String.format(string.toString(), formatArgs);
            } catch (Exception exception) {
                Log.d("devNagriSDK", "GQS Exception: " + exception + ", for value: " + string);

                resourceValue = baseResources.getQuantityString(id, quantity, formatArgs);
            }
        } else {
            resourceValue = baseResources.getQuantityString(id, quantity, formatArgs);
        }

        return resourceValue;
    }

    String[] getStringArray(int id) {
        String[] resourceValue;

        // Set base resource locale
        setLocale();

        CharSequence[] array = getStringArrayFromRepository(id);
        // A non-null but empty list yields an empty array instead of the base array.
        if (array != null) {
            resourceValue = new String[array.length];
            int i = 0;
            // Element order follows the list returned by the repository.
            for (CharSequence string : array) {
                resourceValue[i++] = string.toString();
            }

        } else {
            resourceValue = baseResources.getStringArray(id);
        }

        return resourceValue;
    }

    CharSequence[] getTextArray(int id) {
        CharSequence[] resourceValue;

        // Set base resource locale
        setLocale();

        CharSequence[] array = getStringArrayFromRepository(id);
        if (array != null) {
            resourceValue = array;
        } else {
            resourceValue = baseResources.getTextArray(id);
        }

        return resourceValue;
    }

    private CharSequence getQuantityStringFromRepository(int id, int quantity) {
        // Resolved on the calling thread before the worker starts.
        Locale resultLocale = getLocale();

        final String[] returnString = {null};
        // This lookup sits outside the try, so an id without an entry name throws
        // NotFoundException to the caller.
        final String stringKey = baseResources.getResourceEntryName(id);
        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Entry "apples" with quantity 1 in English gives the key "applesONE".
                    String text = dbRepository.getServerText((stringKey + toPluralKeyword(quantity, resultLocale)), resultLocale.getLanguage());
                    // Null and empty text both mean missing, so the caller falls back to the base
                    // plural.
                    if (text == null || text.isEmpty()) {
                        returnString[0] = null;
                    } else {
                        returnString[0] = text;
                    }

                }
            });
            thread.start();
            // join makes the worker's write to returnString visible here; the catch only sees
            // failures on this thread, such as an interrupted join.
            thread.join();
            return returnString[0];
        } catch (Exception e) {
            return null;
        }
    }

    private CharSequence getStringFromRepository(int id) {
        final CharSequence[] result = {null};
        try {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Resolved inside the worker, so the supported-language query runs on yet
                    // another thread that this worker joins.
                    Locale resultLocale = getLocale();
                    try {
                        String stringKey = baseResources.getResourceEntryName(id);
                        result[0] = dbRepository.getServerText(stringKey, resultLocale.getLanguage());
                    } catch (Resources.NotFoundException e) {
                        result[0] = null;
                    }
                }
            });
            thread.start();
            thread.join();
            return result[0];
        } catch (Exception e) {
            Log.d("devNagriSDK", "GSFR: " + e);
            return null;
        }
    }

    private CharSequence[] getStringArrayFromRepository(int id) {
        Locale resultLocale = getLocale();

        // Runs on the calling thread, unlike the single and plural lookups, and outside the try,
        // so a missing entry name reaches the caller.
        String stringKey = baseResources.getResourceEntryName(id);

        try {
            // Search for resources with the extended key, entries with array elements found
            List<String> matchingKeys = dbRepository.getServerTextLike(stringKey, resultLocale.getLanguage());

            if (matchingKeys != null) {
                return matchingKeys.toArray(new CharSequence[matchingKeys.size()]);
            } else {
                return null;
            }
        } catch (Resources.NotFoundException e) {
            Log.d("devNagriSDK", "GSAR exception 1: " + e);
            return null;
        }
    }

    private Locale getLocale() {
        // Get the value of a static variable
        Locale locale = DevNagriReplace.getLocale();
        // Each branch below overwrites this initial value.
        Locale resultLocale = Locale.ENGLISH;
        List<Locale> appLocales = new ArrayList<>();
        // English is added first, so it is always a candidate.
        appLocales.add(Locale.ENGLISH);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                dbRepository.getAllSupportableLanguagesCode(new ResultListInterface() {
                    @Override
                    public void resultStringList(List<String> list) {
                        // The callback fills the shared list from the worker thread; the join
                        // below orders those writes before the reads that follow.
                        list.forEach(s -> appLocales.add(new Locale(s)));
                    }
                });
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            // On interruption the trace is printed and matching continues with whatever entries
            // were gathered.
            e.printStackTrace();
        }


        // Search that locale in APP locales
        if (appLocales.contains(locale)) {
            resultLocale = locale;
        } else {
            // Find this app locale in list
            Locale[] localeFound = {null};
            // When several entries share the language, the last one wins; with none, English is
            // used.
            appLocales.forEach(locale1 -> {
                if (locale1.getLanguage().equals(locale.getLanguage())) {
                    localeFound[0] = locale1;
                }
            });

            if (localeFound[0] != null) {
                resultLocale = localeFound[0];
            } else {
                resultLocale = Locale.ENGLISH;
            }
        }

        return resultLocale;
    }


    private void setLocale() {
        // Acts only after a locale was set explicitly; while the provider is initial, base
        // resources keep their original configuration.
        if (DevNagriReplace.devNagriLocaleProvider != null && DevNagriReplace.devNagriLocaleProvider.isInitial == false) {
            // Copies the current configuration so only the locale changes; a new configuration
            // context is built on every call, with no caching.
            Configuration configuration = new Configuration(baseResources.getConfiguration());
            configuration.setLocale(DevNagriReplace.getLocale());
            Context configurationContext = context.createConfigurationContext(configuration);
            // Later fallbacks and entry-name lookups in this delegate use the replacement.
            baseResources = configurationContext.getResources();
        }
    }

    private PluralKeyword toPluralKeyword(Integer integer, Locale locale) {
        // Uses the current, possibly relocalised base resources together with the supported locale
        // resolved by getLocale.
        PluralKeyword keyword = PluralKeyword.fromQuantity(baseResources, locale, integer);
        return keyword;
    }
}
