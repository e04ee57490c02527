/*
 * Turns a quantity into an uppercase plural category name for a locale, which is used to build
 * plural repository keys. The plurals resource lookup always runs first, so
 * R.plurals.quantity_strings must resolve. From Android N, ICU PluralRules overrides its result:
 * quantity 1 in English gives "one", stored as "ONE". Uppercasing with Locale.ROOT keeps the
 * casing independent of the device locale.
 */
package com.eltabex.libs.devnagriReplace;

import android.content.res.Resources;
import android.icu.text.PluralRules;
import android.os.Build;

import com.eltabex.R;

import java.util.Locale;

public class PluralKeyword {

    String valueOf = null;

    public PluralKeyword(String s) {
        valueOf = s;
    }

    public static PluralKeyword fromQuantity(Resources resources, Locale locale, Integer quantity) {
        String quantityStrings = resources.getQuantityString(R.plurals.quantity_strings, quantity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            quantityStrings = PluralRules.forLocale(locale).select(quantity);
        }
        return new PluralKeyword(quantityStrings.toUpperCase(Locale.ROOT));

    }
}
