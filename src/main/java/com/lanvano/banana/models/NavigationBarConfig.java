/*
 * Top bar layout values: the top safe-area inset and the navigation bar height, both set by the
 * constructor.
 */
package com.lanvano.banana.models;

/**
 * 顶部导航栏的配置
 *
 */

public class NavigationBarConfig {
    public int topSafeArea;
    public int navigationBarHeight;

    public NavigationBarConfig(int topSafeArea, int navigationBarHeight) {
        this.topSafeArea = topSafeArea;
        this.navigationBarHeight = navigationBarHeight;
    }
}
