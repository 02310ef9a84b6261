/*
 * Response model for the loan confirmation page. It extends the shared status envelope with a Body
 * that holds the amount limits, per-term product configs, membership and card flags, tip bars,
 * popup lists and trial-calculation results. The nested types are plain data holders with no
 * logic, so any rule about what to show comes from the code that reads them.
 */
package com.lanvano.generalloanlib.models.response;

import androidx.annotation.Nullable;

import com.lanvano.generalloanlib.models.ConfirmLoanDialogInfo;
import com.lanvano.generalloanlib.models.ConfirmLoanExitDialogInfo;
import com.lanvano.generalloanlib.models.CountDownTip;
import com.lanvano.generalloanlib.models.DialogInfo;
import com.lanvano.generalloanlib.models.DialogInfoWrapper;
import com.lanvano.generalloanlib.models.PopupData;
import com.lanvano.generalloanlib.models.ProductConfig;
import com.lanvano.generalloanlib.models.RoutePageType;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.List;

public class LoanConfirmInfoResponse extends YqdBaseResponse {


    /**
     * The card-type and control-type constants are plain strings for comparing against string
     * fields of the body; no field here is typed to them.
     */
    public static final String COMMON_CARD = "COMMON_CARD";//普通卡
    public static final String BLACK_CARD = "BLACK_CARD";//黑卡
    public static final String PICKER_CONTROL = "PICKER_CONTROL";//选择器控件
    public static final String RADIOBUTTON_CONTROL = "RADIOBUTTON_CONTROL";//RadioButton控件
    /**
     * All page data sits in this inner Body, which is reached only through an instance of the
     * outer response.
     */
    public Body body;


    /**
     * Tip bar shown on the page. It carries colours as strings, an optional image, an action URL,
     * an ad-position id and whether the user may close it.
     */
    public class TipBar {
        public String tips;
        public String backgroundColor;
        public String tipColor;
        public String operatorPositionId;
        public boolean canClose;
        public String tipType;
        public String imageUrl;
        public String actionUrl;
    }


    public class Body {

        public String providerType;
        //保函展示类型
        public String memberType;
        public boolean isPreCreditAuth;

        public String cardType;   //账户的类型

        public RoutePageType routePageType;

        public String principal;//额度

        /**
         * Both limits use BigDecimal, so they stay exact for arithmetic and comparison, while
         * principal arrives as a String.
         */
        public BigDecimal upperLimit;//上限/花呗

        public BigDecimal lowestLimit;  //最低额度

        /**
         * LinkedHashMap keeps the configs in the order they were inserted, so iterating it gives a
         * stable term order.
         */
        public LinkedHashMap<String, ProductConfig> configs;

        public int defaultSelectedTerm;  //默认期数

        public boolean showMembershipCard;//是否是黑卡

        public List<PopupData> popupList; //弹出框组件

        public boolean showBlackMemberPopUp;//是否显示黑金卡会员的升级TIPS

        public String discountExplain;//合约利率文案

        public TipBar tipBar;      //提示条

        public Questionnaire questionnaire;//调查问卷内容

        public String notChooseMemberToast;  // 60000额度不可选择黑金卡会员 展示底部Toast提示信息

        public List<CountDownTip> carouselTipBar; //不可借款和可借款展示的倒计时

        public CountDownTip tempCreditCountDownTip; //额度展示的倒计时

        public boolean isAppBindCard; //进件预检是否抵押成功

        public boolean showNewMembershipCard; //银行白金类新版会员借款页显示

        public String notChooseMemberTips; // 60000额度不能选择白金卡会员 底部tips内容

        public String protocolReadNotification;// 协议阅读提示文案

        public boolean protocolSwitch; //是否需要用户阅读协议后才可以提交

        public String termDisplayType;

        public AmountButton amountButton;

        public boolean isShowSecondPopUp;//2.0弹窗是否再次出现

        public boolean loanProtocolPopGuide;//弹窗列表中是否含有借款协议弹窗

        /**
         * This list is separate from popupList and uses DialogInfo entries instead of PopupData.
         */
        public List<DialogInfo> newPopupList; // 2.0弹窗

        public boolean trialFailed; //试算是否失败

        public String trialFailedMsg; //试算失败提示文案

        public IncreaseCreditCenterInfo increaseCreditCenterInfo;

        /**
         * Each entry wraps its own dialog info in a DialogInfoWrapper. The field may be null, so
         * check it before iterating.
         */
        @Nullable
        public List<DialogInfoWrapper<ConfirmLoanDialogInfo>> trialPopupComponent;

        /**
         * The field may be null. Questionnaire implements ConfirmLoanExitDialogInfo, so it can be
         * the payload of one of these wrappers.
         */
        @Nullable
        public List<DialogInfoWrapper<ConfirmLoanExitDialogInfo>> trialExitPopupComponent;//试算退出确认弹窗
    }

    /**
     * Declared static, so it can be created without an outer response instance, unlike the inner
     * TipBar, Body and AmountButton classes.
     */
    public static class IncreaseCreditCenterInfo{
        /**
         * 待提额跳转按钮
         */
        public String buttonText;
        /**
         * 待提额跳转地址
         */
        public String redirectUrl;
        /**
         * 待提额页面是否展示
         */
        public boolean showButton;
    }

    public class AmountButton {
        public String buttonText;//额度按钮文案
        public String redirectUrl;//点击按钮下发跳转地址
        //显示与不显示由redirectUrl是否为空决定
    }

    /**
     * Static, and it implements ConfirmLoanExitDialogInfo, so a questionnaire can serve both as
     * Body.questionnaire and as an exit-dialog payload.
     */
    public static class Questionnaire implements ConfirmLoanExitDialogInfo {
        public String title;
        public List<String> content;
        public String tips; //文案描述
    }
}
