package com.selberio.statistics;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.selberio.statistics.autotrack.DataPrivate;
import com.selberio.statistics.autotrack.TrackDataApi;
import com.selberio.statistics.infrastructure.Constants;
import com.selberio.statistics.models.EventType;
import com.selberio.statistics.models.PageEventType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 点击、选中、输入和页面事件的采集入口。元素事件的 componentId 为 "elementId:activity"，
 * 页面事件的 eventType 为 PageEventType 的名称、componentId 为页面名。
 */
public class AutoTrackHelper {

    /**
     * elementId falls back to the view's resource entry name when none is given.
     */
    private static JSONObject viewProperties(View view, String elementId) throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put(Constants.ELEMENT_TYPE_KEY, DataPrivate.getElementType(view));
        properties.put(Constants.ELEMENT_ID_KEY, elementId != null && !elementId.isEmpty() ? elementId : DataPrivate.getElementId(view));
        if (view instanceof TextView) {
            properties.put(Constants.ELEMENT_CONTENT_KEY, String.valueOf(((TextView) view).getText()));
        }
        Activity activity = DataPrivate.getActivity(view);
        if (activity != null) {
            properties.put(Constants.ACTIVITY_KEY, activity.getClass().getCanonicalName());
        }
        properties.put(Constants.ELEMENT_FRAGMENT_KEY, DataPrivate.getFragmentName(view));
        return properties;
    }

    private static void trackView(EventType type, View view, String elementId) {
        if (view == null) {
            return;
        }
        try {
            AlmerixTrackJsonDataUtils.trackElementEvent(type.value, viewProperties(view, elementId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackViewOnClick(View view) {
        trackView(EventType.CLICK, view, null);
    }

    /**
     * @param elementId 埋点 id，如弹窗 id；为空时用 View 的资源名
     */
    public static void trackViewOnClick(View view, String elementId) {
        trackView(EventType.CLICK, view, elementId);
    }

    /**
     * 弹窗按钮点击：elementId 为 TrackDataApi 设置的弹窗 id，没有时为弹窗类名
     */
    public static void trackViewOnClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface == null) {
            return;
        }
        try {
            String dialogId = TrackDataApi.getInstance().getViewID(dialogInterface);
            JSONObject properties = new JSONObject();
            properties.put(Constants.ELEMENT_TYPE_KEY, dialogInterface.getClass().getCanonicalName());
            properties.put(Constants.ELEMENT_ID_KEY, dialogId != null ? dialogId : dialogInterface.getClass().getSimpleName());
            properties.put(Constants.ELEMENT_POSITION_KEY, which);
            Button button = null;
            if (dialogInterface instanceof androidx.appcompat.app.AlertDialog) {
                button = ((androidx.appcompat.app.AlertDialog) dialogInterface).getButton(which);
            } else if (dialogInterface instanceof AlertDialog) {
                button = ((AlertDialog) dialogInterface).getButton(which);
            }
            if (button != null) {
                properties.put(Constants.ELEMENT_CONTENT_KEY, String.valueOf(button.getText()));
            }
            if (dialogInterface instanceof Dialog) {
                Activity activity = DataPrivate.getActivityFromContext(((Dialog) dialogInterface).getContext());
                if (activity != null) {
                    properties.put(Constants.ACTIVITY_KEY, activity.getClass().getCanonicalName());
                }
            }
            AlmerixTrackJsonDataUtils.trackElementEvent(EventType.CLICK.value, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 菜单项点击：elementId 为菜单项的资源名
     */
    public static void trackViewOnClick(Activity activity, MenuItem item) {
        if (activity == null || item == null) {
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put(Constants.ELEMENT_TYPE_KEY, "MenuItem");
            String elementId = "";
            try {
                elementId = activity.getResources().getResourceEntryName(item.getItemId());
            } catch (RuntimeException ignored) {
                // a menu item without a resource id keeps the empty id
            }
            properties.put(Constants.ELEMENT_ID_KEY, elementId);
            properties.put(Constants.ELEMENT_CONTENT_KEY, String.valueOf(item.getTitle()));
            properties.put(Constants.ACTIVITY_KEY, activity.getClass().getCanonicalName());
            AlmerixTrackJsonDataUtils.trackElementEvent(EventType.CLICK.value, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackRecyclerViewItemOnClick(View view, int position, Object data) {
        if (view == null) {
            return;
        }
        try {
            JSONObject properties = viewProperties(view, null);
            properties.put(Constants.ELEMENT_POSITION_KEY, position);
            AlmerixTrackJsonDataUtils.trackElementEvent(EventType.CLICK.value, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackViewOnCheckedChanged(CompoundButton view, boolean isChecked) {
        if (view == null) {
            return;
        }
        try {
            JSONObject properties = viewProperties(view, null);
            properties.put(Constants.IS_CHECKED_KEY, isChecked);
            AlmerixTrackJsonDataUtils.trackElementEvent(EventType.CLICK.value, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录被选中的那个按钮
     */
    public static void trackRadioGroupOnClick(RadioGroup group, int checkedId) {
        View checked = group == null ? null : group.findViewById(checkedId);
        if (checked instanceof CompoundButton) {
            trackViewOnCheckedChanged((CompoundButton) checked, true);
        }
    }

    public static void trackTabLayoutOnClick(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        try {
            JSONObject properties = viewProperties(tab.view, null);
            properties.put(Constants.ELEMENT_CONTENT_KEY, String.valueOf(tab.getText()));
            properties.put(Constants.ELEMENT_POSITION_KEY, tab.getPosition());
            AlmerixTrackJsonDataUtils.trackElementEvent(EventType.CLICK.value, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 明文输入；密码等敏感输入用 AlmerixTrackDataUtils.trackSecureEditTextInputChanged
     */
    public static void trackEditTextInputChanged(EditText editText) {
        trackView(EventType.TEXT_INPUT, editText, null);
    }

    /**
     * 底部选择弹窗的按钮：elementId 为弹窗的埋点数据，elementContent 为所选内容
     */
    public static void trackBottomSelectDialogConfirmView(View view, Object trackData, JSONArray properties) {
        if (view == null) {
            return;
        }
        try {
            JSONObject json = viewProperties(view, trackData == null ? null : String.valueOf(trackData));
            if (properties != null) {
                json.put(Constants.ELEMENT_CONTENT_KEY, properties.toString());
            }
            AlmerixTrackJsonDataUtils.trackElementEvent(EventType.CLICK.value, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackPage(Activity activity, PageEventType type) {
        trackPage(activity, type, null);
    }

    /**
     * @param pageName 自定义页面名，为空时用 Activity 类名
     */
    public static void trackPage(Activity activity, PageEventType type, String pageName) {
        if (activity == null) {
            return;
        }
        String activityName = activity.getClass().getCanonicalName();
        trackPageEvent(type, pageName == null || pageName.isEmpty() ? activityName : pageName, activityName, null);
    }

    public static void trackFragmentPage(Activity activity, Fragment fragment, PageEventType type) {
        trackFragmentPage(activity, fragment, type, null);
    }

    /**
     * @param pageName 自定义页面名，为空时用 Fragment 类名
     */
    public static void trackFragmentPage(Activity activity, Fragment fragment, PageEventType type, String pageName) {
        if (fragment == null) {
            return;
        }
        String fragmentName = fragment.getClass().getCanonicalName();
        trackPageEvent(type, pageName == null || pageName.isEmpty() ? fragmentName : pageName,
                activity == null ? null : activity.getClass().getCanonicalName(), fragmentName);
    }

    private static void trackPageEvent(PageEventType type, String page, String activityName, String fragmentName) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(Constants.PAGE_KEY, page);
            properties.put(Constants.ACTIVITY_KEY, activityName);
            properties.put(Constants.ELEMENT_FRAGMENT_KEY, fragmentName);
            AlmerixTrackJsonDataUtils.trackEvent(type.name(), page, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
