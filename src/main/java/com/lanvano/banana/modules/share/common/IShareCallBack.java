package com.lanvano.banana.modules.share.common;

/**
 * With UShareUtil, the platform is UN_KNOW for SDK media outside the four mapped ones. onError can
 * also arrive without onStart when the target app is missing.
 */
public interface IShareCallBack {

    /**
     * 出错之后返回的状态
     *
     * @param sharePlatform 分享的平台
     * @param t             出错的原因
     */
    void onError(IShareUtil.SharePlatform sharePlatform, Throwable t);

    /**
     * 取消之后返回的状态
     *
     * @param sharePlatform 分享的平台
     */
    void onCancel(IShareUtil.SharePlatform sharePlatform);

    /**
     * 即将开始之后返回的状态
     *
     * @param sharePlatform 分享的平台
     */
    void onStart(IShareUtil.SharePlatform sharePlatform);

    /**
     * 分享成功之后返回的状态
     *
     * @param sharePlatform 分享的平台
     */
    void onResult(IShareUtil.SharePlatform sharePlatform);
}
