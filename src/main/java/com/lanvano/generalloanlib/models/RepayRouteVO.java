/*
 * Route target described by a type string and a URL.
 */
package com.lanvano.generalloanlib.models;

public class RepayRouteVO {

    public String type;

    public String url;
}
