/*
 * Drives the splash screen shown at app start. It reads the launch extras, gates its work on the
 * signature check and on privacy consent, and then waits for launch readiness. At that point it
 * either leaves at once, when a push message or operation recall is pending, or loads an
 * advertisement or an illustration image into one shared view. A loaded image reveals a
 * three-second skip countdown. Timer expiry, a skip tap, an image click and a load failure each
 * cancel the timer and enter browse mode, which opens the main page through the router with the
 * task cleared. Start-up timing marks are stamped at creation, at ad start and at launch end.
 */
package com.lanvano.banana.activities;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanvano.banana.R;
import com.lanvano.banana.infrastructure.BananaActivityLifecycleCallback;
import com.lanvano.banana.infrastructure.BananaApplication;
import com.lanvano.banana.infrastructure.YqdSharedPreferences;
import com.lanvano.banana.modules.homepage.HomePrefetchHelper;
import com.lanvano.banana.network.YqdApiInterface;
import com.lanvano.banana.utilities.SignatureUtils;
import com.lanvano.generalloanlib.commons.YqdGeneralConfigKey;
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences;
import com.lanvano.generalloanlib.models.AdvertisementScreen;
import com.lanvano.generalloanlib.models.LaunchIllustration;
import com.lanvano.generalloanlib.models.OpenAppInfo;
import com.lanvano.generalloanlib.models.response.GeneralConfigResponse;
import com.lanvano.generalloanlib.module.launch.YqdBaseLaunchActivity;
import com.lanvano.generalloanlib.module.recall.OperationRecall;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.SensorEventCache;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.supertoolkit.customtools.ScreenUtils;
import com.lanvano.supertoolkit.customtools.SecurityUtils;
import com.lanvano.supertoolkit.resourcetools.DeviceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;

import io.reactivex.internal.functions.Functions;

import javax.inject.Inject;

import org.json.JSONObject;

public class BananaLaunchActivity extends YqdBaseLaunchActivity {

    @Inject
    public IBananaRetrofitApiHelper<YqdApiInterface> apiHelper;

    @BindView(R.id.fl_illustration_count_down)
    FrameLayout flIllustrationCountDown;

    @BindView(R.id.tv_illustration_count_down)
    TextView tvIllustrationCountDown;

    @BindView(R.id.pb_illustration_count_down)
    ProgressBar pbIllustrationCountDown;

    @BindView(R.id.iv_illustration)
    ImageView ivIllustration;

    @Inject
    public HomePrefetchHelper homePrefetchHelper;

    @BindView(R.id.cl_illustration)
    ConstraintLayout clIllustration;

    /**
     * Null until an image has loaded; cancelCountDown checks for null, so leaving before any image
     * appears does not touch the timer.
     */
    private CountDownTimer countDownTimer;

    /**
     * Set from the intent in initData; onNewIntent also refreshes it, and a non-empty value makes
     * onLaunchReady skip the splash image.
     */
    private String notification;
    private String pushMessageId;
    private Uri scheme;
    /**
     * Defaults to true when the extra is absent; reportDeepLink sends its negation as the
     * resume-from-background flag.
     */
    private boolean isColdStart;

    @Override
    protected void initData() {
        notification = getIntent().getStringExtra("notification");
        scheme = getIntent().getParcelableExtra("scheme");
        isColdStart = getIntent().getBooleanExtra("isColdStart", true);
        pushMessageId = getIntent().getStringExtra("pushMessageId");
        // A true result shows the blocking risk dialog instead of running the base initialisation;
        // the privacy-gated calls below run on both branches.
        if (SignatureUtils.verifySignature(this)) {
            showRiskDialog();
        } else {
            super.initData();
        }
        // Runs only once the user has agreed to the privacy terms. Before that, neither the
        // config fetch nor the open-app report is made from here.
        if (YqdCommonSharedPreferences.isAgreePrivacy()) {
            //已同意隐私协议
            fetchGeneralConfig();
            reportOpenApp();
        }
    }

