/*
 * Plain holder for a composite scan outcome: a code and a message, plus the full, front and back
 * bitmaps, each filled only through its setter. There is no constructor that sets values, so code
 * reads 0 and every other field reads null until it is assigned.
 */
package com.drarato.identity.compund.entity;

import android.graphics.Bitmap;

/**
 * 复合扫描 结果
 */
public class CompoundImageResult {

    /**
     * No code values are defined in this class; callers decide what each number means.
     */
    private int code;

    private String message;

    /**
     * 完整 照片
     */
    private Bitmap fullBitmap;
    /**
     * 正面 照片
     */
    private Bitmap frontBitmap;
    /**
     * 反面 照片
     */
    private Bitmap backBitmap;

    public Bitmap getBackBitmap() {
        return backBitmap;
    }

    public int getCode() {
        return code;
    }

    public Bitmap getFrontBitmap() {
        return frontBitmap;
    }

    public Bitmap getFullBitmap() {
        return fullBitmap;
    }

    public String getMessage() {
        return message;
    }

    public void setBackBitmap(Bitmap backBitmap) {
        this.backBitmap = backBitmap;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFrontBitmap(Bitmap frontBitmap) {
        this.frontBitmap = frontBitmap;
    }

    public void setFullBitmap(Bitmap fullBitmap) {
        this.fullBitmap = fullBitmap;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
