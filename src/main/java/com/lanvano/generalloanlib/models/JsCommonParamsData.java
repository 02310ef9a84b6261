/*
 * Holds a single string field, group_type, and nothing else.
 */
package com.lanvano.generalloanlib.models;

public class JsCommonParamsData {
    public String group_type;
}
