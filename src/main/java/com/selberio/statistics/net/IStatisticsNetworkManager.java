package com.selberio.statistics.net;

import com.selberio.statistics.AppEvent;

import java.util.List;

/**
 * 埋点上传通道，由 AlmerixAnalytics.registerNetworkManager 注册
 */
public interface IStatisticsNetworkManager {
    void uploadEvents(List<AppEvent> events, IUploadAppEventCallback callback);
}
