/*
 * Implements the shared part of the JS bridge that pages inside a YqdCommonFragment call: it
 * parses the page's JSON arguments, acts on the host activity, and answers through a
 * CallBackFunction or a return value. Network requests and permission prompts run asynchronously
 * and reply through the callback the page supplied. Other calls post EventBus events, start
 * activities or launch payments. State is shared through the fragment's gson, userGlobal and
 * permissionHelper, through the user global from getUserGlobal, and through a shared-preference
 * entry that uploadTxxyCreditReport writes and getTxxyCreditReport consumes. The location hooks
 * are empty here and left for subclasses.
 */
package com.lanvano.generalloanlib.module.web.jsbridge;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.lanvano.bananalibrary.net.AlmerixHttpWrapper;
import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal;
import com.lanvano.generalloanlib.infrastructure.YqdCommonFragment;
import com.lanvano.generalloanlib.models.CheckInstalledAppNameEnum;
import com.lanvano.generalloanlib.models.EventCloseConfirmLoanPage;
import com.lanvano.generalloanlib.models.EventSelectCoupon;
import com.lanvano.generalloanlib.models.JSRequestPermissionData;
import com.lanvano.generalloanlib.models.JSRequestPermissionResult;
import com.lanvano.generalloanlib.models.LoanCoupon;
import com.lanvano.generalloanlib.models.OpenLoanPageVO;
import com.lanvano.generalloanlib.models.YqdHttpRequest;
import com.lanvano.generalloanlib.models.YqdHttpResponse;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.module.user.YqdCancelAccountActivity;
import com.lanvano.generalloanlib.permission.PermissionDialogHelper;
import com.lanvano.generalloanlib.permission.PermissionsMapper;
import com.lanvano.generalloanlib.utils.LoanUriUtil;
import com.lanvano.generalloanlib.utils.LocationSettingUtils;
import com.lanvano.generalloanlib.utils.MiitHelper;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.utils.YqdCommonUtils;
import com.lanvano.generalloanlib.utils.YqdHeaderUtils;
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils;
import com.lanvano.supertoolkit.customtools.Logger;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper;
import com.lanvano.supertoolkit.widgets.BaseUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract because getUserGlobal and the interface methods not written here, such as getWXPayAppId
 * used by wxPay, are left to subclasses.
 */
public abstract class YqdBaseJsBridgeInterface implements YqdJsBridgeInterface {

    /**
     * Host fragment through which the methods reach the activity, the Gson instance, the user
     * global and the permission helper.
     */
    protected YqdCommonFragment fragment;

    // 判断位置信息拿到，是否触发定位改变
    protected static final String JS_METHOD_LOCATION_READY = "window.YqgWebMessager.send('locationReady')";

