/*
 * Holds a single score string with a plain getter and setter, and a toString that prints it, for
 * example ZmfValidResult{, zhima_score='null'} when unset.
 */
package com.privovel.evidenceSdk.callback.model;

import java.io.Serializable;

public class ZmfValidResult implements Serializable {
    private String zhima_score;

    public String getZhima_score() {
        return this.zhima_score;
    }

    public void setZhima_score(String zhima_score) {
        this.zhima_score = zhima_score;
    }

    public String toString() {
        return "ZmfValidResult{, zhima_score='" + this.zhima_score + "'}";
    }
}
