/*
 * Callback contract that delivers a list of strings in one call.
 */
package com.eltabex.interfaces;

import java.util.List;

public interface StringListCallback {
    abstract void onCallback(List<String> value);
}
