/*
 * Serializable button data for a popup: two labelled buttons with their own URLs, or a single
 * redirect URL.
 */
package com.lanvano.generalloanlib.models.response;

import java.io.Serializable;

public class PopupButton implements Serializable{
    //弹窗左按钮文案
    public String cancelButtonText;
    //弹窗右按钮文案
    public String confirmButtonText;
    //弹窗左按钮跳转
    public String cancelUrl;
    //弹窗右按钮跳转
    public String confirmUrl;
    //弹窗唯一按钮跳转
    public String redirectUrl;
}
