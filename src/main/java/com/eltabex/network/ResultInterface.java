/*
 * Callback for raw API response text or for a map of strings.
 */
package com.eltabex.network;

import java.util.HashMap;

public interface ResultInterface {

    void callBack(String result);
    void returnStringHash(HashMap<String, String> stringHashList);
}
