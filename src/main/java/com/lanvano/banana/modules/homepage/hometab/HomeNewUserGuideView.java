/*
 * Full-screen guide overlay that highlights an anchor view and attaches itself to the activity's
 * decor view. show reads the anchor's on-screen top and height. It moves a guideline to that top,
 * sizes the top container to the anchor's height, and then adds the overlay. The guideShown flag
 * blocks a second add. Both the confirm click and dismiss detach the overlay from a FrameLayout
 * parent and clear the flag, but only the confirm click notifies the dismiss listener.
 */
package com.lanvano.banana.modules.homepage.hometab;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.res.ResourcesCompat;

import com.lanvano.banana.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.AutoTrackHelper;

@Deprecated
public class HomeNewUserGuideView extends FrameLayout {
    private final Activity activity;
    private final View anchorView;
    /**
     * True from show until the overlay is removed from a FrameLayout parent. isShowing reports it.
     */
    private boolean guideShown;

    private Guideline guideline;
    private ConstraintLayout topContainer;

    private OnDismissListener dismissListener;

    public HomeNewUserGuideView(@NonNull Activity activity, View anchorView) {
        super(activity);
        this.activity = activity;
        this.anchorView = anchorView;

        setupViews();
    }

    private void setupViews() {
        // attachToRoot is true, so the guide layout becomes a child of this FrameLayout and
        // findViewById can then locate its views.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_loan_guide, this, true);
        guideline = findViewById(R.id.guide);
        topContainer = findViewById(R.id.cl_top_container);

        Typeface bebasFont = ResourcesCompat.getFont(getContext(), R.font.bebas_font);

        TextView tvLoanAmount = findViewById(R.id.tv_loan_amount);
        tvLoanAmount.setTypeface(bebasFont);

        TextView tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this::onConfirmClicked);
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(View view) {
        // Removal and the flag reset happen only when the parent is a FrameLayout. The listener is
        // still called when that check fails.
        ViewParent parent = getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(this);
            guideShown = false;
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Detaches without calling the dismiss listener, unlike the confirm click.
     */
    public void dismiss() {
        ViewParent parent = getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(this);
            guideShown = false;
        }
    }

    public void show() {
        if (guideShown) {
            return;
        }
        guideShown = true;
        int[] hostLoc = new int[2];
        // Index 1 of the location array is the y coordinate. For example, an anchor whose top is
        // 420 px down the screen puts the guideline 420 px from the overlay's top, since the
        // overlay fills the decor view.
        anchorView.getLocationOnScreen(hostLoc);
        guideline.setGuidelineBegin(hostLoc[1]);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) topContainer.getLayoutParams();
        // getHeight is 0 until the anchor has been laid out, so show should be called after
        // layout.
        params.height = anchorView.getHeight();
        topContainer.setLayoutParams(params);

        // Assumes the window's decor view is a FrameLayout. The cast throws otherwise.
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        decorView.addView(this);
    }

    public boolean isShowing() {
        return guideShown;
    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

}
