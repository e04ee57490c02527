/*
 * Listener that receives a hash key together with its list of strings.
 */
package com.eltabex.network;

import java.util.List;

public interface StringRepoListener {
    void callback(String hashKey, List<String> stringList);
}