    /**
     * Requests the isHomeSetAsh config and stores it as a boolean. When body or configMap is null
     * nothing is written, so the earlier stored value stays. When the map lacks the key,
     * Boolean.parseBoolean(null) gives false and false is stored. Only the text "true", in any
     * letter case, stores true.
     */
    private void fetchGeneralConfig() {
        commonApiHelper.getRetrofitApiHelper()
                .getSelectConfigInfo(YqdGeneralConfigKey.makeRequestKey("isHomeSetAsh"))
                .subscribe(new YqdObserver<GeneralConfigResponse>(this) {
                    @Override
                    public void onSuccess(GeneralConfigResponse response) {
                        String value = null;
                        if (response.body != null && response.body.configMap != null) {
                            value = response.body.configMap.get("isHomeSetAsh");
                            YqdSharedPreferences.setHomeSetAsh(Boolean.parseBoolean(value));
                        }
                    }
                });
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void initView() {
        super.initView();
        ((ViewGroup.MarginLayoutParams) flIllustrationCountDown.getLayoutParams()).topMargin += ScreenUtils.getStatusBarHeight(this);
        // Stays hidden until an image finishes loading; the Glide listeners make it visible.
        flIllustrationCountDown.setVisibility(View.GONE);
        // Fills inherited privacy-dialog view fields that are not declared in this class.
        titleView = findViewById(R.id.tv_privacy_title);
        messageView = findViewById(R.id.tv_privacy_content);
        agreeView = findViewById(R.id.tv_confirm);
        disagreeView = findViewById(R.id.tv_cancel);
        firstPageLayout = findViewById(R.id.cl_privacy_policy);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stamped before super.onCreate so the measured launch time includes the base class's
        // creation work.
        BananaApplication.coldStartTiming.setLaunchPageCreate(SystemClock.elapsedRealtime());
        super.onCreate(savedInstanceState);
    }

    /**
     * Sends the deep-link event only when a scheme Uri came with the intent. A Uri without a
     * template_id query parameter reports template_id as "" rather than null.
     */
    private void reportDeepLink() {
        if (scheme == null) {
            return;
        }
        final String deepLink = scheme.toString();
        final String templateId = scheme.getQueryParameter("template_id");
        ThirdPartEventUtils.trackSensorsEventDefault("AppStart_DeepLink", object -> {
            object.put("requirement_id", 177);
            object.put("track_sign", "ageneral.result.AppStart_DeepLink.1836");
            object.put("$resume_from_background", !isColdStart);
            object.put("deeplink", deepLink);
            object.put("template_id", templateId == null ? "" : templateId);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before consent, the page view is handed to SensorEventCache instead of being tracked
        // directly; both paths fill the same two properties.
        if (YqdCommonSharedPreferences.isAgreePrivacy()) {
            ThirdPartEventUtils.trackSensorsEventDefault("login_b15_pageview", object -> trackLoginPageView(object));
        } else {
            SensorEventCache.recordEvent("login_b15_pageview", object -> trackLoginPageViewSensor(object));
        }
    }

    private static void trackLoginPageView(JSONObject object) throws Exception {
        object.put("requirement_id", 473);
        object.put("track_sign", "alogin.b15.pageview.login_b15_pageview");
    }

    private static void trackLoginPageViewSensor(JSONObject object) throws Exception {
        object.put("requirement_id", 473);
        object.put("track_sign", "alogin.b15.pageview.login_b15_pageview");
    }

    /**
     * The progress bar animates from its current value down to 0 over 3000 ms while the timer
     * ticks every 1000 ms. onTick shows the seconds left, rounded up: a first tick with about 2995
     * ms left gives 2995/1000 + 1 = 3, then 2, then 1.
     */
    private void startCountDown() {
        ObjectAnimator.ofInt(pbIllustrationCountDown, "progress", pbIllustrationCountDown.getProgress(), 0).setDuration(3000).start();
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvIllustrationCountDown.setText(String.format("%s秒\n跳\u200b过", millisUntilFinished / 1000 + 1));
            }

            @Override
            public void onFinish() {
                // Navigates on expiry only while the lifecycle callback still counts at least one
                // activity.
                if (BananaActivityLifecycleCallback.getInstance().getActivityCount() > 0) {
                    finishLaunch();
                }
            }
        }.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The deep-link report is wrapped in a try so that an exception from it is printed and cannot
     * stop the splash flow.
     */
    @Override
    protected void onLaunchReady() {
        try {
            reportDeepLink();
        } catch (Exception e) {
            e.printStackTrace();
        }
        BananaApplication.coldStartTiming.setAdShowStart(SystemClock.elapsedRealtime());
        // A pending push notification or operation recall skips the splash image. Otherwise an
        // advertisement from userGlobal wins over launchIllustration, and showIllustration itself
        // ends the launch when the illustration or its image URL is missing.
        if (!hasPushMessage() && !isOperationRecall()) {
            AdvertisementScreen advertisementScreen = userGlobal.advertisementScreen;
            if (advertisementScreen != null) {
                showAdvertisement(advertisementScreen);
            } else {
                showIllustration(launchIllustration);
            }
        } else {
            finishLaunch();
        }
    }

    /**
     * Fire-and-forget report of device details. Success and error both go to empty consumers, so a
     * failed request has no effect on the launch and is not retried.
     */
    private void reportOpenApp() {
        OpenAppInfo openAppInfo = new OpenAppInfo(
                DeviceUtils.getOrCreateAndroidUuid(this), Build.MANUFACTURER,
                Build.MODEL, "Android", Build.VERSION.RELEASE,
                String.valueOf(44600), SecurityUtils.getNetworkSsid(this));
        commonApiHelper.getRetrofitApiHelper().openApp(openAppInfo).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }

    /**
     * Builds a non-cancelable dialog whose only button ends the analytics session and then exits
     * the process with status 0. reportFullyDisplayed is called right after the dialog is built.
     */
    private void showRiskDialog() {
        new YqdDialog.Builder(this, R.style.CommonAlertDialog)
                .setTitle("温馨提示")
                .setMessage("您的APP存在风险，请从正规渠道下载应用")
                .setCancelable(false)
                .setPositiveButton2("好的", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        MobclickAgent.onKillProcess(BananaLaunchActivity.this);
                        System.exit(0);
                    }
                }).create();
        reportFullyDisplayed();
    }

