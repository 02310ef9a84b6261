/*
 * Builds a retention dialog offering a VIP membership, filled from a LoanVipVO and styled by a
 * VipV2Theme. The Builder is the only way to create it: build copies data, listeners and theme
 * into the instance and takes the dialog id from the theme. show also sends a display event whose
 * name depends on the theme. initData sets the texts, rebuilds the rotating purchase history,
 * picks the title and subtitle text sizes, starts at most one attention animation and applies the
 * theme's cancel text and label icons. A dismiss listener cancels whichever animation was started.
 */
package com.lanvano.banana.modules.loan.dialog.vip;

import android.animation.AnimatorSet;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvano.banana.R;
import com.lanvano.banana.modules.loan.LoanVipRemindAnimUtils;
import com.lanvano.banana.modules.loan.VipV2Theme;
import com.lanvano.banana.utilities.AnimUtils;
import com.lanvano.generalloanlib.interfaces.OnOpenWebPageClickListener;
import com.lanvano.generalloanlib.models.LoanVipVO;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.widgets.dialog.BaseDialog;
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV1;
import com.lanvano.supertoolkit.customtools.CollectionUtils;

/**
 * 开通会员挽留弹窗
 */
public class OpenVipRetainDialog extends BaseDialogV1 {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_vip_info1)
    TextView tvVipInfo1;
    @BindView(R.id.tv_vip_info2)
    TextView tvVipInfo2;
    @BindView(R.id.rl_confirm_container)
    RelativeLayout rlConfirmContainer;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.vf_purchase_history)
    ViewFlipper vfPurchaseHistory;
    @BindView(R.id.iv_label1)
    ImageView ivLabel1;
    @BindView(R.id.iv_label2)
    ImageView ivLabel2;
    @BindView(R.id.iv_label3)
    ImageView ivLabel3;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Kept for reading dimensions, colors and drawables, and for creating history rows.
     */
    private Context context;
    private LoanVipVO data;
    /**
     * initData sets at most one of these two, depending on data.openButtonAnimationSwitch.
     */
    private AnimatorSet vipRemindAnimSet;
    private AnimatorSet btnConfirmAnimSet;
    private OnOpenWebPageClickListener onOpenWebPageClickListener;
    private VipV2Theme theme;

    /**
     * Private, so instances come from Builder, which supplies the data and theme that initData and
     * applyTheme read without null checks.
     */
    private OpenVipRetainDialog(@NonNull Context context) {
        super(context, R.style.CommonAlertDialog);
        this.context = context;
    }

    private int getDimension(@DimenRes int dimenRes) {
        // Converts a dimension resource to pixels and truncates the fraction; for example, 47.9px
        // becomes 47.
        return (int) context.getResources().getDimension(dimenRes);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_open_vip_confirm_v2;
    }

    @Override
    protected void initData() {
        tvTitle.setText(data.payOutSuccess);
        tvSubtitle.setText(data.openBlackCard);
        tvVipInfo1.setText(data.getMiddleTips(ContextCompat.getColor(context, R.color.c_000000)));
        tvVipInfo2.setText(data.memberTipsBottom);
        refreshPurchaseHistory();
        // Visibility is set before initAnim runs, because initAnim only shakes the remind text
        // when it is visible.
        if (TextUtils.isEmpty(data.openRateInfo)) {
            tvRemind.setVisibility(View.GONE);
        } else {
            tvRemind.setText(data.openRateInfo);
            tvRemind.setVisibility(View.VISIBLE);
        }
        initAnim();
        // Canceling on dismiss stops the animation from running on after the dialog closes. Either
        // set may be null when its animation was not chosen.
        setOnDismissListener(dialogInterface -> {
            if (vipRemindAnimSet != null) {
                vipRemindAnimSet.cancel();
            }

            if (btnConfirmAnimSet != null) {
                btnConfirmAnimSet.cancel();
            }
        });
        if (!TextUtils.isEmpty(data.popUpOpenButton)) {
            tvConfirm.setText(data.popUpOpenButton);
        }

        // A field name listed in bigSizeFields makes its view large. For example, a list holding
        // only "payOutSuccess" gives a large title and a small subtitle, and a null list makes
        // both small.
        if (data.bigSizeFields != null) {
            if (data.bigSizeFields.contains("payOutSuccess")) {
                applyBigTextSize(tvTitle);
            } else {
                applySmallTextSize(tvTitle);
            }

            if (data.bigSizeFields.contains("openBlackCard")) {
                applyBigTextSize(tvSubtitle);
            } else {
                applySmallTextSize(tvSubtitle);
            }

        } else {
            applySmallTextSize(tvTitle);
            applySmallTextSize(tvSubtitle);
        }
        applyTheme();
    }

    private void applyBigTextSize(TextView tv) {
        // The fixed size is set first because TextView ignores setTextSize while auto-sizing is
        // on. Auto-sizing then shrinks the text from ds48 down to ds36, in ds2 steps, until it
        // fits.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.ds48));
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv,
                getDimension(R.dimen.ds36),
                getDimension(R.dimen.ds48),
                getDimension(R.dimen.ds2),
                TypedValue.COMPLEX_UNIT_PX);
    }

    private void applySmallTextSize(TextView tv) {
        // Auto-sizing is switched off before the fixed size is set; otherwise a view made large
        // earlier would ignore the new size.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(tv, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(R.dimen.ds28));
    }

    /**
     * Every theme getter is called directly, so a theme must have been set on the Builder.
     */
    private void applyTheme() {
        tvCancel.setText(theme.getCancelText());
        ivLabel1.setImageDrawable(ContextCompat.getDrawable(context, theme.getLabel1Icon()));
        ivLabel2.setImageDrawable(ContextCompat.getDrawable(context, theme.getLabel2Icon()));
        ivLabel3.setImageDrawable(ContextCompat.getDrawable(context, theme.getLabel3Icon()));
    }

    @OnClick(R.id.iv_vip_more)
    public void onVipMoreClicked() {
        if (onOpenWebPageClickListener != null) {
            // Forwards the VIP details link. With no listener set, the tap is ignored.
            onOpenWebPageClickListener.onOpenWebPageClick(data.actionUrl);
        }
    }

    private void initAnim() {
        // With the switch on, the confirm area gets the breathing animation. Otherwise the remind
        // text shakes, but only when initData made it visible.
        if (data.openButtonAnimationSwitch) {
            btnConfirmAnimSet = AnimUtils.breatheView(rlConfirmContainer);
        } else {
            if (tvRemind.getVisibility() == View.VISIBLE) {
                vipRemindAnimSet = LoanVipRemindAnimUtils.startShakeAnimator(tvRemind);
            }
        }
    }

    private void refreshPurchaseHistory() {
        // Stopping and clearing first keeps a repeated call from stacking new rows on top of
        // earlier ones.
        vfPurchaseHistory.stopFlipping();
        vfPurchaseHistory.removeAllViews();
        // With a null or empty list, the flipper stays stopped and empty, and its visibility stays
        // as the layout set it.
        if (!CollectionUtils.isEmpty(data.payoutInfo)) {
            for (String history : data.payoutInfo) {
                vfPurchaseHistory.addView(createHistoryItem(history));
            }
            // The flipper cycles through the rows, showing one purchase line at a time.
            vfPurchaseHistory.startFlipping();
            vfPurchaseHistory.setVisibility(View.VISIBLE);
        }
    }

    private View createHistoryItem(String history) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setText(history);
        // The theme's history icon is placed to the left of the text.
        textView.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, theme.getHistoryIcon()),
                null, null, null);
        textView.setTextColor(ContextCompat.getColor(context, R.color.c_8d8ea6));
        // FrameLayout params are used because ViewFlipper is a FrameLayout subclass. Centering
        // keeps each row in the middle of the flipper.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
        return textView;
    }

    //region Builder

    public static class Builder {
        private Context context;
        private LoanVipVO data;
        private OnOpenWebPageClickListener webPageClickListener;
        private BaseDialog.OnClickListener positiveClickListener;
        private BaseDialog.OnClickListener negativeClickListener;
        private VipV2Theme theme;

        public Builder(Context context) {
            this.context = context;
        }

        public OpenVipRetainDialog build() {

            OpenVipRetainDialog dialog = new OpenVipRetainDialog(context);

            dialog.data = data;
            dialog.onOpenWebPageClickListener = webPageClickListener;
            dialog.onPositiveClickListener = positiveClickListener;
            dialog.onNegativeClickListener = negativeClickListener;
            dialog.theme = theme;
            // Throws if setTheme was not called, since the dialog id comes from the theme.
            dialog.id = theme.getDialogId();

            // Neither a back press nor an outside tap closes the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            return dialog;
        }

        public void show() {
            build().show();
            // Tracked after build().show(), so no event is sent if building throws. CommonVip gets
            // its own event name, and every other theme shares the v2 name.
            if (theme instanceof VipV2Theme.CommonVip) {
                ThirdPartEventUtils.trackEvent(context, "zebra_uv_loan_page_open_vip_retain_dialog_common_show");
            } else {
                ThirdPartEventUtils.trackEvent(context, "zebra_uv_loan_page_open_vip_retain_dialog_v2_show");
            }
        }

        public Builder setData(LoanVipVO data) {
            this.data = data;
            return this;
        }

        public Builder setWebPageClickListener(OnOpenWebPageClickListener webPageClickListener) {
            this.webPageClickListener = webPageClickListener;
            return this;
        }

        public Builder setPositiveClickListener(BaseDialog.OnClickListener positiveClickListener) {
            this.positiveClickListener = positiveClickListener;
            return this;
        }

        public Builder setNegativeClickListener(BaseDialog.OnClickListener negativeClickListener) {
            this.negativeClickListener = negativeClickListener;
            return this;
        }

        public Builder setTheme(VipV2Theme theme) {
            this.theme = theme;
            return this;
        }

    }

    //endregion
}
