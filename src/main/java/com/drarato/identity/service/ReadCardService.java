package com.drarato.identity.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.drarato.identity.listener.OnInitResultListener;
import com.drarato.identity.readcard.NFCHelper;
import com.drarato.identity.readcard.NFCState;
import com.drarato.identity.readcard.listener.OnResultListener;

/**
 * Reading is driven by tags delivered through onNewIntent. readIdCard supplies the page, the
 * timeout in seconds, the interval in seconds and the listener used for those reads. initSDK must
 * succeed before any read reaches the reader, and releaseResources belongs in the page's
 * destruction.
 */
@Keep
public interface ReadCardService {

    /**
     * 初始化方法
     *
     * @param context
     * @param appId
     * @param appToken
     * @param outPutLogEnabled
     * @param timeOutTime
     * @param listener
     */
    void initSDK(Context context, String appId, String appToken, int outPutLogEnabled, int timeOutTime, final OnInitResultListener listener);


    /**
     * 获取SDK工具类实例
     *
     * @param context
     * @return
     */
    NFCHelper getNFCHelper(Context context);

    /**
     * 获取NFC可用状态
     *
     * @param activity
     * @return
     */
    NFCState getNFCState(Activity activity);

    /**
     * 页面保持在 nfc 阅读模式下，将卡贴紧手机背面 nfc 区域进行读取操作，将触发本回调
     *
     * @param activity
     * @param intent
     */
    void onNewIntent(Activity activity, Intent intent);

    /**
     * 调用读取接口 （需要配合NFC)
     *
     * @param activity         SDK发起请求的页面
     * @param timeOutTime      超时时间
     * @param readCardInterval 读取间隔时间
     * @param onResultListener 结果回调
     */
    void readIdCard(Activity activity, int timeOutTime, int readCardInterval, final OnResultListener onResultListener);

    /**
     * 方法在 Activity 页面销毁时进行调用
     */
    void releaseResources();

}
