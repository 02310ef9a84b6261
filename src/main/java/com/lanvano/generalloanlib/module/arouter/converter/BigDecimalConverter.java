package com.lanvano.generalloanlib.module.arouter.converter;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * URI 查询参数字符串转 BigDecimal
 */
public class BigDecimalConverter {

    /**
     * 空串或不是数字时返回 null
     */
    public BigDecimal convert(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
