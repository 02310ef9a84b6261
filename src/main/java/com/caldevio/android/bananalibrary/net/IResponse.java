/*
 * Lets observers ask a decoded response body whether the server reported success.
 */
package com.caldevio.android.bananalibrary.net;

public interface IResponse {

    boolean isSuccess();
}
