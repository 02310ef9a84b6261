package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.MiscMenuItem;

/**
 * 签到设置
 */
public class SignInSetting extends MiscMenuItem {

    /**
     * FALSE 不展示 true 展示
     */
    public boolean available;
}
