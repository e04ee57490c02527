package com.eltabex.libs.devnagriReplace;

import java.util.Locale;

public abstract class DevNagriLocaleProvider {

    /**
     * The current locale to be set in the configuration of the devnagri managed resources.
     */
    public Locale currentLocale;
    /**
     * While true, the resource delegate leaves the base resources' configured locale unchanged.
     */
    public Boolean isInitial;
}
