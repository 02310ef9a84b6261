/*
 * Describes one authentication step: its number, tag, scene and a nested Info that holds titles,
 * URLs, skip settings, dialogs, a toast, a tip bar and ID-entry popup text. Equality and hashing
 * look only at step, so List.contains or indexOf on these objects match by step number alone.
 * makeAuthStepList builds such number-only instances from integers. DialogInfo exposes its fields
 * through ICommonPicDialogData with a fixed dialog id.
 */
package com.lanvano.generalloanlib.models;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.lanvano.generalloanlib.interfaces.ICommonPicDialogData;
import com.lanvano.supertoolkit.customtools.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AuthStepVO implements Serializable {
    public Integer step;
    public AuthTagEnum authTagEnum;

    public Info loanAuthStepInfo;
    public String userSceneEnum;

    public AuthStepVO(){}

    public AuthStepVO(Integer step) {
        this.step = step;
    }

    /**
     * Returns a new mutable list either way: empty when CollectionUtils.isEmpty reports the input
     * empty, otherwise one AuthStepVO per integer in the same order. For example, [3, 5] gives
     * steps 3 and 5 with all other fields null, and a null element becomes a step with a null
     * number.
     */
    public static ArrayList<AuthStepVO> makeAuthStepList(List<Integer> integerList){

        if(CollectionUtils.isEmpty(integerList)){
            return new ArrayList<>();
        }

        ArrayList<AuthStepVO> result = new ArrayList<>();

        for (Integer integer : integerList) {
            result.add(new AuthStepVO(integer));
        }

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AuthStepVO that = (AuthStepVO) o;
        // Objects.equals treats two null steps as equal, and hashCode uses the same single field,
        // which keeps the two methods consistent.
        return Objects.equals(step, that.step);
    }

    @Override
    public int hashCode() {
        return Objects.hash(step);
    }

    public class Info implements Serializable {
        //是否调到外部页面
        public boolean skip;
        public String title;
        public String actionUrl;
        public String operatorPositionId;
        public PromptDialog promptDialog;
        public DialogInfo dialog;
        //抓重跑
        public RefreshAuthExptEnum refreshAuthInfoType;
        public SkipConfig skipConfig;
        public String toast;
        // 温馨提示条
        public TipBar tipBar;
        /**
         * 填写身份证弹窗info，来自接口
         */
        public FillIdInfoPopupInfo fillIdInfoPopInfo;
    }

    public static class TipBar implements Serializable {
        /**
         * 温馨提示原文
         */
        public String tips;
        /**
         * 温馨提示待高亮的文字
         */
        public String highLightText;
    }

    public static class SkipConfig implements Serializable {
        public boolean skip;
        public String skipUrl;
    }

    /**
     * 重要提醒弹框
     */
    public static class PromptDialog implements Serializable {
        public String title;
        public String message;

        public DialogButton confirmButton;

        public DialogCancelButton cancelButton;
    }

    public static class DialogCancelButton implements Serializable {
        public String buttonText;
        public boolean useIconCloseButton;
    }

    public static class DialogInfo implements ICommonPicDialogData, Serializable {
        public boolean show;
        public String imageUrl;
        public String actionUrl;
        public String operatorPositionId;
        public String buttonText;
        public String buttonUrl;

        @Override
        public boolean isShow() {
            // A null or empty imageUrl hides the dialog even when show is true.
            return show && !TextUtils.isEmpty(imageUrl);
        }

        @Override
        public String getImageUrl() {
            return imageUrl;
        }

        @Override
        public @Nullable
        String getDialogId() {
            // Every instance returns the same fixed id, unlike CommonPicDialogData, which returns
            // null.
            return "dialog_auth_web_skip_confirm";
        }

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
    }

    public static class FillIdInfoPopupInfo implements Serializable {
        /**
         * Gson reads this field from the JSON key fillIdInfoPopUpTitle, and content from
         * fillIdInfoPopUpContent.
         */
        @SerializedName("fillIdInfoPopUpTitle")
        public String title;
        @SerializedName("fillIdInfoPopUpContent")
        public String content;
    }
}
