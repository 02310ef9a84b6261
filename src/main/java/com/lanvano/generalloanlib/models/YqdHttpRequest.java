/*
 * Plain HTTP request description: URL, method, body string and a string header map.
 */
package com.lanvano.generalloanlib.models;

import java.util.HashMap;

@SuppressWarnings("unused")
public class YqdHttpRequest {
    public String url;

    public String method;

    public String body;

    public HashMap<String, String> header;
}
