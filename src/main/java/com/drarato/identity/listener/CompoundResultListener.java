/*
 * Optional callbacks for identity card image compositing results; every method has an empty body,
 * so subclasses override only the ones they need.
 */
package com.drarato.identity.listener;

import android.graphics.Bitmap;

import com.drarato.identity.compund.entity.IdentityImageData;

/**
 * 身份证合图结果监听器
 */
public abstract class CompoundResultListener {

    /**
     * Notice code values for onViewLoadFailed, held in static fields that are not final.
     */
    public static int HasEmptyData = 1;

    public static int CompoundError = 2;

    public void onStart() {

    }

    public void IdentityImageBitmaps(IdentityImageData identityImageData) {

    }

    public void portraitImageBitmap(Bitmap portraitImageBitmap) {

    }

    public void nationEmblemImageBitmap(Bitmap nationEmblemImageBitmap) {

    }

    public void combinationImageBitmap(Bitmap combinationImageBitmap) {

    }

    /**
     * 合图失败
     *
     * @param notice 错误类型
     * @param msg    错误描述
     */
    public void onViewLoadFailed(int notice, String msg) {

    }
}
