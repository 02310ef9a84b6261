/*
 * Controls a VIP offer card and is not itself a View. inflate or setRootView attaches a layout and
 * binds its views by annotation. bindVipCard then fills the title and info lines from a LoanVipVO,
 * colours them from the theme and unticks both checkboxes. Info lines are hidden when their source
 * text is empty. A button tip shows a shaking reminder, which stops when the VIP box is ticked
 * unless the card was bound in force-open mode. Views must be bound before any method that touches
 * them runs.
 */
package com.lanvano.banana.modules.loan;

import android.animation.AnimatorSet;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.interfaces.OnOpenWebPageClickListener;
import com.lanvano.generalloanlib.models.LoanVipVO;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.AutoTrackHelper;

public class VipCardViewV2 {

    /**
     * These view fields are null until setRootView binds them from the root layout.
     */
    @BindView(R.id.tv_vip_title)
    TextView tvVipTitle;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.tv_vip_info1)
    TextView tvVipCardInfo1;
    @BindView(R.id.tv_vip_info2)
    TextView tvVipCardInfo2;
    @BindView(R.id.tv_vip_info3)
    TextView tvVipCardInfo3;
    @BindView(R.id.tv_vip_info4)
    TextView tvVipCardInfo4;
    @BindView(R.id.cb_vip)
    CheckBox cbVip;
    @BindView(R.id.tv_vip_remind)
    TextView tvVipRemind;
    @BindView(R.id.iv_vip_more)
    ImageView ivVipMore;
    @BindView(R.id.cb_vip_pay_immediately)
    CheckBox cbVipPayImmediately;

    private final Context context;
    /**
     * Supplies the colour and drawable resource ids used by applyTheme, plus the highlight colour
     * for the info spans.
     */
    private final VipV2Theme theme;

    private ViewGroup rootView;
    /**
     * Holds the last shake animator started, so that a later bind or a tick of the VIP box can
     * cancel it.
     */
    protected AnimatorSet remindAnimator;
    private OnOpenWebPageClickListener webPageClickListener;

    private final String analyticsPrefix;

    /**
     * Set on every bindVipCard call; dispatchVipCheckChanged reads it to decide whether ticking
     * the box stops the reminder.
     */
    private boolean forceOpen;

    /**
     * Resolves each theme resource id through ContextCompat on every bind, so a card always shows
     * its theme's colours after bindVipCard.
     */
    private void applyTheme() {
        tvVipTitle.setTextColor(ContextCompat.getColor(context, theme.getTitleColor()));
        tvVipCardInfo1.setTextColor(ContextCompat.getColor(context, theme.getInfoColor()));
        tvVipCardInfo2.setTextColor(ContextCompat.getColor(context, theme.getInfoColor()));
        tvVipCardInfo3.setTextColor(ContextCompat.getColor(context, theme.getInfoColor()));
        tvVipCardInfo4.setTextColor(ContextCompat.getColor(context, theme.getInfoColor()));
        ivVipMore.setImageDrawable(ContextCompat.getDrawable(context, theme.getMoreIcon()));
        ivBackground.setBackground(ContextCompat.getDrawable(context, theme.getBackground()));
        cbVip.setButtonDrawable(theme.getCheckBoxDrawable());
        cbVipPayImmediately.setTextColor(ContextCompat.getColor(context, theme.getInfoColor()));
        cbVipPayImmediately.setButtonDrawable(theme.getPayImmediatelyCheckBoxDrawable());
    }

    public VipCardViewV2(Context context, String analyticsPrefix, VipV2Theme theme) {
        this.context = context;
        this.analyticsPrefix = analyticsPrefix;
        this.theme = theme;
    }

    /**
     * Uses the shared CommonVip theme instance, so callers only pass the context and the analytics
     * prefix.
     */
    public static class VipCardViewCommon extends VipCardViewV2 {
        public VipCardViewCommon(Context context, String analyticsPrefix) {
            super(context, analyticsPrefix, VipV2Theme.CommonVip.INSTANCE);
        }
    }

    /**
     * Subclasses can override this to use another layout; inflate rejects 0.
     */
    protected int getLayoutRes() {
        return R.layout.layout_loan_vip_card_v2;
    }

    public boolean isVipChecked(){
        return cbVip.isChecked();
    }

    public boolean isPayImmediatelyChecked(){
        return cbVipPayImmediately.isChecked();
    }

    /**
     * Because attachToRoot is false, the caller must add getRootView() to the parent itself.
     */
    public void inflate(ViewGroup parent) {
        int layoutRes = getLayoutRes();
        if (layoutRes == 0) {
            throw new RuntimeException("root view res id not found");
        }
        View v = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        setRootView(v);
    }

    public void setRootView(View rootView) {
        // The root must be a ViewGroup, or this cast throws ClassCastException.
        this.rootView = (ViewGroup) rootView;

        ButterKnife.bind(this, rootView);
    }

    public ViewGroup getRootView() {
        if (rootView == null) {
            throw new RuntimeException("root view not found");
        }
        return rootView;
    }

    public void bind(LoanVipVO loanVipVO) {
        bindVipCard(loanVipVO, false);
    }

    public void bindVipCard(LoanVipVO loanVipVO, boolean forceOpen) {
        this.forceOpen = forceOpen;
        applyTheme();
        // The lambda captures this VO, so each bind replaces the listener with one that opens the
        // new VO's action URL.
        ivVipMore.setOnClickListener(v -> onMoreClick(loanVipVO, v));
        if (TextUtils.isEmpty(loanVipVO.repayText)) {
            cbVipPayImmediately.setVisibility(View.GONE);
        } else {
            // 此样式始终隐藏
            cbVipPayImmediately.setVisibility(View.GONE);
            cbVipPayImmediately.setText(loanVipVO.repayText);
        }
        // The listener is set before the reset below, so unticking a box that was ticked also
        // reports the change to analytics.
        cbVipPayImmediately.setOnCheckedChangeListener((buttonView, isChecked) -> onPayImmediatelyChanged(buttonView, isChecked));
        // If a VIP check listener was already set, this reset calls it with false whenever the box
        // was ticked.
        cbVip.setChecked(false);
        cbVipPayImmediately.setChecked(false);

        // Only a non-empty prefix is stored as a tag on the more icon and on the VIP box;
        // otherwise earlier tags stay.
        if (!TextUtils.isEmpty(analyticsPrefix)) {
            ivVipMore.setTag(R.id.analytics_tag_view_id_prefix, analyticsPrefix);
            cbVip.setTag(R.id.analytics_tag_view_id_prefix, analyticsPrefix);
        }

        int lightColor = ContextCompat.getColor(context, theme.getHighlightColor());

        int mixColor = ContextCompat.getColor(context, R.color.c_f9be93);

        tvVipTitle.setText(loanVipVO.getTitleV2(mixColor));

        // Force-open mode shows a different middle tip, built with the same highlight colour.
        if (forceOpen) {
            tvVipCardInfo1.setText(loanVipVO.getForceOpenVipDialogMiddleTips(lightColor));
        } else {
            tvVipCardInfo1.setText(loanVipVO.getNewStyleVipCardMiddleTips(lightColor));
        }

        // Both a missing tip object and one with empty content hide the line.
        if (loanVipVO.memberTipsMiddleSmall == null || TextUtils.isEmpty(loanVipVO.memberTipsMiddleSmall.content)) {
            tvVipCardInfo2.setVisibility(View.GONE);
        } else {
            tvVipCardInfo2.setVisibility(View.VISIBLE);
            tvVipCardInfo2.setText(loanVipVO.memberTipsMiddleSmall.getSpannableContent(lightColor));
        }

        if (TextUtils.isEmpty(loanVipVO.memberTipsBottom)) {
            tvVipCardInfo3.setVisibility(View.GONE);
        } else {
            tvVipCardInfo3.setVisibility(View.VISIBLE);
            tvVipCardInfo3.setText(loanVipVO.memberTipsBottom);
        }

        if (loanVipVO.memberTipsBottom2 == null || TextUtils.isEmpty(loanVipVO.memberTipsBottom2.content)) {
            tvVipCardInfo4.setVisibility(View.GONE);
        } else {
            tvVipCardInfo4.setVisibility(View.VISIBLE);
            tvVipCardInfo4.setText(loanVipVO.memberTipsBottom2.getSpannableContent(lightColor));
        }

        if (TextUtils.isEmpty(loanVipVO.buttonTip)) {
            tvVipRemind.setVisibility(View.GONE);
        } else {
            // Cancelling first keeps a rebind from leaving an older shake animator running on the
            // same view.
            cancelRemindAnimation();
            startRemindAnimation();
            tvVipRemind.setVisibility(View.VISIBLE);
            tvVipRemind.setText(loanVipVO.buttonTip);
        }
    }

    /**
     * Only one listener is kept at a time, because each call replaces the wrapper on cbVip.
     */
    public void setVipCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        cbVip.setOnCheckedChangeListener((buttonView, isChecked) -> dispatchVipCheckChanged(listener,buttonView, isChecked));
    }

    @SensorsDataInstrumented
    private void onMoreClick(LoanVipVO loanVipVO, View v) {
        if (webPageClickListener != null) {
            webPageClickListener.onOpenWebPageClick(loanVipVO.actionUrl);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void dispatchVipCheckChanged(CompoundButton.OnCheckedChangeListener listener,CompoundButton buttonView, boolean isChecked) {
        if (listener != null) {
            listener.onCheckedChanged(buttonView, isChecked);
        }
        // Only a tick in normal mode stops the shake; unticking never restarts it.
        if (isChecked && !forceOpen) {
            cancelRemindAnimation();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        AutoTrackHelper.trackViewOnCheckedChanged(buttonView, isChecked);
    }

    /**
     * Reports the change to analytics only; nothing else reacts to this checkbox.
     */
    @SensorsDataInstrumented
    private static void onPayImmediatelyChanged(CompoundButton buttonView, boolean isChecked) {
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        AutoTrackHelper.trackViewOnCheckedChanged(buttonView, isChecked);
    }

    public void setWebPageClickListener(OnOpenWebPageClickListener listener) {
        webPageClickListener = listener;
    }

    /**
     * Overwrites the stored animator without stopping it, so bindVipCard cancels the old one
     * before calling this.
     */
    public void startRemindAnimation() {
        remindAnimator = LoanVipRemindAnimUtils.startShakeAnimator(tvVipRemind);
    }

    public void cancelRemindAnimation() {
        // Listeners are removed first so that cancel does not deliver cancel or end callbacks to
        // them. The reference is kept, and cancelling an already cancelled animator again has no
        // effect.
        if (remindAnimator != null) {
            remindAnimator.removeAllListeners();
            remindAnimator.cancel();
        }
    }
}
