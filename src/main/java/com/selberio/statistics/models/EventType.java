package com.selberio.statistics.models;

/**
 * 事件的 eventType 字段
 */
public enum EventType {
    MANUAL("MANUAL"),
    CLICK("CLICK"),
    TEXT_INPUT("TEXT_INPUT");

    public final String value;

    EventType(String value) {
        this.value = value;
    }
}
