/*
 * Holds one shared string constant, COOKIES_PREFS, for reuse across classes.
 */
package com.lanvano.bananalibrary.common;

public class BananaBaseConstants {
    public static final String COOKIES_PREFS = "cookies_prefs";
}
