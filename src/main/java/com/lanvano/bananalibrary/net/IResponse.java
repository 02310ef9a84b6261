/*
 * Lets any response type report whether its request succeeded.
 */
package com.lanvano.bananalibrary.net;

public interface IResponse {
    boolean isSuccess();
}
