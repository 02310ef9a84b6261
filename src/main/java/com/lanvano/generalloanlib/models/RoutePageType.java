/*
 * Page style versions. The constructor takes a description but does not keep it in any field.
 */
package com.lanvano.generalloanlib.models;

public enum RoutePageType {
    OLDEST("旧的页面格式"),
    NEW_2021_05("2021-05新页面"),
    NEW_2022_05("2022-05新样式"),
    ;
    RoutePageType(String desc) {

    }
}
