/*
 * Lists the ways a response message can be shown: a plain dialog, a dialog with a tappable link,
 * or a toast.
 */
package com.lanvano.banana.models;

public enum ResponseDisplayType {
    /**
     * 弹窗展示
     */
    DIALOG,
    /**
     * 带点击可跳转的链接弹窗
     */
    LINK_DIALOG,
    /**
     * toast
     */
    TOAST
}
