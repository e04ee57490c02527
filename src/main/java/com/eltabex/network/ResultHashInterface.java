/*
 * Callback that receives a map from string keys to lists of strings.
 */
package com.eltabex.network;

import java.util.HashMap;
import java.util.List;

public interface ResultHashInterface {

    void getStringHash(HashMap<String, List<String>> stringHashList);
}
