/*
 * Runs runtime permission requests for an Activity or Fragment host and reports each outcome as
 * granted or denied. A request goes through requestPermissions to requestPermission, which reports
 * already granted permissions at once and passes the rest to requestUngrantedPermissions. The
 * system's answer must be passed back through onRequestPermissionsResult, and the settings page's
 * answer through onActivityResult. Permissions the host would explain, or that look permanently
 * denied, can go to the IPermissionGuideDialogProxy dialog, which opens the settings page. Every
 * result ends in executePermission, which notifies listeners, then a CallBack or CallBackArray if
 * set, else annotated public host methods. Each new request overwrites the per-request fields.
 */
package com.lanvano.supertoolkit.permissiontools.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.AutoTrackHelper;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 权限执行的帮助类
 */
public class PermissionHelper {

    /**
     * 权限申请结果的requestCode
     */
    private final static int REQUEST_CODE = 20001;

    /**
     * 权限页面退出后的requestCode
     */
    private final static int REQUEST_CODE_FOR_APP_SETTING = 20002;

    /**
     * 权限申请弹框显示时间门限，单位ms
     */
    private final static int REQUEST_PERMISSION_DIALOG_DISPLAY_THRESHOLD = 400;

    /**
     * Single-result callback; it is set to null after its first granted or denied call, so one
     * request's later results go to callBackArray or annotations.
     */
    private CallBack callBack;
    /**
     * Unlike callBack it stays set until clearCallBackArray, so it receives every later result of
     * this helper.
     */
    private CallBackArray callBackArray;
    /**
     * Narrowed by requestPermission to the not-yet-granted subset; onActivityResult does nothing
     * while it is null or empty.
     */
    private String[] needRequestPermissions;
    /**
     * Rebuilt by showGuideDialog and checkIsNeedShowGuideDialog; it is the list shown in the guide
     * dialog, reported denied on cancel and re-checked in onActivityResult.
     */
    private List<String> denyAndNeverAskPermission;//存储被拒绝且不再询问的权限
    /**
     * 是否无法跳转到应用权限设置页面
     */
    private boolean isOpenPermissionSettingPageFailed;

    /**
     * 权限执行监听器列表
     */
    private List<PermissionExecuteListener> executePermissionListenerList;

    /**
     * 申请权限，记录申请开始时间
     */
    private long requestPermissionStartTime;

    /**
     * 申请之前，用户未授权的权限
     */
    private HashMap<String, PermissionRecord> ungrantedPermissionBeforeRequest;

    /**
     * May be null; then showGuideDialog reports everything denied and requestResult skips the
     * guide path.
     */
    private IPermissionGuideDialogProxy permissionGuideProxy;

    public PermissionHelper() {
        this(null);
    }

