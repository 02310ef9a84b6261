/*
 * Serializable popup content: title, body text, text spans to highlight, and the button set.
 */
package com.lanvano.generalloanlib.models.response;

import java.io.Serializable;
import java.util.List;

public class PopupInfo implements Serializable {
    //弹窗信息标题
    public String title;
    //弹窗内容
    public String content;
    //高亮内容, 异常时可能 null
    public List<String> highLightTexts;
    //弹窗按钮
    public PopupButton button;

}