    /**
     * Leaves the splash first, then tracks the skip only when an advertisement with a non-empty
     * image URL is set, so skipping an illustration sends no event. userGlobal is still readable
     * here because finish() only schedules destruction.
     */
    @OnClick(R.id.fl_illustration_count_down)
    protected void onSkipClickedByUser() {
        finishLaunch();
        AdvertisementScreen advertisementScreen = userGlobal.advertisementScreen;
        if (advertisementScreen != null) {
            if (!TextUtils.isEmpty(advertisementScreen.advertisementImageUrl)) {
                // 广告页.点击跳过
                ThirdPartEventUtils.trackSensorsEventDefault("login_b4425_d4428_click", object -> trackD4428Click(object));
            }
        }
    }

    /**
     * The timer is cancelled first so its onFinish cannot enter browse mode a second time. Browse
     * mode is entered before jumpToActionUrl runs. The click event carries the illustration's
     * action URL as JSON, or null when there is no illustration.
     */
    @OnClick(R.id.iv_illustration)
    protected void onAdvertisementClicked() {
        cancelCountDown();
        enterBrowseMode();
        jumpToActionUrl();
        // 埋点：zebra_uv_launcher_page_click
        ThirdPartEventUtils.trackEventAll(
                this,
                "zebra_uv_launcher_page_click",
                launchIllustration == null ? null : ThirdPartEventUtils.buildActionUrlJson(launchIllustration.actionUrl),
                null);
    }

    /**
     * An illustration with a non-empty action URL takes precedence, and then no ad event is sent.
     * Otherwise, when an advertisement is present, its URL is opened only if non-empty, but the ad
     * click event is sent either way. With neither present, nothing happens.
     */
    private void jumpToActionUrl() {
        if (launchIllustration != null && !TextUtils.isEmpty(launchIllustration.actionUrl)) {
            jumpToWebPage(launchIllustration.actionUrl);
        } else {
            AdvertisementScreen advertisementScreen = userGlobal.advertisementScreen;
            if (advertisementScreen != null) {
                // 广告页.点击图片，跳转对应url
                if (!TextUtils.isEmpty(advertisementScreen.actionUrl)) {
                    jumpToWebPage(userGlobal.advertisementScreen.actionUrl);
                }
                // 广告页.点击跳转
                ThirdPartEventUtils.trackSensorsEventDefault("login_b4425_d4427_click", object -> trackD4427Click(object));
            }
        }
    }

    /**
     * trackD4427Click and trackD4428Click share requirement 699 and differ only in track_sign.
     */
    private static void trackD4427Click(JSONObject object) throws Exception {
        object.put("requirement_id", 699);
        object.put("track_sign", "alogin.b4425.d4427.click.login_b4425_d4427_click");
    }

    private static void trackD4428Click(JSONObject object) throws Exception {
        object.put("requirement_id", 699);
        object.put("track_sign", "alogin.b4425.d4428.click.login_b4425_d4428_click");
    }

    /**
     * This override opens BananaPrivacyNoticeActivity rather than the main page, passing
     * versionInfo and notification; pushMessageId and scheme are not passed on.
     */
    @Override
    protected void navigateToMain() {
        Intent intent = new Intent(BananaLaunchActivity.this, BananaPrivacyNoticeActivity.class);
        intent.putExtra("versionInfo", versionInfo);
        intent.putExtra("notification", notification);
        startActivity(intent);
    }

    /**
     * Does nothing once the activity is finishing. With no illustration or an empty image URL it
     * ends the launch at once; otherwise the image loads into ivIllustration and the listener
     * decides between starting the countdown and leaving.
     */
    public void showIllustration(LaunchIllustration illustration) {
        if (!isFinishing()) {
            if (illustration != null && !TextUtils.isEmpty(illustration.imageUrl)) {
                Imager.getLoader().loadImage(this, illustration.imageUrl,
                        ivIllustration, builder -> applyIllustrationListener((DrawableRequestBuilder) builder));
            } else {
                finishLaunch();
            }
        }
    }

