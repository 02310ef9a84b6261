package com.selberio.statistics.models;

/**
 * 页面事件，名称即上报的 eventType
 */
public enum PageEventType {
    ON_CREATE,
    ON_RESUME,
    ON_PAUSE,
    ON_DESTROY
}