    public YqdBaseJsBridgeInterface(YqdCommonFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Supplies the user global that loanWithCoupon writes the coupon into; a null return makes
     * that method skip the write but still navigate.
     */
    protected abstract BaseUserGlobal getUserGlobal();

    /**
     * Parses with the fragment's Gson, then prints and swallows any exception, so callers only
     * need a null check instead of their own try block.
     */
    protected <T> T jsonSafeToObject(String json, Class<T> classOfT) {
        T result = null;
        try {
            result = fragment.gson.fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void sendRequest(String data, CallBackFunction callBackFunction) {
        Logger.getInstance().d(data);
        // The parse and the network call run on the io scheduler and the outcome is delivered on
        // the main thread, so the page's callback is invoked on the UI thread.
        Observable.create((ObservableOnSubscribe<YqdHttpResponse>) emitter -> {
            // Empty input and unparsable JSON both become errors here, which the observer below
            // reports to the page the same way as a network failure.
            if (TextUtils.isEmpty(data)) {
                emitter.onError(new Throwable("data is null"));
                return;
            }
            YqdHttpRequest yqdHttpRequest = jsonSafeToObject(data, YqdHttpRequest.class);
            if (yqdHttpRequest == null) {
                emitter.onError(new Throwable("json解析失败"));
                return;
            }
            // The wrapper's callback bridges into Rx: a response emits the wrapped result and then
            // completes, while an IOException becomes onError.
            AlmerixHttpWrapper.request(yqdHttpRequest.header, yqdHttpRequest.url,
                yqdHttpRequest.method, yqdHttpRequest.body, new AlmerixHttpWrapper.CallBackFunction() {
                    @Override
                    public void onResponse(Response response) {
                        emitter.onNext(YqdHttpResponse.create(response));
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(IOException e) {
                        emitter.onError(e);
                    }
                });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<YqdHttpResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(YqdHttpResponse yqdHttpResponse) {
                onResponse(yqdHttpResponse);
            }

            // Any failure is serialized as an error response and sent through the same callback as
            // a success, so the page tells them apart by the JSON content, not by which callback
            // fires.
            @Override
            public void onError(Throwable e) {
                String errorJson = new Gson().toJson(YqdHttpResponse.createErrorResponse(e));
                Logger.getInstance().d(errorJson);
                callBackFunction.onCallBack(errorJson);
            }

            @Override
            public void onComplete() {

            }

            // Not an Observer method: onNext delegates to this helper, which serializes with a
            // fresh Gson rather than the fragment's instance.
            public void onResponse(YqdHttpResponse response) {
                String callBackData = new Gson().toJson(response);
                Logger.getInstance().d(callBackData);
                callBackFunction.onCallBack(callBackData);
            }
        });
    }

    /**
     * Navigation depends on Boolean.parseBoolean, which is true only for the text "true" in any
     * letter case. A missing field or "false" opens the confirm loan route, while "TRUE" skips it.
     * Empty data or unparsable JSON does nothing at all.
     */
    @Override
    public void loanWithCoupon(String data) {
        OpenLoanPageVO openLoanPageVO = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                openLoanPageVO = jsonSafeToObject(data, OpenLoanPageVO.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (openLoanPageVO != null) {
            BaseUserGlobal baseUserGlobal = getUserGlobal();
            if (baseUserGlobal != null) {
                // The coupon is stored before the navigation check, so it is set even when the
                // route is skipped.
                baseUserGlobal.increaseCoupon = openLoanPageVO.coupon;
            }
            if (!Boolean.parseBoolean(openLoanPageVO.shouldRefreshAuthInfo)) {
                ARouter.getInstance().build("/loan/confirmLoan").navigation(fragment.getContext());
            }
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP means that if this activity is already in the task, the activities
     * above it are removed and the existing instance receives the intent instead of a second
     * instance being created.
     */
    @Override
    public void cancelAccount(String reason) {
        Intent intent = new Intent(fragment.getContext(), YqdCancelAccountActivity.class);
        intent.putExtra("cancelAccountReason", reason);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        fragment.startActivity(intent);
    }

    @Override
    public void selectCoupon(String data) {
        // Calls that the fast-click check rejects return before any parsing or event posting.
        if (BaseUtils.isFastClick()) {
            return;
        }
        LoanCoupon coupon = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                coupon = jsonSafeToObject(data, LoanCoupon.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A coupon without an id counts as no coupon, so empty data, bad JSON and an id-less
        // coupon all post the same event carrying null.
        if (coupon != null && TextUtils.isEmpty(coupon.id)) {
            coupon = null;
        }
        EventBus.getDefault().post(new EventSelectCoupon(coupon));
    }

    @Override
    public String getNativeEnvironmentInfoV2() {
        try {
            return fragment.gson.toJson(YqdHeaderUtils.buildEnvironmentInfoV2(fragment.getCommonActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void wxPay(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // The payment id is saved on the fragment's user global before the payment starts.
                // optString does not throw on a missing key, and invalid JSON aborts before either
                // step.
                fragment.userGlobal.paymentId = jsonObject.optString("paymentId");
                String authCode = jsonObject.optString("authCode");
                CPCNPay.weixinPay(fragment.getCommonActivity(), getWXPayAppId(), authCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void aliPay(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String authCode = jsonObject.optString("authCode");
                CPCNPay.zhifubaoPay(fragment.getCommonActivity(), authCode, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isAppInstalled(String app) {
        // Only the two enum names are recognized, and each maps to a fixed package name. Any other
        // value, including null, returns false; for example "WECHAT" checks a package, while
        // "wechat" returns false because the comparison is case-sensitive.
        if (CheckInstalledAppNameEnum.WECHAT.name().equals(app)) {
            // 判断微信是否安装
            return YqdCommonUtils.isPackageInstalled(fragment.getCommonActivity(), "com.tencent.mm");
        } else if (CheckInstalledAppNameEnum.ALIPAY.name().equals(app)) {
            // 判断支付宝是否安装
            return YqdCommonUtils.isPackageInstalled(fragment.getCommonActivity(), "com.eg.android.AlipayGphone");
        }
        return false;
    }

    @Override
    public void uploadTxxyCreditReport(String json, String channel) {
        // The report JSON is stored under a fixed key that getTxxyCreditReport reads back. The web
        // server's credit report path, with the channel passed to
        // LoanUriUtil.appendQueryParameters, is then opened with request code 1012.
        YqdSharedPreferenceCompatUtils.putStringValue(fragment.getCommonActivity(), "txxyCreditReport", json);
        HashMap<String, String> param = new HashMap<>();
        param.put("channel", channel);
        String baseUrl = fragment.getCommonActivity().appGlobal.serverConfig.getWebServer() + "v2/cash-loan/personal-credit-report";
        String url = LoanUriUtil.appendQueryParameters(Uri.parse(baseUrl), param).toString();
        UriHandler.navigateForResult(fragment.getCommonActivity(), url, 1012);
    }


    @Override
    public String getTxxyCreditReport() {
        // The value is read once: it is removed right after reading, so a first call returns the
        // saved JSON and a second returns the default until uploadTxxyCreditReport stores another.
        String creditReportJson = YqdSharedPreferenceCompatUtils.getStringValue(fragment.getCommonActivity(), "txxyCreditReport", "");
        YqdSharedPreferenceCompatUtils.removeKey(fragment.getCommonActivity(), "txxyCreditReport");
        return creditReportJson;
    }

    @Override
    public void onTxxyUploadCallback() {
        // Sets result code 2004 on the host activity before finishing it, so an activity that
        // started it for a result receives that code.
        fragment.getCommonActivity().setResult(2004);
        fragment.getCommonActivity().finish();
    }

    @Override
    public void requestPermission(String data, CallBackFunction function) {
        // Parsing and mapping errors, including null data, are only printed, and the page's
        // callback is then never invoked.
        try {
            JSRequestPermissionData permissionData = fragment.gson.fromJson(data, JSRequestPermissionData.class);
            // Each page-side permission name is mapped to an Android permission before prompting,
            // and completion is counted against this mapped list.
            Observable.fromIterable(permissionData.getPermissionList())
                .map(PermissionsMapper.INSTANCE::toSystemPermission).toList().subscribe(
                    toVoList -> callRequestPermission(permissionData, toVoList, function),
                    Throwable::printStackTrace);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The helper may report grants and denials in separate calls, so the anonymous callback counts
     * handled permissions across both and replies once the total equals the number requested.
     * Example: with three requested, a grant of two then a denial of one moves the count to 2 and
     * then 3, and one result holding both lists is sent.
     */
    private void callRequestPermission(JSRequestPermissionData permissionData, final List<String> permissionList, CallBackFunction function) {
        PermissionDialogHelper.requestPermissionsWithCallBackArray(fragment, new PermissionHelper.CallBackArray() {
            final JSRequestPermissionResult permissionResult = new JSRequestPermissionResult();
            int hasHandleSize = 0;

            @Override
            public void granted(String[] permissions) {
                hasHandleSize += permissions.length;
                // Without a scheduler this Rx chain runs synchronously, so the names are added to
                // the result before finishIfComplete checks the count.
                Observable.fromArray(permissions).map(PermissionsMapper.INSTANCE::toInternalName)
                    .toList().subscribe(this::addGranted);
                // The location follow-up runs before the completion check, so it starts whether or
                // not this call completes the request.
                handleLocationPermission(permissions);
                finishIfComplete();
            }

            private void addGranted(List<String> list) throws Exception {
                permissionResult.getGranted().addAll(list);
            }

            @Override
            public void denied(String[] permissions) {
                hasHandleSize += permissions.length;
                Observable.fromArray(permissions).map(PermissionsMapper.INSTANCE::toInternalName)
                    .toList().subscribe(this::addDenied);
                finishIfComplete();
            }

            private void addDenied(List<String> list) throws Exception {
                permissionResult.getDenied().addAll(list);
            }

            void finishIfComplete() {
                if (hasHandleSize == permissionList.size()) {
                    String resultJson = fragment.gson.toJson(permissionResult);
                    // 权限回调事件埋点
                    ThirdPartEventUtils.trackEventAll(fragment.getCommonActivity(), "zebra_web_js_request_permissions_callback",
                        resultJson, null);
                    function.onCallBack(resultJson);
                    // Cleared only after the reply is sent; partial reports leave the stored
                    // callbacks in place.
                    fragment.permissionHelper.get()
                        .clearCallBackArray();
                }
            }

            // Only a granted ACCESS_FINE_LOCATION triggers this; a coarse location grant alone
            // does not.
            void handleLocationPermission(String[] permissions) {
                for (String permission : permissions) {
                    if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                        initZenbedex();
                        startLocationService();
                    }
                }
            }
        }, permissionData.getPageType(), permissionList.toArray(new String[permissionList.size()]));
    }

    /**
     * Empty hook that subclasses can override; it is called after a fine-location grant.
     */
    protected void startLocationService() {
    }

    private void initZenbedex() {
        if (fragment.getCommonActivity() != null) {
            fragment.getCommonActivity().initCompleteZenbeDex();
        }
    }

    @Override
    public void openOtherApp(String packageName) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry, which is the toast case below.
        Intent intent = fragment.getCommonActivity().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            BaseUtils.showToast(fragment.getCommonActivity(), "未安装相关应用");
        } else {
            fragment.startActivity(intent);
        }
    }

    @Override
    public void closeConfirmLoanPage() {
        EventBus.getDefault().post(new EventCloseConfirmLoanPage());
    }

    @Override
    public String getOAID() {
        return MiitHelper.getInstance().getOaid();
    }

    @Override
    public void checkLocationService() {
        // There are three outcomes. Without fine-location permission, only the denied tip shows.
        // With permission and the location service on, location restarts, a failure tip shows and
        // an event is tracked. With the service off, the settings hook runs and a disabled tip
        // shows.
        if (ActivityCompat.checkSelfPermission(fragment.getCommonActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            LocationSettingUtils.showLocationPermissionDeniedTip(fragment.getCommonActivity());
        } else {
            if (LocationSettingUtils.isLocationServiceEnabled(fragment.getCommonActivity())) {
                restartLocationService();
                LocationSettingUtils.showLocationFailedTip(fragment.getCommonActivity());
                ThirdPartEventUtils.trackEvent(fragment.getCommonActivity(), "getLocationFailedH5");
            } else {
                //弹出系统定位高精度开启指引页
                setOpenLocationServiceSettingPage();
                LocationSettingUtils.showLocationServiceDisabledTip(fragment.getCommonActivity());
            }
        }
    }

    /**
     * Empty hook for subclasses, run only when the permission is granted and the location service
     * is on.
     */
    protected void restartLocationService() {
    }

    //打开定位服务设置页面
    protected void setOpenLocationServiceSettingPage() {
    }
}
