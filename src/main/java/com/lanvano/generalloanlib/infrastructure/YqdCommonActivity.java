/*
 * Abstract base screen for the loan library's pages, built on BaseActivity and serving as its own
 * network ICallBack. onCreate injects dependencies and computes a width cap before super.onCreate,
 * then inflates the layout, binds views, optionally registers on EventBus and restores state. It
 * runs init, initView and initData only if handleIntent returns true, and finishes otherwise.
 * setContentView can wrap the layout in centred frames capped at a pixel width, and
 * onConfigurationChanged resizes or unwraps them. Network failures arrive through onError and
 * become toasts, dialogs or a logout, while Sentry spans time the page's full display.
 */
package com.lanvano.generalloanlib.infrastructure;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.commons.YqdBaseResponseCode;
import com.lanvano.generalloanlib.interfaces.IAuthHelper;
import com.lanvano.generalloanlib.models.EventCancelAuth;
import com.lanvano.generalloanlib.models.EventLoginOrRegisterEnd;
import com.lanvano.generalloanlib.models.LoginState;
import com.lanvano.generalloanlib.models.YqdResponseDisplayType;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.network.IYqdCommonApi;
import com.lanvano.generalloanlib.utils.DevUtil;
import com.lanvano.generalloanlib.utils.ScreenAdaptationHelper;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.utils.ThreadPool;
import com.lanvano.generalloanlib.utils.YqdCommonUtils;
import com.lanvano.generalloanlib.widgets.dialog.BananaProgressDialog;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.lanvano.supertoolkit.widgets.StatusBarCompat;
import com.lanvano.supertoolkit.widgets.customSnackBar.CustomSnackBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.telriren.mobrisk.TDRisk;
import com.telriren.mobrisk.TDRiskCallback;
import com.caldevio.android.bananalibrary.infrastructure.BaseActivity;
import com.caldevio.android.bananalibrary.infrastructure.Logger;
import com.caldevio.android.bananalibrary.net.ApiErrorException;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;
import com.caldevio.android.bananalibrary.net.ICallBack;
import com.selberio.statistics.AutoTrackHelper;
import com.selberio.statistics.autotrack.TrackDataApi;

import dagger.Lazy;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.sentry.ISpan;
import io.sentry.MeasurementUnit;
import io.sentry.Sentry;
import io.sentry.SentryDate;
import io.sentry.SpanStatus;

import java.security.cert.CertificateException;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.net.ssl.SSLHandshakeException;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

