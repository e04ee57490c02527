/*
 * Callback contract that delivers a map of string keys to string values.
 */
package com.eltabex.interfaces;

import java.util.HashMap;

public interface HashMapCallback {
    abstract void onCallback(HashMap<String, String> stringStringHashMap);
}
