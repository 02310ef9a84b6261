/*
 * Response naming how a repayment page is opened: a type meant to match TYPE_WEB or TYPE_LOCAL,
 * plus a url.
 */
package com.lanvano.generalloanlib.models.response;

public class RepayPageRouteResponse extends YqdBaseResponse {

    public static final String TYPE_WEB = "WEB";
    public static final String TYPE_LOCAL = "LOCAL";

    public Body body;

    public static class Body{
        public String type;
        public String url;
    }
}
