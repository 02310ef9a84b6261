/*
 * Maps the style names CS1 to CS16 to pairs of text and background color resource ids, with
 * UNKNOWN as the fallback.
 */
package com.lanvano.banana.models;

import android.text.TextUtils;

import com.lanvano.banana.R;

public enum ColorStyle {
    CS1(R.color.red112, R.color.orange104),
    CS2(R.color.red112, R.color.orange105),
    CS3(R.color.red112, R.color.orange106),
    CS4(R.color.orange107, R.color.light_grey130),
    CS5(R.color.c_ffffff, R.color.light_grey130),
    CS6(R.color.c_ffffff, R.color.light_grey135),
    CS7(R.color.c_ffffff, R.color.yellow106),
    CS8(R.color.orange107, R.color.light_grey136),
    CS9(R.color.c_ffffff, R.color.blue113),
    CS10(R.color.c_ffffff, R.color.blue108),
    CS11(R.color.c_ffffff, R.color.red115),
    CS12(R.color.c_ffffff, R.color.red114),
    CS13(R.color.c_ffffff, R.color.light_grey137),
    CS14(R.color.c_ffffff, R.color.light_grey138),
    CS15(R.color.c_ffffff, R.color.c_000000),
    CS16(R.color.c_000000, R.color.c_ffffff),
    UNKNOWN(R.color.yellow104, R.color.red112);

    /**
     * Both fields hold Android color resource ids, not ARGB values, so they must be resolved
     * through resources before drawing.
     */
    public int textColor;
    public int bgColor;

    ColorStyle(int textColor, int bgColor) {
        this.textColor = textColor;
        this.bgColor = bgColor;
    }

    /**
     * A null or empty name skips the scan and returns UNKNOWN. Matching is exact and
     * case-sensitive: "CS1" gives red112 text on orange104, while "cs1" gives UNKNOWN, which is
     * yellow104 on red112.
     */
    public static ColorStyle fromName(String name) {
        if (!TextUtils.isEmpty(name)) {
            for (ColorStyle colorStyle : ColorStyle.values()) {
                if (colorStyle.name().equals(name)) {
                    return colorStyle;
                }
            }
        }
        return UNKNOWN;
    }
}
