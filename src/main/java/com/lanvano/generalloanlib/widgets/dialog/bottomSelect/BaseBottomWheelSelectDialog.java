/*
 * Abstract base for bottom-sheet picker dialogs built around wheel views. onCreate sets the
 * subclass layout and binds the title, cancel and confirm views. It then runs init for
 * outside-touch handling, the collapsed sheet state and the background, then initView for the
 * title and button listeners, then the subclass's initData. Both buttons report a click event that
 * carries trackData and the subclass's getTrackProperties. The protected helpers build an array
 * adapter with padded text, a pre-draw listener that scales and tints items by their score, and a
 * scroll listener. That scroll listener pairs overlay text views with wheels by index and shows
 * the selected item's text once a wheel stops.
 */
package com.lanvano.generalloanlib.widgets.dialog.bottomSelect;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lanvano.generalloanlib.R2;
import com.lanvano.supertoolkit.widgets.wheelView.OnWheelItemPreDrawListener;
import com.lanvano.supertoolkit.widgets.wheelView.OnWheelScrollListener;
import com.lanvano.supertoolkit.widgets.wheelView.WheelView;
import com.lanvano.supertoolkit.widgets.wheelView.adapters.AbstractWheelTextAdapter;
import com.lanvano.supertoolkit.widgets.wheelView.adapters.ArrayWheelAdapter;
import com.lanvano.supertoolkit.widgets.wheelView.adapters.WheelViewAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.AutoTrackHelper;
import com.selberio.statistics.annotation.NonDataTrack;

public abstract class BaseBottomWheelSelectDialog extends BaseBottomSheetDialog implements OnSelectDialogDataTrackListener {
    protected Context context;

    @BindView(R2.id.tv_title)
    protected TextView tvTitle;

    @BindView(R2.id.tv_cancel)
    protected TextView tvCancel;

    @BindView(R2.id.tv_confirm)
    protected TextView tvConfirm;
    /**
     * initView copies this into the title view once, so setTitle must be called before the dialog
     * is created for the value to appear.
     */
    private String title;
    private Object trackData;
    /**
     * Zero means no drawable was chosen, and init then falls back to a solid background color.
     */
    private int backgroundRes;

    public BaseBottomWheelSelectDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    protected void init() {
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        // The container id comes from the material library's R; the lookup is null-guarded so init
        // does not fail when that container is absent.
        FrameLayout bottomSheetLayout = findViewById(R.id.design_bottom_sheet);
        if (bottomSheetLayout != null) {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheetLayout);
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            if (backgroundRes != 0) {
                bottomSheetLayout.setBackgroundResource(backgroundRes);
            } else {
                bottomSheetLayout.setBackgroundColor(ContextCompat.getColor(context,
                    com.lanvano.generalloanlib.R.color.c_f0f2fa));
            }
        }
    }

    /**
     * Both the cancel and the confirm buttons report through this same method, and both send the
     * same trackData and properties.
     */
    private void trackConfirmClick(@NonNull View view) {
        AutoTrackHelper.trackBottomSelectDialogConfirmView(view, trackData, getTrackProperties());
    }

    protected void initView() {
        tvTitle.setText(title);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @NonDataTrack
            @Override
            @SensorsDataInstrumented
            public void onClick(final View v) {
                // The subclass hook runs before the dialog is dismissed, and tracking happens
                // last, after dismissal.
                onCancelClicked(v);
                cancel();
                trackConfirmClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @NonDataTrack
            @Override
            @SensorsDataInstrumented
            public void onClick(final View v) {
                // Confirm does not dismiss on its own; closing is left to the subclass's
                // onConfirmClicked.
                onConfirmClicked(v);
                trackConfirmClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    protected abstract void onCancelClicked(View view);

    protected abstract void onConfirmClicked(View view);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The content view is set before super.onCreate, and binding happens after, so the views
        // ButterKnife and init look up already exist; initData runs last, after the views have
        // their listeners.
        setContentView(getLayoutResId());
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        init();
        initView();
        initData();
    }

    /**
     * Example: if ds28 resolves to 28 px, each item gets 28 px of top and bottom padding and a 28
     * px text size.
     */
    protected <T> WheelViewAdapter createArrayAdapter(@NonNull T[] items) {
        return new ArrayWheelAdapter(context, items) {
            @Override
            protected void configureTextView(TextView view) {
                super.configureTextView(view);
                int ds28 = context.getResources()
                        .getDimensionPixelOffset(com.lanvano.generalloanlib.R.dimen.ds28);
                view.setPadding(0, ds28, 0, ds28);
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ds28);
            }
        };
    }

    protected OnWheelItemPreDrawListener createItemPreDrawListener() {
        return new OnWheelItemPreDrawListener() {
            private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

            @Override
            public void onItemPreDraw(final WheelView wheelView, final View itemView, final float score) {
                // A score of 0 keeps scale 1.0, a score of 1 gives 1.15 and a score of 0.5 gives
                // 1.075; the text color blends the same way from c_8d8ea6 at 0 to c_242533 at 1.
                float curScale = 0.15F * score + 1.0F;
                itemView.setScaleX(curScale);
                itemView.setScaleY(curScale);
                int mainTextColor = ContextCompat.getColor(
                        context, com.lanvano.generalloanlib.R.color.c_8d8ea6);
                int deepTextColor = ContextCompat.getColor(
                        context, com.lanvano.generalloanlib.R.color.c_242533);
                int textColor = (int) argbEvaluator.evaluate(score, mainTextColor, deepTextColor);
                if (itemView instanceof TextView) {
                    ((TextView) itemView).setTextColor(textColor);
                }
            }
        };
    }

    /**
     * The overlays are pre-scaled to 1.15, the same as an item at score 1, and
     * sizeExpandTextViews[i] belongs to wheelViews[i].
     */
    protected OnWheelScrollListener createWheelScrollListener(
            TextView[] sizeExpandTextViews,
            WheelView[] wheelViews) {
        for (TextView textView : sizeExpandTextViews) {
            textView.setScaleX(1.15F);
            textView.setScaleY(1.15F);
        }
        return new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(final WheelView wheelView) {
                // Every overlay hides when any wheel starts scrolling, but onScrollingFinished
                // shows only the overlay of the wheel that stopped.
                for (TextView textView : sizeExpandTextViews) {
                    textView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onScrollingFinished(final WheelView wheelView) {
                TextView textView = findTextView(wheelView);
                if (textView == null) {
                    return;
                }
                textView.setVisibility(View.VISIBLE);
                WheelViewAdapter viewAdapter = wheelView.getViewAdapter();
                if (viewAdapter instanceof AbstractWheelTextAdapter) {
                    AbstractWheelTextAdapter textWheelViewAdapter =
                            (AbstractWheelTextAdapter) viewAdapter;
                    // The overlay shows the text of the wheel's current item; adapters that are
                    // not text adapters leave the overlay visible with its old text.
                    textView.setText((String) textWheelViewAdapter.getItemText(
                            wheelView.getCurrentItem()));
                    textView.requestFocus();
                }
            }

            // the text view at the same index as the given wheel, if any
            @Nullable
            private TextView findTextView(final WheelView wheelView) {
                // Wheels are matched by identity; for example, with two wheels and one overlay,
                // the second wheel gets index 1, which is out of range, so it returns null.
                int wheelViewIndex = -1;
                for (int i = 0; i < wheelViews.length; i++) {
                    if (wheelViews[i] == wheelView) {
                        wheelViewIndex = i;
                        break;
                    }
                }
                if (wheelViewIndex >= 0 && wheelViewIndex < sizeExpandTextViews.length) {
                    return sizeExpandTextViews[wheelViewIndex];
                } else {
                    return null;
                }
            }
        };
    }

    @Override
    public void setTrackData(final Object data) {
        trackData = data;
    }

    @Override
    public void cancel() {
        dismiss();
    }

    protected abstract void initData();

    protected abstract int getLayoutResId();

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setBackgroundRes(@DrawableRes int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

}
