/*
 * Serializable promotion button: message text plus type and color names kept as strings.
 */
package com.lanvano.generalloanlib.models;

import java.io.Serializable;

/**
 * 按钮实体
 */
public class PromotionButtonVO implements Serializable {

    // 按钮文案
    public String buttonMsg;

    public String buttonType;

    public String color;
}
