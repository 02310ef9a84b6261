/*
 * Fluent builder contract for a single share. Each setter returns the builder so calls can chain.
 * withActivity binds the Activity used for the share, and share() hands the collected content to
 * the chosen platform, with results reported to the IShareCallBack. SharePlatform is the app-side
 * list of platforms, which implementations translate to and from their SDK's own platform values.
 */
package com.lanvano.banana.modules.share.common;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * 所有的Frame层依赖都应该在此屏蔽
 * 连续操作，所有setter应该返回IShareUtil接口
 */
public interface IShareUtil {

    /**
     * 描述
     */
    IShareUtil setDescription(String description);

    /**
     * 文本内容，同时作为描述
     */
    IShareUtil setText(String text);

    /**
     * 缩略图
     */
    IShareUtil setThumbFile(File file);

    /**
     * 设置图片的内容
     */
    IShareUtil setImageBitmap(Bitmap bitmap);

    /**
     * 设置缩略图
     *
     * @param thumb drawable 资源
     */
    IShareUtil setThumbResource(int thumb);

    /**
     * 图片内容
     */
    IShareUtil setImageUrl(String imageUrl);

    /**
     * 设置缩略图
     */
    IShareUtil setThumbBytes(byte[] thumbBytes);

    /**
     * 分享结果回调
     */
    IShareUtil setCallback(IShareCallBack callback);

    /**
     * 设置缩略图
     */
    IShareUtil setThumbBitmap(Bitmap thumb);

    /**
     * 图片内容
     */
    IShareUtil setImageFile(File imageFile);

    /**
     * 分享平台
     */
    IShareUtil setPlatform(@NonNull SharePlatform sharePlatform);

    /**
     * 分享
     */
    void share();

    /**
     * 标题
     */
    IShareUtil setTitle(String title);

    /**
     * 图片内容
     */
    IShareUtil setImageBytes(byte[] image);

    /**
     * 绑定用于分享的Activity
     */
    IShareUtil withActivity(@NonNull Activity activity);

    /**
     * 设置图片的内容
     */
    IShareUtil setImageResource(int imageResId);

    /**
     * 显示的缩略图
     */
    IShareUtil setThumbUrl(String thumbUrl);

    /**
     * Web的分享链接
     */
    IShareUtil setUrl(String url);

    /**
     * UN_KNOW covers any SDK platform outside the other four. UShareUtil maps it to no SDK
     * platform, so a share set to it does nothing.
     */
    enum SharePlatform {
        WX_FRIEND,
        WX_CIRCLE,
        SINA,
        SMS,
        UN_KNOW
    }
}
