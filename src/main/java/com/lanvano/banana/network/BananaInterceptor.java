/*
 * Injectable form of BananaBaseInterceptor with no behaviour of its own.
 */
package com.lanvano.banana.network;

import javax.inject.Inject;

public class BananaInterceptor extends BananaBaseInterceptor {

    @Inject
    public BananaInterceptor() {
    }
}
