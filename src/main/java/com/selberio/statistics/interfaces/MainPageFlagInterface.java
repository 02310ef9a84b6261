package com.selberio.statistics.interfaces;

/**
 * 首页标记：进入实现它的 Activity 时页面历史只保留上一个页面和首页
 */
public interface MainPageFlagInterface {
}
