/*
 * Abstract callback base that delivers one value of type T to subclasses.
 */
package com.eltabex.interfaces;

public abstract class GenericCallback<T> {
    public abstract void onCallback(T value);
}
