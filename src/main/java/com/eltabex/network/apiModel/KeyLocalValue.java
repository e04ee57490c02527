/*
 * Pairs a key with its local text in public fields, with getter and setter pairs and no checks on
 * either value.
 */
package com.eltabex.network.apiModel;

public class KeyLocalValue {
    public String key;
    public String localText;

    public KeyLocalValue(String key, String localText) {
        this.key = key;
        this.localText = localText;
    }

    public String getLocalText() {
        return localText;
    }

    public void setLocalText(String localText) {
        this.localText = localText;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
