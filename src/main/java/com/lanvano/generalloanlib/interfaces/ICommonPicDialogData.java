/*
 * Accessors for a dialog's visibility flag, image URL, button text, button and action URLs, and an
 * optional id.
 */
package com.lanvano.generalloanlib.interfaces;

import androidx.annotation.Nullable;

/**
 * "图片 + 文案 + 1 Button" 弹窗通用数据传输数据类接口
 *
 */
public interface ICommonPicDialogData {

    boolean isShow();

    String getImageUrl();

    String getButtonText();

    String getButtonUrl();

    String getActionUrl();

    @Nullable
    String getDialogId();
}
