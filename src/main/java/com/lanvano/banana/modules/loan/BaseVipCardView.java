/*
 * Drives a vip card view. inflate or bindRootView attaches the views, and bindData fills the text
 * from a LoanVipVO and wires click and check tracking. bindData also restarts the remind animation
 * and resets both check boxes. Subclasses supply the layout id and start the animation, normally
 * keeping it in remindAnimator. cbVip's check events and the autoCheck flag set by the latest
 * bindData together decide whether checking the box stops that animation.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.interfaces.OnOpenWebPageClickListener;
import com.lanvano.generalloanlib.models.LoanVipVO;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.selberio.statistics.AutoTrackHelper;

/**
 * Base for the vip card. A subclass supplies the layout and the card-state refresh. bindRootView
 * or inflate must run before any other method, because the bound view fields stay null until
 * then.
 */
public abstract class BaseVipCardView {
    protected ViewGroup rootView;
    protected Context context;
    /**
     * Overwritten by every bindData call. While true, checking cbVip does not cancel the remind
     * animation.
     */
    protected boolean autoCheck;
    /**
     * Left to subclasses to assign. It may stay null, which cancelRemindAnimation tolerates.
     */
    protected AnimatorSet remindAnimator;
    @BindView(R.id.tv_vip_info1)
    TextView tvVipCardInfo1;
    @BindView(R.id.tv_vip_info2)
    TextView tvVipCardInfo2;
    @BindView(R.id.cb_vip)
    CheckBox cbVip;
    @BindView(R.id.tv_vip_remind)
    TextView tvVipRemind;
    @BindView(R.id.iv_vip_more)
    ImageView ivVipMore;
    @BindView(R.id.cb_vip_pay_immediately)
    CheckBox cbVipPayImmediately;
    /**
     * Stays null with the one-argument constructor, so no analytics tag is applied.
     */
    protected String viewIdPrefix;
    private OnOpenWebPageClickListener webPageClickListener;

    public BaseVipCardView(Context context) {
        this.context = context;
    }

    public BaseVipCardView(Context context, String viewIdPrefix) {
        this.context = context;
        this.viewIdPrefix = viewIdPrefix;
    }

    public boolean isVipChecked() {
        return cbVip.isChecked();
    }
    public boolean isPayImmediatelyChecked(){
        return cbVipPayImmediately.isChecked();
    }

    /**
     * Uses autoCheck false, so a later check of cbVip stops the remind animation.
     */
    public void bind(LoanVipVO loanVipVO) {
        bindData(loanVipVO, false);
    }

    public void bindData(LoanVipVO loanVipVO, boolean autoCheck) {
        this.autoCheck = autoCheck;
        // Only the second info line is filled here; tvVipCardInfo1 is not touched by this method.
        tvVipCardInfo2.setText(loanVipVO.memberTipsBottom);
        // The listener is replaced on each bind and captures this loanVipVO's actionUrl. The click
        // is tracked even when no web page listener is set.
        ivVipMore.setOnClickListener(v -> {
            if (webPageClickListener != null) {
                webPageClickListener.onOpenWebPageClick(loanVipVO.actionUrl);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AutoTrackHelper.trackViewOnClick(v);
        });
        // TextUtils.isEmpty treats null as empty, so a missing repayText hides the box as well.
        if(TextUtils.isEmpty(loanVipVO.repayText)){
            cbVipPayImmediately.setVisibility(View.GONE);
        }else{
            cbVipPayImmediately.setVisibility(View.VISIBLE);
            cbVipPayImmediately.setText(loanVipVO.repayText);
        }
        // Only tracks the change; callers read the state through isPayImmediatelyChecked.
        cbVipPayImmediately.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            AutoTrackHelper.trackViewOnCheckedChanged(buttonView, isChecked);
        });
        // Any running remind animation is stopped before the subclass restarts it. Both boxes then
        // reset to unchecked on every bind. Resetting cbVip fires the listener from
        // setVipCheckedListener only if it was checked.
        cancelRemindAnimation();
        startRemindAnimation();
        cbVip.setChecked(false);
        cbVipPayImmediately.setChecked(false);
        // Both tags use the same key, and they are set only for a non-empty prefix.
        if (!TextUtils.isEmpty(viewIdPrefix)) {
            ivVipMore.setTag(R.id.analytics_tag_view_id_prefix, viewIdPrefix);
            cbVip.setTag(R.id.analytics_tag_view_id_prefix, viewIdPrefix);
        }
    }

    /**
     * Called from bindData right after cancelRemindAnimation. Storing the animator in
     * remindAnimator lets a later cancel stop it.
     */
    public abstract void startRemindAnimation();

    public void bindRootView(View view) {
        // Throws ClassCastException if the view is not a ViewGroup.
        rootView = (ViewGroup) view;
        ButterKnife.bind(this, view);
    }

    public void setVipCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
        // Replaces any earlier cbVip listener, so only the latest external listener is called. A
        // null listener still keeps the cancel and tracking steps.
        cbVip.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onCheckedChanged(buttonView, isChecked);
            }
            // Example: after bindData(vo, true), checking the box leaves the animation running.
            // After bind(vo), the same check cancels it.
            if (isChecked && !autoCheck) {
                cancelRemindAnimation();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            AutoTrackHelper.trackViewOnCheckedChanged(buttonView, isChecked);
        });
    }

    public void setWebPageClickListener(OnOpenWebPageClickListener listener) {
        this.webPageClickListener = listener;
    }

    protected abstract int getLayoutId();

    /**
     * A layout id of 0 fails immediately. attachToRoot is false, so the caller must add
     * getRootView() to the parent itself.
     */
    public void inflate(ViewGroup parent) {
        int cardViewId = getLayoutId();
        if (cardViewId == 0) {
            throw new RuntimeException("root view res id not found");
        }
        bindRootView(LayoutInflater.from(context).inflate(cardViewId, parent, false));
    }

    public ViewGroup getRootView() {
        if (rootView == null) {
            throw new RuntimeException("root view not found");
        }
        return rootView;
    }

    public void cancelRemindAnimation() {
        if (remindAnimator != null) {
            // Listeners are removed first because cancel also ends the set. The entrance animator
            // in LoanVipRemindAnimUtils restarts itself from its end listener.
            remindAnimator.removeAllListeners();
            remindAnimator.cancel();
        }
    }
}
