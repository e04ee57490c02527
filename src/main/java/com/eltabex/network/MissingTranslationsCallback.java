/*
 * Callback for a full translations JSON object or keyed missing-translation objects.
 */
package com.eltabex.network;

import java.util.HashMap;

import org.json.JSONObject;

public interface MissingTranslationsCallback {
    void translationList(JSONObject jsonObject);
    void missingTranslationList(HashMap<String, JSONObject> result);
}
