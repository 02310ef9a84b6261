/*
 * Static entry point for the SDK: it holds no state of its own and hands each call to one of two
 * singletons. The read-card service comes from ReadCardImpl and the UI service from
 * ReadCardUIImpl. init routes through the same ReadCardImpl service that getReadCardService
 * returns.
 */
package com.drarato.identity.manager;

import android.content.Context;

import androidx.annotation.Keep;

import com.drarato.identity.listener.OnInitResultListener;
import com.drarato.identity.service.ReadCardService;
import com.drarato.identity.service.ReadCardUIService;
import com.drarato.identity.serviceimpl.ReadCardImpl;
import com.drarato.identity.serviceimpl.ReadCardUIImpl;

@Keep
public class IdentityCardManager {
    /**
     * 获取读卡的核心接口
     */
    public static ReadCardService getReadCardService() {
        // Each call asks the singleton again, so the caller gets whatever service object
        // ReadCardImpl holds at that moment.
        return ReadCardImpl.getInstance().getReadCardService();
    }

    /**
     * 获取读卡相关UI接口
     */
    public static ReadCardUIService getReadCardUIService() {
        // Comes from a different singleton than the core service, ReadCardUIImpl.
        return ReadCardUIImpl.getInstance().getReadCardUIService();
    }

    /**
     * 初始化SDK
     *
     * @param appId          客户ID
     * @param appSecret      客户密钥
     * @param readTime       读卡时间
     * @param retryCount     重复读卡次数
     */
    public static void init(Context context, String appId, String appSecret, int readTime,
                            int retryCount, OnInitResultListener initListener) {
        // All arguments are passed on unchanged; this method returns nothing, so initListener is
        // the only channel for the result.
        ReadCardImpl.getInstance().getReadCardService().initSDK(context, appId, appSecret, readTime, retryCount,
                initListener);
    }
}
