/*
 * Version-check data: build thresholds, the latest version name and build, a download URL and
 * scheme flag, a force-update flag with its text, and the current version name. toString lists
 * every field.
 */
package com.lanvano.generalloanlib.models;

import java.io.Serializable;

/**
 * minSupportedBuild and latestVersionBuild are boxed Integers, so either can be null.
 * isForceUpdateRequired is a separate flag and is not computed from them here.
 */
public class CashLoanVersionInfo implements Serializable {
    /**
     * minSupportedBuild < currentBuild <= latestVersionBuild 建议用户升级，用户可以选择不升级
     * currentBuild <= minSupportedBuild 强制升级，否则无法继续支借款
     */
    public Integer minSupportedBuild;
    /**
     * 用于在提示用户升级的时候告知用户最新的版本号
     */
    public String latestVersionName;
    /**
     * 最新版本的build号
     */
    public Integer latestVersionBuild;
    /**
     * 用户跳转到的App的在各个应用市场中的下载页面
     */
    public String downloadUrl;
    /**
     * 下载链接是否使用 https
     */
    public boolean useHttps;

    /**
     * 是否需要强制更新
     */
    public boolean isForceUpdateRequired;
    /**
     * 当前 Android 包版本
     */
    public String currentVersionName;
    /**
     * 强制更新的文案内容
     */
    public String forceUpdateDesc;

    @Override
    public String toString() {
        return "CashLoanVersionInfo{" +
                "minSupportedBuild=" + minSupportedBuild +
                ", latestVersionName='" + latestVersionName + '\'' +
                ", latestVersionBuild=" + latestVersionBuild +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", useHttps=" + useHttps +
                ", isForceUpdateRequired=" + isForceUpdateRequired +
                ", currentVersionName='" + currentVersionName + '\'' +
                ", forceUpdateDesc='" + forceUpdateDesc + '\'' +
                '}';
    }
}
