/*
 * Callback contract that hands one value of type T to a listener.
 */
package com.prinenor.schoolmanageent.interfaces;

public interface GenericEventListeners<T> {
    void callBack(T genericMsg);
}