    /**
     * The caller has already checked for null; an empty image URL ends the launch immediately.
     */
    private void showAdvertisement(AdvertisementScreen advertisementScreen) {
        if (!isFinishing()) {
            if (TextUtils.isEmpty(advertisementScreen.advertisementImageUrl)) {
                finishLaunch();
            } else {
                Imager.getLoader().loadImage(this, advertisementScreen.advertisementImageUrl,
                        ivIllustration, builder -> applyAdvertisementListener((DrawableRequestBuilder) builder));
            }
        }
    }

    /**
     * On success the countdown container, the image and its layout become visible and the
     * countdown starts. On a load error the launch ends, so the splash is not left waiting.
     * Returning false in both callbacks lets Glide carry on with its default handling of the
     * target.
     */
    private DrawableRequestBuilder applyIllustrationListener(DrawableRequestBuilder drawableRequestBuilder) {
        return drawableRequestBuilder
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        flIllustrationCountDown.setVisibility(View.VISIBLE);
                        ivIllustration.setVisibility(View.VISIBLE);
                        clIllustration.setVisibility(View.VISIBLE);
                        startCountDown();
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                        finishLaunch();
                        return false;
                    }
                });
    }

    /**
     * Same flow as applyIllustrationListener, plus an advertisement page-view event once the image
     * is ready.
     */
    private DrawableRequestBuilder applyAdvertisementListener(DrawableRequestBuilder drawableRequestBuilder) {
        return drawableRequestBuilder
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        flIllustrationCountDown.setVisibility(View.VISIBLE);
                        ivIllustration.setVisibility(View.VISIBLE);
                        clIllustration.setVisibility(View.VISIBLE);
                        startCountDown();
                        // 广告页PV
                        ThirdPartEventUtils.trackSensorsEventDefault("login_b4425_pageview", object -> trackB4425PageView(object));
                        return false;
                    }

                    private void trackB4425PageView(JSONObject object) throws Exception {
                        object.put("requirement_id", 699);
                        object.put("track_sign", "alogin.b4425.pageview.login_b4425_pageview");
                    }

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                        finishLaunch();
                        return false;
                    }
                });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_banana_launch_activity;
    }

    @Override
    protected void daggerInject() {
        BananaApplication.get(this).getApplicationComponent().injectLaunchActivity(this);
    }

    /**
     * Cancelling here stops a pending onFinish from navigating after this activity is destroyed
     * mid-countdown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelCountDown();
    }

    /**
     * Shared exit for timer expiry, skip, a pending push or recall, a missing image and a load
     * failure: stop the countdown, then enter browse mode.
     */
    protected void finishLaunch() {
        cancelCountDown();
        enterBrowseMode();
    }

    /**
     * Stamps the launch end, then routes to /base/mainPage with NEW_TASK and CLEAR_TASK so the
     * page starts a fresh task without the splash under it. greenChannel skips the router's
     * interceptors, and finish() then ends this activity explicitly.
     */
    @Override
    protected void enterBrowseMode() {
        BananaApplication.coldStartTiming.setLaunchPageEnd(SystemClock.elapsedRealtime());
        ARouter.getInstance()
                .build("/base/mainPage")
                .withSerializable("versionInfo", versionInfo)
                .withString("notification", notification)
                .withString("pushMessageId", pushMessageId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .greenChannel()
                .navigation(this);
        finish();
    }

    @Override
    protected void onPreLoadConfig() {
        super.onPreLoadConfig();
        // After the base preload, starts the home prefetch with the second trigger constant and
        // the current login state.
        homePrefetchHelper.prefetchHome(HomePrefetchHelper.TRIGGER_SECOND, isLoggedIn());
    }

    /**
     * Only notification is refreshed from a new intent; scheme, pushMessageId and isColdStart keep
     * the values read in initData.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            notification = intent.getStringExtra("notification");
        }
    }

    /**
     * SINGLE_TOP together with CLEAR_TOP makes an existing instance receive onNewIntent, with any
     * activities above it removed, instead of a second splash being created.
     */
    public static void launch(Context context, String notification, Uri scheme, String pushMessageId, boolean isColdStart) {
        Intent intent = new Intent(context, BananaLaunchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("notification", notification);
        intent.putExtra("scheme", scheme);
        intent.putExtra("isColdStart", isColdStart);
        intent.putExtra("pushMessageId", pushMessageId);
        context.startActivity(intent);
    }

    /**
     * Cold start with no notification, scheme or push id, so only a pending recall, or a missing
     * image, can make onLaunchReady skip the splash.
     */
    public static void launchColdStart(Context context) {
        launch(context, null, null, null, true);
    }

    /**
     * A null notification and an empty string both count as no push message.
     */
    private boolean hasPushMessage() {
        return getIntent() != null && !TextUtils.isEmpty(notification);
    }

    private boolean isOperationRecall() {
        return OperationRecall.hasInstance();
    }
}
