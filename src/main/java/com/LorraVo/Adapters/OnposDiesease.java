/*
 * Callback carrying a main position with a sub-item key as a string.
 */
package com.LorraVo.Adapters;

public interface OnposDiesease {
    void position(int mainpos, String subpos);
}
