/*
 * Default locale provider that starts in the initial state, holding the JVM default locale, and
 * leaves that state once a locale is set explicitly.
 */
package com.eltabex.libs.devnagriReplace.internal;

import com.eltabex.libs.devnagriReplace.DevNagriLocaleProvider;

import java.util.Locale;

public class DefaultDevNagriLocaleProvider extends DevNagriLocaleProvider {

    public DefaultDevNagriLocaleProvider() {
        super();
        isInitial = true;
        currentLocale = Locale.getDefault();
    }

    // Getter and setter methods to access properties
    public Boolean getInitial() {
        return isInitial;
    }

    public Locale getCurrentLocale() {
        // While still initial, reads the JVM default on each call, so later default changes show
        // through instead of the captured field.
        if (isInitial) {
            return java.util.Locale.getDefault();
        } else {
            return currentLocale;
        }
    }

    /**
     * Clearing isInitial mirrors DevNagriReplace.setLocale and lets the resources delegate start
     * relocalising.
     */
    public void setCurrentLocale(Locale currentLocale) {
        this.currentLocale = currentLocale;
        this.isInitial = false;
    }

    public void setInitial(Boolean initial) {
        isInitial = initial;
    }
}
