package com.eltabex.libs.devnagriReplace;

import android.content.Context;

import com.eltabex.db.DevNagriDatabaseRepository;
import com.eltabex.libs.devnagriReplace.internal.DefaultDevNagriLocaleProvider;
import com.eltabex.libs.devnagriReplace.internal.DevNagriContextWrapper;
import com.eltabex.libs.devnagriReplace.internal.DevNagriResources;

import java.util.HashMap;
import java.util.Locale;

import kotlin.jvm.JvmStatic;

/**
 * Static holder for the repository, the generated string ids and the locale provider that every
 * wrapper and delegate reads.
 */
public class DevNagriReplace {

    /// The database repository.
    public static DevNagriDatabaseRepository databaseRepository = null;

    /// A map of locally managed resources.
    public static HashMap<Integer, String> managedStrings = new HashMap<>();

    /// The locale provider.
    public static DevNagriLocaleProvider devNagriLocaleProvider = new DefaultDevNagriLocaleProvider();
    String TAG = "LOG_APP ::: EltaBex ::: ";

    // init
    DevNagriReplace(DevNagriDatabaseRepository dbRepository) {
        // The field is static, so this replaces the repository for all callers, the same as init.
        this.databaseRepository = dbRepository;
    }

    // public method to set the locale in the locale provider.

    /**
     * Set current locale.
     *
     * @param locale The new locale to be applied.
     */
    public void setLocale(Locale locale) {
        // Writes the field directly and clears isInitial; the delegate reconfigures base
        // resources only once isInitial is false.
        devNagriLocaleProvider.currentLocale = locale;
        devNagriLocaleProvider.isInitial = false;
    }

    /// public method to get the locale of locale provider
    public static Locale getLocale() {
        return devNagriLocaleProvider.currentLocale;
    }

    /// Getter and setter

    /**
     * Get the current locale provider.
     *
     * @return Current locale provider.
     */
    public DevNagriLocaleProvider getDevNagriLocaleProvider() {
        return devNagriLocaleProvider;
    }

    /**
     * Set the new locale provider.
     *
     * @param devNagriLocaleProvider The new provider which will be used.
     */
    public void setDevNagriLocaleProvider(DevNagriLocaleProvider devNagriLocaleProvider) {
        // Static field: the new provider is seen by every existing delegate on its next lookup.
        this.devNagriLocaleProvider = devNagriLocaleProvider;
    }


    /**
     * Static init method.
     *
     * @param dbRepository The database repository.
     */
    public static void init(DevNagriDatabaseRepository dbRepository) {
        databaseRepository = dbRepository;
    }

    /**
     * A method to wrap a new context with Dev Nagri resources.
     * <p>
     * We make sure we only wrap a base context, not another DevNagri context.
     *
     * @param context The Context to wrap.
     * @return A new Context instance
     */
    @JvmStatic
    public static Context wrapContext(Context context) {
        // With no repository there is nothing to look up, so the context is returned unwrapped.
        if (databaseRepository == null) {
            return context;
        }
        try {
            // Prevents stacking wrappers. If getResources throws, the context is wrapped anyway.
            if (context.getResources() instanceof DevNagriResources) {
                return context;
            }
        } catch (Exception ignored) {
        }

        return DevNagriContextWrapper.wrap(
                context,
                databaseRepository
        );
    }
}
