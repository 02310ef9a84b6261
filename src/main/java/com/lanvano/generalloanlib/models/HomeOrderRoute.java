/*
 * Two home order routes, each bound to a string in params; for example, REPAY carries "repay".
 */
package com.lanvano.generalloanlib.models;

public enum HomeOrderRoute {
    DETAIL("orderdetail"),REPAY("repay");
    public String params;
    HomeOrderRoute(String params){
        this.params = params;
    }
}
