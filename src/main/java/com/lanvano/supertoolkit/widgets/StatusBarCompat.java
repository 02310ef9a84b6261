/*
 * Colors the status bar and switches its icons between dark and light. A MIUI-specific flag is set
 * through reflection on Xiaomi devices, and the standard light-status-bar system UI flag is used
 * on Android M and above. On a Xiaomi device running M or newer, both paths run one after the
 * other.
 */
package com.lanvano.supertoolkit.widgets;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;

public class StatusBarCompat {
    public static final String XIAOMI = "Xiaomi";


    /**
     * 设置状态栏颜色
     */
    public static boolean setStatusBarColor(Activity activity, int colorRes) {
        // Result is true when at least one branch applied the color; below M on other
        // manufacturers nothing changes and false is returned.
        boolean success = false;
        // On Xiaomi the MIUI dark-icon mode is always turned on here, whatever the chosen color.
        if (XIAOMI.equals(Build.MANUFACTURER)) {
            // 修改状态栏字体的颜色
            setMiuiStatusBarDarkMode(activity, true);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes)); //自定义颜色
            success = true;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 设置状态栏为亮色
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes)); //自定义颜色
            // Unlike setLightStatusBar, this assigns the flag value outright instead of merging it
            // into the current visibility flags.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            success = true;
        }

        return success;
    }

    /**
     * @param dark     状态栏字体是否为深色
     */
    private static void setMiuiStatusBarDarkMode(Activity activity, boolean dark) {
        // The method is looked up on the window's runtime class, since setExtraFlags is not part
        // of the public Window API.
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            // If the MIUI class, field or method is missing, the exception is caught and ignored,
            // so the call does nothing on such devices.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask: passing the flag as both sets the bit, while
            // passing 0 with the flag as mask clears only that bit.
            if (dark) {
                extraFlagField.invoke(activity.getWindow(), darkModeFlag, darkModeFlag);//黑色字体
            } else {
                extraFlagField.invoke(activity.getWindow(), 0, darkModeFlag);//清除黑色字体
            }
        } catch (Exception e) {
        }
    }

    /**
     * dark true means dark status bar icons, suited to a light background.
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {

        if (XIAOMI.equals(Build.MANUFACTURER)) {
            // 修改状态栏字体的颜色
            setMiuiStatusBarDarkMode(activity, dark);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Reads the current flags and changes only the light-status-bar bit, so other system
            // UI flags on the decor view are kept.
            int vis = decorView.getSystemUiVisibility();
            if (dark) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);
        }
    }
}
