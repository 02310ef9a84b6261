/*
 * Integer codes for when a page dialog shows: 0 on open, 1 on exit.
 */
package com.lanvano.banana.models;

public class DialogDisplayTiming {

    /**
     * 打开页面时的弹窗展示时机
     */
    public static int TIMING_OPEN = 0;

    /**
     * 退出页面时的弹窗展示时机
     */
    public static int TIMING_EXIT = 1;

}
