/*
 * Order-creation response. Its body carries messages, banner, popup, fast-withdrawal config, order
 * info and an optional push-guide popup. OpenPushPopup adapts the push popup data to
 * ICommonPicDialogData, showing only an image that links to jumpUrl.
 */
package com.lanvano.generalloanlib.models.response;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lanvano.generalloanlib.interfaces.ICommonPicDialogData;
import com.lanvano.generalloanlib.models.AppEvaluationPopupConfig;
import com.lanvano.generalloanlib.models.BannerItem;
import com.lanvano.generalloanlib.models.CashLoanOrderInfo;
import com.lanvano.generalloanlib.models.CommonPicDialogData;

import java.io.Serializable;

public class CashLoanCreateOrderResponse extends YqdBaseResponse
{
    /**
     * Inner class, so it needs an enclosing response instance to be created.
     */
    public class OpenPushPopup  implements ICommonPicDialogData {
        /**
         * 图片url
         */
        public String imageUrl;
        /**
         * 跳转链接
         */
        public String jumpUrl;

        /**
         *  按钮的文字
         */
        @Override
        public String getButtonText() {
            // No button text; this popup is an image with a link.
            return null;
        }

        @Override
        public String getImageUrl() {
            return imageUrl;
        }

        /** 按钮的跳转链接
         *
         */
        @Override
        public String getButtonUrl() {
            // No separate button link; the link is returned by getActionUrl.
            return null;
        }

        @Override
        public String getActionUrl() {
            // The jump link is what the dialog opens on tap.
            return jumpUrl;
        }

        /**  多个icon dialogs 类型判断是否来自同一个接口，
         *   比如 createOrder 接口返回的时候，会返回多个dialog 数据，这个时候需要有一个id 来区分，
         *   这个id 不能跟别的dialog id 重复
         *
         */
        @Override
        public @Nullable String getDialogId() {
            // Fixed id so this popup stays distinct from other dialogs returned by the same call.
            return "dialog_open_push";
        }

        @Override
        public boolean isShow() {
            // TextUtils.isEmpty is true for both null and "", so a missing or empty imageUrl hides
            // the popup.
            return !TextUtils.isEmpty(imageUrl);
        }
    }

    /**
     * pageButtonMsg 资产详情提现按钮名称
     * braavosConfig 快速提现配置
     *
     *
     */
    public static class CreateOrderBody implements Serializable {

        /**
         * General message text returned with the order.
         */
        public String message;

        /**
         * 下单后返回的页面提示（放款提示）
         */
        public String loanMessage;

        /**
         * 下单支付成功后 会员为生效状态 展示的页面
         */
        public String memberMessage;

        /**
         * 非会员转会员成功 展示的页面
         */
        public boolean isCommonMember;

        /**
         * 下单页面返回的广告位
         */
        public BannerItem banner;

        /**
         * 下单后，出现几个弹窗的时候
         */
        public CommonPicDialogData popupInfo;

        /**
         * 下单页面返回的资产详情跳转框提示语
         */
        public String pageButtonMsg;

        /**
         * 下单页面返回的是否展示快速提现
         */
        public boolean showBraavosProduct;

        /**
         * 快速提现配置
         */
        public BraavosConfig braavosConfig;

        /**
         * 订单信息
         */
        public CashLoanOrderInfo order;

        /**
         * Link returned after order creation.
         */
        public String redirectUrl;

        public AppEvaluationPopupConfig appEvaluationPopupConfig;

        //额外产品快要放款的push 引导弹窗
        public OpenPushPopup openPushPopupVO;
    }

    /**
     * Order-creation payload; the static CreateOrderBody needs no enclosing instance.
     */
    public CreateOrderBody body;

}
