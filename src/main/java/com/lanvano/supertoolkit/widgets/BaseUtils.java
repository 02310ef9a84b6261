/*
 * Static UI helpers: toasts with a fallback, snackbars, date and number formatting, a main-thread
 * Handler, theme colour lookup, a double-click guard and a no-op TextWatcher. The toast methods
 * end in showToast or showToastCompat, which pass a ToastParams to Toaster and, if that throws,
 * report the exception and show the message another way. postToast and postToastSafely go through
 * the lazily created main Handler, so any thread can call them.
 */
package com.lanvano.supertoolkit.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;
import com.hjq.toast.ToastParams;
import com.hjq.toast.Toaster;
import com.lanvano.supertoolkit.R;
import com.lanvano.supertoolkit.customtools.CrashReporter;
import com.lanvano.supertoolkit.widgets.customSnackBar.CustomSnackBar;
import com.lanvano.supertoolkit.widgets.toastcompat.ToastCompat;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 描述：基础工具类
 */

public class BaseUtils {

    /**
     * Custom Snackbar duration in milliseconds used by showCustomSnackbarLayout.
     */
    private static final int LONG_DURATION_MS = 6000;
    private static boolean debugEnabled;
    private static Handler mainHandler;
    /**
     * Time of the last click that isFastClick accepted; read and written only under the BaseUtils
     * class lock.
     */
    private static long lastClickTime;

    /**
     * msg goes to params.a and shortToast to params.d before Toaster.B. If that throws, the
     * fallback is a 1500 ms snackbar for an Activity context or a short ToastCompat otherwise, and
     * an empty or null message shows nothing.
     */
    public static void showToast(Context context, String msg, boolean shortToast) {
        try {
            ToastParams params = new ToastParams();
            params.a = msg;
            params.d = shortToast;
            Toaster.B(params);
        } catch (Exception e) {
            // 利用全局捕获异常上报
            CrashReporter.report(e);
            if (!TextUtils.isEmpty(msg)) {
                if (context instanceof Activity) {
                    CustomSnackBar.getInstance().showForActivity((Activity) context, msg, 1500);
                } else {
                    ToastCompat.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public static void showToast(Context context, String msg) {
        showToast(context, msg, false);
    }

    /**
     * Passes true as the flag that showToast stores in params.d.
     */
    public static void showLongToast(Context context, String msg) {
        showToast(context, msg, true);
    }

    public static void showSnackbar(View v, String msg) {
        Snackbar bar = Snackbar.make(v, msg, Snackbar.LENGTH_LONG);
        bar.getView().setBackgroundColor(Color.WHITE);
        bar.show();
    }

    /**
     * Each date helper builds a new formatter per call, so no SimpleDateFormat instance is shared
     * between threads; a null timeStamp fails on unboxing, and the default time zone applies.
     */
    public static String formatDate(Long timeStamp) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timeStamp));
    }

    public static String formatMonthDay(Long timeStamp) {
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date(timeStamp));
    }

