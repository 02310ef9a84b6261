/*
 * Image dialog data shared by the home and exit dialog contracts, exposing its public fields
 * through ICommonPicDialogData getters.
 */
package com.lanvano.generalloanlib.models;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lanvano.generalloanlib.interfaces.ICommonPicDialogData;

import java.io.Serializable;

/**
 * 基础通用的图弹窗数据类
 */
public class CommonPicDialogData implements ICommonPicDialogData, Serializable, BananaHomeDialogInfo, BananaExitDialogInfo {
    /**
     * 弹窗是否展示
     */
    public boolean show;

    /**
     * 弹窗底图链接
     */
    public String imageUrl;

    /**
     * 跳转链接
     */
    public String actionUrl;

    public String operatorPositionId;

    /**
     * 按钮文字
     *
     * @see #getButtonText()
     */
    public String buttonText;

    @Override
    public boolean isShow() {
        // Shown only when show is true and imageUrl is non-empty, so a dialog with a blank image
        // stays hidden.
        return show && !TextUtils.isEmpty(imageUrl);
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Nullable
    @Override
    public String getDialogId() {
        // No id, unlike the fixed id that AuthStepVO.DialogInfo returns.
        return null;
    }

    @Override
    public String getActionUrl() {
        return actionUrl;
    }

    @Override
    public String getButtonText() {
        return buttonText;
    }

    /**
     * 按钮跳转使用 actionUrl，这里不单独提供
     *
     * @return 按钮跳转的 url
     */
    @Override
    public String getButtonUrl() {
        return null;
    }
}