// 公共的Activity
public abstract class YqdCommonActivity
        extends BaseActivity
        implements
        ICallBack<YqdBaseResponse>,
        IRouteProvider {

    /**
     * Holds every subscription passed to onSubscribe; onDestroy clears it so pending requests are
     * disposed with the screen.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Filled from the Intent's "spm" extra by YqdCommonActivity$$ARouter$$Autowired when that
     * injector runs.
     */
    @Autowired
    public String spm;
    /**
     * Dagger's Lazy creates the PermissionHelper only on the first get(), which happens in
     * onActivityResult or onRequestPermissionsResult.
     */
    @Inject
    public Lazy<PermissionHelper> permissionHelper;
    /**
     * Screen width in dp that mMaxWidthPx was last computed for; -1 makes the first
     * updateLimitWidth always recompute, since configuration widths are never negative.
     */
    private int mCurWidthDp = -1;
    /**
     * Width cap for the content in pixels; 0 or less means no cap, and setContentView then
     * inflates the layout directly.
     */
    private int mMaxWidthPx = 0;
    /**
     * Read only in updateLimitWidth, which skips work while the dp width is unchanged, so a value
     * set through setScreenBlackList takes effect at the next width change.
     */
    private boolean isScreenBlackList = false;

    /**
     * Requests made through this screen report back to the activity itself, via onSubscribe and
     * onError below.
     */
    @Override
    public ICallBack<YqdBaseResponse> getCallBack() {
        return this;
    }

    @Inject
    public BaseUserGlobal userGlobal;
    @Inject
    public Lazy<IAuthHelper> authHelper;
    @Inject
    public IBananaRetrofitApiHelper<IYqdCommonApi> commonApiHelper;
    @Inject
    public IUserSession userSession;

    protected ImageView btnNavigation;
    protected TextView tvToolbarTitle;
    protected Toolbar tbToolbar;
    protected ImageView ivToolbarRightIcon;

    /**
     * One slot shared by the response dialog and the certificate dialog; a new one is built only
     * when none is showing.
     */
    private Dialog responseDialog;

    /**
     * pageSpan and ttfdSpan are created in startTTFDTracing and ended in stopTTFDTracing;
     * pageSessionSpan is only finished here, in onDestroy, if a subclass set it.
     */
    protected ISpan pageSpan;
    protected ISpan pageSessionSpan;
    protected ISpan ttfdSpan;

    /**
     * Full-size outer frame used only while the width cap wraps the layout; it is null if the
     * layout was set unwrapped or after limitWidthAgain unwrapped it.
     */
    private FrameLayout mRootContainer;

    public boolean isLoggedIn() {
        return userSession.isLoggedIn();
    }

    @Override
    protected Dialog createLoadingDialog(boolean cancelable) {
        // ZEBRA builds use BananaProgressDialog and do not pass the cancelable flag on; other
        // builds defer to BaseActivity.
        if (YqdBuildConfig.sdkType == YqdBuildConfig.SdkType.ZEBRA) {
            return new BananaProgressDialog(this);
        }
        return super.createLoadingDialog(cancelable);
    }

    /**
     * 是否需要改变状态栏颜色
     */
    protected boolean isNeedToSetLightStatusBar() {
        return true;
    }

    /**
     * 是否是拟态化风格界面
     */
    protected boolean isNeumorphismStyle() {
        return false;
    }

    /**
     * 是否使用 eventbus，默认不使用，需要的话可以返回true
     */
    protected boolean isNeedToUseEventBus() {
        return false;
    }

    @CallSuper
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        permissionHelper.get().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void setTranslucentStatusBar() {
        // When a subclass returns false, the status bar keeps whatever colour BaseActivity gives
        // it.
        if (isNeedToSetLightStatusBar()) {
            StatusBarCompat.setStatusBarColor(this, getStatusBarBackgroundColor());
        }
    }

    protected int getStatusBarBackgroundColor() {
        // Returns a colour resource id, not a colour value.
        return isNeumorphismStyle() ? R.color.colorNeuBackground : R.color.colorToolbarBg;
    }

    protected int getContentBackgroundColor() {
        if (isNeumorphismStyle()) {
            return R.color.colorNeuBackground;
        }
        // Resolves the theme's windowBackground. If that is a raw colour rather than a resource,
        // resourceId is 0 and white is used, so callers always get a resource id for
        // setBackgroundResource.
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.windowBackground, typedValue, true);
        int id = typedValue.resourceId;
        return id != 0 ? id : android.R.color.white;
    }

    protected void setToolBar() {
        // Runs after every setContentView, so whichever toolbar the new layout contains gets
        // wired; a layout without one is left alone.
        if (isNeumorphismStyle()) {
            setNeuToolbar();
        } else {
            setNormalToolbar();
            setToolbarShadow();
        }
    }

    private void setNormalToolbar() {
        // Without tb_toolbar in the layout, none of the toolbar fields are assigned here and they
        // keep their earlier values or null.
        View toolbarView = findViewById(R.id.tb_toolbar);
        if (toolbarView != null) {
            tbToolbar = (Toolbar) toolbarView;
            setSupportActionBar(tbToolbar);
            tvToolbarTitle = toolbarView.findViewById(R.id.tv_toolbar_title);
            if (tvToolbarTitle != null) {
                tvToolbarTitle.setSingleLine();
                tvToolbarTitle.setEllipsize(TextUtils.TruncateAt.END);
            }
            ivToolbarRightIcon = toolbarView.findViewById(R.id.iv_toolbar_right_icon);
            // The action bar's own title is turned off because the tv_toolbar_title view shows it,
            // filled by onTitleChanged.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            tbToolbar.setNavigationContentDescription("tb_toolbar");
            // Navigation clicks go to onNavigationIconClicked and are then reported to both click
            // trackers.
            tbToolbar.setNavigationOnClickListener(v -> {
                onNavigationIconClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    private void setNeuToolbar() {
        View toolbarView = findViewById(R.id.neu_toolbar);
        if (toolbarView != null) {
            // btn_navigation is expected inside neu_toolbar, as its listener below is set without
            // a null check.
            btnNavigation = toolbarView.findViewById(R.id.btn_navigation);
            tvToolbarTitle = toolbarView.findViewById(R.id.tv_title);
            ivToolbarRightIcon = toolbarView.findViewById(R.id.iv_right_icon);

            btnNavigation.setOnClickListener(v -> {
                onNavigationIconClicked();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    private void setupSecureWindow() {
        // FLAG_SECURE blocks screenshots and screen capture of this window; the user setting is
        // checked once per onCreate.
        if (userGlobal.isDisableScreenShot) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    private void setToolbarShadow() {
        View toolbarShadow = findViewById(R.id.v_shadow);
        if (toolbarShadow != null) {
            // Normal-style toolbars hide the shadow view whenever the layout has one.
            toolbarShadow.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first so that injected fields such as userGlobal exist before any later
        // step reads them. updateLimitWidth then fixes mMaxWidthPx, so setContentView below knows
        // whether to wrap the layout.
        daggerInject();
        updateLimitWidth();
        super.onCreate(savedInstanceState);

        setContentView(getLayoutID());
        // ButterKnife needs the inflated layout, so it must follow setContentView.
        ButterKnife.bind(this);
        if (isNeedToUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        // State is restored before handleIntent, so subclasses can use restored values when they
        // decide whether to continue.
        handleSavedInstanceState(savedInstanceState);
        setupSecureWindow();

        // A false result finishes the screen without calling init, initView or initData. onDestroy
        // still runs afterwards, so its cleanup must cope with a page that never initialised.
        if (handleIntent()) {
            init();
            initView();
            initData();
        } else {
            finish();
        }
    }

    protected void daggerInject() {
        DaggerSubApplicationComponentHolder.component.injectIntoCommonActivity(this);
    }

    protected void init() {
    }

    /**
     * Returning false aborts creation; see onCreate.
     */
    protected boolean handleIntent() {
        return true;
    }

    private void handleSavedInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            restoreParams(savedInstanceState);
        }
    }

    protected void restoreParams(@NonNull Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        // Disposes pending subscriptions before the base teardown runs, so their callbacks no
        // longer fire into this screen.
        compositeDisposable.clear();
        super.onDestroy();
        // Unregistering mirrors the register in onCreate and relies on isNeedToUseEventBus
        // returning the same value both times.
        if (isNeedToUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }

        if (this.pageSessionSpan != null) {
            this.pageSessionSpan.finish(SpanStatus.OK);
        }
        // Dismisses the shared CustomSnackBar instance so it does not outlive this screen.
        CustomSnackBar.getInstance().dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with trackActivityStart in onResume; both are tagged with the user's current
        // event status.
        ThirdPartEventUtils.trackActivityEnd(this, this.userGlobal.eventUserStatus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.get().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any trace begun by startTTFDTracing ends at the first resume after it; with none active,
        // stopTTFDTracing returns at once.
        stopTTFDTracing();
        ThirdPartEventUtils.trackActivityStart(this, this.userGlobal.eventUserStatus);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // saveParams only ever receives a non-null bundle, matching its @NonNull parameter.
        if (outState != null) {
            saveParams(outState);
        }
    }

    /**
     * 保存需要的数据,通过outState保存
     */
    protected void saveParams(@NonNull Bundle outState) {
    }

    @Override
    public void setContentView(View contentView) {
        // This overload never wraps for the width cap; only the layout-id overload does.
        super.setContentView(contentView);
        setToolBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Example: with mMaxWidthPx 1200 on a wider window, the layout goes into an inner frame
        // 1200 px wide, centred in a full-size outer frame, and the outer frame becomes the
        // content view.
        if (mMaxWidthPx > 0) {
            // The outer frame is reused across calls, and removeAllViews drops the previous
            // layout's inner frame.
            if (mRootContainer == null) {
                mRootContainer = new FrameLayout(this);
                mRootContainer.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            }

            mRootContainer.removeAllViews();
            // mRootContainer is passed as parent only so the root's layout params are built;
            // attachToRoot is false because the view goes into the inner frame.
            View childView = LayoutInflater.from(this).inflate(layoutResID, mRootContainer, false);

            FrameLayout container = new FrameLayout(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mMaxWidthPx, -1);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            container.setLayoutParams(lp);
            if (shouldShowSideBackground()) {
                // Integer.MIN_VALUE as a colour is 0x80000000, which is half-transparent black, so
                // it shades the margins on both sides of the capped column.
                mRootContainer.setBackgroundColor(Integer.MIN_VALUE);
                // The column gets the content background only when the layout root has none, so
                // the shaded sides do not show through the page.
                if (childView.getBackground() == null) {
                    container.setBackgroundResource(getContentBackgroundColor());
                }
            }
            container.addView(childView);
            mRootContainer.addView(container);

            super.setContentView(mRootContainer);
        } else {
            super.setContentView(layoutResID);
        }
        // The toolbar is wired after either path, because findViewById needs the layout to be
        // attached.
        setToolBar();
    }

    protected boolean shouldShowSideBackground() {
        TypedValue typedValue = new TypedValue();
        // Translucent or floating themes get no side shading. Each attribute counts only if it
        // resolves to a boolean with non-zero data.
        if (getTheme().resolveAttribute(android.R.attr.windowIsTranslucent, typedValue, true) && typedValue.type == TypedValue.TYPE_INT_BOOLEAN) {
            if (typedValue.data != 0) {
                return false;
            }
        }

        if (getTheme().resolveAttribute(android.R.attr.windowIsFloating, typedValue, true) && typedValue.type == TypedValue.TYPE_INT_BOOLEAN) {
            if (typedValue.data != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Layout resource that onCreate inflates through setContentView.
     */
    protected abstract int getLayoutID();

    /**
     * 初始化各个View
     */
    protected abstract void initView();

    /**
     * Called last in onCreate, after init and initView.
     */
    protected abstract void initData();

    protected void startTTFDTracing() {
        // The name comes from the runtime class: a subclass named LoanDetailActivity yields
        // "LoanDetailPage", and every "Activity" in the name is replaced.
        String activityName = this.getClass().getSimpleName().replace("Activity", "Page");
        this.pageSpan = Sentry.startTransaction(activityName, "ui.load");
        // Child span of pageSpan that stopTTFDTracing measures and finishes.
        this.ttfdSpan = this.pageSpan.startChild("ui.load.full_display", activityName + " full display");
    }

    protected void stopTTFDTracing() {
        stopTTFDTracing(SpanStatus.OK);
    }

    /**
     * Finishes the last ongoing transaction
     */
    protected void stopTTFDTracing(SpanStatus finishStatus) {
        // Returns when tracing never started or the transaction has already ended, so repeated
        // onResume calls do nothing further.
        if (pageSpan == null || pageSpan.isFinished()) {
            return;
        }
        SentryDate finishDate = Sentry.getCurrentHub().getOptions().getDateProvider().now();
        // Nanoseconds from the full-display span's start to now; for example, 1,500,000,000 ns
        // gives finishMillis 1500.
        long finishNanos = finishDate.diff(ttfdSpan.getStartDate());
        long finishMillis = TimeUnit.NANOSECONDS.toMillis(finishNanos);
        boolean shouldFinishParent = false;

        // If ttfdSpan has already finished, its end moves to now, the measurement is recorded and
        // the parent is also finished at the same instant; finishSpan on ttfdSpan itself then
        // returns at once. If it is still open, it is finished with no explicit timestamp and
        // pageSpan stays open.
        if (ttfdSpan != null) {
            if (ttfdSpan.isFinished()) {
                ttfdSpan.updateEndDate(finishDate);
                shouldFinishParent = true;
                ttfdSpan.setMeasurement("time_to_full_display", finishMillis, MeasurementUnit.Duration.MILLISECOND);
                finishSpan(ttfdSpan, finishDate, finishStatus);
            } else {
                ttfdSpan.setMeasurement("time_to_full_display", finishMillis, MeasurementUnit.Duration.MILLISECOND);
                finishSpan(ttfdSpan, null, finishStatus);
            }
        }

        if (shouldFinishParent) {
            finishSpan(pageSpan, finishDate, finishStatus);
        }
    }

    /**
     * 对未结束的 span 进行收尾，未指定状态时沿用 span 当前状态，没有则为 {@link SpanStatus#OK}
     */
    private void finishSpan(ISpan span, SentryDate timestamp, SpanStatus defaultStatus) {
        // Absent or already-finished spans are skipped, so calling this a second time leaves a
        // span's status unchanged.
        if (span == null || span.isFinished()) {
            return;
        }

        // Status precedence: the given status, then the span's own status, then OK.
        SpanStatus finishStatus = defaultStatus;
        if (finishStatus == null) {
            if (span.getStatus() != null) {
                finishStatus = span.getStatus();
            } else {
                finishStatus = SpanStatus.OK;
            }
        }

        span.finish(finishStatus, timestamp);
    }

    public void openLoginOrRegisterPage() {
        // CLEAR_TOP with SINGLE_TOP brings an existing login screen forward and drops the screens
        // above it, instead of stacking a second copy.
        ARouter.getInstance()
                .build("/userLib/login")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(this);
    }

    public void openBrowser(String url) {
        // A null or empty URL does nothing. Otherwise the URI goes to whichever app handles
        // ACTION_VIEW, and startActivity throws ActivityNotFoundException if none does.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * 初始化 zenbedex
     */
    protected void initZenbeDex() {
        // Runs the reduced collection on a pool thread; initCompleteZenbeDex runs the full
        // collection on the caller's thread.
        ThreadPool.execute(() -> initZenbeDex(true));
    }

    /**
     * 完整采集tongdun
     */
    public void initCompleteZenbeDex() {
        initZenbeDex(false);
    }

    protected void initZenbeDex(boolean collectPartial) {
        try {
            // Transaction that times how long the blackbox takes to arrive; it is finished only in
            // the success callback.
            ISpan span = Sentry.startTransaction("GetBlackboxConsuming", "monitor");

            YqdCommonActivity activity = YqdCommonActivity.this;
            TDRiskCallback callback = s -> {
                Logger.getInstance().d("blackbox 获取成功" + s);
                // Stores the result in appGlobal.blackBox, a field inherited from BaseActivity.
                activity.appGlobal.blackBox = s;
                span.finish(SpanStatus.OK);
            };

            TDRisk.Builder builder = new TDRisk.Builder();
            builder.partner("PARTNER_CODE_PLACEHOLDER")
                    .appKey(YqdBuildConfig.gitCommit)
                    .country(TDRisk.COUNTRY_CN);

            // Partial mode turns off collection of the installed-package list, the running tasks
            // and GPS.
            if (collectPartial) {
                builder.disableInstallPackageList()
                        .disableRunningTasks()
                        .disableGPS();
            }

            TDRisk.initWithOptions(activity.getApplicationContext(), builder);
            // getBlackBox delivers its result through callback.
            TDRisk.getBlackBox(callback);
        } catch (Exception e) {
            // Any exception during setup is only printed; blackBox stays unset and the span stays
            // open.
            e.printStackTrace();
        }
    }

    protected boolean checkFinishing() {
        return isFinishing();
    }

    protected Context getContext() {
        return this;
    }

    public void logout() {
        // Session, user globals and auth data are cleared before navigating and before the
        // LOGIN_OUT event is posted, so listeners see a signed-out state.
        userSession.clear();
        userGlobal.clear();
        authHelper.get().clear();

        ThirdPartEventUtils.onUserSignOff(this);
        jumpToMainPage();
        EventBus.getDefault().post(new EventLoginOrRegisterEnd(LoginState.LOGIN_OUT));
    }

    public void jumpToMainPage() {
        // Goes to the HOME tab through UriHandler's switch-tab URL.
        String url = UriHandler.getSwitchTabUrl("HOME");
        UriHandler.navigate(this, url);
    }

    public void jumpToWebPage(String url) {
        jumpToWebPage(url, true);
    }

    public void jumpToWebPage(String url, boolean canGoBack) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // http and https URLs open in the in-app web page route. Anything else, such as an
        // app-internal scheme, is handed to UriHandler.
        if (URLUtil.isNetworkUrl(url)) {
            ARouter.getInstance().build("/base/webPage")
                    .withString("actionUrl", url)
                    .withBoolean("canGoBack", canGoBack)
                    .navigation(this);
        } else {
            UriHandler.navigate(getContext(), url);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Disposables added here are all disposed together in onDestroy.
        compositeDisposable.add(d);
    }

    public void handleOnError(Throwable e) {
        // Dispatches by error type. API errors go to processApiException and to tracking, JSON
        // parse errors show a toast, certificate or TLS handshake errors show a dialog, and
        // anything else shows the connection-error toast.
        if (e instanceof ApiErrorException) {
            // Expects the exception to carry a YqdBaseResponse whose status is non-null, because
            // processApiException reads status directly.
            YqdBaseResponse localResponse = (YqdBaseResponse) ((ApiErrorException) e).getResponse();
            processApiException(localResponse);
            trackApiException(((ApiErrorException) e));
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            String message = YqdBaseResponseCode.ERROR_CODE_DATE_PARSE_ERROR.text;
            BaseUtils.showToastNow(this, message);
        } else if (e instanceof CertificateException || e instanceof SSLHandshakeException) {
            showCertificateErrorDialog(YqdBaseResponseCode.ERROR_CODE_CERTIFICATE_ERROR.text);
        } else {
            String message = YqdBaseResponseCode.ERROR_CODE_NET_CONNECTION_ERROR.text;
            BaseUtils.showToastNow(this, message);
        }
    }

    protected void trackApiException(ApiErrorException e) {
        Response rawResponse = e.getRawResponse();
        // Without a raw HTTP response there is no path to report, so nothing is tracked.
        if (rawResponse == null) {
            return;
        }
        YqdBaseResponse yqdBaseResponse = (YqdBaseResponse) e.getResponse();
        String path = null;
        // If reading the path fails, the error is printed and the event is still sent with a null
        // path.
        try {
            path = rawResponse.request().url().encodedPath();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        final String finalPath = path;
        // The event is sent only when the body has a status, because the code and message come
        // from it.
        if (yqdBaseResponse.status != null) {
            ThirdPartEventUtils.trackSensorsEventDefault("server_error_result", object -> {
                object.put("requirement_id", 120);
                object.put("track_sign", "ageneral.result.server_error_result.1552");
                object.put("path", finalPath);
                object.put("error_code", yqdBaseResponse.status.code);
                object.put("message", yqdBaseResponse.status.detail);
            });
        }
    }

    private void processApiException(YqdBaseResponse yqdBaseResponse) {
        Logger.getInstance().d(yqdBaseResponse.status.code + "," + yqdBaseResponse.status.detail);
        // The unauthorized code leads to logout and the login screen, whatever displayType the
        // response has.
        if (yqdBaseResponse.status.code == YqdBaseResponseCode.SECURE_API_UNAUTHORIZED_USER.getCode()) {
            onUnauthorizedError(yqdBaseResponse.status.detail);
        } else {
            YqdResponseDisplayType displayType = yqdBaseResponse.status.displayType;
            // DIALOG and LINK_DIALOG show a dialog; any other displayType, including null, shows
            // detail as a toast.
            if (displayType == YqdResponseDisplayType.DIALOG || displayType == YqdResponseDisplayType.LINK_DIALOG) {
                showResponseDialog(yqdBaseResponse);
            } else {
                BaseUtils.showToastNow(this, yqdBaseResponse.status.detail);
            }
        }
    }

    /**
     * Shows a toast, then runs a full logout, which also navigates home, then opens the login
     * screen with the same flags as openLoginOrRegisterPage.
     */
    protected void onUnauthorizedError(String msg) {
        BaseUtils.showToastNow(this, msg);
        logout();
        ARouter.getInstance()
                .build("/userLib/login")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(this);
    }

    private void showResponseDialog(@NonNull YqdBaseResponse yqdBaseResponse) {
        // Skipped while a dialog is showing, so of two quick errors the second is dropped rather
        // than queued.
        if (responseDialog == null || !responseDialog.isShowing()) {
            YqdDialog.Builder builder = new YqdDialog.Builder(this, R.style.CommonAlertDialog);
            builder.setMessage(yqdBaseResponse.status.detail)
                    .setId("dialog_response_error");
            // LINK_DIALOG adds a details button that opens status.url through jumpToWebPage, which
            // ignores an empty url.
            if (yqdBaseResponse.status.displayType == YqdResponseDisplayType.LINK_DIALOG) {
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton2("详情", (dialog, which) -> {
                    jumpToWebPage(yqdBaseResponse.status.url);
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    AutoTrackHelper.trackViewOnClick(dialog, which);
                });
            } else {
                builder.setPositiveButton("知道了", null);
            }
            responseDialog = builder.build();
            TrackDataApi.getInstance().setViewID(responseDialog, "dialog_response_error");
            responseDialog.show();
        }
    }

    private void showCertificateErrorDialog(String message) {
        // Because it shares responseDialog with showResponseDialog, a visible response dialog
        // suppresses this one, and the reverse.
        if (responseDialog == null || !responseDialog.isShowing()) {
            YqdDialog.Builder builder = new YqdDialog.Builder(this, R.style.CommonAlertDialog);
            builder.setMessage(message);
            builder.setId("dialog_cert_error");
            builder.setPositiveButton("知道了", null);
            responseDialog = builder.build();
            TrackDataApi.getInstance().setViewID(responseDialog, "dialog_cert_error");
            responseDialog.show();
        }
    }

    protected void showAuthConfirmGoBackDialog() {
        // The negative button posts EventCancelAuth and then finishes this screen; the positive
        // button only records the click.
        Dialog dialog = new YqdDialog.Builder(this, R.style.CommonAlertDialog)
                .setTitle("温馨提示")
                .setMessage("您只差一点就完成了\n完成后可立即提现哦~")
                .setId("dialog_auth_confirm_back")
                .setNegativeButton2("确认返回", (dialogInterface, which) -> {
                    EventBus.getDefault().post(new EventCancelAuth());
                    finish();
                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                    AutoTrackHelper.trackViewOnClick(dialogInterface, which);
                })
                .setPositiveButton2("继续填写", (dialogInterface, which) -> {
                    SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                    AutoTrackHelper.trackViewOnClick(dialogInterface, which);
                })
                .build();
        TrackDataApi.getInstance().setViewID(dialog, "dialog_auth_confirm_back");
        dialog.show();
    }

    protected void reportFullyDisplayed() {
        // Uses Sentry's own full-display report, which is separate from the manual ttfdSpan above.
        Sentry.reportFullyDisplayed();
    }

    public void trackNativeFrontCheckResult(String message) {
        // Uses the same requirement_id as the server-error event but a different track_sign.
        ThirdPartEventUtils.trackSensorsEventDefault("front_check_result", object -> {
            object.put("requirement_id", 120);
            object.put("track_sign", "ageneral.result.front_check_result.1551");
            object.put("message", message);
        });
    }

    @Override
    public void onError(@Nullable YqdBaseResponse result, Throwable e) {
        // Any loading dialog is dismissed first, whatever the error type.
        dismissLoadingDialog();
        handleOnError(e);
    }

    @Override
    public String getRoutePath() {
        return YqdCommonUtils.getArouterPath(this);
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The title goes to the custom toolbar view when one was found, because setNormalToolbar
        // turns off the action bar's own title.
        if (tvToolbarTitle != null) {
            tvToolbarTitle.setText(title);
        }
    }

    public void setToolbarTitle(String title) {
        // Posting to the UI thread lets this be called from any thread; failures are printed and
        // reported through DevUtil instead of crashing.
        runOnUiThread(() -> {
            try {
                setTitle(title);
            } catch (Exception e) {
                e.printStackTrace();
                DevUtil.report(e);
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only a page whose content was wrapped, with mRootContainer still attached, is adjusted;
        // a layout set unwrapped stays unwrapped even if the cap becomes positive.
        updateLimitWidth();

        if (mRootContainer != null && mRootContainer.getParent() != null) {
            limitWidthAgain();
        }
    }

    protected boolean isScreenWidthLimited() {
        return mMaxWidthPx > 0;
    }

    protected boolean isScreenBlackList() {
        return isScreenBlackList;
    }

    /**
     * 是否使用屏幕黑名单，默认不使用
     */
    protected void setScreenBlackList(Boolean isScreenBlackList) {
        this.isScreenBlackList = isScreenBlackList;
    }

    /**
     * Recomputes only when screenWidthDp changes. For example, rotating from 411 dp to 891 dp
     * triggers a new lookup, while a configuration change at the same width does not.
     */
    private void updateLimitWidth() {
        int screenWidthDp = getResources().getConfiguration().screenWidthDp;
        if (screenWidthDp == mCurWidthDp) {
            return;
        }

        mCurWidthDp = screenWidthDp;
        mMaxWidthPx = ScreenAdaptationHelper.getCachedAdaptedWidth(this, isScreenBlackList());
    }

    private void limitWidthAgain() {
        // When the cap is gone, the page view is taken out of the inner frame and set directly as
        // content. mRootContainer is nulled so later calls skip the old wrapper.
        if (mMaxWidthPx <= 0) {
            FrameLayout frameLayout = (FrameLayout) mRootContainer.getChildAt(0);
            View childView = frameLayout.getChildAt(0);

            ViewGroup parent = (ViewGroup) childView.getParent();
            parent.removeView(childView);
            super.setContentView(childView);
            mRootContainer = null;
            return;
        }

        // While the cap is still active, only the inner frame's width changes, for example from
        // 1200 to 1500 px, and a new layout pass is requested.
        View container = mRootContainer.getChildAt(0);
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        lp.width = mMaxWidthPx;
        container.setLayoutParams(lp);
        mRootContainer.requestLayout();
    }

}