    public static String formatDateTime(Long timeStamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(timeStamp));
    }

    public static String formatDotDate(Long timeStamp) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(timeStamp));
    }

    public static String formatSlashDate(Long timeStamp) {
        return new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date(timeStamp));
    }

    public static String formatChineseDate(Long timeStamp) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(timeStamp));
    }

    /**
     * A null number is formatted as 0, so formatMoney(null) gives "0.00". Default rounding is
     * HALF_EVEN: formatMoney(3.456) gives "3.46" and formatInteger(2.5) gives "2".
     */
    public static String formatNumber(Object number, String pattern) {
        DecimalFormat df = new DecimalFormat(pattern);
        if (number == null) {
            return df.format(0);
        }
        return df.format(number);
    }

    public static String formatMoney(Object number) {
        return formatNumber(number, "##0.00");
    }

    public static String formatInteger(Object number) {
        return formatNumber(number, "##0");
    }

    /**
     * Strings longer than 7 characters are split into 3, 4 and the rest with spaces, e.g.
     * "abcdefghijk" becomes "abc defg hijk"; shorter ones are returned unchanged and null becomes
     * empty.
     */
    public static String formatPhoneNumber(String phone) {
        if (phone == null) {
            return "";
        }

        if (phone.length() > 7) {
            return phone.substring(0, 3)
                    + " "
                    + phone.substring(3, 7)
                    + " "
                    + phone.substring(7);
        }

        return phone;
    }

    /**
     * Posting to the main Handler lets background threads ask for a short toast, which
     * showToastNow then shows on the main thread.
     */
    public static void postToast(Context context, String msg) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                showToastNow(context, msg);
            }
        });
    }

    /**
     * Behaves the same as postToast.
     */
    public static void postToastSafely(Context context, String msg) {
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                showToastNow(context, msg);
            }
        });
    }

    /**
     * 显示 toast
     *
     * @param context    上下文
     * @param msgId      Toast 的内容内容
     * @param shortToast 传给 toast 参数的标志
     */
    public static void showResToast(Context context, @StringRes int msgId, boolean shortToast) {
        // The resource is resolved before delegating, so an unknown id throws
        // Resources.NotFoundException here, outside showToast's fallback.
        showToast(context, context.getString(msgId), shortToast);
    }

    /**
     * 显示 toast
     *
     * @param context 上下文
     * @param msgId   Toast 的内容内容
     */
    public static void showShortResToast(Context context, @StringRes int msgId) {
        showResToast(context, msgId, false);
    }

    public static void showToastNow(Context context, String msg) {
        BaseUtils.showToast(context, msg, false);
    }

    /**
     * params.d is always false here and params.b is 1; the fallback uses a 2750 ms snackbar or a
     * LENGTH_LONG ToastCompat.
     */
    public static void showToastCompat(Context context, String msg, boolean shortToast) {
        try {
            ToastParams params = new ToastParams();
            params.a = msg;
            params.d = false;
            params.b = 1;
            Toaster.B(params);
        } catch (Exception e) {
            // 利用全局捕获异常上报
            CrashReporter.report(e);
            if (!TextUtils.isEmpty(msg)) {
                if (context instanceof Activity) {
                    CustomSnackBar.getInstance().showForActivity((Activity) context, msg, 2750);
                } else {
                    ToastCompat.makeText(context, msg, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    public static void showCustomSnackBarOnView(View view, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            CustomSnackBar.getInstance().showForView(view, msg, 1500);
        }
    }

    /**
     * context must be an Activity; any other Context makes the cast throw ClassCastException.
     */
    public static void showCustomSnackBar(Context context, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            CustomSnackBar.getInstance().showForActivity((Activity) context, msg, 1500);
        }
    }

    public static void showCustomSnackbarLayout(View view, String msg) {
        // Created with empty text and a custom duration; the visible content comes from the
        // inflated layout.
        Snackbar snackbar = Snackbar.make(view, "", LONG_DURATION_MS);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        //背景设为透明
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT);
        //1. 获取你想自定义的布局文件
        View customView = LayoutInflater.from(snackbarLayout.getContext()).inflate(R.layout.layout_custom_snackbar, null);
        TextView textView = customView.findViewById(R.id.tv_snackbar_message);
        // With an empty msg, the layout's own text for tv_snackbar_message stays.
        if (!TextUtils.isEmpty(msg)) {
            textView.setText(msg);
        }
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        //2. 将自定义的布局文件添加在 Snackbar 的布局文件中，0表示放在最前方
        snackbarLayout.addView(customView, 0, params);
        snackbar.show();
    }

    /**
     * 显示较长时长的 toast
     *
     * @param context 上下文
     * @param msg     信息
     */
    public static void showToastCompat(Context context, String msg) {
        showToastCompat(context, msg, false);
    }

    /**
     * Created on first use and reused afterwards; work posted to it runs on the UI thread.
     */
    public static Handler getMainHandler(){
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static String parseUriPath(String value){
        if (TextUtils.isEmpty(value)){
            return value;
        }
        try {
            value = Uri.parse(value).getPath();
        } catch (Exception ignore) {
        }
        return value;
    }

    /**
     * Scales by display density, e.g. 16 dp at density 2.0 gives 32 px.
     */
    public static float dpToPx(final float dp, final Context context){
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The resolveRefs flag (true) follows references, so tv.data holds the final colour value.
     */
    public static int getAccentColor(Context c) {
        TypedValue tv = new TypedValue();
        c.getTheme().resolveAttribute(R.attr.colorAccent, tv, true);
        return tv.data;
    }

    public static int getPrimaryColor(Context c) {
        TypedValue tv = new TypedValue();
        c.getTheme().resolveAttribute(R.attr.colorPrimary, tv, true);
        return tv.data;
    }

    /**
     * Returns true within 500 ms of the last accepted call, and a rejected call leaves
     * lastClickTime as it was: accepted at 1000, a call at 1300 returns true and one at 1600
     * returns false. A zero or negative difference, as when the clock goes back, counts as
     * accepted.
     */
    public static boolean isFastClick() {
        boolean flag;
        synchronized (BaseUtils.class) {
            long curClickTime = System.currentTimeMillis();
            if (curClickTime - lastClickTime >= 500 || curClickTime - lastClickTime <= 0) {
                flag = false;
                lastClickTime = curClickTime;
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Identical timestamps return at once; otherwise the days are compared as yyyy-MM-dd strings
     * in the default time zone.
     */
    public static boolean isSameDay(long time1,long time2){
        if (time1 == time2){
            return true;
        }

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String date1 = dateFormat.format(new Date(time1));
            String date2 = dateFormat.format(new Date(time2));

            return date1.equals(date2);
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * No-op TextWatcher, so subclasses override only the callbacks they need.
     */
    public static class SimpleTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }


}
