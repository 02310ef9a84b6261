package com.lanvano.banana.modules.webpage;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.graphics.ColorUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.drarato.identity.listener.OnReadCardViewEventListener;
import com.drarato.identity.manager.IdentityCardManager;
import com.drarato.identity.readcard.NFCState;
import com.drarato.identity.readcard.bean.IdentityNFCData;
import com.drarato.identity.readcard.bean.UIConfig;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lanvano.banana.activities.BananaHelpActivity;
import com.lanvano.banana.activities.BananaOrderDetailActivity;
import com.lanvano.banana.activities.BananaRepayableOrdersActivity;
import com.lanvano.banana.activities.ThirdPartEvidenceActivity;
import com.lanvano.banana.activities.YqdWebPageActivity;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.authentication.activities.YqdBindBankCardActivityV3;
import com.lanvano.banana.loanmarket.activities.LoanMktOrderDetailActivity;
import com.lanvano.banana.loanmarket.utils.LoanMktAuthHelper;
import com.lanvano.banana.models.AuthSuccessEvent;
import com.lanvano.banana.models.EventMarkLoanPageNeedRefresh;
import com.lanvano.banana.models.EventRefreshHome;
import com.lanvano.banana.models.EventSetLoanPageRequestParams;
import com.lanvano.banana.models.LoanMktEventOnCreateOrder;
import com.lanvano.banana.models.LoanMktJsApiAuthInfo;
import com.lanvano.banana.models.LoanMktJsAuthInfo;
import com.lanvano.banana.models.LoanPageRequestParams;
import com.lanvano.banana.models.NavigationBarConfig;
import com.lanvano.banana.models.ProfileJumpAuthInfo;
import com.lanvano.banana.models.RefreshLoanRangeResponse;
import com.lanvano.banana.models.RepayOrderJsInfo;
import com.lanvano.banana.models.RetrialAndContinueBorrowingEvent;
import com.lanvano.banana.models.RetrialAndContinueBorrowingJsVO;
import com.lanvano.banana.models.RetryLoanEvent;
import com.lanvano.banana.models.RetryLoanResponse;
import com.lanvano.banana.models.ToolbarMaskParams;
import com.lanvano.banana.models.ToolbarStyle;
import com.lanvano.banana.models.WebShareMeta;
import com.lanvano.banana.models.event.BackToConfirmLoanPageEvent;
import com.lanvano.banana.models.event.CreateOrderEvent;
import com.lanvano.banana.models.event.RefreshLoanRangeEvent;
import com.lanvano.banana.models.event.SetLoanProductIdEvent;
import com.lanvano.banana.modules.homepage.YqdHomeWebFragment;
import com.lanvano.banana.modules.webpage.jsbridge.CommonJavaScriptImpl;
import com.lanvano.banana.utilities.PhoneDataUploader;
import com.lanvano.banana.utilities.CleanDataResultCallback;
import com.lanvano.generalloanlib.commons.YqdCommonConfiguration;
import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.module.web.jsbridge.YqdBaseJsBridgeInterface;
import com.lanvano.generalloanlib.utils.LocationUtils;
import com.lanvano.generalloanlib.utils.YqdHeaderUtils;
import com.lanvano.generalloanlib.interfaces.OnGetContactListener;
import com.lanvano.generalloanlib.models.Contact;
import com.lanvano.generalloanlib.utils.phonedatautils.PhoneContactsManager;
import com.lanvano.supertoolkit.customtools.Logger;
import com.megvii.idcardlib.model.OcrDetectConfig;
import com.rensavex.VDIParam;
import com.rensavex.VdiSdk;
import com.selberio.statistics.AlmerixAnalytics;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The native side of the page bridge for pages in a YqdWebPageFragment (YqdJsBridgeHandler and
 * BananaJsBridgeHandler register its methods). Page, toolbar and back handling go to the
 * fragment and its YqdWebPageActivity; loan-page calls are posted as events for the loan screens;
 * a call that needs another screen's result answers the page when that result arrives.
 */
public class JavaScriptInterfaceImpl extends YqdBaseJsBridgeInterface implements BananaJavaScriptInterface {

    private static final int REQUEST_CODE_CLEAN_DATA = 1013;
    private static final int REQUEST_CODE_PICK_IMAGE = 1015;

