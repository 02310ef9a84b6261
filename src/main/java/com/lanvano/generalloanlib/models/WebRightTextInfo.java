/*
 * Serializable configuration that pairs a URL pattern with repayment detail text and its URL.
 */
package com.lanvano.generalloanlib.models;

import java.io.Serializable;

public class WebRightTextInfo implements Serializable {
    public String urlPattern;
    public String repaymentDetailText;
    public String repaymentDetailUrl;
}
