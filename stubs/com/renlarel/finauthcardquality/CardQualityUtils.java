// Stand-in for the renlarel card-quality SDK (com.renlarel.finauthcardquality: native card detection under a
// vendor licence, not served): a plain stand-in. The licence check stays in force and the native detector is not
// here, so init, updateConfig and every detection answer CardQualityFailedInitError; release answers NONE.
package com.renlarel.finauthcardquality;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.renlarel.finauthcardquality.bean.RenlaRelCardDetectConfig;
import com.renlarel.finauthcardquality.bean.RenlaRelCardQualityResult;
import com.renlarel.finauthcardquality.bean.RenlaRelCardResultType;
import com.renlarel.finauthcardquality.bean.RenlaRelImageType;
import com.renlarel.sdk.c.PreferenceStore;

import java.util.UUID;

public class CardQualityUtils {
    private static final CardQualityUtils INSTANCE = new CardQualityUtils();

    public static CardQualityUtils getInstance() {
        return INSTANCE;
    }

    /** The scene the cached licence was fetched for ("" when none). */
    public static String getCachedScene(Context context) {
        return (String) PreferenceStore.getValue(context, "ocr_scene", "");
    }

    /** A fresh key for one licence request. */
    public static String getConfigKey() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static RenlaRelCardQualityResult notInitialised() {
        return new RenlaRelCardQualityResult(RenlaRelCardResultType.CardQualityFailedInitError);
    }

    public RenlaRelCardQualityResult init(Context context, RenlaRelCardDetectConfig config, byte[] key) {
        return notInitialised();
    }

    public RenlaRelCardQualityResult updateConfig(RenlaRelCardDetectConfig config) {
        return notInitialised();
    }

    public RenlaRelCardQualityResult detectCard(Bitmap bitmap, Rect roi) {
        return notInitialised();
    }

    public RenlaRelCardQualityResult detectCard(byte[] data, int width, int height, RenlaRelImageType type, Rect roi) {
        return notInitialised();
    }

    public RenlaRelCardQualityResult release() {
        return new RenlaRelCardQualityResult(RenlaRelCardResultType.CardQualityFailedNONE);
    }
}
