package com.eltabex.interfaces;

//To callback String value

public interface StringCallback {
    /**
     * Receives one String; being a reference type, it may be null.
     */
    abstract void onCallback(String value);
}
