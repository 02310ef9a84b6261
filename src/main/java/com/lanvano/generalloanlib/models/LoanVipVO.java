/*
 * Member-card marketing texts read into public fields, plus getters that turn one text and its
 * list of highlight words into a SpannableString. getForceOpenVipDialogMiddleTips and
 * getNewStyleVipCardMiddleTips color and bold each match through SpannableUtils.highlightMatches.
 * getMiddleTips and getSecondDialogMiddleTips pass their text, list and color to
 * SpannableUtils.colorMatchesNoBold. getTitleV2 works on openCardText and enlarges its highlights
 * instead.
 */
package com.lanvano.generalloanlib.models;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorInt;

import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.formattools.SpannableUtils;

import java.util.List;

public class LoanVipVO {

    /**
     * 中部文字：显示会员等级、会员价格
     */
    public String memberTipsMiddleWithSave;
    /**
     * 中部高亮文字
     */
    public List<String> middleHighLightWithSave;
    /**
     * 降息文案
     */
    public String markedPrice;

    /**
     * 未开通会员时会出现一个未开通会员弹框，该字段为弹框中间的富文本内容。
     */
    public String memberFailedTipsMiddle;
    /**
     * Highlight words for memberFailedTipsMiddle, styled by getForceOpenVipDialogMiddleTips.
     */
    public List<String> middleFailedHighLight;

    /**
     * 放款成功页，开通会员按钮的浮窗提示文案
     */
    public String openRateInfo;
    /**
     * 放款成功页，开通会员按钮文案
     */
    public String openBlackCard;
    /**
     * 是否展示第二次营销弹窗。true展示。
     */
    public boolean showSecondPopUp;
    /**
     * 第二次营销弹窗，中部文字。
     */
    public String secondPopUpTipsMiddle;
    /**
     * 第二次营销弹窗，中部文字中需要高亮的文字。
     */
    public List<String> secondPopUpTipsMiddleHighLight;
    /**
     * 开通按钮
     */
    public String memberTipsBottom;
    /**
     * 放款金额
     */
    public String memberPrincipal;
    /**
     * 明细文案
     */
    public String payOutSuccess;
    public List<String> payoutInfo;
    public List<String> bigSizeFields;
    /**
     * 是否禁止启用双指捏合前往会员认证页的操作。true表示要禁止双指捏合操作
     */
    public boolean disablePinch;
    /**
     * 开通按钮文案，支持富文本和高亮
     */
    public RichText memberTipsBottom2;
    public List<VipRetainDialogVO> retainDialogList;
    /**
     * 借款成功页入口强弹窗-标题
     */
    public RichText openCardText;
    /**
     * 会员卡中部文字：会员等级
     */
    public RichText memberTipsMiddleSmall;
    /**
     * 会员卡中部文字：收益
     */
    public String memberTipsMiddle;
    /**
     * 会员卡中部文字中需要高亮的文字。
     */
    public List<String> middleHighLight;

    /**
     * 放款成功页，开通会员按钮弹框-左按钮上的提示字样
     */
    public String buttonTip;
    /**
     * 放款成功页首弹弹框-开通会员按钮
     */
    public String popUpOpenButton;
    /**
     * 放款成功页-开通会员按钮. 此按钮需要有边框线。
     */
    public String secondPopUpOpenButton;
    /**
     * Open button animation flag; a field left unset is false.
     */
    public boolean openButtonAnimationSwitch;
    /**
     * 放款页开通会员按钮跳转的链接。
     */
    public String actionUrl;

    /**
     * 还款入口营销位文案
     */
    public String repayText;

    /**
     * 版本编码
     */
    public String memberProductId;

    /**
     * 借款成功页入口强弹窗标题，高亮部分放大显示
     */
    public SpannableString getTitleV2(@ColorInt int foreColor) {
        // Without openCardText there is nothing to style, so null is returned rather than an empty
        // spannable.
        if (openCardText == null) return null;
        // With no highlight words the content is wrapped unchanged.
        if (CollectionUtils.isEmpty(openCardText.highlight)) {
            return new SpannableString(openCardText.content);
        } else {
            SpannableString spannableString = new SpannableString(openCardText.content);
            // Each highlight word enlarges only its first occurrence, found with indexOf; words
            // absent from the content are skipped.
            for (String toFind : openCardText.highlight) {
                int highLightStart = openCardText.content.indexOf(toFind);
                if (highLightStart < 0) continue;
                // Size 14 with dip true means 14 density-independent pixels; e.g. content "立享8折优惠"
                // with highlight "8折" sets the span on 2..4, exclusive at both ends so text
                // inserted at the edges is not enlarged.
                spannableString.setSpan(new AbsoluteSizeSpan(14, true), highLightStart, highLightStart + toFind.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }
    }

    /**
     * 首页未认证时黑卡提示弹框中间的富文本字样
     */
    public SpannableString getForceOpenVipDialogMiddleTips(@ColorInt int foreColor) {
        // The callback gets each match range from highlightMatches and adds two spans there, the
        // caller's color and bold, with the flags it is handed.
        return SpannableUtils.highlightMatches(memberFailedTipsMiddle, middleFailedHighLight, (spannableString, codePoint, startIndex, endIndex, flags) -> {
            spannableString.setSpan(new ForegroundColorSpan(foreColor), startIndex, endIndex, flags);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, flags);
        });
    }
    /**
     * 获取中部文字（卡内会员提升收益的文案）
     */
    public SpannableString getMiddleTips(@ColorInt int foreColor) {
        // Delegates memberTipsMiddle, middleHighLight and the color to colorMatchesNoBold; unlike
        // the highlightMatches getters, no StyleSpan is added here.
        return SpannableUtils.colorMatchesNoBold(memberTipsMiddle, middleHighLight, foreColor);
    }



    /**
     * 获取带有有边框样式的开通按钮高亮文案
     */
    public SpannableString getNewStyleVipCardMiddleTips(@ColorInt int foreColor) {
        // Same color-and-bold styling as getForceOpenVipDialogMiddleTips, applied to
        // memberTipsMiddleWithSave and middleHighLightWithSave.
        return SpannableUtils.highlightMatches(memberTipsMiddleWithSave, middleHighLightWithSave, (spannableString, codePoint, startIndex, endIndex, flags) -> {
            spannableString.setSpan(new ForegroundColorSpan(foreColor), startIndex, endIndex, flags);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, flags);
        });
    }

    /**
     * 首页黑卡营销二次弹窗中部文字（提示利率优惠过后额度降低的文案）显示时高亮内容。
     */
    public SpannableString getSecondDialogMiddleTips(@ColorInt int foreColor) {
        // Pairs secondPopUpTipsMiddle with secondPopUpTipsMiddleHighLight through
        // colorMatchesNoBold, as getMiddleTips does.
        return SpannableUtils.colorMatchesNoBold(secondPopUpTipsMiddle, secondPopUpTipsMiddleHighLight, foreColor);
    }
}
