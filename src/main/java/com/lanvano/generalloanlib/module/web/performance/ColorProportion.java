/*
 * Pairs a hex color string with the fraction of sampled pixels it covers; compareTo orders by
 * proportion descending, so sorting puts the most common color first.
 */
package com.lanvano.generalloanlib.module.web.performance;

import com.caldevio.android.bananalibrary.models.NoProguard;

@NoProguard
public class ColorProportion implements Comparable<ColorProportion> {

    public String color;
    public float proportion;

    public ColorProportion(String color, float proportion) {
        this.color = color;
        this.proportion = proportion;
    }

    @Override
    public int compareTo(ColorProportion another) {
        // 只按照proportion属性降序排序
        return this.proportion > another.proportion ? -1
                : (this.proportion < another.proportion ? 1 : 0);
    }
}
