/*
 * Callback that receives a map from string keys to Translation records.
 */
package com.eltabex.network;

import com.eltabex.db.translation.Translation;

import java.util.HashMap;

public interface HashMapCallback {
    void callback(HashMap<String,Translation> result);
}
