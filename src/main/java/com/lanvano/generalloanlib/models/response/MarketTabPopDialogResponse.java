/*
 * Response for a marketing-tab picture popup. Its Body implements ICommonPicDialogData, so shared
 * picture-dialog code can read the image, the action URL and the button text and URL through the
 * interface. Whether the popup shows depends on both the server flag and a non-empty image.
 */
package com.lanvano.generalloanlib.models.response;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lanvano.generalloanlib.interfaces.ICommonPicDialogData;

import java.io.Serializable;

public class MarketTabPopDialogResponse extends YqdBaseResponse {
    public Body body;

    public class Body implements ICommonPicDialogData, Serializable {
        public boolean show; //true 表示需要展示
        public String imageUrl; //图片地址，可以为空字符串
        public String actionUrl;//图片跳转地址
        public String buttonText; //按钮文案，可以为空字符串
        public String buttonUrl; //按钮跳转地址
        public String operatorPositionId;//广告位ID

        @Override
        public String getActionUrl() {
            return actionUrl;
        }

        @Override
        public String getButtonText() {
            return buttonText;
        }

        @Override
        public String getButtonUrl() {
            return buttonUrl;
        }

        @Nullable
        @Override
        public String getDialogId() {
            // No dialog id comes in this response, so this always returns null.
            return null;
        }

        @Override
        public String getImageUrl() {
            return imageUrl;
        }

        @Override
        public boolean isShow() {
            // Both conditions must hold. For example, show=true with imageUrl "" gives false,
            // because a picture dialog without a picture is not shown.
            return show && !TextUtils.isEmpty(imageUrl);
        }
    }
}