    private final YqdWebPageFragment webPageFragment;
    private final CommonJavaScriptImpl commonJavaScriptImpl;
    private int resultKeySeed;

    public JavaScriptInterfaceImpl(YqdWebPageFragment fragment) {
        super(fragment);
        this.webPageFragment = fragment;
        this.commonJavaScriptImpl = new CommonJavaScriptImpl(null);
    }

    @Override
    protected BaseUserGlobal getUserGlobal() {
        return webPageFragment.userGlobal;
    }

    private YqdBaseActivity host() {
        return (YqdBaseActivity) webPageFragment.getCommonActivity();
    }

    private YqdWebPageActivity webPageActivity() {
        Activity activity = webPageFragment.getCommonActivity();
        return activity instanceof YqdWebPageActivity ? (YqdWebPageActivity) activity : null;
    }

    /**
     * Starts intent for a result under a key of its own, so the answer reaches this call only.
     */
    private void launchForResult(Intent intent, androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> callback) {
        String key = "web_js_result_" + System.identityHashCode(this) + "_" + (resultKeySeed++);
        ActivityResultLauncher<?>[] holder = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<Intent> launcher = host().getActivityResultRegistry().register(key,
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    holder[0].unregister();
                    callback.onActivityResult(result);
                });
        holder[0] = launcher;
        launcher.launch(intent);
    }

    @Override
    public String getBlackBox() {
        return webPageFragment.getCommonActivity().appGlobal.blackBox;
    }

    @Override
    public void openWebview(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        UriHandler.navigate(host(), params);
    }

    /**
     * params is {"url": page to open, "tip": text shown above it}.
     */
    @Override
    public void openWebviewWithTip(String params) {
        if (TextUtils.isEmpty(params)) {
            Logger.getInstance().info("openWebviewWithTip() error, parameter is null");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(params);
            ARouter.getInstance().build("/base/webPage")
                    .withString("actionUrl", jsonObject.optString("url"))
                    .withString("headerTip", jsonObject.optString("tip"))
                    .navigation(host());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void closeWebPage() {
        webPageFragment.markClosing();
        host().setResult(2004);
        webPageFragment.finish();
    }

    @Override
    public void jumpToFaq() {
        webPageFragment.startActivity(new Intent(host(), BananaHelpActivity.class));
    }

    @Override
    public void backToConfirmLoanPage() {
        EventBus.getDefault().post(new BackToConfirmLoanPageEvent());
        webPageFragment.finish();
    }

    @Override
    public void setSubtitle(String param) {
        YqdWebPageActivity activity = webPageActivity();
        if (activity != null) {
            activity.setSubtitle(param);
        }
    }

    @Override
    public void setDocumentTitle(String param) {
        webPageFragment.updateTitle(param);
    }

    @Override
    public String getCurrentVersionCode() {
        return commonJavaScriptImpl.getVersionCode();
    }

    @Override
    public void uploadCallLog(CallBackFunction function) {
        PhoneDataUploader.uploadCallLogs(host(), function);
    }

    @Override
    public void uploadSms(CallBackFunction function) {
        PhoneDataUploader.uploadSms(host(), function);
    }

    @Override
    public void uploadAppList(CallBackFunction function) {
        PhoneDataUploader.uploadAppList(host(), function);
    }

    /**
     * Reads the phone book (the contacts permission must be granted) and uploads it; the page gets
     * {"success":true,"count":n}, or {"success":false}.
     */
    @Override
    public void uploadContacts(CallBackFunction function) {
        PhoneContactsManager.getInstance().fetchDetailContacts(host(), new OnGetContactListener() {
            @Override
            public void onContactsLoaded(ArrayList<Contact> contacts) {
                PhoneContactsManager.getInstance().removeListener(this);
                PhoneDataUploader.uploadContacts(host(), contacts, function);
            }

            @Override
            public void onContactsFailed() {
                PhoneContactsManager.getInstance().removeListener(this);
                host().runOnUiThread(() -> function.onCallBack("{\"success\":false}"));
            }
        });
    }

    /**
     * Opens the phone's contact picker and answers {"name":..,"mobile":..} of the picked contact,
     * or "" when none was picked.
     */
    @Override
    public void selectContacts(CallBackFunction function) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        launchForResult(intent, result -> {
            Uri uri = result.getData() == null ? null : result.getData().getData();
            if (result.getResultCode() != Activity.RESULT_OK || uri == null) {
                function.onCallBack("");
                return;
            }
            function.onCallBack(readPickedContact(uri));
        });
    }

    private String readPickedContact(Uri uri) {
        JSONObject contact = new JSONObject();
        try (android.database.Cursor cursor = host().getContentResolver().query(uri, new String[]{
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                contact.put("name", cursor.getString(0));
                contact.put("mobile", cursor.getString(1) == null ? "" : cursor.getString(1).replaceAll("[^0-9+]", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contact.toString();
    }

    @Override
    public void jumpToBorrow() {
        UriHandler.navigate(host(), UriHandler.getMainPageLoanUrl());
    }

    @Override
    public void jumpToAuth() {
        webPageFragment.authHelper.get().startAuth(host());
    }

    @Override
    public void goHome() {
        host().jumpToMainPage();
    }

    @Override
    public void goHome(String data) {
        UriHandler.navigate(host(), data);
    }

    @Override
    public String getNativeEnvironmentInfo() {
        return commonJavaScriptImpl.getHeaderParams(host(), currentUrl());
    }

    @Override
    public String getNativeEnvironmentInfoV2() {
        return commonJavaScriptImpl.getEnvironmentInfoForContext(host(), currentUrl());
    }

    private String currentUrl() {
        return webPageFragment.getWebView() == null || webPageFragment.getWebView().getUrl() == null
                ? "" : webPageFragment.getWebView().getUrl();
    }

    @Override
    public String getNativeTerminalInfo() {
        return commonJavaScriptImpl.getEmptyValue();
    }

    @Override
    public void showMenu(String param) {
        YqdWebPageActivity activity = webPageActivity();
        if (activity != null) {
            activity.setMenuConfig(param);
        }
    }

    @Override
    public void setDisplayRecommendDialog() {
        webPageFragment.enableRecommendDialog();
    }

    @Override
    public void retryLoan(String data) {
        EventBus.getDefault().post(new RetryLoanEvent(jsonSafeToObject(data, RetryLoanResponse.class)));
    }

    @Override
    public void retrialAndContinueBorrowing(String data) {
        EventBus.getDefault().post(new RetrialAndContinueBorrowingEvent(jsonSafeToObject(data, RetrialAndContinueBorrowingJsVO.class)));
    }

    @Override
    public void setSwipeRefreshEnable(boolean enable) {
        if (webPageFragment instanceof YqdHomeWebFragment) {
            ((YqdHomeWebFragment) webPageFragment).setRefreshEnabled(enable);
        }
    }

    @Override
    public void setWebViewAutoRefresh(boolean autoRefresh) {
        webPageFragment.setNeedsReload(autoRefresh);
    }

    @Override
    public void showLoadingDialog() {
        webPageFragment.showLoading();
    }

    @Override
    public void dismissLoadingDialog() {
        webPageFragment.dismissLoading();
    }

    /**
     * The page type is kept as the page mark, so closeWebPageWithMarks can close pages by it.
     */
    @Override
    public void setPageType(String data) {
        webPageFragment.setClosingMark(data);
    }

    @Override
    public void authSuccess() {
        EventBus.getDefault().post(new AuthSuccessEvent());
    }

    @Override
    public void hxCloseWebPage() {
        host().setResult(2001);
        webPageFragment.finish();
    }

    @Override
    public void shareCommonActivity(String data) {
        webPageFragment.showShareDialog(jsonSafeToObject(data, WebShareMeta.class));
    }

    @Override
    public void hxcgAppCallback(boolean isSign) {
        if (isSign) {
            host().setResult(2001);
        }
        webPageFragment.finish();
    }

    @Override
    public void setBackCallbackEnable(String data) {
        webPageFragment.setBackCallbackEnabled(Boolean.parseBoolean(data));
    }

    /**
     * The WeChat app id the app is registered with (manifest meta-data WX_APP_KEY).
     */
    @Override
    public String getWXPayAppId() {
        try {
            ApplicationInfo info = host().getPackageManager()
                    .getApplicationInfo(host().getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : info.metaData.getString("WX_APP_KEY", "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public String getCurrentSdkType() {
        return commonJavaScriptImpl.getAppChannel();
    }

    @Override
    public void inviteFriends(String data) {
        webPageFragment.showBananaShare(jsonSafeToObject(data, WebShareMeta.class));
    }

    @Override
    public void continueOrder(String data) {
        ARouter.getInstance().build("/loan/confirmLoan").navigation(host());
        webPageFragment.finish();
    }

    /**
     * Opens the bank's app, or its store page when it is not installed.
     */
    @Override
    public void openMobilePhoneBank(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        try {
            Intent intent = host().getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webPageFragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void mktOnCreateOrder() {
        EventBus.getDefault().post(new LoanMktEventOnCreateOrder());
    }

    /**
     * params is {"params":[{"key":..,"value":..}]}.
     */
    @Override
    public void setLoanPageRequestParams(String params) {
        LoanPageRequestParams requestParams = jsonSafeToObject(params, LoanPageRequestParams.class);
        if (requestParams != null) {
            EventBus.getDefault().post(new EventSetLoanPageRequestParams(requestParams.params));
        }
    }

    /**
     * param is the key of the back dialog the screen asks the server for when the user leaves.
     */
    @Override
    public void setDisplayAuthBackConfirmDialog(String param) {
        YqdWebPageActivity activity = webPageActivity();
        if (activity != null) {
            activity.setAuthBackDialogKey(param);
        }
    }

    @Override
    public void setHeaderRefresh(boolean visible) {
        YqdWebPageActivity activity = webPageActivity();
        if (activity != null) {
            activity.setRefreshVisible(visible);
        }
    }

    @Override
    public void hideHeaderTip() {
        YqdWebPageActivity activity = webPageActivity();
        if (activity != null) {
            activity.hideHeaderTipAsync();
        }
    }

    /**
     * param is the dialog shown when the user leaves the page (a CommonPicDialog's data).
     */
    @Override
    public void loadBackDialogData(String param) {
        YqdWebPageActivity activity = webPageActivity();
        if (activity != null) {
            activity.setBackDialogData(jsonSafeToObject(param, com.lanvano.generalloanlib.models.CommonPicDialogData.class));
        }
    }

    @Override
    public void refreshLoanRange(String result) {
        EventBus.getDefault().post(new RefreshLoanRangeEvent(jsonSafeToObject(result, RefreshLoanRangeResponse.class)));
    }

    /**
     * result is {"url":.., "productId":.., "authType":..}: the url is opened when given, else the
     * product's auth flow starts (at authType when given).
     */
    @Override
    public void loanMarketJumpToAuth(String result) {
        LoanMktJsAuthInfo authInfo = jsonSafeToObject(result, LoanMktJsAuthInfo.class);
        if (authInfo == null || TextUtils.isEmpty(authInfo.productId)) {
            Logger.getInstance().info("贷超-发起鉴权时参数异常" + result);
            return;
        }
        YqdBaseActivity activity = host();
        if (!TextUtils.isEmpty(authInfo.url)) {
            YqdWebPageActivity.startAuthPage(activity, authInfo.url);
        } else if (TextUtils.isEmpty(authInfo.authType)) {
            activity.showLoadingDialog();
            LoanMktAuthHelper.startAuth(activity, authInfo.productId, success -> activity.dismissLoadingDialog());
        } else {
            LoanMktAuthHelper.startAuthByType(activity, authInfo.authType, authInfo.productId);
        }
    }

    @Override
    public void loanMarketJumpToOrderDetail(String orderId) {
        LoanMktOrderDetailActivity.launch(host(), orderId);
    }

    /**
     * result is {"unfinishedSteps":[auth levels]}: the auth flow goes through those steps.
     */
    @Override
    public void profileJumpAuth(String result) {
        ProfileJumpAuthInfo authInfo = jsonSafeToObject(result, ProfileJumpAuthInfo.class);
        if (authInfo == null || authInfo.unfinishedSteps == null) {
            return;
        }
        webPageFragment.setAuthLevels(Arrays.asList(authInfo.unfinishedSteps));
    }

    @Override
    public void profileAuthUnfinished(String result) {
        profileJumpAuth(result);
    }

    @Override
    public void openOrderDetail(String param) {
        RepayOrderJsInfo info = jsonSafeToObject(param, RepayOrderJsInfo.class);
        String orderId = info == null ? param : info.orderId;
        if (!TextUtils.isEmpty(orderId)) {
            BananaOrderDetailActivity.start(host(), orderId, info != null && info.isViceOrder);
        }
    }

    @Override
    public void openRepayOrder(String param) {
        RepayOrderJsInfo info = jsonSafeToObject(param, RepayOrderJsInfo.class);
        if (info != null && !TextUtils.isEmpty(info.orderId)) {
            BananaRepayableOrdersActivity.start(host(), info.orderId, info.isViceOrder);
        }
    }

    @Override
    public void jumpToNativeBindCard() {
        ARouter.getInstance().build("/auth/bindBankcard").navigation(host());
    }

    @Override
    public void jumpToNativeBindCardV2() {
        YqdBindBankCardActivityV3.launch(host(), false);
    }

    /**
     * data is {"url":.., "step":{"type":..}}: the url is opened when given, else the step.
     */
    @Override
    public void loanMarketJumpToApiAuth(String data) {
        LoanMktJsApiAuthInfo authInfo = jsonSafeToObject(data, LoanMktJsApiAuthInfo.class);
        if (authInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(authInfo.url)) {
            YqdWebPageActivity.startAuthPage(host(), authInfo.url);
        } else {
            LoanMktAuthHelper.startAuthByType(host(), authInfo.getAuthType(), authInfo.getProductId());
        }
    }

    @Override
    public void showLoginFlow() {
        webPageFragment.handleSessionExpired();
    }

    /**
     * The last known position: {"longitude":..,"latitude":..,"province":..,"city":..,
     * "district":..,"address":..}, and "{}" while there is none (no permission or no fix yet).
     */
    @Override
    public void getLocationDetail(CallBackFunction function) {
        BDLocation location = LocationUtils.getLocation();
        JSONObject reply = new JSONObject();
        if (location != null) {
            try {
                reply.put("longitude", String.valueOf(location.getLongitude()))
                        .put("latitude", String.valueOf(location.getLatitude()))
                        .put("province", location.getProvince())
                        .put("city", location.getCity())
                        .put("district", location.getDistrict())
                        .put("address", location.getAddrStr());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        function.onCallBack(reply.toString());
    }

    @Override
    public void copyToClipboard(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) host().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", content));
        }
    }

    @Override
    public String retrieveFromClipboard() {
        return webPageFragment.readClipboardText();
    }

    @Override
    public void openBrowser(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            webPageFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void startLocationService() {
        webPageFragment.setLocationPending();
    }

    @Override
    protected void restartLocationService() {
        LocationUtils.startLocating();
    }

    @Override
    protected void setOpenLocationServiceSettingPage() {
        webPageFragment.setLocationPending();
        try {
            webPageFragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * data is an event as the page tracks it ({"eventName":.., ...}).
     */
    @Override
    public void uploadEvent(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            AlmerixAnalytics.trackEvent(new JSONObject(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCanGoBack(boolean canGoBack) {
        webPageFragment.setCanGoBack(canGoBack);
    }

    /**
     * data names what to read ({"type":"CONTACTS"}); only the phone book can be read here.
     */
    @Override
    public void uploadCommunicationInfo(String data, CallBackFunction function) {
        uploadContacts(function);
    }

    /**
     * picUrl is a web address or a data: URL ("data:image/png;base64,..."); answers "true" once
     * the picture is in the gallery, else "false".
     */
    @Override
    public void saveToAlbum(String picUrl, CallBackFunction retCallback) {
        Activity activity = host();
        new Thread(() -> {
            boolean saved = savePicture(activity, picUrl);
            activity.runOnUiThread(() -> {
                if (retCallback != null) {
                    retCallback.onCallBack(saved ? "true" : "false");
                }
            });
        }).start();
    }

    private static boolean savePicture(Context context, String picUrl) {
        if (TextUtils.isEmpty(picUrl)) {
            return false;
        }
        try {
            Bitmap bitmap;
            if (picUrl.startsWith("data:")) {
                byte[] bytes = Base64.decode(picUrl.substring(picUrl.indexOf(',') + 1), Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } else {
                try (InputStream in = new URL(picUrl).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            }
            return bitmap != null && MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                    "zebra_" + System.currentTimeMillis(), null) != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * param is the clean-data page's arguments ({"type":..,"url":..,"appId":..,"appSecret":..,"title":..,"key":..},
     * the type and the desktop's VDIParam); the page gets "true" once the
     * data was submitted, "false" when the user left (see YqdWebPageActivity, request 1013).
     */
    @Override
    public void openCleanData(String param, CallBackFunction retCallback) {
        YqdWebPageActivity activity = webPageActivity();
        if (activity == null) {
            return;
        }
        String type = "";
        try {
            type = new JSONObject(param).optString("type");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
        activity.cleanDataCallback = CleanDataResultCallback.from(type, retCallback);
        VdiSdk.showVdi(activity, jsonSafeToObject(param, VDIParam.class), REQUEST_CODE_CLEAN_DATA);
    }

    /**
     * url carries the evidence kind and task as query parameters (type, taskCode,
     * requestFloatingPermission); the page gets "true" when the evidence was collected.
     */
    @Override
    public void collectEvidence(String url, CallBackFunction retCallback) {
        if (TextUtils.isEmpty(url)) {
            retCallback.onCallBack("false");
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(host(), ThirdPartEvidenceActivity.class)
                .putExtra("type", uri.getQueryParameter("type"))
                .putExtra("taskCode", uri.getQueryParameter("taskCode"))
                .putExtra("requestFloatingPermission", Boolean.parseBoolean(uri.getQueryParameter("requestFloatingPermission")));
        launchForResult(intent, result -> retCallback.onCallBack(result.getResultCode() == Activity.RESULT_OK ? "true" : "false"));
    }

    /**
     * data is {"toolbarColor":"FFFFFF","toolbarTitleColor":"333333","statusBarLightContent":..}.
     */
    @Override
    public void setToolbarStyle(String data) {
        ToolbarStyle style = jsonSafeToObject(data, ToolbarStyle.class);
        if (style == null || style.isInValid()) {
            return;
        }
        int backgroundColor;
        int titleColor;
        try {
            backgroundColor = parseColor(style.getToolbarColor());
            titleColor = parseColor(style.getToolbarTitleColor());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
        Boolean lightContent = style.getStatusBarLightContent();
        boolean isLightStatusBar = lightContent == null ? ColorUtils.calculateLuminance(backgroundColor) >= 0.5 : !lightContent;
        if (webPageFragment instanceof YqdHomeWebFragment) {
            ((YqdHomeWebFragment) webPageFragment).setToolbarStyle(backgroundColor, titleColor, isLightStatusBar);
        } else if (webPageActivity() != null) {
            webPageActivity().applyToolbarColors(backgroundColor, titleColor, isLightStatusBar);
        }
    }

    private static int parseColor(String color) {
        return Color.parseColor(color.startsWith("#") ? color : "#" + color);
    }

    @Override
    public void setLoanProductId(String userHandleProductId) {
        EventBus.getDefault().post(new SetLoanProductIdEvent(userHandleProductId));
    }

    /**
     * param is the camera's settings (OcrDetectConfig); the recognised card comes back through
     * retCallback.
     */
    @Override
    public void startBankCardDetect(String param, CallBackFunction retCallback) {
        YqdWebPageActivity activity = webPageActivity();
        if (activity != null) {
            activity.startBankCardOcr(retCallback, jsonSafeToObject(param, OcrDetectConfig.class));
        }
    }

    @Override
    public void bankCardNfcSdkEnable(CallBackFunction retCallback) {
        retCallback.onCallBack(getNfcSupported() ? "true" : "false");
    }

    /**
     * The page has loaded: the progress bar finishes.
     */
    @Override
    public void onLoadComplete() {
        webPageFragment.stopProgress();
    }

    @Override
    public void createOrder() {
        webPageFragment.showLoading();
        EventBus.getDefault().post(new CreateOrderEvent(() -> {
            webPageFragment.dismissLoading();
            return Unit.INSTANCE;
        }));
    }

    @Override
    public boolean checkFloatingWindowPermission() {
        return Settings.canDrawOverlays(host());
    }

    @Override
    public void saveOriginPic(String param) {
        saveToAlbum(param, null);
    }

    @Override
    public void markLoanPageNeedRefresh() {
        EventBus.getDefault().post(new EventMarkLoanPageNeedRefresh());
    }

    @Override
    public boolean getNfcSupported() {
        return IdentityCardManager.getReadCardService().getNFCState(host()) != NFCState.NOT_SUPPORT;
    }

    /**
     * Answers "true" once the card reader is ready, "false" when it could not start.
     */
    @Override
    public void initDraraToIdentityCardManager(CallBackFunction retCallback) {
        if (!getNfcSupported()) {
            retCallback.onCallBack("false");
            return;
        }
        YqdCommonConfiguration.DraraToConfig config = YqdCommonConfiguration.getDraraToConfig();
        IdentityCardManager.init(host(), config.appId, config.host, config.fallbackPort, config.port,
                new com.drarato.identity.listener.OnInitResultListener() {
                    @Override
                    public void onSuccess() {
                        retCallback.onCallBack("true");
                    }

                    @Override
                    public void onFailed(int errCode) {
                        retCallback.onCallBack("false");
                    }
                });
    }

    /**
     * Shows the card reader and answers {"success":true,"data":card} or
     * {"success":false,"code":..,"message":..}.
     */
    @Override
    public void startDraraToIdentityCardRecognition(CallBackFunction retCallback) {
        UIConfig uiConfig = IdentityCardManager.getReadCardUIService().getUIConfig();
        uiConfig.setAutoCloseSDK(true);
        IdentityCardManager.getReadCardUIService().showReadCardView(host(), uiConfig, new OnReadCardViewEventListener() {
            @Override
            public void onReadCardFailed(int failCode, String msg) {
                JSONObject reply = new JSONObject();
                try {
                    reply.put("success", false).put("code", failCode).put("message", msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                retCallback.onCallBack(reply.toString());
            }

            @Override
            public void onReadCardSuccess(IdentityNFCData identityNFCData) {
                retCallback.onCallBack("{\"success\":true,\"data\":" + webPageFragment.gson.toJson(identityNFCData) + "}");
            }
        });
    }

    /**
     * param is the permission request ({"permissionList":[..],"pageType":..}); the result of the
     * request answers the page, and a granted location permission starts the location service.
     */
    @Override
    public void requestPermissionAndUploadInfo(String param, CallBackFunction retCallback) {
        requestPermission(param, retCallback);
    }

    /**
     * param is {"showLoading":true|false}.
     */
    @Override
    public void refreshHome(String param) {
        boolean showLoading = false;
        try {
            showLoading = !TextUtils.isEmpty(param) && new JSONObject(param).optBoolean("showLoading");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new EventRefreshHome(showLoading));
    }

    /**
     * param is {"hidden":..,"color":"#RRGGBB"}: the mask laid over the toolbar.
     */
    @Override
    public void setNavigationBarOverlay(String param) {
        ToolbarMaskParams params = jsonSafeToObject(param, ToolbarMaskParams.class);
        if (params == null) {
            return;
        }
        if (webPageFragment instanceof YqdHomeWebFragment) {
            ((YqdHomeWebFragment) webPageFragment).applyToolbarMask(params);
        } else if (webPageActivity() != null) {
            webPageActivity().applyToolbarMask(params);
        }
    }

    /**
     * Answers {"topSafeArea": status bar height, "navigationBarHeight": toolbar height}, in dp.
     */
    @Override
    public void getAppNavigationBarConfig(CallBackFunction retCallback) {
        Activity activity = host();
        float density = activity.getResources().getDisplayMetrics().density;
        int statusBarId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = statusBarId > 0 ? activity.getResources().getDimensionPixelSize(statusBarId) : 0;
        View toolbar = activity.findViewById(com.lanvano.banana.R.id.fl_toolbar);
        int toolbarHeight = toolbar == null ? 0 : toolbar.getHeight() - toolbar.getPaddingTop();
        NavigationBarConfig config = new NavigationBarConfig(Math.round(statusBarHeight / density), Math.round(toolbarHeight / density));
        retCallback.onCallBack(webPageFragment.gson.toJson(config));
    }

    /**
     * The page waits for onLoadComplete: the progress bar keeps running slowly until then.
     */
    @Override
    public void waitForOnLoadCompleteCallback() {
        webPageFragment.setSlowProgressPending();
    }
}
