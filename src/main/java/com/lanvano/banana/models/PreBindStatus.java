/*
 * Lists the two pre-bind outcomes; the comment below maps the lowercase values to these constants.
 */
package com.lanvano.banana.models;

public enum PreBindStatus {
    //  pass-代表签约成功，miss-代表未签约
    PASS,
    MISS;
}
