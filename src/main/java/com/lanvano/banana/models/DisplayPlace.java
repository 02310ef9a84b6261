/*
 * Places where a dialog can be shown: home dialog, list dialog, or home hot.
 */
package com.lanvano.banana.models;

/**
 * 弹窗展示的地点
 */
public enum DisplayPlace {

    HOME_DIALOG,
    LIST_DIALOG,
    HOME_HOT,

}
