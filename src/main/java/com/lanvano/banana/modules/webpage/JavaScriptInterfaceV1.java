package com.lanvano.banana.modules.webpage;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.lanvano.banana.activities.BananaConfirmLoanActivity;
import com.lanvano.banana.activities.BananaHelpActivity;
import com.lanvano.banana.activities.YqdWebPageActivity;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.infrastructure.YqdBaseFragment;
import com.lanvano.banana.loanmarket.activities.LoanMktOrderDetailActivity;
import com.lanvano.banana.loanmarket.utils.LoanMktAuthHelper;
import com.lanvano.banana.models.AuthSuccessEvent;
import com.lanvano.banana.models.EventShowLoginFlow;
import com.lanvano.loanmarketsdk.models.LoanMktEventOnCreateOrder;
import com.lanvano.loanmarketsdk.models.LoanMktJsAuthInfo;
import com.lanvano.banana.models.ProfileJumpAuthInfo;
import com.lanvano.banana.models.WebShareMeta;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.utils.YqdHeaderUtils;
import com.lanvano.supertoolkit.customtools.Logger;
import com.umeng.analytics.MobclickAgent;
import com.caldevio.android.bananalibrary.models.NoProguard;
import com.selberio.statistics.AlmerixAnalytics;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@NoProguard
@Deprecated
public class JavaScriptInterfaceV1 {

    private YqdBaseFragment fragment;

