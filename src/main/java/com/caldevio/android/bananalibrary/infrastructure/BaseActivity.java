/*
 * Provides a base screen that the app's activities extend. onCreate fetches the input method
 * service and makes the status bar translucent. setContentView finds an optional toolbar and wires
 * its title, right icon and back navigation. A single loading dialog is created lazily and shown
 * or dismissed only while the window is alive, with isDialogShowing tracking the requested state.
 * Two static, lock-guarded timestamps give app-wide throttles for clicks and SMS sends. Gson and
 * ApplicationGlobal arrive by field injection.
 */
package com.caldevio.android.bananalibrary.infrastructure;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.caldevio.android.bananalibrary.R;
import com.caldevio.android.bananalibrary.widgets.MaterialLoadingDialog.CustomProgressDialog;
import com.selberio.statistics.AutoTrackHelper;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity {

    public boolean isDialogShowing;
    protected Dialog loadingDialog;
    protected Toolbar tbToolbar;

    protected TextView tvToolbarTitle;
    protected ImageView ivToolbarRightIcon;

    /**
     * Static, so the throttles are shared by every activity instance rather than kept per screen.
     */
    private static long lastClickTime;
    private static long lastSendSmsTime;

    @Inject
    public Gson gson;

    @Inject
    public ApplicationGlobal appGlobal;

    private InputMethodManager inputMethodManager;

    public static boolean isFastClick() {
        long time;
        synchronized (BaseActivity.class) {
            time = System.currentTimeMillis();
            // If the last accepted click was at 1000 ms, a click at 1300 ms gives 300 < 500 and
            // returns true without moving the timestamp, so the next click is accepted at 1500 ms
            // or later.
            if ( time - lastClickTime < 500) {
                return true;
            }
            lastClickTime = time;
        }
        return false;
    }



    /**
     * Works like isFastClick with a 62000 ms window: after a send at 0 ms, any call before 62000
     * ms returns true.
     */
    public static boolean isFastSendSMS() {
        long time;
        synchronized(BaseActivity.class) {
            time = System.currentTimeMillis();
            if (time - lastSendSmsTime < 62000) {
                return true;
            }
            lastSendSmsTime = time;
        }
        return false;
    }

    /**
     * The flag is cleared even when nothing is dismissed; dismiss is skipped on a finishing or
     * destroyed activity, whose window may already be gone.
     */
    public void dismissLoadingDialog() {
        this.isDialogShowing = false;
        if ((this.loadingDialog != null) && (this.loadingDialog.isShowing()) && (!isFinishing()) && (!isDestroyed()))
        {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Relies on inputMethodManager having been set in onCreate or showSoftInput.
     */
    public void hideSoftInput()
    {
        if ((getCurrentFocus() != null) && (getCurrentFocus().getWindowToken() != null)) {
            this.inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Subclasses must call super, or inputMethodManager stays null and the status-bar flags are
     * never added.
     */
    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setTranslucentStatusBar();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a showing dialog from outliving its activity's window.
        if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
            this.loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (this.tvToolbarTitle != null) this.tvToolbarTitle.setText(title);
    }

    /**
     * Activity.onTouchEvent sees only touches no view consumed, so tapping empty space on
     * ACTION_DOWN closes the keyboard unless a subclass returns false from isAutoHideSoftInput.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if ((isAutoHideSoftInput()) && (event.getAction() == MotionEvent.ACTION_DOWN)) {
            hideSoftInput();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Only this int overload wires the toolbar; on a layout without tb_toolbar, tbToolbar,
     * tvToolbarTitle and ivToolbarRightIcon stay null.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        View toolbar = findViewById(R.id.tb_toolbar);
        if (toolbar != null) {
            this.tbToolbar = ((Toolbar) toolbar);
            setSupportActionBar(this.tbToolbar);
            this.tvToolbarTitle = toolbar.findViewById(R.id.tv_toolbar_title);
            if (this.tvToolbarTitle != null) {
                this.tvToolbarTitle.setSingleLine();
                this.tvToolbarTitle.setEllipsize(TextUtils.TruncateAt.END);
            }
            this.ivToolbarRightIcon = toolbar.findViewById(R.id.iv_toolbar_right_icon);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            this.tbToolbar.setNavigationContentDescription("tb_toolbar");
            // A back-arrow tap runs onNavigationIconClicked first, then reports the click to both
            // tracking helpers.
            this.tbToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    onNavigationIconClicked();

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    AutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    protected void setTranslucentStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    protected void showLoadingDialog(boolean isClickEmpty, boolean isTranslucent) {

        isDialogShowing = true;
        // The dialog is built once, so isTranslucent matters only on the first call; later calls
        // reuse that dialog whatever they pass.
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(isTranslucent);
        }

        // isClickEmpty decides whether back or an outside tap can cancel the dialog.
        loadingDialog.setCancelable(isClickEmpty);
        if ((!isFinishing()) && (!isDestroyed())){
            loadingDialog.show();
        }
    }

    /**
     * Refreshes inputMethodManager from the view's context, then shows the keyboard only if the
     * view actually took focus.
     */
    public void showSoftInput(View view) {
        if (view.requestFocus()) {
            inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(view, 0);
        }
    }

    public void showLoadingDialog(boolean isClickEmpty) {
        showLoadingDialog(isClickEmpty, true);
    }
    public void showLoadingDialog() {
        showLoadingDialog(false, true);
    }


    public void bottomInFadeOut()
    {
        overridePendingTransition(R.anim.anim_bottom_get_into, R.anim.anim_fade_out);
    }

    protected Dialog createLoadingDialog(boolean isTranslucent) {
        return new CustomProgressDialog(this, isTranslucent);
    }

    public void dismissTransparentLockScreenDialog() {
        dismissLoadingDialog();
    }

    public void fadeInBottomOut() {
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_bottom_sign_out);
    }

    public void fadeInFadeOut()
    {
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    public void fadeInRightOut()
    {
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_right_sign_out);
    }

    /**
     * Needs a toolbar found by setContentView; tbToolbar is dereferenced without a check.
     */
    protected void hideNavigationIcon() {
        this.tbToolbar.setNavigationIcon(null);
    }

    protected boolean isAutoHideSoftInput() {
        return true;
    }

    public boolean isDialogShowing() {
        return this.isDialogShowing;
    }

    public void leftInRightOut() {
        overridePendingTransition(R.anim.anim_left_get_into, R.anim.anim_right_sign_out);
    }

    protected void onNavigationIconClicked() {
        onBackPressed();
    }

    /**
     * Non-cancelable and asks for a non-translucent dialog, but if a loading dialog already exists
     * that one is reused as is.
     */
    public void showTransparentLockScreenDialog() {
        showLoadingDialog(false, false);
    }
}
