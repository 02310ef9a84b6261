/*
 * Full-screen popup asking the user to enable NFC permission, with a close icon and a button that
 * opens the app's settings. Both controls go through dismissWithAnimation, which starts the
 * background and bottom-panel exit animations and then closes the window 300 ms later via
 * DismissRunnable. The settings button takes its colours from the shared UI config, and onDismiss
 * resets the host window's alpha however the popup was closed.
 */
package app.nfc.popup;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarato.identity.R;
import com.drarato.identity.readcard.bean.UIConfig;
import com.drarato.identity.serviceimpl.ReadCardUIImpl;
import com.drarato.identity.utils.ShapeUtil;

public class NfcPermissionPopup extends PopupWindow implements PopupWindow.OnDismissListener {
    public View rootView;
    public RelativeLayout mainLayout;
    public Activity activity;
    public View bgView;

    public NfcPermissionPopup(Activity activity) {
        this.activity = activity;
        initView(activity);
    }

    /**
     * Static so both click listeners can share it. The no-argument Handler binds to the calling
     * thread's Looper, so this must run on a thread that has one, such as the UI thread.
     * setFillAfter keeps both views at their final animated state so they do not snap back while
     * waiting for the delayed dismiss.
     */
    public static void dismissWithAnimation(NfcPermissionPopup popup) {
        View bgView = popup.bgView;
        Animation bgOut = AnimationUtils.loadAnimation(popup.activity, R.anim.tc_popuwindow_bg_out);
        bgOut.setFillAfter(true);
        bgView.startAnimation(bgOut);
        View view = popup.mainLayout;
        Animation bottomOut = AnimationUtils.loadAnimation(popup.activity, R.anim.tc_popuwindow_bottom_out);
        bottomOut.setFillAfter(true);
        view.startAnimation(bottomOut);
        new Handler().postDelayed(new DismissRunnable(popup), 300);
    }


    /**
     * Called once from the constructor; it configures the window, then binds the views that
     * dismissWithAnimation later animates.
     */
    public final void initView(Activity activity) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.tc_popup_nfc_permisstion, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnDismissListener(this);
        // Turning clipping off lets the window be placed partly outside the screen bounds instead
        // of being pushed back inside them.
        setClippingEnabled(false);

        mainLayout = rootView.findViewById(R.id.view_main);
        bgView = rootView.findViewById(R.id.view_bg);
        ImageView mCloseBtn = rootView.findViewById(R.id.iv_close_popup);
        mCloseBtn.setOnClickListener(new CloseClickListener(this));

        // 去设置按钮
        TextView setButton = rootView.findViewById(R.id.tv_to_open);
        UIConfig uiConfig = ReadCardUIImpl.getInstance().getMUIConfig();
        // Falls back to a default-constructed config when none has been set, so the colour getters
        // below have an object to read.
        if (uiConfig == null) {
            uiConfig = new UIConfig();
        }
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse,
        // and nothing in initView catches it.
        setButton.setTextColor(Color.parseColor(uiConfig.getBtnTextColor()));
        setButton.setBackground(ShapeUtil.createShape(this.activity, Color.WHITE, 24, Color.WHITE, uiConfig.getBtnBackgroundColor(), uiConfig.getBtnBackgroundColor()));
        setButton.setOnClickListener(new SettingClickListener(this));

    }

    @Override
    public void onDismiss() {
        // Sets the activity window's alpha back to 1, fully opaque, each time the popup closes.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();

        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
    }
}
