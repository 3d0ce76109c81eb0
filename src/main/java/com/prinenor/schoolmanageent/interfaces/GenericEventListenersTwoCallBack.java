/*
 * Listener contract with two callbacks, each receiving one value of type T.
 */
package com.prinenor.schoolmanageent.interfaces;

public interface GenericEventListenersTwoCallBack<T> {
    void callBackOne(T genericMsg);

    void callBackTwo(T genericMsg);
}
