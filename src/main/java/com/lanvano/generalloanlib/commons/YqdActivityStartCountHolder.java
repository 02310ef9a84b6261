package com.lanvano.generalloanlib.commons;

/**
 * 提供处于 started 状态的 Activity 个数，大于 0 表示应用在前台
 */
public interface YqdActivityStartCountHolder {
    int getStartCount();
}
