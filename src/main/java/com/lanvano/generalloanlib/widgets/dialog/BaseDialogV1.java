/*
 * Sets up a centered dialog that shows a subclass-supplied layout, scales it, can size the window
 * from a cached adapted width, and wires the standard cancel and confirm buttons. onCreate fixes
 * the order: window background, super.onCreate, content view from makeRootView, ButterKnife
 * binding, window width, initView, then initData. The button listeners are kept in fields set
 * through the setters. On each click the listener's boolean result decides whether the dialog
 * dismisses, and then the click is reported to both tracking helpers along with id.
 */
package com.lanvano.generalloanlib.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import butterknife.ButterKnife;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.utils.ScreenAdaptationHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.AutoTrackHelper;
import com.selberio.statistics.annotation.NonDataTrack;

public abstract class BaseDialogV1 extends BaseDialog {


    /**
     * Read on every tv_cancel click; a null listener counts as "dismiss", and a listener returning
     * false keeps the dialog open.
     */
    protected BaseDialog.OnClickListener onNegativeClickListener;
    protected BaseDialog.OnClickListener onPositiveClickListener;

    /**
     * Passed to AutoTrackHelper on every standard button click; nothing in this class assigns it,
     * so it stays null unless a subclass or caller sets it.
     */
    protected String id; // 埋点用的ID


    public BaseDialogV1(@NonNull Context context) {
        super(context);
    }

    public BaseDialogV1(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }


    /**
     * Inflated once by makeRootView during onCreate; the layout may include tv_cancel and
     * tv_confirm for the built-in button handling.
     */
    protected abstract int getLayoutID();


    /**
     * Runs last in onCreate, after the content view is set, fields are bound and button handlers
     * are attached, so it may use all of them.
     */
    protected abstract void initData();

    /**
     * 返回 真的 这个View可以setContentView了 已经过了尺寸修改了
     *
     * @return View
     */
    private View makeRootView() {
        LayoutInflater layoutInflater = getLayoutInflater();
        // Passing the decor view as parent with attachToRoot false lets the root's layout params
        // be built for that parent without adding the view; setContentView adds it afterwards.
        View root = layoutInflater.inflate(getLayoutID(), (ViewGroup) getWindow().getDecorView(), false);
        // The same factor goes on both axes to keep proportions; setScaleX/Y only transform
        // drawing, so the measured layout size is unchanged.
        float fl = makeScale(getContext());
        root.setScaleX(fl);
        root.setScaleY(fl);
        return root;
    }

    protected void initBackground() {
        Window window = getWindow();
        // A transparent window background leaves only the inflated layout visible around the
        // centered content.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
    }


    /**
     * Both buttons are optional: a layout without tv_cancel or tv_confirm just gets no handler.
     * findViewById here needs setContentView to have run first.
     */
    protected void initView() {
        View btnNegative = findViewById(R.id.tv_cancel);
        if (btnNegative != null) {
            btnNegative.setOnClickListener(new View.OnClickListener() {
                @NonDataTrack
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // Defaults to true, so with no listener the button simply closes the dialog.
                    boolean performDismiss = true;
                    if (onNegativeClickListener != null) {
                        performDismiss = onNegativeClickListener.onClick(BaseDialogV1.this, DialogInterface.BUTTON_NEGATIVE);
                    }
                    if (performDismiss) {
                        dismiss();
                    }
                    // Click tracking runs after the dismiss decision, so it fires whether or not
                    // the dialog closed; id may be null.
                    AutoTrackHelper.trackViewOnClick(v, id);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        View btnPositive = findViewById(R.id.tv_confirm);
        if (btnPositive != null) {
            btnPositive.setOnClickListener(new View.OnClickListener() {
                @NonDataTrack
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    boolean performDismiss = true;
                    if (onPositiveClickListener != null) {
                        performDismiss = onPositiveClickListener.onClick(BaseDialogV1.this, DialogInterface.BUTTON_POSITIVE);
                    }
                    if (performDismiss) {
                        dismiss();
                    }
                    AutoTrackHelper.trackViewOnClick(v, id);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
        }
    }

    protected void setWidthWithConfig() {
        // When width scaling is off, the window keeps its theme-defined size.
        if (!isNeedScaleByScreenWidth()) {
            return;
        }
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        int cachedAdaptedWidth = ScreenAdaptationHelper.getCachedAdaptedWidth(getContext(), false);
        // A cached width of 900 gives a 900 px window; a result of 0 or less falls back to
        // MATCH_PARENT.
        layoutParams.width = cachedAdaptedWidth > 0 ? cachedAdaptedWidth : WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    @Deprecated
    protected void setWidthMatchParent() {
        // Kept as an alias that now follows the same width rules as setWidthWithConfig.
        setWidthWithConfig();
    }

    public void setOnNegativeClickListener(BaseDialog.OnClickListener onNegativeClickListener) {
        this.onNegativeClickListener = onNegativeClickListener;
    }

    public void setOnPositiveClickListener(BaseDialog.OnClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window background and gravity are set before super.onCreate and before any content is
        // attached.
        initBackground();
        super.onCreate(savedInstanceState);
        setContentView(makeRootView());
        // Binding must follow setContentView so the @BindView fields can be found in the inflated
        // tree.
        ButterKnife.bind(this, this);
        // Width is applied only after the content is in place; initView and initData then see the
        // final window setup.
        setWidthWithConfig();
        initView();
        initData();
    }
}
