/*
 * Callback contract that hands a single Boolean result to the implementer.
 */
package com.eltabex.interfaces;

public interface BooleanCallback {
   abstract void callBackBoolean(Boolean value);
}
