/*
 * Runs the launch-screen start-up flow that every subclass shares: it warns when the "don't keep
 * activities" developer option is on, makes sure the user has agreed to the privacy policy, loads
 * the remote config, then handles the phone-state permission before handing control to the
 * subclass through onLaunchReady, navigateToMain or enterBrowseMode. Without a stored agreement,
 * the policy pages come from the network and are shown one at a time, either on an inline first
 * page or as dialogs, depending on the style the server sends. Disagreeing moves to the next page
 * and, after the last one, to a browse-mode choice. Agreeing stores the flag and loads the config
 * through the handler after a delay. The instance fields dialogInfos, policyStyle and
 * privacyDialog carry state between these callbacks, so the fetch must finish before any page is
 * shown.
 */
package com.lanvano.generalloanlib.module.launch;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.huawei.hms.activity.a_2;
import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.infrastructure.DaggerSubApplicationComponentHolder;
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig;
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity;
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences;
import com.lanvano.generalloanlib.models.BrowseModelInfo;
import com.lanvano.generalloanlib.models.CashLoanVersionInfo;
import com.lanvano.generalloanlib.models.LaunchIllustration;
import com.lanvano.generalloanlib.models.PrivacyPolicyV2Response;
import com.lanvano.generalloanlib.models.response.CashLoanFetchConfigResponse;
import com.lanvano.generalloanlib.module.launch.dialog.BrowseModelDialog;
import com.lanvano.generalloanlib.module.launch.dialog.PrivacySecondConfirmDialog;
import com.lanvano.generalloanlib.module.privacy.PrivacyAgreeAction;
import com.lanvano.generalloanlib.module.privacy.PrivacyNoticeActivity;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.Abi64WebViewCompat;
import com.lanvano.generalloanlib.utils.ComplianceConfigHelper;
import com.lanvano.generalloanlib.utils.SensorEventCache;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.utils.YqdCommonUtils;
import com.lanvano.generalloanlib.utils.YqdMarkwonFactory;
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils;
import com.lanvano.generalloanlib.widgets.dialog.BaseDialog;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.lanvano.supertoolkit.widgets.StatusBarCompat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.AutoTrackHelper;
import com.selberio.statistics.autotrack.TrackDataApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

import org.json.JSONObject;

public abstract class YqdBaseLaunchActivity extends YqdCommonActivity {
    /**
     * Message code for the handler; onConfigLoaded is reached through it only after a fresh
     * agreement, via scheduleConfigRecheck.
     */
    private static final int MSG_FETCH_CONFIG = 1000;

    protected ConstraintLayout firstPageLayout;
    protected TextView titleView;
    protected TextView messageView;
    protected TextView agreeView;
    protected TextView disagreeView;

