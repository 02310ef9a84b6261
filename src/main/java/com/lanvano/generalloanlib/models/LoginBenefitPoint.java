package com.lanvano.generalloanlib.models;

import java.io.Serializable;

/**
 * 登录福利点
 */
public class LoginBenefitPoint implements Serializable {

    /**
     * 登录页福利图URL
     */
    public String pageImageUrl;
    /**
     * 弹窗形式福利图URL
     */
    public String popImageUrl;
}
