/*
 * Serializable rich menu entry with title, image, right-side text, icon and redirect link strings;
 * MemberCenter extends it.
 */
package com.lanvano.generalloanlib.models;

import java.io.Serializable;

public class MiscRichMenuItem implements Serializable {
    /**
     * 菜单标题
     */
    public String title;
    /**
     * 标题图标
     */
    public String imageUrl;
    /**
     * 菜单右侧文本
     */
    public String rightText;
    /**
     * 菜单图标
     */
    public String iconUrl;
    /**
     * 菜单跳转地址
     */
    public String redirectUrl;
}
