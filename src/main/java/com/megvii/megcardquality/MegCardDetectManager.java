/*
 * Exposes card-quality detection as one process-wide object whose methods each delegate to the
 * CardQualityUtils singleton. Callers initialise with a Context, config and key, run cardDetect on
 * a Bitmap or on raw frame bytes, and can update the config or release. Inputs are converted from
 * this package's beans before each call, and every SDK result is converted back through
 * BeanConverter. A null config or image type is passed on as null rather than converted.
 */
package com.megvii.megcardquality;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.renlarel.finauthcardquality.CardQualityUtils;
import com.renlarel.finauthcardquality.bean.RenlaRelCardDetectConfig;
import com.renlarel.finauthcardquality.bean.RenlaRelImageType;
import com.megvii.megcardquality.internal.BeanConverter;
import com.megvii.megcardquality.internal.CardDetectorCore;
import com.megvii.megcardquality.bean.CardDetectConfig;
import com.megvii.megcardquality.bean.CardQualityResult;
import com.megvii.megcardquality.bean.ImageType;

/**
 * Converts this package's beans to and from the com.renlarel card-quality types. Every call is
 * forwarded to CardQualityUtils.getInstance(), and each result is converted to CardQualityResult.
 */
public class MegCardDetectManager {

    private CardDetectorCore manager = CardDetectorCore.getInstance();


    /**
     * InstanceHolder is initialised by the JVM only on the first call here. Class initialisation
     * ensures a single instance across threads without explicit locking.
     */
    public static MegCardDetectManager getInstance() {
        return MegCardDetectManager.InstanceHolder.instance;
    }

    /**
     * @param bitmap 待检测图片
     * @param roi 感兴趣区域
     */
    public CardQualityResult cardDetect(Bitmap bitmap, Rect roi) {
        // The bitmap and roi go to the SDK unchanged. Only the result is converted.
        return BeanConverter.toCardQualityResult(CardQualityUtils.getInstance().detectCard(bitmap, roi));
    }

    /**
     * @param data         原始数据
     * @param width        图片宽度
     * @param height       图片高度
     * @param type         图片数据类型
     * @param roi 感兴趣区域
     */
    public CardQualityResult cardDetect(byte[] data, int width, int height, ImageType type, Rect roi) {
        // A null type skips the converter and reaches detectCard as null. How that is handled is
        // left to the SDK.
        RenlaRelImageType renlaRelImageType = null;
        if (type != null) {
            renlaRelImageType = BeanConverter.toRenlaRelImageType(type);
        }
        return BeanConverter.toCardQualityResult(
                CardQualityUtils.getInstance().detectCard(data, width, height, renlaRelImageType, roi));
    }

    /**
     * 获取SDK的build信息
     */
    public String getBuildInfo() {
        // The fetched instance is discarded. The build string returned below is a constant in this
        // method, not read from the SDK.
        CardQualityUtils.getInstance();
        return "c23390df5f5150af52e7b16c56daaebd976e8e50,65,20250910163405";
    }

    /**
     * 获取SDK的version string
     */
    public String getVersion() {
        // As with getBuildInfo, the version is a fixed literal, not queried from the instance.
        CardQualityUtils.getInstance();
        return "MegIDCardQuality 5.4.7A";

    }


    /**
     * @param config 用于配置初始化的参数
     */

    public CardQualityResult init(Context context, CardDetectConfig config, byte[] key){
        // A null config is forwarded as null instead of going through the converter. The context
        // and key are passed through unchanged.
        RenlaRelCardDetectConfig renlaRelConfig = null;
        if (config != null) {
            renlaRelConfig = BeanConverter.toRenlaRelConfig(config);
        }
        return BeanConverter.toCardQualityResult(CardQualityUtils.getInstance().init(context,renlaRelConfig,key));
    }

    /**
     * 释放资源
     */

    public  CardQualityResult release(){
        // Delegates teardown to the SDK singleton and converts its status result like every other
        // call.
        return BeanConverter.toCardQualityResult(CardQualityUtils.getInstance().release());
    }

    /**
     * @param config 新的检测配置
     */
    public CardQualityResult updateConfigInfo(CardDetectConfig config) {
        // Same null pass-through as init, here feeding updateConfig on the already created SDK
        // instance.
        RenlaRelCardDetectConfig renlaRelConfig = null;
        if (config != null) {
            renlaRelConfig = BeanConverter.toRenlaRelConfig(config);
        }
        return BeanConverter.toCardQualityResult(CardQualityUtils.getInstance().updateConfig(renlaRelConfig));
    }

    static final class InstanceHolder {
        private static final MegCardDetectManager instance = new MegCardDetectManager();
    }
}
