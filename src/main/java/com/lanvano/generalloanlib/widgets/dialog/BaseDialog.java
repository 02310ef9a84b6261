package com.lanvano.generalloanlib.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

/**
 * Dialog 基类：按钮点击回调的返回值决定是否关闭弹窗，窄屏上可按屏幕宽度缩小内容
 */
public class BaseDialog extends AppCompatDialog {
    /**
     * 设计稿宽度（dp）
     */
    private static final float DESIGN_WIDTH_DP = 375f;

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * 子类返回 true 时按屏幕宽度缩放
     */
    public boolean isNeedScaleByScreenWidth() {
        return false;
    }

    /**
     * Content scale: 1 unless scaling is on and the screen is narrower than the design width; a
     * 360dp screen gives 0.96.
     */
    protected float makeScale(Context context) {
        if (!isNeedScaleByScreenWidth()) {
            return 1f;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.min(1f, metrics.widthPixels / metrics.density / DESIGN_WIDTH_DP);
    }

    public interface OnClickListener {
        /**
         * @return true 时关闭弹窗
         */
        boolean onClick(DialogInterface dialog, int which);
    }
}
