/*
 * Generic callback that delivers a single result of type T.
 */
package com.lanvano.generalloanlib.interfaces;

public interface InfosCallBack<T> {
    void onInfosResult(T t);
}
