/*
 * Callback that receives a list of strings as its only result.
 */
package com.eltabex.network;

import java.util.List;

public interface ResultListInterface {
    void resultStringList(List<String> result);
}
