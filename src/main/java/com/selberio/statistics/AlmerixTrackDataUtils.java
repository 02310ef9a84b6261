/*
 * Public hooks for automatic tracking. The page and fragment lifecycle methods forward to
 * AutoTrackHelper with the matching PageEventType and an optional custom page name. The secure
 * text input hook builds an element event and masks the typed text before the event is queued.
 */
package com.selberio.statistics;

import android.app.Activity;
import android.widget.EditText;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.selberio.statistics.autotrack.DataPrivate;
import com.selberio.statistics.models.EventType;
import com.selberio.statistics.models.PageEventType;

import org.json.JSONObject;

public class AlmerixTrackDataUtils {
    private static String maskText(String text) {
        // Every non-whitespace character becomes an asterisk, so "ab c" becomes "** *" and only
        // length and spacing survive.
        return text.replaceAll("[\\S]","*");
    }

    @Keep
    public static void trackSecureEditTextInputChanged(EditText view) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("elementType", DataPrivate.getElementType(view));
            jsonObject.put("elementId", DataPrivate.getElementId(view));
            jsonObject.put("elementContent", maskText(view.getText().toString()));
            Activity activity = DataPrivate.getActivity(view);

            // The activity name is optional. The event is queued only when the activity name or
            // the element id is non-empty, as checked in trackElementEvent.
            if(activity!=null){
                jsonObject.put("activity",activity.getClass().getCanonicalName());
            }
            AlmerixTrackJsonDataUtils.trackElementEvent(EventType.TEXT_INPUT.value, jsonObject);
        } catch (Exception e) {
            // Any exception is printed and the event is dropped.
            e.printStackTrace();
        }
    }

    /**
     * Activity OnCreate
     * @param activity
     */
    public static void trackPageOnCreate(Activity activity) {
        // Each lifecycle hook only selects the PageEventType; AutoTrackHelper does the naming and
        // recording.
        AutoTrackHelper.trackPage(activity, PageEventType.ON_CREATE);
    }

    /**
     * 自动收集 Activity OnDestroy
     * @param activity
     */
    public static void trackPageOnDestroy(Activity activity) {
        AutoTrackHelper.trackPage(activity, PageEventType.ON_DESTROY);
    }

    /**
     *  自动收集 Fragment onPause
     * @param activity  fragment依附的activity
     * @param fragment
     */
    public static void trackFragmentOnPause(Activity activity, Fragment fragment) {
        // Fragment events also pass the host activity, which AutoTrackHelper receives alongside
        // the fragment.
        AutoTrackHelper.trackFragmentPage(activity,fragment, PageEventType.ON_PAUSE);
    }

    /**
     * 自动收集 Fragment onPause
     * @param activity
     * @param fragment
     * @param pageName 自定义page名称
     */
    public static void trackFragmentOnPauseNamed(Activity activity, Fragment fragment,String pageName) {
        // The Named variants pass a caller-chosen page name to AutoTrackHelper as an extra
        // argument.
        AutoTrackHelper.trackFragmentPage(activity,fragment, PageEventType.ON_PAUSE,pageName);
    }

    /**
     * 自动收集 Fragment onResume
     * @param activity  fragment依附的activity
     * @param fragment
     */
    public static void trackFragmentOnResume(Activity activity, Fragment fragment) {
        AutoTrackHelper.trackFragmentPage(activity,fragment, PageEventType.ON_RESUME);
    }

    /**
     * 自动收集 Fragment onResume
     * @param activity  fragment依附的activity
     * @param fragment
     * @param pageName 自定义page名称
     */
    public static void trackFragmentOnResumeNamed(Activity activity, Fragment fragment,String pageName) {
        AutoTrackHelper.trackFragmentPage(activity,fragment, PageEventType.ON_RESUME,pageName);
    }

    /**
     * 自动收集 Activity onPause
     * @param activity
     */
    public static void trackPageOnPause(Activity activity) {
        // Uses the same ON_PAUSE type and the same AutoTrackHelper method as the deprecated
        // trackPagePause in AlmerixAnalytics.
        AutoTrackHelper.trackPage(activity, PageEventType.ON_PAUSE);
    }


    /**
     * 自动收集 Activity onPause
     * @param activity
     */
    public static void trackPageOnPauseNamed(Activity activity,String pageName) {
        AutoTrackHelper.trackPage(activity, PageEventType.ON_PAUSE,pageName);
    }

    /**
     * 自动收集 Activity onResume
     * @param activity
     */
    public static void trackPageOnResume(Activity activity) {
        AutoTrackHelper.trackPage(activity, PageEventType.ON_RESUME);
    }


    /**
     * 自动收集 Activity onResume
     * @param activity
     */
    public static void trackPageOnResumeNamed(Activity activity,String pageName) {
        AutoTrackHelper.trackPage(activity, PageEventType.ON_RESUME,pageName);
    }
}
