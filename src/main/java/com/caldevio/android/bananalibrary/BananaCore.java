package com.caldevio.android.bananalibrary;

/**
 * Library-wide switches. isDebug turns on HTTP body logging, the trust-all SSL factory and stack
 * traces of request errors; it stays false unless the application sets it.
 */
public class BananaCore {

    public static boolean isDebug = false;
}
