package com.lanvano.banana.modules.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.EventRefreshHome;
import com.lanvano.banana.models.response.BananaHomeResponse;
import com.lanvano.banana.utilities.applink.AppLink;
import com.lanvano.banana.utilities.applink.AppLinkFactory;
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig;
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity;
import com.lanvano.generalloanlib.models.CashLoanVersionInfo;
import com.lanvano.generalloanlib.models.response.UserStatInfoResponse;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.caldevio.android.bananalibrary.net.ICallBack;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The main page's presenter: links handed over by a notification, the forced-update check, the
 * push token, the user's group type, and pop-up feedback. The page itself loads the home body.
 */
public class YqdHomePresenter implements YqdHomeContract.IPresenter {

    private final YqdHomeContract.IView view;

    /** A notification link to the main-page loan flow, held until the page is in front. */
    private String pendingLoanUrl;

    /** The forced-update dialog cannot be closed, so it is shown once per page. */
    private boolean versionInfoShown;

    /** The installed-app list is uploaded at most once per page. */
    private boolean appListUploaded;

    /** Whether the next home refresh shows the loading dialog. */
    private boolean loadingVisible;

    public YqdHomePresenter(YqdHomeContract.IView view) {
        this.view = view;
    }

    @Override
    public void showHomePage(Activity context) {
        ThirdPartEventUtils.trackEvent(context, "zebra_uv_main_page_show");
    }

    /**
     * Opens the link a notification or an outside link carried (its link data as JSON,
     * YqdSchemeHandlerActivity). The main-page loan flow waits for {@link #startLoanFlow}, since it
     * needs the home data; any other link opens at once.
     */
    @Override
    public void openPage(Context context, String notification) {
        AppLink link = AppLinkFactory.create(AppLinkFactory.INSTANCE.fromJson(notification));
        if (link == null) {
            return;
        }
        String url = link.getLinkData().destination;
        String loanUrl = UriHandler.getMainPageLoanUrl();
        if (loanUrl != null && url != null && url.startsWith(loanUrl)) {
            pendingLoanUrl = url;
        } else {
            link.launch(context);
        }
    }

    /**
     * Shows the update dialog when this build may no longer be used: the server asks for it, or
     * this build is older than the oldest supported one.
     */
    @Override
    public void handleVersionInfo(CashLoanVersionInfo versionInfo) {
        if (versionInfo == null || versionInfoShown) {
            return;
        }
        boolean tooOld = versionInfo.minSupportedBuild != null
                && YqdBuildConfig.versionCode < versionInfo.minSupportedBuild;
        if (versionInfo.isForceUpdateRequired || tooOld) {
            versionInfoShown = true;
            view.showVersionInfo(versionInfo);
        }
    }

    @Override
    public void refreshHome(Context context) {
        EventBus.getDefault().post(new EventRefreshHome(loadingVisible));
    }

    @Override
    public void startLoanFlow(Context context) {
        String url = pendingLoanUrl;
        if (url == null) {
            return;
        }
        pendingLoanUrl = null;
        UriHandler.navigate(context, url);
    }

    /**
     * Follows the home body's refresh configuration: when the server asks for the list of installed
     * apps (isObtainAppList), it is read and uploaded as evidence data, once per page.
     */
    @Override
    public void startRefresh(Context context, BananaHomeResponse.RefreshConfig entry) {
        if (entry == null || !entry.isObtainAppList || appListUploaded || !(context instanceof YqdBaseActivity)) {
            return;
        }
        appListUploaded = true;
        YqdBaseActivity activity = (YqdBaseActivity) context;
        Observable.fromCallable(() -> installedApps(activity))
                .subscribeOn(Schedulers.io())
                .flatMap(apps -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("scene", "HOME");
                    params.put("type", "APP_LIST");
                    params.put("data", apps);
                    return activity.apiHelper.getRetrofitApiHelper().uploadEvidenceData(params);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<YqdBaseResponse>(ICallBack.createNoOpCallBack()) {
                    @Override
                    public void onSuccess(YqdBaseResponse response) {
                    }
                });
    }

    private static List<Map<String, String>> installedApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<Map<String, String>> apps = new ArrayList<>();
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            Map<String, String> app = new HashMap<>();
            app.put("packageName", info.packageName);
            app.put("versionName", info.versionName == null ? "" : info.versionName);
            app.put("appName", info.applicationInfo == null
                    ? "" : String.valueOf(info.applicationInfo.loadLabel(packageManager)));
            apps.add(app);
        }
        return apps;
    }

    @Override
    public void setLoadingVisible(Context context, boolean visible) {
        loadingVisible = visible;
    }

    @Override
    public void onHomeResume(Context context) {
        if (context instanceof YqdCommonActivity) {
            // Touches are counted from the moment the page is in front (the loan card's automatic
            // opening checks them).
            ((YqdCommonActivity) context).userGlobal.hasTouchedScreen = false;
        }
    }

    /**
     * Tells the server which pop-up the user answered; the reply is not needed.
     */
    @Override
    public void sendHomePopUpFeedBack(String jsonString) {
        if (!(view instanceof YqdBaseActivity) || TextUtils.isEmpty(jsonString)) {
            return;
        }
        ((YqdBaseActivity) view).apiHelper.getRetrofitApiHelper()
                .sendHomePopUpFeedBack(jsonString)
                .subscribe(new YqdObserver<YqdBaseResponse>(ICallBack.createNoOpCallBack()) {
                    @Override
                    public void onSuccess(YqdBaseResponse response) {
                    }
                });
    }

    /**
     * Binds this device's push registration to the logged-in user: JPush is (re)started, and its
     * registration callback (YqdPushMessageService.onRegister) sends the id to the server.
     */
    public void registerPushToken(Context context) {
        if (!(context instanceof YqdBaseActivity) || !((YqdBaseActivity) context).isLoggedIn()) {
            return;
        }
        JPushInterface.init(context.getApplicationContext());
    }

    /**
     * Reads the user's group type and keeps it in userGlobal (web pages and events read it there).
     */
    public void fetchUserGroupType() {
        if (!(view instanceof YqdCommonActivity)) {
            return;
        }
        YqdCommonActivity activity = (YqdCommonActivity) view;
        if (!activity.isLoggedIn()) {
            return;
        }
        activity.commonApiHelper.getRetrofitApiHelper().fetchUserStatInfo()
                .subscribe(new YqdObserver<UserStatInfoResponse>(ICallBack.createNoOpCallBack()) {
                    @Override
                    public void onSuccess(UserStatInfoResponse response) {
                        if (response != null && response.body != null) {
                            activity.userGlobal.userGroupType = response.body.group_type;
                        }
                    }
                });
    }
}
