/*
 * Holds one static WebRightTextInfo shared across the process. It starts as null.
 */
package com.lanvano.generalloanlib.models;

public class WebUrlConfig {
    public static WebRightTextInfo webRightTextInfo;
}
