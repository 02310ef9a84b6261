/*
 * Turns URL strings into navigation and builds the app's own route URLs. dispatch checks a URL in
 * a fixed order: web URLs open in the in-app web page route, URLs claimed by UriActionHandler go
 * there, URLs with this build's app scheme go through ARouter by path, and anything else goes to a
 * system ACTION_VIEW intent. The scheme in both building and matching comes from
 * YqdBuildConfig.sdkType. Every public navigate method ends in dispatch. A request code of -1
 * means no result is expected, and a result is requested only when the context is an Activity.
 */
package com.lanvano.generalloanlib.module.arouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig;
import com.lanvano.generalloanlib.interfaces.INavigationCallback;
import com.lanvano.generalloanlib.interfaces.INavigationOptions;

/**
 * UriHandler根据传入的url，来分发具体的事件
 */

public class UriHandler {

    /**
     * Sentinel for navigation without a result. Any other value starts a for-result navigation,
     * but only with an Activity context.
     */
    private final static int NO_REQUEST_CODE = -1;

    /**
     * 获取新的UriBuilder，scheme和host已经设置为对应的值
     *
     * @return UriBuilder
     */
    public static Uri.Builder newBaseBuilder() {
        // The scheme follows getScheme, so a YQD build gives yqd URLs and other builds give zebra
        // URLs, both on the same fixed authority.
        return new Uri.Builder()
                .scheme(getScheme())
                .authority("loanapp.example");
    }

    /**
     * An empty or null URL opens nothing and still reports handled=true to the callback.
     */
    public static void dispatch(Context context, @NonNull String url, int requestCode,
                                INavigationOptions options, @Nullable INavigationCallback navigationCallback) {
        if (TextUtils.isEmpty(url)) {
            if (navigationCallback != null) {
                navigationCallback.onNavigationHandled(true);
            }
            return;
        }
        // Network URLs are tested first, so an http or https URL always goes to the in-app web
        // page, even if UriActionHandler could also handle it.
        if (URLUtil.isNetworkUrl(url)) {
            openWebPage(context, url, requestCode, options, navigationCallback);
        } else if (UriActionHandler.canHandle(url)) {
            // Here the callback is passed on to UriActionHandler rather than called in this class.
            UriActionHandler.navigate(url, context, navigationCallback);
        } else if (isAppSchemeUrl(url)) {
            //App scheme url
            routeByArouterUri(context, url, requestCode, options, navigationCallback);
        } else {
            openInBrowser(context, url, requestCode, navigationCallback);
        }
    }

