package com.lanvano.generalloanlib.module.debug;

/**
 * Every call does nothing with the data, null or not.
 */
public class AewTrackDataUtils {
    // Intentionally does nothing.
    public static void track(String data) {}
}
