/*
 * Listener contract that reports a success flag together with a message string.
 */
package com.eltabex.interfaces;

public interface ResponseListener {
    void responseCallback(Boolean success, String message);
}
