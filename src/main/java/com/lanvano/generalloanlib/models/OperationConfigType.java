/*
 * Operation-config types; BANNER is the only value.
 */
package com.lanvano.generalloanlib.models;

public enum OperationConfigType {
    BANNER
}
