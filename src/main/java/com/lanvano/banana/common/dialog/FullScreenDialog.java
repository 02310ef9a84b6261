/*
 * Builds a full-screen AppCompat dialog by wrapping an inflated layout, or a given view, in a
 * RelativeLayout that fills the window. It then hands that wrapper to a callback so the caller can
 * bind content before the dialog is shown or returned. The static show methods create, bind and
 * show in one step, while Builder creates and binds but leaves showing to the caller. The back key
 * cancels the dialog only when dismissOnBack is set, and the key is consumed either way.
 */
package com.lanvano.banana.common.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.lanvano.banana.R;

public class FullScreenDialog<T> extends AppCompatDialog {
    /**
     * Holds the RelativeLayout wrapper rather than the caller's view; callbacks receive this
     * wrapper and find their views inside it.
     */
    private final View contentView;
    private boolean dismissOnBack = true;
    private Activity activity;

    private FullScreenDialog(Activity activity, int layoutId) {
        // Inflating with a null parent drops the root's layout params; the child instead gets
        // MATCH_PARENT params when it is added to the wrapper.
        this(activity, LayoutInflater.from(activity).inflate(layoutId, null));
    }

    private FullScreenDialog(Activity activity, View contentView) {
        super(activity, R.style.FullScreenDialog);
        this.activity = activity;

        ViewGroup viewGroup = new RelativeLayout(activity);
        // A null view yields an empty wrapper, which is what Builder produces when neither a
        // layout id nor a view has been set.
        if (contentView != null) {
            viewGroup.addView(contentView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        this.contentView = viewGroup;
        setContentView(this.contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOwnerActivity(activity);
    }

    /**
     * Static access to the wrapper, used by Builder.build.
     */
    static View getContentViewOf(FullScreenDialog dialog) {
        return dialog.contentView;
    }

    public static <T> FullScreenDialog showDialog(Activity activity, int layoutId, T data, ICompanyContactCallBack<T> callBack) {
        FullScreenDialog dialog = new FullScreenDialog(activity, layoutId);
        // The callback runs before show, so views are bound before the window appears; callBack
        // must not be null here.
        callBack.onDialogReady(activity, dialog, dialog.getContentView(), data);
        dialog.show();
        return dialog;
    }

    public static <T> FullScreenDialog showDialogInGroup(Activity activity, ViewGroup viewGroup, T data, ICompanyContactCallBack<T> callBack) {
        FullScreenDialog dialog = new FullScreenDialog(activity, viewGroup);
        callBack.onDialogReady(activity, dialog, dialog.getContentView(), data);
        dialog.show();
        return dialog;
    }

    private View getContentView() {
        return this.contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        // FILL gravity and a 0.8 dim behind the window are set in onCreate, which runs when the
        // dialog is first created.
        win.getAttributes().gravity = Gravity.FILL;
        win.getAttributes().dimAmount = 0.8f;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key up and always reported as consumed, so with dismissOnBack false a
        // back press does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dismissOnBack) {
                cancel();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public boolean isDismissOnBack() {
        return dismissOnBack;
    }

    public void setDismissOnBack(boolean dismissOnBack) {
        this.dismissOnBack = dismissOnBack;
    }

    public interface ICompanyContactCallBack<T> {
        void onDialogReady(Activity activity, FullScreenDialog dialog, View contentView, T data);
    }

    public static class Builder<T> {
        private final Activity activity;
        /**
         * -1 means "no layout id set"; build then wraps the view field instead of inflating a
         * layout.
         */
        private final int defaultLayoutId = -1;
        private int layoutId = defaultLayoutId;
        private View view;
        private ICompanyContactCallBack<T> callBack;
        private T data;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public FullScreenDialog<T> build() {
            FullScreenDialog<T> dialog;
            // A layout id, once set, takes precedence over any view set through setView.
            if (layoutId == defaultLayoutId) {
                dialog = new FullScreenDialog<>(activity, view);
            } else {
                dialog = new FullScreenDialog<>(activity, layoutId);
            }
            // Unlike the static helpers, build allows a missing callback and never shows the
            // dialog.
            if (callBack != null) {
                callBack.onDialogReady(activity, dialog, getContentViewOf(dialog), data);
            }
            return dialog;
        }

        public Builder<T> setCallBack(ICompanyContactCallBack<T> callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder<T> setData(T data) {
            this.data = data;
            return this;
        }

        public Builder<T> setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder<T> setView(View view) {
            this.view = view;
            return this;
        }
    }

}
