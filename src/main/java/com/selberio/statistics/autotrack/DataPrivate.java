package com.selberio.statistics.autotrack;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * 从 View / Context 取埋点字段，以及日志脱敏
 */
public class DataPrivate {

    /**
     * Unwraps ContextWrappers down to the Activity; null when the context belongs to none.
     */
    public static Activity getActivityFromContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Activity getActivity(View view) {
        return view == null ? null : getActivityFromContext(view.getContext());
    }

    /**
     * The id's resource entry name, e.g. "tv_confirm", after the prefix a caller put in the view's
     * analytics_tag_view_id_prefix tag: "exit_app_tv_confirm". Empty for a view with neither.
     */
    public static String getElementId(View view) {
        if (view == null) {
            return "";
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException ignored) {
                // an id made by View.generateViewId() has no entry name
            }
        }
        int prefixKey = view.getResources().getIdentifier("analytics_tag_view_id_prefix", "id", view.getContext().getPackageName());
        Object prefix = prefixKey == 0 ? null : view.getTag(prefixKey);
        if (prefix == null) {
            return id;
        }
        return id.isEmpty() ? String.valueOf(prefix) : prefix + "_" + id;
    }

    public static String getElementType(View view) {
        return view == null ? "" : view.getClass().getCanonicalName();
    }

    /**
     * Name of the androidx Fragment holding the view; null when it is in none.
     */
    public static String getFragmentName(View view) {
        try {
            Fragment fragment = FragmentManager.findFragment(view);
            return fragment.getClass().getCanonicalName();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * 日志脱敏：手机号保留前 3 后 4 位，身份证号保留前 6 后 4 位
     */
    public static String maskSensitiveData(String text) {
        if (text == null) {
            return null;
        }
        return text.replaceAll("(?<![0-9Xx])(\\d{6})\\d{8}(\\d{3}[0-9Xx])(?![0-9Xx])", "$1********$2")
                .replaceAll("(?<!\\d)(1[3-9]\\d)\\d{4}(\\d{4})(?!\\d)", "$1****$2");
    }
}
