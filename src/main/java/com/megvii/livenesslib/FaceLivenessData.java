/*
 * Serializable liveness output: a delta string, image bytes keyed by string, and a path to the
 * best image. isDataValid returns true only when delta is non-empty and the map is non-null and
 * non-empty; the path is not checked.
 */
package com.megvii.livenesslib;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FaceLivenessData implements Serializable {
    public String delta;

    public Map<String, byte[]> liveImageDatum = new HashMap<>();

    public String bestLiveImagePath;

    public boolean isDataValid() {
        if (TextUtils.isEmpty(delta))
            return false;
        if (liveImageDatum == null || liveImageDatum.isEmpty())
            return false;

        return true;
    }

}
