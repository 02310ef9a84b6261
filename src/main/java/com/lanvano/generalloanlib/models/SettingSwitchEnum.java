/*
 * Enum of setting switches, holding one constant.
 */
package com.lanvano.generalloanlib.models;

/**
 * 设置页可开关枚举
 * 暂定适用于营销短信类型，之后扩展
 */
public enum SettingSwitchEnum {
    MARKETING_SMS,
}
