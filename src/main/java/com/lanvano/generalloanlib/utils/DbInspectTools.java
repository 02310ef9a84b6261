/*
 * Measures one analytics database file in the app's database directory and reports its rounded
 * size as a db_size event through MobclickAgent. Any exception during measuring or reporting is
 * caught and printed, so reportDbSize does not throw.
 */
package com.lanvano.generalloanlib.utils;

import android.content.Context;

import com.lanvano.supertoolkit.customtools.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;

public class DbInspectTools {

    private static final String UMENG_DB_NAME = "ua.db";
    private static final int UMENG_DB_BLOCK_NUM_KB = 20;

    private static long roundedSize(File file, String tag) {
        long result = 0L;
        long sizeKB;
        if (file.exists()) {
            // Uses 1000 bytes per KB; a missing file reports 0.
            sizeKB = file.length() / 1000;
            int allocSize = UMENG_DB_BLOCK_NUM_KB; // DB block size (unit Kb)
            // 以 allocSize 为单位取整后再加一个单位
            sizeKB = ((sizeKB / allocSize) + 1) * allocSize;
            result = sizeKB;
            Logger.getInstance().log(tag + ": " + sizeKB);
        }
        return result;
    }


    public static void reportDbSize(Context context) {
        try {
            long sdkSupportDbSize;
            File sdkSupportDbFile = context.getDatabasePath(UMENG_DB_NAME);
            sdkSupportDbSize = roundedSize(sdkSupportDbFile, "umeng_db_size");
            HashMap<String, String> px = new HashMap<>();
            px.put("umeng", sdkSupportDbSize + "");
            MobclickAgent.onEvent(context, "db_size", px);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