    public PermissionHelper(IPermissionGuideDialogProxy permissionGuideProxy) {
        this.permissionGuideProxy = permissionGuideProxy;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkShouldShowRequestRationaleResultBeforeRequest(Object object, String[] activePermissions) {
        // A fresh map per request, keyed by permission, so a permission listed twice yields one
        // record.
        ungrantedPermissionBeforeRequest = new HashMap<>();
        for (String ungrantedPermission : activePermissions) {
            boolean shouldShowRationale = shouldShowRequestPermissionRationale(object, ungrantedPermission);
            ungrantedPermissionBeforeRequest.put(ungrantedPermission, new PermissionRecord(ungrantedPermission, shouldShowRationale));
        }
    }

    /**
     * requestResult passes the permissions the system denied here, despite the parameter name.
     * Records with a rationale before the request are kept. Denied records without one are kept
     * after their rationale is read again. Records for granted permissions are dropped.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void checkIsNeedShowGuideDialog(final Object object, List<String> grantedPermissionList) {
        List<PermissionRecord> ungrantedPermission = new ArrayList<>();
        for (PermissionRecord record : ungrantedPermissionBeforeRequest.values()) {
            //用户个数引导 直接申请个数 此字段一定为true == 为弹窗
            if (record.shouldShowRationaleBeforeRequest) {
                ungrantedPermission.add(record);
            } else if (grantedPermissionList.contains(record.permissionName)) {
                record.shouldShowRationaleAfterRequest = shouldShowRequestPermissionRationale(object,
                        record.permissionName);
                ungrantedPermission.add(record);
            }
        }
        // Delay measured from requestUngrantedPermissions: a start at 10000 ms and an answer at
        // 10150 ms gives 150, under the 400 ms display threshold.
        final long iTakesTime = SystemClock.elapsedRealtime() - requestPermissionStartTime;
        List<String> needGrantedPermissionList = new ArrayList<>();
        //更新被拒绝的权限，以被拒绝且不再询问的权限为准
        denyAndNeverAskPermission = new ArrayList<>();
        for (PermissionRecord record : ungrantedPermission) {
            // A record goes to the guide dialog when the proxy supports it and either it had a
            // rationale before, or it has none before or after and the answer came under the
            // threshold. Any other record is reported denied at once.
            if ((record.isPermanentlyDenied() && iTakesTime < REQUEST_PERMISSION_DIALOG_DISPLAY_THRESHOLD ||
                    record.shouldShowRationaleBeforeRequest) && permissionGuideProxy.isSupportShowGuideDialog(record.permissionName)) {
                denyAndNeverAskPermission.add(record.permissionName);
            } else {
                needGrantedPermissionList.add(record.permissionName);
            }
        }
        // With no Activity to host the dialog, the whole denied list is reported denied and the
        // split above is discarded.
        final Activity activity = getActivity(object);
        if (activity == null) {
            executePermission(object, grantedPermissionList.toArray(new String[]{}), PermissionDenied.class);
            return;
        }
        executePermission(object, needGrantedPermissionList.toArray(
                new String[]{}), PermissionDenied.class);
        // The confirm action opens the settings page, whose result returns to onActivityResult;
        // the cancel action reports the dialog's permissions denied.
        permissionGuideProxy.showGuideDialog(activity, denyAndNeverAskPermission, new DialogInterface
                .OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If a manufacturer page fails to open, this flag makes onActivityResult ignore
                // REQUEST_CODE results until it resets the flag.
                PermissionSettingUtils.openPermissionSettingPage(getActivity(activity)
                        , () -> isOpenPermissionSettingPageFailed = true, REQUEST_CODE, REQUEST_CODE_FOR_APP_SETTING);
                // Both handlers report the click to two analytics trackers after acting.
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                AutoTrackHelper.trackViewOnClick(dialog, which);
            }
        }, new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Reads the field at click time, so whatever list the latest request built is what
                // gets reported.
                executePermission(object, denyAndNeverAskPermission.toArray(
                        new String[]{}), PermissionDenied.class);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                AutoTrackHelper.trackViewOnClick(dialog, which);
            }
        });
    }

    /**
     * A Fragment yields whatever its getActivity returns, which is null when detached; any other
     * host type yields null.
     */
    private Activity getActivity(Object src) {
        if (src instanceof Activity) {
            return (Activity) src;
        } else if (src instanceof Fragment) {
            return ((Fragment) src).getActivity();
        } else {
            return null;
        }
    }

    /**
     * 执行权限结果的回调。
     */
    private void executePermission(Object object, String[] activePermissions, Class<? extends Annotation> annotationClass) {

        // Empty batches stop here, so no listener, callback or annotated method sees an empty
        // array; callers rely on this when passing lists that may be empty.
        if (activePermissions.length == 0) {
            return;
        }
        // Listeners hear every non-empty batch first, even when a callback then handles it.
        if (executePermissionListenerList != null && !executePermissionListenerList.isEmpty()) {
            for (PermissionExecuteListener listener : executePermissionListenerList) {
                listener.executePermission(activePermissions, annotationClass);
            }
        }

        // Callbacks win over annotations. callBack gets only the first permission and is cleared;
        // callBackArray gets the whole batch and stays. Either way, no annotated method runs.
        if (annotationClass.equals(PermissionDenied.class)) {
            if (callBack != null) {
                callBack.denied(activePermissions[0]);
                callBack = null;
                return;
            }
            if (callBackArray != null) {
                callBackArray.denied(activePermissions);
                return;
            }
        } else if (annotationClass.equals(PermissionGranted.class)) {
            if (callBack != null) {
                callBack.granted(activePermissions[0]);
                callBack = null;
                return;
            }
            if (callBackArray != null) {
                callBackArray.granted(activePermissions);
                return;
            }
        }
        // Without a callback, public methods of the host (getMethods includes inherited public
        // ones) carrying the annotation are invoked reflectively with no arguments.
        Method[] methods = object.getClass().getMethods();
        for (Method method : methods) {
            if (method.isAnnotationPresent(annotationClass)) {
                //如果赋予权限的注解多个权限 判断是否满足所有权限
                if (annotationClass.equals(PermissionGranted.class) && method.getAnnotation(PermissionGranted.class).value().length > 1) {
                    //方法标注的权限
                    String[] permissions = method.getAnnotation(PermissionGranted.class).value();
                    //方法标注的权限转集合
                    List<String> permissionList = new ArrayList<>(Arrays.asList(permissions));
                    //实际执行的权限转集合
                    List<String> activePermissionList = new ArrayList<>(Arrays.asList(activePermissions));
                    //判断实际执行的权限是否包含方法的所有标注权限
                    if (activePermissionList.containsAll(permissionList)) {
                        // A PermissionGranted method listing several permissions runs once, and
                        // only if this batch holds all of them; for CAMERA plus RECORD_AUDIO, a
                        // batch of just CAMERA runs nothing.
                        try {
                            if (!method.isAccessible()) {
                                method.setAccessible(true);
                            }
                            method.invoke(object);
                        } catch (IllegalAccessException e) {
                            // Exceptions from the invoked method are printed and swallowed, so the
                            // remaining methods still run.
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Other annotated methods run once for each permission in the batch that
                    // matches their annotation value.
                    for (String permission : activePermissions) {
                        if (isEqualRequestCodeFromAnnotation(method, annotationClass, permission)) {
                            try {
                                if (!method.isAccessible()) {
                                    method.setAccessible(true);
                                }
                                method.invoke(object);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断对应权限是否与注解的requestCode相同
     */
    private boolean isEqualRequestCodeFromAnnotation(Method method,
                                                     Class annotationClass,
                                                     String permission) {
        // Despite its name, this compares the permission with the annotation's value string. A
        // PermissionGranted annotation is matched on its first entry only, and an unknown
        // annotation type never matches.
        if (annotationClass.equals(PermissionDenied.class)) {
            String tempCode = method.getAnnotation(PermissionDenied.class).value();
            if (permission.equals(tempCode)) {
                return true;
            }
        } else if (annotationClass.equals(PermissionGranted.class)) {
            String tempCode = method.getAnnotation(PermissionGranted.class).value()[0];
            if (permission.equals(tempCode)) {
                return true;
            }
        } else if (annotationClass.equals(ShowRequestPermissionRationale.class)) {
            String tempCode = method.getAnnotation(ShowRequestPermissionRationale.class).value();
            if (permission.equals(tempCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 申请权限
     *
     * @param activity Activity or Fragment(androidx.?)
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermission(Object activity, boolean isRequestAgain,
                                   @NonNull String[] permissions) {
        // Starts as the full request; if anything is ungranted it is replaced by that subset,
        // which onActivityResult then requires to be non-empty.
        this.needRequestPermissions = permissions;
        // Below Android 6.0 permissions are granted at install, so every permission is reported
        // granted without asking.
        if (isMarshmallowOrAbove()) {
            ArrayList<String> grantedPermission = new ArrayList<>();
            ArrayList<String> deniedPermission = new ArrayList<>();
            getSelfPermissions(getActivity(activity), permissions, grantedPermission, deniedPermission);
            // For A, B, C with only B granted, A and C are sent to the system first and B is
            // reported granted right after.
            if (deniedPermission.size() > 0) {
                this.needRequestPermissions = deniedPermission.toArray(new String[]{});
                //如果申请的权限都没有授权
                if (deniedPermission.size() == permissions.length) {
                    //去申请
                    requestUngrantedPermissions(activity, permissions);
                } else {  //如果申请的权限部分没有授权
                    requestUngrantedPermissions(activity, deniedPermission.toArray(new String[]{}));
                    //回调授权的权限
                    executePermission(activity, grantedPermission.toArray(new String[]{}), PermissionGranted.class);
                }
            } else { //如果申请的权限都授权了
                //回调授权的权限
                executePermission(activity, permissions, PermissionGranted.class);
            }
        } else {
            //回调授权的权限
            executePermission(activity, permissions, PermissionGranted.class);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestUngrantedPermissions(Object activity, String[] requestPermissionList) {
        // The start time that checkIsNeedShowGuideDialog measures the answer delay against.
        requestPermissionStartTime = SystemClock.elapsedRealtime();
        if (activity instanceof Activity) {
            // The snapshot must precede the request, because the rationale is read again after a
            // denial to tell a fresh denial from a permanent one.
            checkShouldShowRequestRationaleResultBeforeRequest(activity, requestPermissionList);
            List<String> realRequestPermissionList = new ArrayList<>();
            if (ungrantedPermissionBeforeRequest != null) {
                for (String permission : requestPermissionList) {
                    PermissionRecord record = ungrantedPermissionBeforeRequest.get(permission);
                    // 用户个数引导 直接申请个数 此字段一定为true == 为弹窗
                    if (record == null || !record.shouldShowRationaleBeforeRequest) {
                        // Permissions the host would explain are held back from the system
                        // request; they come back only through checkIsNeedShowGuideDialog in
                        // requestResult.
                        realRequestPermissionList.add(permission);
                    }
                }
            }
            // When every permission would be explained, no system request is made and the guide
            // dialog handles all of them.
            if (realRequestPermissionList.isEmpty()) {
                showGuideDialog(activity, requestPermissionList);
            } else {
                ((Activity) activity).requestPermissions(realRequestPermissionList.toArray(new String[]{}),
                        REQUEST_CODE);
            }
        } else if (activity instanceof Fragment) {
            // Same flow as the Activity branch, but using the Fragment's request API so the answer
            // is delivered to the Fragment.
            checkShouldShowRequestRationaleResultBeforeRequest(activity, requestPermissionList);
            List<String> realRequestPermissionList = new ArrayList<>();
            if (ungrantedPermissionBeforeRequest != null) {
                for (String permission : requestPermissionList) {
                    PermissionRecord record = ungrantedPermissionBeforeRequest.get(permission);
                    // 用户个数引导 直接申请个数 此字段一定为true == 为弹窗
                    if (record == null || !record.shouldShowRationaleBeforeRequest) {
                        realRequestPermissionList.add(permission);
                    }
                }
            }
            if (realRequestPermissionList.isEmpty()) {
                showGuideDialog(activity, requestPermissionList);
            } else {
                ((Fragment) activity).requestPermissions(realRequestPermissionList.toArray(new String[]{}),
                        REQUEST_CODE);
            }
        } else {
            // Any host other than an Activity or Fragment is rejected here.
            throw new IllegalArgumentException(activity.getClass().getSimpleName() + " is not supported!");
        }
    }

    /**
     * Other host types give false, which the record logic reads as no rationale.
     */
    private boolean shouldShowRequestPermissionRationale(Object objectHost, String permission) {
        if (objectHost instanceof Activity) {
            return ActivityCompat.shouldShowRequestPermissionRationale((Activity) objectHost, permission);
        } else if (objectHost instanceof Fragment) {
            return ((Fragment) objectHost).shouldShowRequestPermissionRationale(permission);
        } else {
            return false;
        }
    }

    /**
     * 显示引导弹窗 并且回调前回调权限拒绝
     *
     * @param activity 宿主
     */
    private void showGuideDialog(Object activity, String[] requestPermissionList) {
        // With no proxy there is no dialog, so every permission is reported denied.
        if (permissionGuideProxy == null) {
            executePermission(activity, requestPermissionList, PermissionDenied.class);
            return;
        }
        List<String> grantedPermission = new ArrayList<>();
        denyAndNeverAskPermission = new ArrayList<>();
        // Permissions the proxy will not guide are reported denied at once, despite the local
        // list's name; the rest go into the dialog.
        for (String permission : requestPermissionList) {
            if (permissionGuideProxy.isSupportShowGuideDialog(permission)) {
                denyAndNeverAskPermission.add(permission);
            } else {
                grantedPermission.add(permission);
            }
        }
        executePermission(activity, grantedPermission.toArray(
                new String[]{}), PermissionDenied.class);
        // Same two actions as in checkIsNeedShowGuideDialog; here a failed page open sets the flag
        // through setOpenPermissionSettingPageFailed.
        permissionGuideProxy.showGuideDialog(getActivity(activity), denyAndNeverAskPermission, new DialogInterface
                .OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PermissionSettingUtils.openPermissionSettingPage(getActivity(activity), new PermissionSettingUtils.OnOpenPermissionSettingFailedListener() {
                    @Override
                    public void onOpenPermissionSettingFailed() {
                        //无法跳转到权限设置页面的情况
                        setOpenPermissionSettingPageFailed(true);
                    }

                }, REQUEST_CODE, REQUEST_CODE_FOR_APP_SETTING);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                AutoTrackHelper.trackViewOnClick(dialog, which);
            }
        }, new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {

                executePermission(activity, denyAndNeverAskPermission.toArray(
                        new String[]{}), PermissionDenied.class);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                AutoTrackHelper.trackViewOnClick(dialog, which);
            }
        });

    }

    /**
     * 执行权限页面返回结果的回调
     */
    public void onActivityResult(Object activity, int requestCode, int resultCode, Intent data) {
        // REQUEST_CODE comes from a manufacturer page and is ignored once opening one failed;
        // REQUEST_CODE_FOR_APP_SETTING comes from the app detail page and is accepted regardless
        // of the flag.
        if ((requestCode == REQUEST_CODE && !isOpenPermissionSettingPageFailed) || requestCode == REQUEST_CODE_FOR_APP_SETTING) {
            if (needRequestPermissions != null && needRequestPermissions.length > 0) {
                // Only the dialog's permissions are re-checked, since those are what the user
                // could change in settings; resultCode and data are not read.
                if (denyAndNeverAskPermission != null && denyAndNeverAskPermission.size() > 0) {
                    String[] permissions = denyAndNeverAskPermission.toArray(new String[]{});
                    ArrayList<String> grantedPermission = new ArrayList<>();
                    ArrayList<String> deniedPermission = new ArrayList<>();
                    getSelfPermissions(getActivity(activity), permissions, grantedPermission, deniedPermission);
                    // Granted are reported before denied; either call does nothing when its list
                    // is empty.
                    executePermission(activity, grantedPermission.toArray(new String[]{}), PermissionGranted.class);
                    executePermission(activity, deniedPermission.toArray(new String[]{}), PermissionDenied.class);
                    //回调授权的权限
                    if (grantedPermission.size() > 0 && permissionGuideProxy != null) {
                        // The proxy is told only when at least one permission was turned on.
                        permissionGuideProxy.onPermissionAgreedOnSettingPage(getActivity(activity));
                    }
                }
            }
        }
        // Reset on every call, whatever the request code, so the flag affects only the next
        // result.
        isOpenPermissionSettingPageFailed = false;
    }

    /**
     * 检查权限已授权的有哪些
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void getSelfPermissions(Activity _this, String[] permissions, ArrayList<String> grantedPermission,
                                   ArrayList<String> deniedPermission) {
        // Appends each permission to exactly one of the caller's lists, in request order, without
        // clearing either list first.
        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(_this, permission);
            //granted
            if (result != PackageManager.PERMISSION_GRANTED) {
                deniedPermission.add(permission);
            } else {
                grantedPermission.add(permission);

            }
        }
    }

    /**
     * 申请权限，结果通过CallBackArray回调
     */
    public void requestPermissions(Object object, CallBackArray callBackArray, String... permissions) {
        // Stays set after this request; clearCallBackArray must be called before later requests
        // can reach annotated methods.
        this.callBackArray = callBackArray;
        requestPermission(object, false, permissions);
    }

    /**
     * 申请权限，结果通过CallBack回调
     */
    public void requestPermissions(Object object, CallBack callBack, String... permissions) {
        // Cleared after the first result it receives.
        this.callBack = callBack;
        requestPermission(object, false, permissions);
    }

    /**
     * activity中申请权限，结果自动返回，如果需要单独处理，可以使用CallBack接口
     *
     * @param activity     Activity
     * @param permissionXs 需要请求的权限组
     */
    public void requestPermissions(Activity activity, String[]... permissionXs) {
        // Flattens the groups in order and keeps duplicates: {A, B} and {C} become A, B, C;
        // nothing is requested when every group is empty.
        List<String> permissions = new ArrayList<>();
        for (String[] permissionX : permissionXs) {
            permissions.addAll(Arrays.asList(permissionX));
        }
        if (permissions.size() > 0) {
            requestPermission(activity, false, permissions.toArray(new String[permissions.size()]));
        }
    }

    /**
     * activity中申请权限，结果自动返回，如果需要单独处理，可以使用CallBack接口
     *
     * @param activity    Activity
     * @param permissions 需要请求的权限  如：{@link android.Manifest.permission#CAMERA}
     */
    public void requestPermissions(Activity activity, String... permissions) {
        requestPermission(activity, false, permissions);
    }

    /**
     * fragment中申请权限，结果自动返回，如果需要单独处理，可以使用CallBack接口
     *
     * @param fragment    fragment
     * @param permissions 需要请求的权限  如：{@link android.Manifest.permission#CAMERA}
     */
    public void requestPermissions(Fragment fragment, String... permissions) {
        // Passing the Fragment makes requestUngrantedPermissions use the Fragment request API.
        requestPermission(fragment, false, permissions);
    }

    /**
     * 针对没有使用注解获取权限的回调处理接口
     */
    public interface CallBack {
        /**
         * Receives only the first permission of a granted batch.
         */
        public void granted(String permissions);

        /**
         * Receives only the first permission of a denied batch.
         */
        public void denied(String permissions);
    }

    /**
     * 针对没有使用注解获取权限的回调处理接口
     */
    public interface CallBackArray {
        /**
         * Receives the whole granted batch, and keeps receiving until cleared.
         */
        public void granted(String[] permissions);

        public void denied(String[] permissions);
    }



    /**
     * 在调用 请求权限 之后，激活回调的方法（这个权限请求的方式，必须要在Activity 按照规范使用）
     *
     * @param activity     哪个Activity
     * @param requestCode  请求码
     * @param permissions  需要请求的权限  如：{@link android.Manifest.permission#CAMERA}
     * @param grantResults 请求的结果
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Both overloads feed requestResult; answers with another request code are ignored, so the
        // host may forward all of them.
        requestResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * 在调用 请求权限 之后，激活回调的方法（这个权限请求的方式，必须要在Activity 按照规范使用）
     *
     * @param fragment     哪个fragment
     * @param requestCode  请求码
     * @param permissions  需要请求的权限  如：{@link android.Manifest.permission#CAMERA}
     * @param grantResults 请求的结果
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions,
                                           int[] grantResults) {
        requestResult(fragment, requestCode, permissions, grantResults);
    }

    /**
     * 回调请求结果
     *
     * @param activity     Activity
     * @param requestCode  请求码
     * @param permissions  需要请求的权限  如：{@link android.Manifest.permission#CAMERA}
     * @param grantResults 请求的结果
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestResult(Object activity, int requestCode, String[] permissions,
                               int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            List<String> grantedPermission = new ArrayList<>();
            List<String> deniedPermission = new ArrayList<>();
            // permissions and grantResults are parallel arrays split by index; an empty answer
            // gives two empty lists, which report nothing directly.
            for (int i = 0; i < grantResults.length; i++) {
                //可以授权的data集合，方便返回
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedPermission.add(permissions[i]);
                    //授权失败的data集合，方便返回
                } else {
                    deniedPermission.add(permissions[i]);
                }
            }
            //回调授权的权限
            executePermission(activity, grantedPermission.toArray(new String[]{}), PermissionGranted.class);
            //显示引导弹窗 并且回调权限拒绝
            if (permissionGuideProxy != null && permissionGuideProxy.isShowGuideDialog() &&
                    ungrantedPermissionBeforeRequest != null && ungrantedPermissionBeforeRequest.size() > 0) {
                // The guide path needs a proxy that wants dialogs and a non-empty snapshot from
                // requestUngrantedPermissions; otherwise every denied permission is reported
                // directly.
                checkIsNeedShowGuideDialog(activity, deniedPermission);
            } else {
                //不需要显示引导弹窗的情况
                executePermission(activity, deniedPermission.toArray(
                        new String[]{}), PermissionDenied.class);
            }
        }
    }

    /**
     * 判断权限是否已经授权
     *
     * @param permission  权限
     * @param context 上下文
     * @return true 授权 false 无权限
     */
    public boolean hasGrantedPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 监听权限执行的监听器
     */
    public interface PermissionExecuteListener {
        /**
         * Called with each non-empty batch; the annotation type tells granted from denied.
         */
        void executePermission(String[] permissions, Class<? extends Annotation> annotationClass);
    }

    /**
     * 添加一个权限执行监听器，监听权限监听的结果
     */
    public void addPermissionExecuteListener(PermissionExecuteListener listener) {
        // Created lazily; a listener added twice is called twice, and no removal method exists.
        if (executePermissionListenerList == null) {
            executePermissionListenerList = new ArrayList<>();
        }
        executePermissionListenerList.add(listener);
    }

    private void setOpenPermissionSettingPageFailed(boolean isOpenPermissionSettingPageFailed) {
        this.isOpenPermissionSettingPageFailed = isOpenPermissionSettingPageFailed;
    }

    private boolean isMarshmallowOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 清空回调参数
     */
    public void clearCallBackArray() {
        // After this, results reach annotated methods unless a CallBack is set.
        this.callBackArray = null;
    }
}
