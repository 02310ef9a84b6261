package com.selberio.statistics.models;

/**
 * FORBIDDEN 不记录页面历史；FROM_PAGE 在事件参数中带 fromPage；FROM_PAGE_FOR_CN 另带 prePage
 */
public enum ActivityHistoryRecordState {
    FORBIDDEN,
    FROM_PAGE,
    FROM_PAGE_FOR_CN
}
