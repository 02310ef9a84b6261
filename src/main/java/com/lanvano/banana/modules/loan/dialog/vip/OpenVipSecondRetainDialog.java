/*
 * Builds and shows a VIP retention dialog that cannot be dismissed with the back key or an outside
 * touch. The nested Builder collects the offer data, theme and listeners, copies them into a new
 * dialog, and its show() displays the dialog and logs a tracking event chosen by theme. In the
 * initData override, the dialog fills its middle tip, bottom tip and optional button label, may
 * start a breathing animation on the confirm button, and loads a flipping list of purchase-history
 * lines. That animation is cancelled on dismiss, and initData dereferences both data and theme, so
 * both must be set first.
 */
package com.lanvano.banana.modules.loan.dialog.vip;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvano.banana.R;
import com.lanvano.banana.modules.loan.VipV2Theme;
import com.lanvano.banana.utilities.AnimUtils;
import com.lanvano.generalloanlib.interfaces.OnOpenWebPageClickListener;
import com.lanvano.generalloanlib.models.LoanVipVO;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.widgets.dialog.BaseDialog;
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV1;
import com.lanvano.supertoolkit.customtools.CollectionUtils;

public class OpenVipSecondRetainDialog extends BaseDialogV1 {

    /**
     * Kept to create the history TextViews and to resolve drawables and colors after construction.
     */
    private Context context;

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_vip_info1) TextView tvVipInfo1;
    @BindView(R.id.tv_vip_info2) TextView tvVipInfo2;
    @BindView(R.id.vf_purchase_history) ViewFlipper vfPurchaseHistory;
    @BindView(R.id.tv_confirm) TextView tvConfirm;
    /**
     * Set only when the data's animation switch is on and null otherwise, which is why the dismiss
     * listener checks it before cancelling.
     */
    private AnimatorSet tvConfirmAnimSet;

    private LoanVipVO data;
    private OnOpenWebPageClickListener onOpenWebPageClickListener;
    /**
     * Chooses which middle-tip text is shown, the history icon, the dialog id and which tracking
     * event is logged.
     */
    private VipV2Theme theme;

    /**
     * Private, so instances come only from Builder.build(), which assigns every field after this
     * constructor returns.
     */
    private OpenVipSecondRetainDialog(@NonNull Context context) {
        super(context, R.style.CommonAlertDialog);
        this.context = context;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_open_vip_second_retain;
    }

    /**
     * Builds one flipper row: 12dp text with the theme's icon on its left, sized wrap_content (the
     * -2 values) and centred inside the flipper's FrameLayout.
     */
    private View createHistoryItem(String info) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        textView.setText(info);

        // add icon
        Drawable drawable = ContextCompat.getDrawable(context, theme.getPurchaseHistoryIcon());
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        textView.setTextColor(ContextCompat.getColor(context, R.color.c_8d8ea6));

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
        lp.gravity = Gravity.CENTER;
        textView.setLayoutParams(lp);
        return textView;
    }

    /**
     * With openButtonAnimationSwitch false nothing starts and tvConfirmAnimSet stays null.
     */
    private void initAnim() {
        if (data.openButtonAnimationSwitch) {
            tvConfirmAnimSet = AnimUtils.breatheView(tvConfirm);
        }
    }

    /**
     * Stopping and clearing first means a repeated call replaces the rows instead of appending to
     * them; with no payoutInfo the flipper is left empty, stopped and at its layout visibility.
     */
    private void refreshPurchaseHistory() {
        vfPurchaseHistory.stopFlipping();
        vfPurchaseHistory.removeAllViews();
        if (!CollectionUtils.isEmpty(data.payoutInfo)) {
            for (String info : data.payoutInfo) {
                View child = createHistoryItem(info);
                vfPurchaseHistory.addView(child);
            }
            // Flipping starts only after every row is added; for example, with three payout
            // strings it cycles through those three views.
            vfPurchaseHistory.startFlipping();
            vfPurchaseHistory.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // The CommonVip theme shows the second-dialog tip text, and any other theme reuses the
        // general middle tips; both receive the c_000000 color.
        if (theme instanceof VipV2Theme.CommonVip) {
            tvVipInfo1.setText(data.getSecondDialogMiddleTips(ContextCompat.getColor(context, R.color.c_000000)));
        } else {
            tvVipInfo1.setText(data.getMiddleTips(ContextCompat.getColor(context, R.color.c_000000)));
        }
        tvVipInfo2.setText(data.memberTipsBottom);

        // An empty label keeps the button text defined in the layout.
        if (!TextUtils.isEmpty(data.secondPopUpOpenButton)) {
            tvConfirm.setText(data.secondPopUpOpenButton);
        }

        initAnim();
        refreshPurchaseHistory();

        // Cancels the breathing animation so it stops when the dialog closes.
        setOnDismissListener(dialog -> {
            if (null != tvConfirmAnimSet) {
                tvConfirmAnimSet.cancel();
            }
        });
    }

    /**
     * Passes the offer's actionUrl to the listener; without a listener the click does nothing.
     */
    @OnClick(R.id.iv_vip_more)
    public void onVipMoreClicked() {
        if (null != onOpenWebPageClickListener) {
            onOpenWebPageClickListener.onOpenWebPageClick(data.actionUrl);
        }
    }

    public static class Builder {
        private Context context;
        private LoanVipVO data;
        private BaseDialog.OnClickListener positiveClickListener;
        private BaseDialog.OnClickListener negativeClickListener;
        private VipV2Theme theme;
        private OnOpenWebPageClickListener onOpenWebPageClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(LoanVipVO data) {
            this.data = data;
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

        public Builder setOnOpenWebPageClickListener(OnOpenWebPageClickListener onOpenWebPageClickListener) {
            this.onOpenWebPageClickListener = onOpenWebPageClickListener;
            return this;
        }

        /**
         * theme must be non-null because getDialogId() is called on it here; data is not checked
         * now but is read later in initData.
         */
        public OpenVipSecondRetainDialog build() {
            final OpenVipSecondRetainDialog openContinuousVipConfirmDialog = new OpenVipSecondRetainDialog(context);
            openContinuousVipConfirmDialog.data = data;
            openContinuousVipConfirmDialog.onOpenWebPageClickListener = onOpenWebPageClickListener;
            openContinuousVipConfirmDialog.onPositiveClickListener = positiveClickListener;
            openContinuousVipConfirmDialog.onNegativeClickListener = negativeClickListener;
            openContinuousVipConfirmDialog.theme = theme;
            openContinuousVipConfirmDialog.id = theme.getDialogId();
            openContinuousVipConfirmDialog.setCancelable(false);
            openContinuousVipConfirmDialog.setCanceledOnTouchOutside(false);
            return openContinuousVipConfirmDialog;
        }

        /**
         * Each call builds a fresh dialog, so calling it twice shows two dialogs and logs two
         * events.
         */
        public void show() {
            build().show();
            if (theme instanceof VipV2Theme.CommonVip) {
                ThirdPartEventUtils.trackEvent(context, "zebra_uv_loan_page_open_vip_second_retain_dialog_common_show");
            } else {
                ThirdPartEventUtils.trackEvent(context, "zebra_uv_loan_page_open_vip_second_retain_dialog_show");
            }
        }
    }
}
