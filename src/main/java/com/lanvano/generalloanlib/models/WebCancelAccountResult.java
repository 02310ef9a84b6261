/*
 * Result from a web page: reason IDs as a list of longs plus a detail string.
 */
package com.lanvano.generalloanlib.models;

import java.util.ArrayList;

/**
 * 注销页面 web 页面返回的结果
 */
public class WebCancelAccountResult {
    public ArrayList<Long> reasons;
    public String detail;
}
