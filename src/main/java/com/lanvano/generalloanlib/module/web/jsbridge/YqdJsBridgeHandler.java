package com.lanvano.generalloanlib.module.web.jsbridge;

import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

import tech.almerix.android.browser.webview.BridgeWebViewProxy;

/**
 * Registers the YqdJsBridgeInterface methods on the page bridge, each under the method's own
 * name. Subclasses add their names in registerHandlers after calling super. A boolean argument
 * arrives as text ("true" in any letter case is true), a returned value goes back through the
 * callback as text; methods without a result give the page no reply.
 */
public class YqdJsBridgeHandler implements JsBridgeHandlerInterface {

    protected final BridgeWebViewProxy webViewProxy;
    protected final YqdJsBridgeInterface jsInterface;

    public YqdJsBridgeHandler(BridgeWebViewProxy webViewProxy, YqdJsBridgeInterface jsInterface) {
        this.webViewProxy = webViewProxy;
        this.jsInterface = jsInterface;
    }

    @Override
    public void handle() {
        registerHandlers();
    }

    public void registerHandlers() {
        webViewProxy.registerHandler("openWebview", (data, function) -> jsInterface.openWebview(data));
        webViewProxy.registerHandler("openWebviewWithTip", (data, function) -> jsInterface.openWebviewWithTip(data));
        webViewProxy.registerHandler("closeWebPage", (data, function) -> jsInterface.closeWebPage());
        webViewProxy.registerHandler("jumpToFaq", (data, function) -> jsInterface.jumpToFaq());
        webViewProxy.registerHandler("backToConfirmLoanPage", (data, function) -> jsInterface.backToConfirmLoanPage());
        webViewProxy.registerHandler("setSubtitle", (data, function) -> jsInterface.setSubtitle(data));
        webViewProxy.registerHandler("setDocumentTitle", (data, function) -> jsInterface.setDocumentTitle(data));
        webViewProxy.registerHandler("getCurrentVersionCode", (data, function) -> function.onCallBack(jsInterface.getCurrentVersionCode()));
        webViewProxy.registerHandler("uploadCallLog", false, (data, function) -> jsInterface.uploadCallLog(function));
        webViewProxy.registerHandler("uploadSms", false, (data, function) -> jsInterface.uploadSms(function));
        webViewProxy.registerHandler("uploadContacts", false, (data, function) -> jsInterface.uploadContacts(function));
        webViewProxy.registerHandler("uploadAppList", false, (data, function) -> jsInterface.uploadAppList(function));
        webViewProxy.registerHandler("selectContacts", false, (data, function) -> jsInterface.selectContacts(function));
        webViewProxy.registerHandler("jumpToBorrow", (data, function) -> jsInterface.jumpToBorrow());
        webViewProxy.registerHandler("jumpToAuth", (data, function) -> jsInterface.jumpToAuth());
        webViewProxy.registerHandler("loanWithCoupon", (data, function) -> jsInterface.loanWithCoupon(data));
        webViewProxy.registerHandler("goHome", this::handleGoHome);
        webViewProxy.registerHandler("getNativeEnvironmentInfo", false, (data, function) -> function.onCallBack(jsInterface.getNativeEnvironmentInfo()));
        webViewProxy.registerHandler("getNativeEnvironmentInfoV2", false, (data, function) -> function.onCallBack(jsInterface.getNativeEnvironmentInfoV2()));
        webViewProxy.registerHandler("getNativeTerminalInfo", false, (data, function) -> function.onCallBack(jsInterface.getNativeTerminalInfo()));
        webViewProxy.registerHandler("showMenu", (data, function) -> jsInterface.showMenu(data));
        webViewProxy.registerHandler("setDisplayRecommendDialog", (data, function) -> jsInterface.setDisplayRecommendDialog());
        webViewProxy.registerHandler("retryLoan", (data, function) -> jsInterface.retryLoan(data));
        webViewProxy.registerHandler("retrialAndContinueBorrowing", (data, function) -> jsInterface.retrialAndContinueBorrowing(data));
        webViewProxy.registerHandler("setSwipeRefreshEnable", (data, function) -> jsInterface.setSwipeRefreshEnable(Boolean.parseBoolean(data)));
        webViewProxy.registerHandler("setWebViewAutoRefresh", (data, function) -> jsInterface.setWebViewAutoRefresh(Boolean.parseBoolean(data)));
        webViewProxy.registerHandler("showLoadingDialog", (data, function) -> jsInterface.showLoadingDialog());
        webViewProxy.registerHandler("dismissLoadingDialog", (data, function) -> jsInterface.dismissLoadingDialog());
        webViewProxy.registerHandler("setPageType", (data, function) -> jsInterface.setPageType(data));
        webViewProxy.registerHandler("authSuccess", (data, function) -> jsInterface.authSuccess());
        webViewProxy.registerHandler("hxCloseWebPage", (data, function) -> jsInterface.hxCloseWebPage());
        webViewProxy.registerHandler("shareCommonActivity", (data, function) -> jsInterface.shareCommonActivity(data));
        webViewProxy.registerHandler("hxcgAppCallback", (data, function) -> jsInterface.hxcgAppCallback(Boolean.parseBoolean(data)));
        webViewProxy.registerHandler("setBackCallbackEnable", (data, function) -> jsInterface.setBackCallbackEnable(data));
        webViewProxy.registerHandler("getWXPayAppId", (data, function) -> function.onCallBack(jsInterface.getWXPayAppId()));
        webViewProxy.registerHandler("getCurrentSdkType", (data, function) -> function.onCallBack(jsInterface.getCurrentSdkType()));
        webViewProxy.registerHandler("wxPay", (data, function) -> {
            // The page's callback is kept for the result WeChat hands back to WXEntryActivity.
            ((YqdBaseJsBridgeInterface) jsInterface).getUserGlobal().wxPayCallBack = function;
            jsInterface.wxPay(data);
        });
        webViewProxy.registerHandler("aliPay", (data, function) -> jsInterface.aliPay(data));
        webViewProxy.registerHandler("inviteFriends", (data, function) -> jsInterface.inviteFriends(data));
        webViewProxy.registerHandler("continueOrder", (data, function) -> jsInterface.continueOrder(data));
        webViewProxy.registerHandler("openMobilePhoneBank", (data, function) -> jsInterface.openMobilePhoneBank(data));
        webViewProxy.registerHandler("mktOnCreateOrder", (data, function) -> jsInterface.mktOnCreateOrder());
        webViewProxy.registerHandler("setLoanPageRequestParams", (data, function) -> jsInterface.setLoanPageRequestParams(data));
        webViewProxy.registerHandler("setDisplayAuthBackConfirmDialog", (data, function) -> jsInterface.setDisplayAuthBackConfirmDialog(data));
        webViewProxy.registerHandler("setHeaderRefresh", (data, function) -> jsInterface.setHeaderRefresh(Boolean.parseBoolean(data)));
        webViewProxy.registerHandler("hideHeaderTip", (data, function) -> jsInterface.hideHeaderTip());
        webViewProxy.registerHandler("loadBackDialogData", (data, function) -> jsInterface.loadBackDialogData(data));
        webViewProxy.registerHandler("refreshLoanRange", (data, function) -> jsInterface.refreshLoanRange(data));
        webViewProxy.registerHandler("loanMarketJumpToAuth", (data, function) -> jsInterface.loanMarketJumpToAuth(data));
        webViewProxy.registerHandler("loanMarketJumpToOrderDetail", (data, function) -> jsInterface.loanMarketJumpToOrderDetail(data));
        webViewProxy.registerHandler("profileJumpAuth", (data, function) -> jsInterface.profileJumpAuth(data));
        webViewProxy.registerHandler("profileAuthUnfinished", (data, function) -> jsInterface.profileAuthUnfinished(data));
        webViewProxy.registerHandler("openOrderDetail", (data, function) -> jsInterface.openOrderDetail(data));
        webViewProxy.registerHandler("openRepayOrder", (data, function) -> jsInterface.openRepayOrder(data));
        webViewProxy.registerHandler("jumpToNativeBindCard", (data, function) -> jsInterface.jumpToNativeBindCard());
        webViewProxy.registerHandler("jumpToNativeBindCardV2", (data, function) -> jsInterface.jumpToNativeBindCardV2());
        webViewProxy.registerHandler("cancelAccount", (data, function) -> jsInterface.cancelAccount(data));
        webViewProxy.registerHandler("loanMarketJumpToApiAuth", (data, function) -> jsInterface.loanMarketJumpToApiAuth(data));
        webViewProxy.registerHandler("selectCoupon", (data, function) -> jsInterface.selectCoupon(data));
        webViewProxy.registerHandler("showLoginFlow", (data, function) -> jsInterface.showLoginFlow());
        webViewProxy.registerHandler("uploadTxxyCreditReport", false, this::handleUploadTxxyCreditReport);
        webViewProxy.registerHandler("getTxxyCreditReport", false, (data, function) -> function.onCallBack(jsInterface.getTxxyCreditReport()));
        webViewProxy.registerHandler("onTxxyUploadCallback", (data, function) -> jsInterface.onTxxyUploadCallback());
        webViewProxy.registerHandler("requestPermission", jsInterface::requestPermission);
        webViewProxy.registerHandler("openOtherApp", (data, function) -> jsInterface.openOtherApp(data));
        webViewProxy.registerHandler("closeConfirmLoanPage", (data, function) -> jsInterface.closeConfirmLoanPage());
        webViewProxy.registerHandler("getOAID", false, (data, function) -> function.onCallBack(jsInterface.getOAID()));
        webViewProxy.registerHandler("getBlackBox", false, (data, function) -> function.onCallBack(jsInterface.getBlackBox()));
        webViewProxy.registerHandler("getLocationDetail", false, (data, function) -> jsInterface.getLocationDetail(function));
        webViewProxy.registerHandler("copyToClipboard", (data, function) -> jsInterface.copyToClipboard(data));
        webViewProxy.registerHandler("retrieveFromClipboard", false, (data, function) -> function.onCallBack(jsInterface.retrieveFromClipboard()));
        webViewProxy.registerHandler("openBrowser", (data, function) -> jsInterface.openBrowser(data));
        webViewProxy.registerHandler("sendRequest", jsInterface::sendRequest);
        webViewProxy.registerHandler("checkLocationService", (data, function) -> jsInterface.checkLocationService());
        webViewProxy.registerHandler("isAppInstalled", (data, function) -> function.onCallBack(jsInterface.isAppInstalled(data) ? "true" : "false"));
        webViewProxy.registerHandler("uploadEvent", (data, function) -> jsInterface.uploadEvent(data));
        webViewProxy.registerHandler("setCanGoBack", (data, function) -> jsInterface.setCanGoBack(Boolean.parseBoolean(data)));
        webViewProxy.registerHandler("uploadCommunicationInfo", false, jsInterface::uploadCommunicationInfo);
    }

    /**
     * Without data the page goes to the main page; with data it is the URI to open.
     */
    private void handleGoHome(String data, CallBackFunction function) {
        if (TextUtils.isEmpty(data)) {
            jsInterface.goHome();
        } else {
            jsInterface.goHome(data);
        }
    }

    /**
     * The page sends {"txxyCreditReport": report JSON text, "channel": channel}.
     */
    private void handleUploadTxxyCreditReport(String data, CallBackFunction function) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            jsInterface.uploadTxxyCreditReport(jsonObject.optString("txxyCreditReport"), jsonObject.optString("channel"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
