/*
 * Holds a string key constant and an account-history save method whose body does nothing.
 */
package com.lanvano.generalloanlib.utils;

import android.content.Context;

/**
 * prod 下会被替换为空方法
 */

public class DebugUtils {
    public static final String ACCOUNT_HISTORY_KEY = "keyAccountHistory";

    public static void saveAccountHistory(Context context, String name) {
    }
}
