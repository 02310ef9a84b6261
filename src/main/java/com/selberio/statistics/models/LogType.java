package com.selberio.statistics.models;

/**
 * 日志级别，名称即上报的 level
 */
public enum LogType {
    INFO,
    ERROR
}
