/*
 * Wraps an Android PopupWindow whose settings are gathered by PopupWindowBuilder and applied in
 * one build step. The builder writes straight into the fields of a private instance. Build
 * inflates or takes the content view, picks the window size, creates the PopupWindow, applies
 * optional flags and listeners, and measures the content when no size was given. The show methods
 * and dismiss act on that window and do nothing until build has run.
 */
package com.lanvano.banana.common.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.RequiresApi;

import com.lanvano.generalloanlib.utils.ScreenAdaptationHelper;

public class CustomPopWindow {

    private Context context;

    private PopupWindow.OnDismissListener onDismissListener;
    private View.OnTouchListener onTouchListener;
    /**
     * A width of -1 asks for the cached adapted screen width; a width or height of 0 means the
     * size comes from the content.
     */
    private int width;
    private int height;
    private boolean focusable;
    private View contentView;
    /**
     * -1 means no layout resource; setLayoutRes and setContentView each clear the other, so only
     * one source is active at a time.
     */
    private int layoutRes = -1;
    private int gravity = -1;
    /**
     * Created by buildPopupWindow and null before build.
     */
    private PopupWindow popupWindow;
    private boolean outsideTouchable;
    private boolean clippingEnabled = true;
    private boolean ignoreCheekPress = false;
    /**
     * -1 keeps the PopupWindow's own default mode; see setInputMethodMode and setSoftInputMode
     * below.
     */
    private int inputMethodMode = -1;
    private int softInputMode = -1;
    private boolean touchable = true;


    private CustomPopWindow(Context context) {
        this.context = context;
    }

    /**
     * Applies clipping, cheek press, input modes, listeners and touchability to a newly created
     * window; steps guarded by -1 or null leave the window's defaults in place.
     */
    private void applyOptions(PopupWindow popupWindow) {
        setClippingEnabled(popupWindow);
        setIgnoreCheekPress(popupWindow);
        setInputMethodMode(popupWindow);
        setSoftInputMode(popupWindow);
        setOnDismissListener(popupWindow);
        setOnTouchListener(popupWindow);
        setTouchable(popupWindow);
    }

