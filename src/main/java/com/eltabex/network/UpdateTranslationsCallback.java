/*
 * Callback that reports whether an update succeeded, with a message.
 */
package com.eltabex.network;

public interface UpdateTranslationsCallback {
    void callback(Boolean success, String message);
}
