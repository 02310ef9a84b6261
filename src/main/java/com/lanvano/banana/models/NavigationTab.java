/*
 * Defines the bottom navigation tabs, each holding a display title, a tag string, a drawable id
 * and changeable per-tab state such as the current icon, Lottie icon, action URL and the last
 * image URLs. Enum constants are single shared objects, so a change to any public field of a tab
 * is seen everywhere in the process. The three-argument constructor passes to the five-argument
 * one. fromName turns a constant name back into a tab and falls back to HOME.
 */
package com.lanvano.banana.models;

import com.lanvano.banana.R;
import com.lanvano.banana.models.response.BananaHomeResponse;

public enum NavigationTab {
    HOME("首页", "HOME", R.drawable.icon_tab_loan_v4),
    MARKET("全部借款", "LOAN_MARKET", R.drawable.icon_tab_market_v4),
    /**
     * WEB passes a null icon and a null actionUrl, so its icon starts empty and only defaultIcon
     * holds a drawable.
     */
    WEB("会员", "CUSTOM_WEB", null, R.drawable.icon_tab_custom_default_v4, null),
    MINE("我的", "PROFILE", R.drawable.icon_tab_profile_v4),
    CREDIT_REPORT("信用报告", "CREDIT_REPORT", R.drawable.icon_tab_credit_report_default_v4);
    /**
     * These strings repeat the tag values given to the constants, so a tab's tag field can be
     * compared against them.
     */
    public static final String TAG_HOME = "HOME";
    public static final String TAG_LOAN_MARKET = "LOAN_MARKET";
    public static final String TAG_PROFILE = "PROFILE";
    public static final String TAG_CUSTOM = "CUSTOM_WEB";
    public static final String TAG_CREDIT_REPORT = "CREDIT_REPORT";

    public String title;
    public String tag;

    /**
     * 图标，可以是资源 id 或其他图标对象，可为空
     */
    public Object icon;
    public BananaHomeResponse.HomeBottomTabLottieIcon lottieIcon;

    /**
     * Always the drawable resource id given at construction; it stays set even when icon is
     * replaced.
     */
    public int defaultIcon;
    public boolean hasChanged;
    public String actionUrl;

    public String previousClickImageUrl;
    public String previousUnclickImageUrl;

    /**
     * Matches on name(), not on tag or title, so "MINE" finds MINE but "PROFILE" does not; null or
     * any unmatched name returns HOME.
     */
    public static NavigationTab fromName(String name) {
        for (NavigationTab navigationTab : NavigationTab.values()) {
            if (navigationTab.name().equals(name)) {
                return navigationTab;
            }
        }
        return HOME;
    }

    NavigationTab(String title, String tag, int defaultIcon) {
        // Uses the same drawable as both icon, boxed as an Integer, and defaultIcon, with no
        // action URL.
        this(title, tag, defaultIcon, defaultIcon, null);
    }

    NavigationTab(String title, String tag, Object icon, int defaultIcon, String actionUrl) {
        this.title = title;
        this.tag = tag;
        this.icon = icon;
        this.defaultIcon = defaultIcon;
        this.actionUrl = actionUrl;
    }
}
