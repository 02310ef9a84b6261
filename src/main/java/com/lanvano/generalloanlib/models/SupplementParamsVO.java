/*
 * Holds one string field, retrialJsState.
 */
package com.lanvano.generalloanlib.models;

public class SupplementParamsVO  {

    public String retrialJsState;
}