    /**
     * The only permissions the launch flow asks for, and only on API levels below Q; see
     * checkPermissionsAndProceed.
     */
    private static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
    };
    private static final int MAX_RETRY_COUNT = 5;
    protected LaunchIllustration launchIllustration;
    /**
     * Running total of permissions answered, granted or denied, in the current request batch;
     * requestMissingPermissions resets it and onPermissionBatchResult compares it with the batch
     * size.
     */
    private int permissionRequestCount = 0;
    protected CashLoanVersionInfo versionInfo;

    private AlertDialog errorDialog;
    private YqdDialog privacyDialog;
    /**
     * Policy pages from the last successful fetch, in display order; page indexes passed to the
     * show and click methods point into this list.
     */
    private List<PrivacyPolicyV2Response.PrivacyPolicyV2DialogInfo> dialogInfos;
    /**
     * Server-sent style: "PRIVATE_PROTOCOL_STYLE" picks the inline first page plus confirm
     * dialogs, and any other value, null included, picks the plain dialog chain.
     */
    private String policyStyle;
    @Inject
    public PrivacyAgreeAction privacyAgreeAction;
    /**
     * Runs the config load with the flag set to true once the delayed MSG_FETCH_CONFIG arrives;
     * the result goes to onConfigLoaded just as on the path where agreement was already stored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_FETCH_CONFIG) {
                privacyAgreeAction.onPrivacyAgree(YqdBaseLaunchActivity.this, true, YqdBaseLaunchActivity.this::onConfigLoaded);
            }
        }
    };

    @Override
    protected void daggerInject() {
        DaggerSubApplicationComponentHolder.component.injectIntoLaunchActivity(this);
    }

    @Override
    protected void initData() {
        // Starts the whole flow: the developer-option check comes first, and only after it do the
        // privacy and config steps run.
        checkActivityRetention();
    }

    @Override
    protected void initView() {
        // Only does WebView set-up when the app version code has grown since the last launch.
        checkVersionUpdate();
    }

    protected void initWebView() {
        Abi64WebViewCompat.init(this);
    }

    /**
     * Hook for subclasses; it is called only when agreement was already stored, just before the
     * config load starts.
     */
    protected void onPreLoadConfig() {

    }

    /**
     * Callback for the config load; a null body leaves versionInfo and launchIllustration as they
     * were, but the permission step still runs. It returns null because the callback is typed to
     * return Unit.
     */
    private Unit onConfigLoaded(CashLoanFetchConfigResponse.Body body) {
        if (body != null) {
            this.versionInfo = body.versionInfo;
            this.launchIllustration = body.launchIllustration;
        }
        checkPermissionsAndProceed();
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending MSG_FETCH_CONFIG so that the config load does not start on a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Called when the user-notice step still has to be shown; this class then finishes itself.
     */
    protected abstract void navigateToMain();

    /**
     * Subclass entry point once start-up is done; it is reached from the permission step on every
     * path except the one that goes to navigateToMain.
     */
    protected abstract void onLaunchReady();

    @Override
    protected void setTranslucentStatusBar() {
        super.setTranslucentStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 版本要大于9.0才可以
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            a_2.a(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        }
        getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        // Lets the layout draw under the now transparent status bar while keeping insets stable;
        // light status bar icons keep the text readable.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        StatusBarCompat.setLightStatusBar(this, true);
    }

    private void scheduleConfigRecheck() {
        // Delays the config load by 1100 ms after an agree click; a second agree click within that
        // time would queue a second message.
        handler.sendEmptyMessageDelayed(MSG_FETCH_CONFIG, 1100);
    }

    private void checkActivityRetention() {
        boolean retain = isActivityRetentionEnabled();

        if (retain) {
            showKeepActivitiesWarning();
        } else {
            loadPrivacyConfig();
        }
    }

    /**
     * True when the global ALWAYS_FINISH_ACTIVITIES setting equals 1, meaning the system destroys
     * each activity once it leaves the screen; a missing setting counts as 0, so the flow goes on.
     */
    private boolean isActivityRetentionEnabled() {
        return Settings.Global.getInt(
                getContentResolver(),
                Settings.Global.ALWAYS_FINISH_ACTIVITIES,
                0
        ) == 1;
    }

    /**
     * Decides how start-up ends: on API Q and above, or when the compliance config forbids the
     * phone-state permission at "APP_LAUNCH", it goes straight to onLaunchReady without asking.
     */
    private void checkPermissionsAndProceed() {
        reportFullyDisplayed();
        // Android 10 以上不需要请求获取设备信息权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ComplianceConfigHelper.INSTANCE.isForbidden("APP_LAUNCH", Manifest.permission.READ_PHONE_STATE)) {
            this.onLaunchReady();
            return;
        }

        // Goes to navigateToMain instead of asking for permissions when the user-notice page is
        // enabled and either a privacy dialog was built in this launch or the notice is still
        // unfinished.
        if (shouldShowUserNotice() && (this.privacyDialog != null || PrivacyNoticeActivity.isUserNoticeUnFinish(this))) {
            this.navigateToMain();
            finish();
        } else {
            requestMissingPermissions();
        }
    }

    /**
     * A stored agreement skips the policy pages and loads the config right away, with the flag
     * false; otherwise the policy is fetched first.
     */
    private void loadPrivacyConfig() {
        if (YqdCommonSharedPreferences.isAgreePrivacy()) {
            this.onPreLoadConfig();
            privacyAgreeAction.onPrivacyAgree(this, false, this::onConfigLoaded);
        } else {
            fetchPrivacyPolicy();
        }
    }

    /**
     * Fetches the policy pages on the io scheduler and handles the result on the main thread;
     * errors, including the 5-second timeout, lead to the retry dialog.
     */
    private void fetchPrivacyPolicy() {
        commonApiHelper.getRetrofitApiHelper()
                .getPrivacyPolicyV2()
                .timeout(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<PrivacyPolicyV2Response>(this) {
                    @Override
                    protected void handleError(Throwable e, PrivacyPolicyV2Response data) {
                        showNetworkErrorDialog();
                    }

                    @Override
                    public void onSuccess(PrivacyPolicyV2Response response) {
                        handlePolicyResponse(response);
                    }
                });
    }

    private void handlePolicyResponse(PrivacyPolicyV2Response response) {
        // An empty privateProtocol counts as a failed load, even when page data is present.
        if (response == null || response.body == null || TextUtils.isEmpty(response.body.privateProtocol)) {
            showNetworkErrorDialog();
            return;
        }

        dialogInfos = response.getDialogInfos();
        policyStyle = response.body.type;
        if (dialogInfos == null || dialogInfos.isEmpty()) {
            showNetworkErrorDialog();
        } else {
            showPolicyPage(0);
        }
    }

    /**
     * Offers "退出" (exit) or "重新加载" (reload); retrying runs the whole fetch again.
     */
    private void showNetworkErrorDialog() {
        if (errorDialog != null && errorDialog.isShowing()) {
            return;
        }
        Dialog dialog = new AlertDialog.Builder(this, R.style.CommonAlertDialog)
                .setTitle("温馨提示")
                .setMessage("网络异常，请稍后重试")
                .setNegativeButton("退出", this::onExitClicked)
                .setPositiveButton("重新加载", this::onRetryClicked)
                .setCancelable(false)
                .create();
        TrackDataApi.getInstance().setViewID(dialog, "dialog_privacy_error");
        dialog.show();
    }

    @SensorsDataInstrumented
    private void onExitClicked(DialogInterface dialogInterface, int i) {
        // Leaves through the normal back handling, which finishes the launch screen when nothing
        // else consumes it.
        onBackPressed();
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
        AutoTrackHelper.trackViewOnClick(dialogInterface, i);
    }

    @SensorsDataInstrumented
    private void onRetryClicked(DialogInterface dialogInterface, int i) {
        fetchPrivacyPolicy();
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
        AutoTrackHelper.trackViewOnClick(dialogInterface, i);
    }

    /**
     * Does nothing once the activity is finishing, so a late network result or dialog callback
     * cannot show UI on a dead screen.
     */
    private void showPolicyPage(int index) {
        if (checkFinishing()) return;
        if ("PRIVATE_PROTOCOL_STYLE".equals(policyStyle)) {
            showPrivacyStep(index);
        } else {
            showPrivacyDialog(index);
        }
    }

    /**
     * Builds the policy dialog for one page: its buttons and links use the page's text, and it
     * cannot be dismissed by touching outside or pressing back. The instance is kept in
     * privacyDialog so that agree handlers can dismiss it.
     */
    private void showPrivacyDialog(int index) {
        privacyDialog = new YqdDialog.Builder(this)
                .setTopIconRes(R.drawable.ic_dialog_top_privacy)
                .setId("dialog_privacy_policy")
                .setMarkdownEnabled(true)
                .setLinkResolver((view, url) -> onPrivacyLinkClicked(view, url))
                .setContentStyle(YqdDialog.ContentStyle.Title18NormalLong.INSTANCE)
                .setTitle(dialogInfos.get(index).dialogTitle)
                .setMessage(dialogInfos.get(index).dialogMessage)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setPositiveButton(dialogInfos.get(index).agreeButton, (dialog, which) -> onAgreeClicked(index, dialog, which))
                .setNegativeButton(dialogInfos.get(index).disagreeButton, (dialog, which) -> onDisagreeClicked(index, dialog, which))
                .create();
        trackPolicyExposure(index);
        reportFullyDisplayed();
    }

    /**
     * Page 0 is drawn on the activity's own firstPageLayout, which subclasses must set up along
     * with the four text views. Every later page hides that layout and shows a
     * PrivacySecondConfirmDialog.
     */
    private void showPrivacyStep(int index) {
        if (index == 0) {
            firstPageLayout.setVisibility(View.VISIBLE);
            PrivacyPolicyV2Response.PrivacyPolicyV2DialogInfo v2DialogInfo = dialogInfos.get(index);
            YqdMarkwonFactory.INSTANCE.buildMarkwon(this, (view, url) -> onInlineLinkClicked(view, url), ContextCompat.getColor(this, R.color.c_242533))
                    .setMarkdown(messageView, v2DialogInfo.dialogMessage);
            titleView.setText(v2DialogInfo.dialogTitle);
            agreeView.setText(v2DialogInfo.agreeButton);
            disagreeView.setText(v2DialogInfo.disagreeButton);
            disagreeView.setOnClickListener((view) -> onInlineDisagreeClick(index, view));
            agreeView.setOnClickListener((view) -> onInlineAgreeClick(index, view));
        } else {
            firstPageLayout.setVisibility(View.GONE);
            PrivacyPolicyV2Response.PrivacyPolicyV2DialogInfo v2DialogInfo = dialogInfos.get(index);
            PrivacySecondConfirmDialog secondConfirmDialog = new PrivacySecondConfirmDialog(this, v2DialogInfo, (view, url) -> onSecondLinkClicked(view, url), Integer.valueOf(ContextCompat.getColor(YqdBaseLaunchActivity.this, R.color.c_242533)));
            secondConfirmDialog.setCancelable(false);
            secondConfirmDialog.setCanceledOnTouchOutside(false);
            secondConfirmDialog.setOnPositiveClickListener((dialog, which) -> onSecondAgreeClicked(index, dialog, which));
            secondConfirmDialog.setOnNegativeClickListener((dialog, which) -> onSecondDisagreeClicked(index, dialog, which));
            secondConfirmDialog.show();
        }
        trackPolicyExposure(index);
        reportFullyDisplayed();
    }

    private void onPrivacyLinkClicked(View view, String url) {
        openWebUrl(url);
    }

    /**
     * Agreeing on any page stores the agreement; the config load then starts after the recheck
     * delay instead of at once.
     */
    private boolean onAgreeClicked(int index, DialogInterface dialog, int which) {
        trackPolicyClick(true, index);
        if (privacyDialog != null) privacyDialog.dismiss();

        YqdCommonSharedPreferences.setAgreePrivacy(true);

        scheduleConfigRecheck();
        return false;
    }

    private boolean onDisagreeClicked(int index, DialogInterface dialog, int which) {
        trackPolicyClick(false, index);
        // Walks the chain. With three pages, disagreeing on page 0 shows page 1, disagreeing on
        // page 1 shows page 2, and disagreeing on page 2 opens the browse-mode choice.
        if (index < dialogInfos.size() - 1) {
            showPrivacyDialog(index + 1);
        } else {
            showBrowseModeDialog();
        }
        return true;
    }

    @SensorsDataInstrumented
    private void onInlineDisagreeClick(int index, View view) {
        trackPolicyClick(false, index);
        showPrivacyStep(index + 1);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onInlineAgreeClick(int index, View view) {
        // A repeated tap within the fast-click window is still reported to both click trackers but
        // does nothing else.
        if (BaseUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Hides the inline page at once so it cannot be tapped again while the delayed config load
        // is pending.
        firstPageLayout.setVisibility(View.GONE);
        trackPolicyClick(true, index);
        if (privacyDialog != null) privacyDialog.dismiss();
        YqdCommonSharedPreferences.setAgreePrivacy(true);
        scheduleConfigRecheck();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AutoTrackHelper.trackViewOnClick(view);
    }

    private void onInlineLinkClicked(View view, String url) {
        openWebUrl(url);
    }

    private boolean onSecondAgreeClicked(int index, DialogInterface dialog, int which) {
        // Ignores a repeated tap so that storing the agreement and scheduling the load happen only
        // once per quick burst.
        if (BaseUtils.isFastClick()) return true;
        trackPolicyClick(true, index);
        if (privacyDialog != null) privacyDialog.dismiss();
        YqdCommonSharedPreferences.setAgreePrivacy(true);
        scheduleConfigRecheck();
        return true;
    }

    /**
     * On a confirm dialog, disagreeing always goes to the browse-mode choice and does not walk to
     * further pages.
     */
    private boolean onSecondDisagreeClicked(int index, DialogInterface dialog, int which) {
        trackPolicyClick(false, index);
        showBrowseModeDialog();
        return true;
    }

    private void onSecondLinkClicked(View view, String url) {
        openWebUrl(url);
    }

    /**
     * Fills the cached analytics event recorded on agree clicks; both fillers use the same
     * requirement id and differ only in the track sign.
     */
    private static void putAgreeTrackData(JSONObject obj) throws Exception {
        obj.put("requirement_id", 473);
        obj.put("track_sign", "alogin.c3280.d3312.click.login_c3280_d3312_click");
    }

    private static void putExposureTrackData(JSONObject obj) throws Exception {
        obj.put("requirement_id", 473);
        obj.put("track_sign", "alogin.c3280.exposure.login_c3280_exposure");
    }

    /**
     * Reports the click with the page index as "times", so a disagree on the second page sends
     * type DISAGREE with times 1. Only agree clicks also record the cached click event.
     */
    private void trackPolicyClick(boolean agree, int index) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", agree ? "AGREE" : "DISAGREE");
        jsonObject.addProperty("times", index);
        jsonObject.addProperty("pageType", "launch");
        ThirdPartEventUtils.trackEventAll(this, "zebra_uv_privacy_policy_dialog_click", jsonObject.toString(), "");
        if (agree) {
            SensorEventCache.recordEvent("login_c3280_d3312_click", YqdBaseLaunchActivity::putAgreeTrackData);
        }
    }

    /**
     * Runs each time a page is shown, including when browse mode returns to a page, so one user
     * can produce several exposures for the same index.
     */
    private void trackPolicyExposure(int index) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("times", index);
        jsonObject.addProperty("pageType", "launch");
        ThirdPartEventUtils.trackEventAll(this, "zebra_uv_privacy_policy_dialog_show", jsonObject.toString(), "");
        SensorEventCache.recordEvent("login_c3280_exposure", YqdBaseLaunchActivity::putExposureTrackData);
    }

    /**
     * Callbacks may arrive in several parts. For a batch of two permissions, one granted and one
     * denied give counts 1 and 1, and the total reaches 2 only after both, so onLaunchReady runs
     * once and the helper's callbacks are cleared.
     */
    private void onPermissionBatchResult(String[] requestedPermissions, int count) {
        permissionRequestCount += count;
        if (permissionRequestCount == requestedPermissions.length) {
            permissionHelper.get().clearCallBackArray();
            this.onLaunchReady();
        }
    }

    /**
     * Asks only for required permissions that were never denied before; when none are left,
     * start-up goes on without any prompt.
     */
    private void requestMissingPermissions() {
        final List<String> permissionsToRequest = getPendingPermissions();
        if (permissionsToRequest.isEmpty()) {
            this.onLaunchReady();
            return;
        }

        String[] requestedPermissions = permissionsToRequest.toArray(new String[0]);
        // Resets the counter before the request so totals from an earlier batch do not add up to a
        // false finish.
        permissionRequestCount = 0;
        this.permissionHelper.get().requestPermissions(this, new PermissionHelper.CallBackArray() {
            @Override
            public void denied(String[] permissions) {
                saveDeniedPermissions(permissions);
                onPermissionBatchResult(requestedPermissions, permissions.length);
            }

            @Override
            public void granted(String[] permissions) {
                onPermissionBatchResult(requestedPermissions, permissions.length);
            }
        }, requestedPermissions);
    }

    /**
     * The user-notice page counts as enabled unless the global list of disabled pages contains
     * "NOTE_TO_USER"; a null list counts as empty.
     */
    private boolean shouldShowUserNotice() {
        List<String> disablePermissionNoticePageNames = this.userGlobal.disablePermissionNoticePageNames;
        if (disablePermissionNoticePageNames == null) {
            disablePermissionNoticePageNames = Collections.emptyList();
        }
        return !disablePermissionNoticePageNames.contains("NOTE_TO_USER");
    }

    /**
     * A permission denied once is kept in the "deniedPermissions" preference and is left out of
     * every later launch's request.
     */
    private List<String> getPendingPermissions() {
        final List<String> permissionsToRequest = new ArrayList<>();
        Set<String> deniedPermissions = YqdSharedPreferenceCompatUtils.getStringSetValue(this, "deniedPermissions", new HashSet<>());

        for (String p : REQUIRED_PERMISSIONS) {
            if (!deniedPermissions.contains(p)) permissionsToRequest.add(p);
        }
        return permissionsToRequest;
    }

    /**
     * Adds the newly denied permissions to the stored set, so earlier entries remain.
     */
    private void saveDeniedPermissions(String[] permissions) {
        Set<String> deniedPermissions = YqdSharedPreferenceCompatUtils.getStringSetValue(this, "deniedPermissions", new HashSet<>());
        deniedPermissions.addAll(Arrays.asList(permissions));
        YqdSharedPreferenceCompatUtils.putStringSetValue(this, "deniedPermissions", deniedPermissions);
    }

    /**
     * Compares the built version code with the stored one. Going from a stored 0 to 120 stores 120
     * and sets up the WebView, while a later launch of 120 skips the set-up.
     */
    private void checkVersionUpdate() {
        int latestVersionCode = YqdSharedPreferenceCompatUtils.getIntValue(this, "latestVersionCode", 0);
        if (YqdBuildConfig.versionCode > latestVersionCode) {
            YqdSharedPreferenceCompatUtils.putIntValue(this, "latestVersionCode", YqdBuildConfig.versionCode);
            initWebView();
        }
    }

    /**
     * The "设置" (settings) button opens the developer options, and "忽略" (ignore) carries on with
     * the privacy and config steps.
     */
    private void showKeepActivitiesWarning() {
        new YqdDialog.Builder(this, R.style.CommonAlertDialog)
                .setCancelable(false)
                .setTitle("温馨提示")
                .setMessage("由于您已开启“不保留活动”，部分功能可能无法正常使用。我们建议您点击下方设置按钮，在“开发者选项”中关闭“不保留活动”功能。")
                .setNegativeButton2("忽略", this::onIgnoreWarningClicked)
                .setPositiveButton2("设置", this::onOpenDeveloperSettings)
                .create();
        // Reports the screen as fully drawn as soon as this warning is built, before any config
        // has loaded.
        reportFullyDisplayed();
    }

    @SensorsDataInstrumented
    private void onIgnoreWarningClicked(DialogInterface dialog, int which) {
        // Ignoring the warning resumes the normal flow at the point checkActivityRetention would
        // have taken.
        loadPrivacyConfig();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AutoTrackHelper.trackViewOnClick(dialog, which);
    }

    @SensorsDataInstrumented
    private void onOpenDeveloperSettings(DialogInterface dialog, int which) {
        // Only opens the system screen; start-up does not go on from here, so the user comes back
        // to a launch screen that is still waiting.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AutoTrackHelper.trackViewOnClick(dialog, which);
    }

    /**
     * Offers browse mode in the same visual style as the policy pages; choosing to go back shows
     * the last page again instead of the first.
     */
    private void showBrowseModeDialog() {
        if ("PRIVATE_PROTOCOL_STYLE".equals(policyStyle)) {
            BrowseModelInfo browseModelInfo = new BrowseModelInfo(
                    getString(R.string.dialog_browse_model_title),
                    getString(R.string.dialog_browse_notice_message, YqdBuildConfig.buildTime),
                    "返回",
                    "进入浏览模式"
            );
            BrowseModelDialog browseModelDialog = new BrowseModelDialog(this, browseModelInfo);
            browseModelDialog.setOnPositiveClickListener((dialog, which) -> onBrowseReturnClicked(dialog, which));
            browseModelDialog.setOnNegativeClickListener((dialog, which) -> onBrowseEnterClicked(dialog, which));
            browseModelDialog.setCancelable(false);
            browseModelDialog.setCanceledOnTouchOutside(false);
            browseModelDialog.show();
        } else {
            new YqdDialog.Builder(this)
                    .setTitle(getString(R.string.dialog_browse_notice_title, YqdBuildConfig.buildTime))
                    .setMessage(getString(R.string.dialog_browse_notice_message, YqdBuildConfig.buildTime))
                    .setId("dialog_browse_notice")
                    .setContentStyle(YqdDialog.ContentStyle.NormalLong.INSTANCE)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setPositiveButton("进入浏览模式", new BaseDialog.OnClickListener() {
                        @Override
                        public boolean onClick(DialogInterface dialog, int which) {
                            enterBrowseMode();
                            return true;
                        }
                    })
                    .setNegativeButton("返回", new BaseDialog.OnClickListener() {
                        @Override
                        public boolean onClick(DialogInterface dialog, int which) {
                            // Going back shows the last page again, so disagreeing there opens
                            // this choice once more.
                            showPolicyPage(dialogInfos.size() - 1);
                            return true;
                        }
                    })
                    .create();
        }
    }

    /**
     * Goes back to the last policy page through showPolicyPage, so the finishing check and the
     * style switch apply again.
     */
    private boolean onBrowseReturnClicked(DialogInterface dialog, int which) {
        showPolicyPage(dialogInfos.size() - 1);
        return true;
    }

    private boolean onBrowseEnterClicked(DialogInterface dialog, int which) {
        enterBrowseMode();
        return true;
    }

    protected abstract void enterBrowseMode();

    /**
     * Ignores empty links. Otherwise it adds the platform and channel parameters, so a link like
     * x?a=1 opens as x?a=1&platformType=ANDROID&channel=<channel> in an ACTION_VIEW activity.
     */
    private void openWebUrl(String url) {
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url).buildUpon().appendQueryParameter("platformType", "ANDROID").appendQueryParameter("channel", YqdCommonUtils.getChannel(this)).build());
        this.startActivity(intent);
    }
}
