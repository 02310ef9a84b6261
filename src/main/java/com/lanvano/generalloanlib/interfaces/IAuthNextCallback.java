/*
 * Single-method callback signalled when an authentication step has finished.
 */
package com.lanvano.generalloanlib.interfaces;

/**
 * 某个认证步骤认证完成后回调这个接口
 */
public interface IAuthNextCallback {

    void onComplete();
}
