/*
 * Pairs a key with its server text; fields are package-private and the constructor too, so only
 * same-package code builds it.
 */
package com.eltabex.network.apiModel;

public class KeyServerValue {

    String key;
    String serverText;

    KeyServerValue(String key, String serverText) {
        this.key = key;
        this.serverText = serverText;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getServerText() {
        return serverText;
    }

    public void setServerText(String serverText) {
        this.serverText = serverText;
    }
}
