/*
 * Callback contract that passes a single org.json JSONObject to the implementer.
 */
package com.eltabex.interfaces;

import org.json.JSONObject;

public interface JsonCallback {
    abstract void jsonCallback(JSONObject value);
}
