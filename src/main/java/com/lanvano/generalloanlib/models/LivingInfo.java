/*
 * Liveness data: the list of image strings used and a delta result, with a copy method that
 * detaches the list.
 */
package com.lanvano.generalloanlib.models;

import java.util.ArrayList;
import java.util.List;

public class LivingInfo {

    /**
     * 活体识别使用到的图片
     */
    public List<String> livingImageList = new ArrayList<>();

    /**
     * 活体识别返回的结果
     */
    public String delta;

    public LivingInfo() {
    }

    public LivingInfo(List<String> livingImageList, String delta) {
        // Stores the given list reference as is, so later changes to the caller's list show up
        // here.
        this.livingImageList = livingImageList;
        this.delta = delta;
    }

    /**
     * Copies the list into a new ArrayList so adding or removing entries on the copy leaves the
     * original unchanged; a null list makes the copy throw NullPointerException.
     */
    public LivingInfo copy() {
        return new LivingInfo(new ArrayList<>(livingImageList),
                delta);
    }
}
