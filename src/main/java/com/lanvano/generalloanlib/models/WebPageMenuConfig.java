/*
 * Menu item configuration. type is meant to match one of three string constants, and index is
 * stored as a string.
 */
package com.lanvano.generalloanlib.models;

public class WebPageMenuConfig {

    public static final String TYPE_TEXT = "TEXT";
    public static final String TYPE_IMAGE = "IMAGE";
    /**
     * 更多，
     */
    public static final String TYPE_MORE = "MORE";

    /**
     * Expected to equal TYPE_TEXT, TYPE_IMAGE or TYPE_MORE, though nothing here enforces it.
     */
    public String type;
    // 显示顺序 从0开始
    public String index;

    public String imageUrl;

    public String name;

}