    public JavaScriptInterfaceV1(YqdBaseFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void showLoadingDialog() {
        if (fragment instanceof YqdWebPageFragment) {
            fragment.showLoading();
        } else {
            Logger.getInstance().d("此 fragment 不支持 showLoadingDialog 调用");
        }
    }

    @JavascriptInterface
    public void dismissLoadingDialog() {
        if (fragment instanceof YqdWebPageFragment) {
            ((YqdWebPageFragment) fragment).dismissLoading();
        } else {
            Logger.getInstance().d("此 fragment 不支持 dismissLoadingDialog 调用");
        }
    }

    @JavascriptInterface
    public String getBlackBox() {
        if (fragment instanceof YqdWebPageFragment) {
            return ((YqdWebPageFragment) fragment).getCommonActivity().appGlobal.blackBox;
        }
        Logger.getInstance().d("此 fragment 不支持 getBlackBox 调用");
        return "";
    }


    @JavascriptInterface
    public String getCurrentVersionCode() {
        if (fragment instanceof YqdWebPageFragment) {
            Logger.getInstance().info("getCurrentVersionCode()");
            return String.valueOf(43200);
        }
        Logger.getInstance().d("此 fragment 不支持 getCurrentVersionCode 调用");
        return "";
    }


    @JavascriptInterface
    public void setDocumentTitle(String caption) {
        if (fragment instanceof YqdWebPageFragment) {
            Logger.getInstance().info("setDocumentTitle()");
            ((YqdWebPageFragment) fragment).updateTitle(caption);
        } else {
            Logger.getInstance().d("此 fragment 不支持 setDocumentTitle 调用");
        }
    }

    @JavascriptInterface
    public String retrieveFromClipboard() {
        if (fragment instanceof YqdWebPageFragment) {
            Logger.getInstance().info("retrieveFromClipboard()");
            return ((YqdWebPageFragment) fragment).readClipboardText();
        }
        Logger.getInstance().d("此 fragment 不支持 retrieveFromClipboard 调用");
        return null;
    }

    @JavascriptInterface
    public String getCurrentSdkType() {
        if (fragment instanceof YqdWebPageFragment) {
            Logger.getInstance().info("getCurrentSdkType()");
            return "ZEBRA";
        }
        Logger.getInstance().d("此 fragment 不支持 getCurrentSdkType 调用");
        return "ZEBRA";
    }

    @JavascriptInterface
    public void copyToClipboard(String content) {
        if (fragment == null || TextUtils.isEmpty(content)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) fragment.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", content);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }

    @JavascriptInterface
    public void showLoginFlow() {
        if (fragment instanceof YqdWebPageFragment) {
            ((YqdWebPageFragment) fragment).handleSessionExpired();
            Logger.getInstance().info("showLoginFlow()");
        } else {
            Logger.getInstance().d("此 fragment 不支持 showLoginFlow 调用");
        }
    }

    @JavascriptInterface
    public void hxCloseWebPage() {
        if (fragment instanceof YqdWebPageFragment) {
            ((YqdWebPageFragment) fragment).onHxcgSuccess();
            fragment.getActivity().setResult(2001);
            fragment.getActivity().finish();
        } else {
            Logger.getInstance().d("此 fragment 不支持 hxCloseWebPage 调用");
        }
    }

    @JavascriptInterface
    public void closeWebPage() {
        if (fragment instanceof YqdWebPageFragment) {
            ((YqdWebPageFragment) fragment).getCommonActivity().setResult(2004);
            ((YqdWebPageFragment) fragment).finish();
            Logger.getInstance().d("closeWebPage");
        } else {
            Logger.getInstance().d("此 fragment 不支持 closeWebPage 调用");
        }
    }

    @JavascriptInterface
    public void setWebViewAutoRefresh(boolean autoRefresh) {
        if (fragment instanceof YqdWebPageFragment) {
            Logger.getInstance().info("setWebViewAutoRefresh()");
            ((YqdWebPageFragment) fragment).setNeedsReload(autoRefresh);
        } else {
            Logger.getInstance().d("此 fragment 不支持 setWebViewAutoRefresh 调用");
        }
    }

    @JavascriptInterface
    public String getNativeEnvironmentInfo() {
        if (fragment instanceof YqdWebPageFragment) {
            try {
                return URLEncoder.encode(((YqdWebPageFragment) fragment).gson.toJson(YqdHeaderUtils.buildEnvironmentInfo(fragment.getCommonActivity())), "UTF8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            Logger.getInstance().d("此 fragment 不支持 getNativeEnvironmentInfo 调用");
        }
        return "";
    }

    @JavascriptInterface
    public void goHome() {
        if (fragment != null && fragment.getActivity() != null && (fragment instanceof YqdWebPageFragment)) {
            ((YqdWebPageFragment) fragment).getCommonActivity().jumpToMainPage();
        }
    }

    @JavascriptInterface
    public void hxcgAppCallback(boolean success) {
        if (fragment instanceof YqdWebPageFragment) {
            if (success) {
                ((YqdWebPageFragment) fragment).onHxcgSuccess();
                fragment.getActivity().setResult(2001);
                fragment.getActivity().finish();
            } else {
                fragment.getActivity().finish();
            }
        } else {
            Logger.getInstance().d("此 activity 不支持 hxcgAppCallback 调用");
        }
    }

    @JavascriptInterface
    public void shareCommonActivity(final String jsonString) {
        if (fragment instanceof YqdWebPageFragment) {
            ((YqdWebPageFragment) fragment).showShareDialog(jsonSafeToObject(jsonString, WebShareMeta.class));
            Logger.getInstance().info("shareCashLoanActivity(String json)" + jsonString);
        } else {
            Logger.getInstance().d("此 fragment 不支持 shareCommonActivity 调用");
        }
    }

    @Nullable
    public <T> T jsonSafeToObject(@Nullable String json, @NonNull Class<T> classType) {
        Gson gson = new Gson();
        T result = null;
        try {
            result = gson.fromJson(json, classType);
        } catch (Exception e) {
            if (fragment != null) {
                MobclickAgent.reportError(fragment.getContext(), e);
            }
        }
        return result;
    }

    @JavascriptInterface
    public void inviteFriends(final String jsonString) {
        Logger.getInstance().d("inviteFriends");
        if (fragment instanceof YqdWebPageFragment) {
            ((YqdWebPageFragment) fragment).showBananaShare(jsonSafeToObject(jsonString,
                    WebShareMeta.class));
        } else {
            Logger.getInstance().d("此 fragment 不支持 inviteFriends 调用");
        }
    }

    @JavascriptInterface
    public void jumpToFaq() {
        if (fragment instanceof YqdWebPageFragment) {
            fragment.startActivity(new Intent(fragment.getActivity(), BananaHelpActivity.class));
        } else {
            Logger.getInstance().d("此 fragment 不支持 jumpTpFaq 调用");
        }
    }

    @JavascriptInterface
    public void setCanGoBack(boolean canGoBack) {
        Logger.getInstance().d("setCanGoBack -> " + canGoBack);
        if (fragment instanceof YqdWebPageFragment) {
            ((YqdWebPageFragment) fragment).setCanGoBack(canGoBack);
        } else {
            Logger.getInstance().d("此 fragment 不支持 setCanGoBack 调用");
        }
    }

    @JavascriptInterface
    public void setDisplayRecommendDialog() {
        Logger.getInstance().d("setDisplayRecommendDialog");
        if (fragment instanceof YqdWebPageFragment) {
            ((YqdWebPageFragment) fragment).enableRecommendDialog();
        } else {
            Logger.getInstance().d("此 fragment 不支持 setDisplayRecommendDialog 调用");
        }
    }

    @JavascriptInterface
    public void continueOrder() {
        if (fragment instanceof YqdWebPageFragment) {
            Intent intent = new Intent(fragment.getActivity(), BananaConfirmLoanActivity.class);
            fragment.startActivity(intent);
            fragment.getActivity().finish();
        } else {
            Logger.getInstance().d("此 fragment 不支持 continueOrder 调用");
        }
    }

    @JavascriptInterface
    public void hideHeaderTip() {
        if (fragment instanceof YqdWebPageFragment) {
            YqdBaseActivity yqdBaseActivity = (YqdBaseActivity) ((YqdWebPageFragment) fragment)
                    .getCommonActivity();
            if (yqdBaseActivity instanceof YqdWebPageActivity) {
                ((YqdWebPageActivity) yqdBaseActivity).hideHeaderTipAsync();
                return;
            }
        }
        Logger.getInstance().d("此 fragment 不支持 hideHeaderTip 调用");
    }

    @JavascriptInterface
    public void openBrowser(String url) {
        if (fragment instanceof YqdWebPageFragment) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            fragment.startActivity(intent);
        } else {
            Logger.getInstance().d("此 fragment 不支持 openBrowser"
                    + "调用");
        }
    }

    @JavascriptInterface
    public void setHeaderRefresh(boolean visible) {
        if (fragment instanceof YqdWebPageFragment) {
            YqdBaseActivity yqdBaseActivity = (YqdBaseActivity) ((YqdWebPageFragment) fragment)
                    .getCommonActivity();
            if (yqdBaseActivity instanceof YqdWebPageActivity) {
                ((YqdWebPageActivity) yqdBaseActivity).setRefreshVisible(visible);
                return;
            }
        }
        Logger.getInstance().d("此 fragment 不支持 setHeaderRefresh 调用");
    }

    @JavascriptInterface
    public void uploadEvent(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            AlmerixAnalytics.trackEvent(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openWebviewWithTip(String json) {
        if (fragment instanceof YqdWebPageFragment) {
            if (TextUtils.isEmpty(json)) {
                Logger.getInstance().info("openWebviewWithTip() error, parameter is null");
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(json);
                ARouter.getInstance().build("/base/webPage")
                        .withString("actionUrl", jsonObject.optString("url"))
                        .withString("headerTip", jsonObject.optString("tip"))
                        .navigation(fragment.getCommonActivity());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Logger.getInstance().d("此 fragment 不支持 openWebviewWithTip 调用");
        }
    }

    @JavascriptInterface
    public void openWebview(String url) {
        if (fragment instanceof YqdWebPageFragment) {
            UriHandler.navigate(fragment.getCommonActivity(), url);
        } else {
            Logger.getInstance().d("此 fragment 不支持 打开WebView 调用");
        }
    }

    @JavascriptInterface
    public void openMobilePhoneBank(String packageName) {
        Logger.getInstance().d("open bankcard url == " + packageName);
        if (fragment instanceof YqdWebPageFragment) {
            if (!TextUtils.isEmpty(packageName)) {
                try {
                    Intent intent = fragment.getCommonActivity().getPackageManager().getLaunchIntentForPackage
                            (packageName);
                    if (null == intent) {
                        Uri uri = Uri.parse("market://details?id=" + packageName);
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Logger.getInstance().d("此 fragment 不支持 openPhoneBank 调用");
        }
    }

    @JavascriptInterface
    public void loanMarketJumpToAuth(String info) {
        if (fragment instanceof YqdWebPageFragment) {
            YqdBaseActivity activity = (YqdBaseActivity) fragment.getCommonActivity();
            LoanMktJsAuthInfo authInfo = jsonSafeToObject(info, LoanMktJsAuthInfo.class);
            if (authInfo == null || TextUtils.isEmpty(authInfo.productId)) {
                Logger.getInstance().info("贷超-发起鉴权时参数异常" + info);
                return;
            }
            if (!TextUtils.isEmpty(authInfo.url)) {
                YqdWebPageActivity.startAuthPage(activity, authInfo.url);
            } else {
                if (TextUtils.isEmpty(authInfo.authType)) {
                    activity.showLoadingDialog();
                    LoanMktAuthHelper.startAuth(activity, authInfo.productId, (success) -> activity
                            .dismissLoadingDialog());
                } else {
                    LoanMktAuthHelper.startAuthByType(activity, authInfo.authType, authInfo.productId);
                }
            }
        } else {
            Logger.getInstance().d("此 fragment 不支持 loanMarketJumpToAuth 调用");
        }
    }

    @JavascriptInterface
    public void profileJumpAuth(String info) {
        if (fragment instanceof YqdWebPageFragment) {
            ProfileJumpAuthInfo authInfo = jsonSafeToObject(info, ProfileJumpAuthInfo.class);
            if (authInfo == null) {
                return;
            }
            List<Integer> items = Arrays.asList(authInfo.unfinishedSteps);
            ((YqdWebPageFragment) fragment).setAuthLevels(items);
        } else {
            Logger.getInstance().d("此 fragment 不支持 profileJumpAuth 调用");
        }
    }

    @JavascriptInterface
    public void loanMarketJumpToOrderDetail(String orderNo) {
        LoanMktOrderDetailActivity.launch(fragment.getContext(), orderNo);
        Logger.getInstance().d("loanMarketJumpToOrderDetail orderId -> " + orderNo);
    }

    @JavascriptInterface
    public void goHome(String urlString) {
        if (fragment != null && fragment.getCommonActivity() != null) {
            String url = urlString;
            UriHandler.navigate(fragment.getCommonActivity(), url);
        }
    }

    @JavascriptInterface
    public void authSuccess() {
        EventBus.getDefault().post(new AuthSuccessEvent());
    }

    @JavascriptInterface
    public void jumpToAuth() {
        EventBus.getDefault().post(new EventShowLoginFlow());
    }

    @JavascriptInterface
    public void mktOnCreateOrder() {
        EventBus.getDefault().post(new LoanMktEventOnCreateOrder());
    }
}
