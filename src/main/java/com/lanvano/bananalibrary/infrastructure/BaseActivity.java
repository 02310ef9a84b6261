/*
 * Base activity with shared UI plumbing: a lazily built progress dialog, soft-keyboard helpers, a
 * toolbar wired up in setContentView(int), and preset transition animations.
 * BaseActivity_MembersInjector fills the gson and appGlobal fields. The static click and refresh
 * throttles share their timestamps across every activity in the process. The progressShowing flag
 * records what callers last asked for, which can differ from whether the dialog is actually on
 * screen.
 */
package com.lanvano.bananalibrary.infrastructure;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.lanvano.bananalibrary.R;
import com.lanvano.bananalibrary.widgets.MaterialLoadingDialog.CustomProgressDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.AutoTrackHelper;

import javax.inject.Inject;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class BaseActivity extends AppCompatActivity {

    // Timestamps of the last accepted click and refresh. Because they start at zero, the first
    // call to each throttle always passes.
    private static long lastClickTime = 0;
    private static long lastRefreshTime = 0;

    @Inject
    public Gson gson;
    @Inject
    public ApplicationGlobal appGlobal;
    protected TextView titleView;
    protected Toolbar toolbar;
    protected ImageView rightIcon;
    protected Dialog progressDialog;
    public boolean progressShowing;
    private InputMethodManager inputMethodManager;

    // Returns false and records the time when at least 500 ms have passed since the last accepted
    // click. Otherwise it returns true and leaves the timestamp alone. Example: clicks at 1000,
    // 1300 and 1600 ms give false, true, false, because 1600 is measured from 1000, not from 1300.
    public static boolean isFastDoubleClick() {
        synchronized (BaseActivity.class) {
            long time = System.currentTimeMillis();
            long timeD = time - lastClickTime;
            if (timeD >= 500) {
                lastClickTime = time;
                return false;
            }
        }

        return true;
    }

    // Works like isFastDoubleClick, but with a 62000 ms window and its own timestamp.
    public static boolean isRefreshTooFrequent() {
        synchronized (BaseActivity.class) {
            long time = System.currentTimeMillis();
            long timeD = time - lastRefreshTime;
            if (timeD >= 62000) {
                lastRefreshTime = time;
                return false;
            }
        }

        return true;
    }

    protected void applyStatusBarFlags() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    // The flag is set even when the dialog cannot be shown. The dialog is built only once, so
    // wheelOrHorizontal takes effect on the first call alone, while cancelable is reapplied on
    // every call.
    protected void showProgress(boolean cancelable, boolean wheelOrHorizontal) {
        progressShowing = true;
        if (progressDialog == null) {
            progressDialog = createProgressDialog(wheelOrHorizontal);
        }

        progressDialog.setCancelable(cancelable);
        // Skips showing while the activity is finishing or destroyed, when its window is going
        // away.
        if (!isFinishing() && !isDestroyed()) {
            progressDialog.show();
        }
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        applyStatusBarFlags();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a visible dialog before the activity's window is torn down.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);

        // The action bar's own title is hidden in setContentView, so the title is mirrored into
        // the toolbar's text view instead.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    // Activity.onTouchEvent only receives touches that no view consumed, so a press on empty space
    // hides the keyboard. Subclasses can turn this off through isTouchHideKeyboardEnabled.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isTouchHideKeyboardEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    hideSoftInput();
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void hideProgressDialog() {
        progressShowing = false;
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);

        // Only layouts that contain tb_toolbar get a toolbar. Otherwise toolbar, titleView and
        // rightIcon stay null, so hideNavigationIcon needs such a layout.
        View view = findViewById(R.id.tb_toolbar);
        if (view != null) {
            toolbar = (Toolbar) view;
            setSupportActionBar(toolbar);
            titleView = view.findViewById(R.id.tv_toolbar_title);
            if (titleView != null) {
                titleView.setSingleLine();
                titleView.setEllipsize(TextUtils.TruncateAt.END);
            }
            rightIcon = view.findViewById(R.id.iv_toolbar_right_icon);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            toolbar.setNavigationContentDescription("tb_toolbar");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Back navigation runs first, and then the click is reported to both tracking
                    // helpers.
                    navigateBack();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    AutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public void showSoftInput(View view) {
        // The keyboard is requested only when the view actually takes focus. The manager is
        // fetched again from the view's context.
        if (view.requestFocus()) {
            inputMethodManager = (InputMethodManager) view.getContext().getSystemService
                    (INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    public void hideSoftInput() {
        // Relies on onCreate having set inputMethodManager. Does nothing when no focused view is
        // attached to a window.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public boolean isProgressShowing() {
        return progressShowing;
    }

    // These helpers wrap overridePendingTransition, which applies to the start or finish just
    // issued. Each one names an enter animation and then an exit animation.
    public void applyLeftEnterTransition() {
        overridePendingTransition(R.anim.anim_left_get_into, R.anim.anim_right_sign_out);
    }

    protected void navigateBack() {
        onBackPressed();
    }

    // The loading helpers map onto showProgress(cancelable, wheelOrHorizontal). Because the dialog
    // is reused, whichever style is requested first is the one that sticks.
    public void showLoading() {
        showProgress(false, true);
    }

    public void showLoadingCancelable(boolean isCancelable) {
        showProgress(isCancelable, true);
    }

    public void showLoadingNotCancelable() {
        showProgress(false, false);
    }

    public void applyBottomEnterTransition() {
        overridePendingTransition(R.anim.anim_bottom_get_into, R.anim.anim_fade_out);
    }

    // Subclasses can override this to supply a different dialog. It is called only while
    // progressDialog is null.
    protected Dialog createProgressDialog(boolean wheelOrHorizontal) {
        return new CustomProgressDialog(this, wheelOrHorizontal);
    }

    public void dismissLoading() {
        hideProgressDialog();
    }

    public void applyFadeInBottomOutTransition() {
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_bottom_sign_out);
    }

    public void applyFadeTransition() {
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    public void applyFadeInRightOutTransition() {
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_right_sign_out);
    }

    protected void hideNavigationIcon() {
        toolbar.setNavigationIcon(null);
    }

    // Override and return false to keep the keyboard open on background taps.
    protected boolean isTouchHideKeyboardEnabled() {
        return true;
    }


}
