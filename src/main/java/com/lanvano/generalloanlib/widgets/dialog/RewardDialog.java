/*
 * Shows a reward popup that starts as a preview image loaded from the picture data's URL and can
 * switch to a panel with a title, amount and tip. Tapping the image hands the positive listener a
 * callback. When that callback delivers a reward body, the dialog stores it and then fills and
 * reveals the panel. The close button opens the data's button URL if there is one, notifies the
 * negative listener and dismisses. The coupon button opens the reward's redirect URL. Instances
 * come only from the nested Builder, which sets private state through the static package-level
 * helpers at the end of the class.
 */
package com.lanvano.generalloanlib.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.R2;
import com.lanvano.generalloanlib.interfaces.ICommonPicDialogData;
import com.lanvano.generalloanlib.models.response.RepaymentRewardResponse;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.caldevio.android.bananalibrary.common.imageLoader.IImageLoader;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;

public class RewardDialog extends BaseDialogV1 {

    @BindView(R2.id.iv_top_bg)
    ImageView ivPreviewReward;
    @BindView(R2.id.rl_content)
    ConstraintLayout clContent;
    @BindView(R2.id.tv_close)
    TextView tvCancel;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_amount)
    TextView tvAmount;
    @BindView(R2.id.tv_desc)
    TextView tvDesc;

    private Context context;
    /**
     * Picture configuration that supplies the image URL and the close button URL; it may be null,
     * in which case no image is loaded.
     */
    private ICommonPicDialogData data;
    private OnClickListener onPositiveClickListener;
    private OnClickListener onNegativeClickListener;
    /**
     * Stays null until the positive listener's callback delivers a reward, so the coupon handler
     * must check it before reading the redirect URL.
     */
    private RepaymentRewardResponse.Body rewardData;

    /**
     * Private so that every instance goes through Builder, which sets data, listeners, id and the
     * outside-touch rule.
     */
    private RewardDialog(@NonNull Context context) {
        super(context, R.style.CommonAlertDialog);
        this.context = context;
    }

    /**
     * Fills the texts before showing the panel and hiding the preview image, so the panel never
     * appears with stale or empty fields.
     */
    private void onReceiveRewardSuccess() {
        refreshRewardAmount();
        clContent.setVisibility(View.VISIBLE);
        ivPreviewReward.setVisibility(View.GONE);
    }

    /**
     * Needs rewardData to be set already; the callback in onIvTopBgClick calls setRewardData
     * immediately before this runs through notifyRewardReceived.
     */
    private void refreshRewardAmount() {
        tvTitle.setText(rewardData.title);
        tvAmount.setText(rewardData.amount);
        tvDesc.setText(rewardData.tip);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_reward;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        ivPreviewReward.setTag(R.id.analytics_tag_view_id_prefix, id);
        tvCancel.setTag(R.id.analytics_tag_view_id_prefix, id);
        // Without picture data the tags are still set but no image is requested, so the preview
        // stays empty.
        if (data == null) {
            return;
        }
        Imager.getLoader().loadUrlWithListener(context, data.getImageUrl(), ivPreviewReward,
                new IImageLoader.IImageLoaderListener<String>() {
                    @Override
                    public boolean onResourceReady(final String data) {
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(final Exception e, final String model) {
                        // A failed image load shows a toast and closes the dialog, so no popup is
                        // left open without its picture.
                        BaseUtils.showToastNow(context, "网络异常，请稍后再试");
                        dismiss();
                        return false;
                    }
                });
    }

    /**
     * Navigation happens before the negative listener is called, and the listener gets a null
     * callback because closing never produces a reward.
     */
    @OnClick(R2.id.tv_close)
    public void onCloseBtnClicked(View view) {
        if (data != null && !TextUtils.isEmpty(data.getButtonUrl())) {
            UriHandler.navigate(context, data.getButtonUrl());
        }
        if (onNegativeClickListener != null) {
            onNegativeClickListener.onDialogClick(RewardDialog.this, view, null);
        }
        dismiss();
    }

    /**
     * With no positive listener set, tapping the image does nothing and the dialog stays open.
     */
    @OnClick(R2.id.iv_top_bg)
    public void onIvTopBgClick(View view) {
        if (onPositiveClickListener != null) {
            onPositiveClickListener.onDialogClick(RewardDialog.this, view, new OnReceiveRewardCallBack() {
                @Override
                public void onRewardReceived(RepaymentRewardResponse.Body response) {
                    // Order matters: the body must be stored before notifyRewardReceived reads it
                    // to fill the title, amount and tip.
                    setRewardData(RewardDialog.this, response);
                    notifyRewardReceived(RewardDialog.this);
                }

                @Override
                public void onRewardClosed() {
                    // Lets the listener close the dialog when no reward will be shown.
                    RewardDialog.this.dismiss();
                }
            });
        }
    }

    /**
     * Before a reward arrives rewardData is null, so this only dismisses.
     */
    @OnClick(R2.id.tv_open_coupon)
    public void onOpenCouponClicked() {
        if (rewardData != null && !TextUtils.isEmpty(rewardData.redirectUrl)) {
            UriHandler.navigate(context, rewardData.redirectUrl);
        }
        dismiss();
    }

    public interface OnClickListener {
        /**
         * The callback is non-null only for taps on the preview image; the close button passes
         * null.
         */
        void onDialogClick(DialogInterface dialogInterface, View view, OnReceiveRewardCallBack callback);
    }

    public interface OnReceiveRewardCallBack {
        void onRewardReceived(RepaymentRewardResponse.Body response);
        void onRewardClosed();
    }

    /**
     * Collects the settings before the dialog exists and applies them all in build(), so the
     * dialog's fields are never set piecemeal from outside.
     */
    public static class Builder {
        private Context context;
        private ICommonPicDialogData data;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private String dialogId;

        public Builder(Context context) {
            this.context = context;
        }

        private void validateBuilder() {

        }

        public Builder setDialogId(String dialogId) {
            this.dialogId = dialogId;
            return this;
        }

        public Builder setData(ICommonPicDialogData data) {
            this.data = data;
            return this;
        }

        public Builder setPositiveListener(OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setNegativeListener(OnClickListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        public RewardDialog build() {
            RewardDialog dialog = new RewardDialog(context);
            RewardDialog.setData(dialog, data);
            RewardDialog.setNegativeListener(dialog, negativeListener);
            RewardDialog.setPositiveListener(dialog, positiveListener);
            validateBuilder();
            dialog.id = dialogId;
            // A tap outside the dialog never closes it, so it ends only through its buttons, a
            // listener callback or a failed image load.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        /**
         * Builds a new dialog on every call, so calling show twice opens two separate dialogs.
         */
        public void show() {
            build().show();
        }
    }

    /**
     * Static helpers with package access let Builder and the anonymous reward callback write the
     * dialog's private fields.
     */
    static void setData(RewardDialog dialog, ICommonPicDialogData data) {
        dialog.data = data;
    }

    static void setNegativeListener(RewardDialog dialog, OnClickListener onNegativeClickListener) {
        dialog.onNegativeClickListener = onNegativeClickListener;
    }

    static void setPositiveListener(RewardDialog dialog, OnClickListener onPositiveClickListener) {
        dialog.onPositiveClickListener = onPositiveClickListener;
    }

    static void setRewardData(RewardDialog dialog, RepaymentRewardResponse.Body body) {
        dialog.rewardData = body;
    }

    static void notifyRewardReceived(RewardDialog dialog) {
        dialog.onReceiveRewardSuccess();
    }

    static Context contextOf(RewardDialog dialog) {
        return dialog.context;
    }

}