    /**
     * 通过系统Intent打开url，browser开头的链接取其actionUrl参数打开
     */
    private static void openInBrowser(Context context, @NonNull String url, int requestCode,
                                      @Nullable INavigationCallback navigationCallback) {
        try {
            // URLs starting with browser, such as those built by getBrowserActionUrl, are
            // unwrapped to their actionUrl query value before the intent is created.
            if (isBrowserUrl(url)) {
                url = Uri.parse(url).getQueryParameter("actionUrl");
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // startActivityForResult needs an Activity. Otherwise the intent starts without a
            // request code.
            if (requestCode != NO_REQUEST_CODE && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } catch (Exception exception) {
            // Any failure while parsing or starting the activity, such as no app able to view the
            // URI, is only printed.
            exception.printStackTrace();
        } finally {
            // Runs in finally, so the callback reports handled=true even when the intent failed.
            if (navigationCallback != null) {
                navigationCallback.onNavigationHandled(true);
            }
        }
    }

    private static void routeByArouterUri(Context context, @NonNull String url, int requestCode,
                                          INavigationOptions options, @Nullable INavigationCallback navigationCallback) {
        // ARouter routes by path, so an app URL with only a scheme and authority is ignored,
        // though the callback still fires.
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            if (navigationCallback != null) {
                navigationCallback.onNavigationHandled(true);
            }
            return;
        }
        Postcard postcard = ARouter.getInstance().build(uri);
        if (null != options) {
            // applyOptions may return a different postcard, so the result replaces the one that
            // was built.
            postcard = options.applyOptions(postcard);
        }
        // Navigation starts before the callback fires, and the callback always reports true,
        // whatever the navigation outcome.
        navigatePostcard(context, requestCode, postcard);
        if (navigationCallback != null) {
            navigationCallback.onNavigationHandled(true);
        }
    }

    private static void openWebPage(Context context, @NonNull String url, int requestCode,
                                    INavigationOptions options, @Nullable INavigationCallback navigationCallback) {
        // Every network URL opens through this one web page route, with the URL passed as the
        // actionUrl extra.
        Postcard post = ARouter.getInstance().build("/base/webPage");
        if (null != options) {
            post = options.applyOptions(post);
        }
        // The extra is set after the options are applied, so the dispatched URL replaces any
        // actionUrl string the options set.
        post.withString("actionUrl", url);
        navigatePostcard(context, requestCode, post);
        if (navigationCallback != null) {
            navigationCallback.onNavigationHandled(true);
        }
    }

    private static boolean isBrowserUrl(String url) {
        return url.startsWith("browser");
    }

    private static boolean isAppSchemeUrl(String url) {
        // Both the build type and the URL prefix must match. A build of any other type never sees
        // an app-scheme URL.
        return (YqdBuildConfig.sdkType == YqdBuildConfig.SdkType.YQD && url.startsWith("yqd://loanapp.example"))
                || (YqdBuildConfig.sdkType == YqdBuildConfig.SdkType.ZEBRA && url.startsWith("zebra://loanapp.example"));
    }

    /**
     * 获取账户设置的跳转链接
     *
     * @return 跳转链接
     */
    public static String getAccountSettingsUrl() {
        return newBaseBuilder().path("/appSetting/accountSettings").toString();
    }

    /**
     * 获取活体检测的跳转链接
     *
     * @param scene  场景
     * @param orderId 场景id
     * @return 跳转链接
     */
    public static String getLivenessRecognitionUrl(String scene, String orderId) {
        // appendQueryParameter encodes scene and orderId, so values with spaces or ampersands stay
        // intact.
        return newBaseBuilder().path("/auth/livenessRecognition")
                .appendQueryParameter("scene", scene)
                .appendQueryParameter("orderId", orderId)
                .toString();
    }

    /**
     * 获取借款确认页的跳转链接
     *
     * @return 跳转链接
     */
    public static String getConfirmLoanUrl() {
        return newBaseBuilder().path("/loan/confirmLoan").toString();
    }

    /**
     * 获取首页切换到借款tab的跳转链接
     *
     * @return 跳转链接
     */
    public static String getMainPageLoanUrl() {
        return newBaseBuilder().path("/base/mainPage").appendQueryParameter("action", "loan").toString();
    }

    /**
     * 获取首页切换到指定tab的跳转链接
     *
     * @return 跳转链接
     */
    public static String getSwitchTabUrl(String tab) {
        // Same route as the loan tab URL, but with action=switchTab and the tab name as a separate
        // parameter.
        return newBaseBuilder().
                path("/base/mainPage").
                appendQueryParameter("action", "switchTab").
                appendQueryParameter("mainPageTabName", tab).toString();
    }

    /**
     * 获取在浏览器打开web页的跳转链接
     *
     * @return 跳转链接
     */
    public static String getBrowserActionUrl(String actionUrl) {
        // Uses the browser scheme instead of getScheme. Unless UriActionHandler claims it,
        // dispatch sends this URL to openInBrowser, which extracts actionUrl again.
        return new Uri.Builder()
                .scheme("browser")
                .authority("loanapp.example")
                .appendQueryParameter("actionUrl", actionUrl).build().toString();
    }


    /**
     * 获取相应页面的跳转链接
     *
     * @param path 路径
     * @return 跳转链接
     */
    public static String getPathUrl(String path) {
        // path is passed to the builder unchanged, so callers must supply the leading slash
        // expected by the ARouter route.
        return newBaseBuilder().path(path).toString();
    }

    /**
     * 获取借款页的跳转链接，并添加needRefreshHome参数，告诉HomeTab页面是借款或还款操作成功后跳转的
     *
     * @return 跳转链接
     */
    public static String getHomeRefreshUrl() {
        // Same route and action as getMainPageLoanUrl, with needRefreshHome=true added.
        return newBaseBuilder()
                .path("/base/mainPage")
                .appendQueryParameter("action", "loan")
                .appendQueryParameter("needRefreshHome", "true")
                .toString();
    }

    /**
     * Shared by the web page and app-scheme branches, so both follow the same rule for Activity
     * versus non-Activity contexts.
     */
    private static void navigatePostcard(Context context, int requestCode, Postcard post) {
        if (requestCode != NO_REQUEST_CODE && context instanceof Activity) {
            post.navigation((Activity) context, requestCode);
        } else {
            post.navigation(context);
        }
    }

    public static String getScheme() {
        // Any sdkType other than YQD gives zebra.
        return YqdBuildConfig.sdkType == YqdBuildConfig.SdkType.YQD ? "yqd" : "zebra";
    }


    /**
     * 有回调路由，建议使用navigateForResultWithOptions()方法替代
     *
     * @param context     context
     * @param url         url
     * @param requestCode requestCode
     */
    public static void navigateForResult(Activity context, String url, int requestCode) {
        // With null options, the postcard goes out as built.
        navigateForResultWithOptions(context, url, requestCode, null);
    }

    /**
     * 有回调路由
     */
    public static void navigateForResultWithOptions(Activity context, String url, int requestCode,
                                                    INavigationOptions options) {
        // The context is typed as Activity, so a request code other than -1 always starts a
        // for-result navigation. No callback is passed.
        dispatch(context, url, requestCode, options, null);
    }

    /**
     * 建议使用navigateWithOptions()方法替代
     */
    public static void navigate(Context context, String url) {
        // With null options and no callback, this behaves like navigateWithCallback with both set
        // to null.
        navigateWithOptions(context, url, null);
    }

    /**
     *
     * @param context         context
     * @param url             url
     * @param options         options
     */
    public static void navigateWithOptions(Context context, @NonNull String url, INavigationOptions options) {
        navigateWithCallback(context, url, options, null);
    }

    /**
     * @param context            context
     * @param url                url
     * @param options            options
     * @param navigationCallback navigationCallback
     */
    public static void navigateWithCallback(Context context, @NonNull String url, INavigationOptions options,
                                            @Nullable INavigationCallback navigationCallback) {
        // Always uses NO_REQUEST_CODE, so this path never waits for a result.
        dispatch(context, url, NO_REQUEST_CODE, options, navigationCallback);
    }
}