    /**
     * Does nothing before build; after build it dismisses only the most recently built window.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private PopupWindow buildPopupWindow() {
        // Inflates from layoutRes only when no view was given; if neither was set, layoutRes is -1
        // and inflation throws, so one source must be chosen before build.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        }
        int tempWidth = width;
        // Example: a width of -1 with a cached adapted width of 1080 gives a 1080 px window; if no
        // width is cached, -1 is passed on, and PopupWindow reads it as MATCH_PARENT.
        if (width == -1) {
            int cachedAdaptedWidth = ScreenAdaptationHelper.getCachedAdaptedWidth(context, false);
            if (cachedAdaptedWidth > 0) {
                tempWidth = cachedAdaptedWidth;
            }
        }
        // A zero in either dimension makes both dimensions wrap the content, even if the other one
        // was given.
        if (tempWidth == 0 || height == 0) {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            popupWindow = new PopupWindow(contentView, tempWidth, height);
        }
        applyOptions(popupWindow);
        popupWindow.setFocusable(focusable);
        // Color 0 is fully transparent, so only the content view is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(outsideTouchable);
        // When the size comes from the content, the view is measured without limits and the result
        // is stored, so getWidth and getHeight then report real pixel sizes; with a width of -1
        // they still return -1.
        if (width == 0 || height == 0) {
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            //如果外面没有设置宽高的情况下,计算宽高并赋值
            width = popupWindow.getContentView().getMeasuredWidth();
            height = popupWindow.getContentView().getMeasuredHeight();
        }
        popupWindow.update();
        return popupWindow;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Each show method is ignored before build and returns this so calls can be chained.
     */
    public CustomPopWindow showAsDropDown(View anchor) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor);
        }
        return this;
    }

    public CustomPopWindow showAsDropDownWithOffset(View anchor, int x, int y) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor, x, y);
        }
        return this;
    }

    /**
     * The gravity overload of showAsDropDown is available only from API 19.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public CustomPopWindow showAsDropDownWithGravity(View anchor, int x, int y, int gravity) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor, x, y, gravity);
        }
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }


    private void setClippingEnabled(PopupWindow popupWindow) {
        popupWindow.setClippingEnabled(clippingEnabled);
    }

    /**
     * PopupWindow only provides a setter that turns cheek-press ignoring on, so false leaves the
     * window unchanged.
     */
    private void setIgnoreCheekPress(PopupWindow popupWindow) {
        if (ignoreCheekPress) {
            popupWindow.setIgnoreCheekPress();
        }
    }

    private void setInputMethodMode(PopupWindow popupWindow) {
        if (inputMethodMode != -1) {
            popupWindow.setInputMethodMode(inputMethodMode);
        }
    }

    private void setOnDismissListener(PopupWindow popupWindow) {
        if (onDismissListener != null) {
            popupWindow.setOnDismissListener(onDismissListener);
        }
    }

    /**
     * The touch interceptor sees touch events before the window dispatches them to its content.
     */
    private void setOnTouchListener(PopupWindow popupWindow) {
        if (onTouchListener != null) {
            popupWindow.setTouchInterceptor(onTouchListener);
        }
    }

    /**
     * Each setter writes directly to the wrapped instance and returns the builder for chaining; a
     * later call overwrites an earlier one.
     */
    public static class PopupWindowBuilder {
        private CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }


        /**
         * Clears any view given earlier so build inflates this resource.
         */
        public PopupWindowBuilder setLayoutRes(int layoutRes) {
            mCustomPopWindow.layoutRes = layoutRes;
            mCustomPopWindow.contentView = null;
            return this;
        }

        /**
         * Resets layoutRes to -1 so the given view is used as it is.
         */
        public PopupWindowBuilder setContentView(View contentView) {
            mCustomPopWindow.contentView = contentView;
            mCustomPopWindow.layoutRes = -1;
            return this;
        }

        /**
         * Pass 0 for either value to size from the content, or -1 for the width to use the cached
         * adapted width.
         */
        public PopupWindowBuilder setSize(int width, int height) {
            mCustomPopWindow.width = width;
            mCustomPopWindow.height = height;
            return this;
        }

        public PopupWindowBuilder setGravity(int gravity) {
            mCustomPopWindow.gravity = gravity;
            return this;
        }


        public PopupWindowBuilder setClippingEnabled(boolean clippingEnabled) {
            mCustomPopWindow.clippingEnabled = clippingEnabled;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            mCustomPopWindow.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setIgnoreCheekPress(boolean ignoreCheekPress) {
            mCustomPopWindow.ignoreCheekPress = ignoreCheekPress;
            return this;
        }

        public PopupWindowBuilder setInputMethodMode(int mode) {
            mCustomPopWindow.inputMethodMode = mode;
            return this;
        }

        public PopupWindowBuilder setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
            mCustomPopWindow.onDismissListener = onDismissListener;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            mCustomPopWindow.outsideTouchable = outsideTouchable;
            return this;
        }

        public PopupWindowBuilder setSoftInputMode(int softInputMode) {
            mCustomPopWindow.softInputMode = softInputMode;
            return this;
        }

        public PopupWindowBuilder setOnTouchListener(View.OnTouchListener touchListener) {
            mCustomPopWindow.onTouchListener = touchListener;
            return this;
        }

        public PopupWindowBuilder setTouchable(boolean touchable) {
            mCustomPopWindow.touchable = touchable;
            return this;
        }

        /**
         * Each call creates a new PopupWindow and replaces the stored one; a window shown from an
         * earlier build is not dismissed here.
         */
        public CustomPopWindow build() {
            mCustomPopWindow.buildPopupWindow();
            return mCustomPopWindow;
        }

    }

    /**
     * -1, the initial value, keeps the window's own soft input mode.
     */
    private void setSoftInputMode(PopupWindow popupWindow) {
        if (softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }
    }

    /**
     * touchable defaults to true, so the window receives touches unless the builder turns this
     * off.
     */
    private void setTouchable(PopupWindow popupWindow) {
        popupWindow.setTouchable(touchable);
    }
}
