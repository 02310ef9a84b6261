/*
 * Holds the single Sentry setup for the app: it keeps the enable flag and all sample rates,
 * persists them in YqdCommonSharedPreferences, and starts or closes the Sentry Android SDK to
 * match. init must run first because it stores the context; updateConfig, setEnabled, setUserId
 * and updateNetworkStatus all return early while the context is null. startSentry calls
 * SentryAndroid.init with applyOptions, which copies the current fields into the options. It also
 * installs hooks for screenshots, transaction sampling, sending transactions and breadcrumbs, and
 * then applyOptions is done. The rate fields are shared with one YqdTracesSamplerCallback through
 * updateRates, so sampling changes reach the running SDK without a restart.
 */
package com.lanvano.generalloanlib.module.sentry;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import com.google.gson.Gson;
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig;
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences;
import com.lanvano.generalloanlib.interfaces.INoScreenShoot;
import com.lanvano.generalloanlib.models.SentryConfigVO;
import com.lanvano.generalloanlib.module.sentry.network.NetworkStateHelper;
import com.lanvano.generalloanlib.utils.DevUtil;
import com.lanvano.generalloanlib.utils.YqdCommonUtils;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.customtools.CrashReporter;
import com.lanvano.supertoolkit.customtools.HarmonyOSUtils;
import com.lanvano.supertoolkit.customtools.SingletonInstanceHolder;
import com.lanvano.supertoolkit.resourcetools.DeviceUtils;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.sentry.Breadcrumb;
import io.sentry.Hint;
import io.sentry.SamplingContext;
import io.sentry.Scope;
import io.sentry.ScopeCallback;
import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryOptions;
import io.sentry.SpanContext;
import io.sentry.android.core.CurrentActivityHolder;
import io.sentry.android.core.SentryAndroid;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.protocol.SentryTransaction;
import io.sentry.protocol.User;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
  设置sentry相关数据
 */
public class SentryConfig {

    public static final String KEY_IS_ENABLE_NSR = "isEnableNSR";
    public static final String KEY_NSR_AB_TYPE = "NSRAbType";
    private static final String KEY_DEVICE_BENCHMARK_LEVEL = "device.benchmarkLevel";

    public static final String KEY_CUSTOM_TRACE_SAMPLE_RATE = "custom_sentry_trace_sample_rate";
    private static final String KEY_REPORT_BUSINESS_STATUS_CODE = "sentry_is_report_business_status_code";
    private static final String KEY_REPORT_HISTORY_ANR = "sentry_is_report_history_anr";
    private static final String KEY_NETWORK_ONLINE = "networkOnline";
    private static final String KEY_DEVICE_TOKEN = "device.token";
    private static final String KEY_DEVICE_BENCHMARK_LEVEL_ALT = "device.benchmarkLevel";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_SUB_CHANNEL = "sub-channel";
    private static final String KEY_HARMONY_OS = "harmonyOS";
    private static final String KEY_GEO_REGION = "geo.region";
    private static final String KEY_GEO_CITY = "geo.city";
    private static final String KEY_GEO_SUBDIVISION = "geo.subdivision";
    private static final String KEY_DEVICE_OAID = "device.oaid";
    /**
     * Supplies the one instance that getInstance returns; the private constructor is passed in as
     * the factory.
     */
    private static final SingletonInstanceHolder<SentryConfig> instanceHolder = new SingletonInstanceHolder<>(SentryConfig::new);
    /**
     * Maps a breadcrumb category to the actions that dispatchBreadcrumb runs for it; the map and
     * each list are synchronized wrappers because breadcrumbs and registrations can arrive on
     * different threads.
     */
    private final Map<String, List<Action<Breadcrumb>>> breadcrumbCallbacks;
    private Context context;
    /**
     * 控制sentry开启和关闭状态
     */
    private volatile boolean enabled;
    /**
     * Stops startSentry from calling SentryAndroid.init a second time; setEnabled(false) resets it
     * so a later enable starts the SDK again.
     */
    private volatile boolean started = false;

    /**
     * The rates here are loaded from preferences in init and replaced by applyConfig; applyOptions
     * reads them only when the SDK starts.
     */
    private double errorSampleRate;
    private double traceSampleRate; //普通事务
    private double coreTraceSampleRate; // 核心事务
    private double profilesSampleRate;
    private double framesTrackingSampleRate;
    private SentryConfigVO.CustomTraceSampleRates customTraceSampleRates;

    /**
     * Time of the last network status refresh in epoch milliseconds, starting at 0 so the first
     * call always runs.
     */
    private long lastReportTime;

    // 初始化接收的参数
    private SentryConfigInitParam initParam;
    private Consumer<SentryAndroidOptions> optionsConsumer;
    /**
     * Fallbacks of 30 apply only until init overwrites them with the persisted sizes.
     */
    private int maxQueueSize = 30;
    private int maxCacheItems = 30;
    private boolean pendingInit;
    private boolean pendingScreenshot = false;
    private boolean screenshotDisabled = false;
    /**
     * The same sampler object is put into the options and updated in place by updateRates, so new
     * rates apply to later transactions while Sentry keeps running.
     */
    private YqdTracesSamplerCallback tracesSampler;

    /**
     * Registers the network.event handler before any SDK start, so network breadcrumbs always feed
     * NetworkStateHelper through dispatchBreadcrumb.
     */
    private SentryConfig() {
        breadcrumbCallbacks = Collections.synchronizedMap(new HashMap<>());
        addBreadcrumbCallback("network.event", breadcrumb -> NetworkStateHelper.getInstance().restoreFromBreadcrumb(breadcrumb));
        tracesSampler = new YqdTracesSamplerCallback();
    }

    /**
     * Runs inside SentryAndroid.init. Frames tracking is decided by one random draw per start:
     * with framesTrackingSampleRate 0.3, a draw of 0.25 enables it and a draw of 0.4 disables it,
     * and a rate of 1.0 always enables it because nextDouble stays below 1.
     */
    private void applyOptions(Consumer<SentryAndroidOptions> optionsConsumer, SentryAndroidOptions options) {
        options.setDebug(YqdBuildConfig.isDebug);
        options.setEnvironment(YqdBuildConfig.flavor);
        options.setAnrEnabled(true);
        options.setAnrReportInDebug(true);
        options.setAttachScreenshot(true);
        options.setAttachViewHierarchy(true);
        options.setSampleRate(errorSampleRate);
        options.setTracesSampleRate(traceSampleRate);
        options.setProfilesSampleRate(profilesSampleRate);
        options.setEnableFramesTracking(framesTrackingSampleRate >= new SecureRandom().nextDouble());
        options.setMaxQueueSize(maxQueueSize);
        options.setMaxCacheItems(maxCacheItems);
        // The caller's consumer runs after the defaults above, so it can override them. The
        // screenshot, sampler, transaction and breadcrumb hooks set below replace whatever it
        // installs for those, except the breadcrumb callback, which is kept and chained.
        if (optionsConsumer != null) {
            optionsConsumer.accept(options);
        }
        // Keeps the breadcrumb callback already on the options so dispatchBreadcrumb can call it
        // after the local category handlers.
        SentryOptions.BeforeBreadcrumbCallback oldBeforeBreadcrumbCallback = options.getBeforeBreadcrumb();
        // 是否拍屏幕截图
        options.setBeforeScreenshotCaptureCallback((event, hint, shoot) -> canCaptureScreenshot());

        // Sentry asks this sampler for each transaction's rate.
        options.setTracesSampler(tracesSampler);
        // Each outgoing transaction first triggers a refresh of the networkOnline tag, then goes
        // out unchanged.
        options.setBeforeSendTransaction(this::onBeforeSendTransaction);

        // 是否发送截图
        options.setBeforeScreenshotCaptureCallback((event, hint, shoot) -> shouldAttachScreenshot(event, hint, shoot) && canCaptureScreenshot());

        options.setBeforeBreadcrumb((breadcrumb, hint) -> dispatchBreadcrumb(oldBeforeBreadcrumbCallback, breadcrumb, hint));
    }

    /**
     * Sets the tags and user that every event carries from startup: the device token from
     * DeviceUtils, channel data, HarmonyOS flag, stored benchmark level and the persisted user
     * trace id.
     */
    private static void setScopeDefaults(Context context, Scope scope) {
        String oaid = DeviceUtils.getOrCreateAndroidUuid(context);
        scope.setContexts(KEY_DEVICE_TOKEN, oaid);
        scope.setTag(KEY_DEVICE_TOKEN, oaid);

        String channelCode = YqdCommonUtils.getChannel(context);
        String subChannelCode = YqdCommonUtils.getChannelName(context);
        scope.setTag(KEY_CHANNEL, channelCode);
        // The sub-channel tag is added only when it differs from the channel, so matching codes
        // produce a single channel tag.
        if (!channelCode.equals(subChannelCode)) {
            scope.setTag(KEY_SUB_CHANNEL, subChannelCode);
        }
        scope.setTag(KEY_HARMONY_OS, String.valueOf(HarmonyOSUtils.isHarmonyOS()));
        String benchmarkLevel = YqdCommonSharedPreferences.INSTANCE.getBenchmarkLevelV1();
        if (!TextUtils.isEmpty(benchmarkLevel)) {
            scope.setTag(KEY_DEVICE_BENCHMARK_LEVEL_ALT, benchmarkLevel);
        }
        if (YqdBuildConfig.isDebug) {
            scope.setTag("debug-version", "10000");
        }

        // Restores the user id saved by setUserId so events after a restart keep the same user; an
        // empty stored value leaves the id null. The existing User object is reused so its other
        // fields are kept.
        String traceId = YqdCommonSharedPreferences.INSTANCE.getSentryUserTraceId();
        User user = scope.getUser();
        if (user == null) {
            user = new User();
        }
        user.setId(TextUtils.isEmpty(traceId) ? null : traceId);
        scope.setUser(user);
    }

    /**
     * Errors from Sentry.close are reported instead of thrown; setEnabled runs this on a new
     * thread.
     */
    private static void closeSentry() {
        try {
            Sentry.close();
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    private static boolean shouldAttachScreenshot(SentryEvent event, Hint hint, boolean attachScreenshot) {
        return event.isCrashed();
    }

    /**
     * Allows a screenshot only on the main thread, for a current activity whose window already has
     * a decor view, and never for activities implementing INoScreenShoot; any exception along the
     * way gives false.
     */
    private static boolean canCaptureScreenshot() {
        boolean shouldAttachScreenshot = false;
        try {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                return false;
            }
            Activity activity = CurrentActivityHolder.getInstance().getActivity();
            if (activity == null) {
                return false;
            }
            Window window = activity.getWindow();
            if (window == null || window.peekDecorView() == null) {
                return false;
            }
            if (activity instanceof INoScreenShoot) {
                return false;
            }
            shouldAttachScreenshot = true;
        } catch (Exception e) {
            //ignore
        }
        return shouldAttachScreenshot;
    }

    /**
     * Reuses the scope's existing User so only the id changes; a null or empty userId clears the
     * id.
     */
    private static void setUserIdOnScope(String userId, Scope scope) {
        User user = scope.getUser();
        if (user == null) {
            user = new User();
        }
        user.setId(TextUtils.isEmpty(userId) ? null : userId);
        scope.setUser(user);
    }

    /**
     * Runs every action registered for the breadcrumb's category, reporting and skipping any that
     * throw. The result of the earlier callback is then returned; a null from it drops the
     * breadcrumb. Without an earlier callback the breadcrumb is kept as is.
     */
    @Nullable
    private Breadcrumb dispatchBreadcrumb(SentryOptions.BeforeBreadcrumbCallback beforeBreadcrumbCallback,
                                          Breadcrumb breadcrumb,
                                          Hint hint) {
        List<Action<Breadcrumb>> callbacks = breadcrumbCallbacks.get(breadcrumb.getCategory());
        if (!CollectionUtils.isEmpty(callbacks)) {
            for (Action<Breadcrumb> callback : callbacks) {
                try {
                    callback.perform(breadcrumb);
                } catch (Exception e) {
                    CrashReporter.report(e);
                }
            }
        }

        if (beforeBreadcrumbCallback != null) {
            return beforeBreadcrumbCallback.execute(breadcrumb, hint);
        }
        return breadcrumb;
    }

    // 关闭时不采样, 自定义开关命中事务名时使用自定义采样率
    private double getTraceSampleRate(SamplingContext samplingContext) {
        if (!enabled) {
            return 0.0;
        }
        SentryConfigVO.CustomTraceSampleRates rates = customTraceSampleRates;
        if (rates != null && rates.enable) {
            String txName = samplingContext.getTransactionContext().getName();
            Double rate = customTraceSampleRates.traceRateMap().get(txName);
            if (rate != null) {
                return rate;
            }
            return traceSampleRate;
        }
        return traceSampleRate;
    }

    /**
     * Null names or values are ignored, because the tag is only set when both are present.
     */
    public static void setTag(String name, String value) {
        if (name == null || value == null) {
            return;
        }
        Sentry.setTag(name, value);
    }

    public static void setBenchmarkLevel(String benchmarkLevel) {
        if (benchmarkLevel != null) {
            Sentry.setTag(KEY_DEVICE_BENCHMARK_LEVEL, benchmarkLevel);
        }
    }

    public static void setOaid(String oaid) {
        if (oaid != null) {
            Sentry.setTag(KEY_DEVICE_OAID, oaid);
        }
    }

    public static void setGeoLocation(String region, String city, String subdivision) {
        if (region != null) {
            Sentry.setTag(KEY_GEO_REGION, region);
        }
        if (city != null) {
            Sentry.setTag(KEY_GEO_CITY, city);
        }
        if (subdivision != null) {
            Sentry.setTag(KEY_GEO_SUBDIVISION, subdivision);
        }
    }

    /**
     * Every caller shares this one instance and its state.
     */
    public static SentryConfig getInstance() {
        return instanceHolder.get();
    }

    /**
     * 传入上一个状态的样本数  比较，如果一样不需要重新设置。
     */
    private void applyConfig(SentryConfigVO configVO) {
        // The int queue and cache sizes are widened to double here, so for example 30 and 30
        // compare equal.
        if (Double.compare(configVO.errorSampleRate, errorSampleRate) == 0
                && Double.compare(configVO.traceSampleRate, traceSampleRate) == 0
                && Double.compare(configVO.coreTraceSampleRate, coreTraceSampleRate) == 0
                && Double.compare(configVO.profilesSampleRate, profilesSampleRate) == 0
                && Double.compare(configVO.queueSize, maxQueueSize) == 0
                && Double.compare(configVO.cacheSize, maxCacheItems) == 0
                && Double.compare(configVO.framesTrackingSampleRate, framesTrackingSampleRate) == 0
                && configVO.customTraceSampleRates != null && configVO.customTraceSampleRates.equals(customTraceSampleRates)

        ) {
            return;
        }
        errorSampleRate = configVO.errorSampleRate;
        traceSampleRate = configVO.traceSampleRate;
        coreTraceSampleRate = configVO.coreTraceSampleRate;
        profilesSampleRate = configVO.profilesSampleRate;
        framesTrackingSampleRate = configVO.framesTrackingSampleRate;
        customTraceSampleRates = configVO.customTraceSampleRates;
        // updateRates also rolls a new random draw, so core transactions may switch between always
        // and never sampled after each real change.
        tracesSampler.updateRates(traceSampleRate, coreTraceSampleRate, customTraceSampleRates);
        maxQueueSize = configVO.queueSize;
        maxCacheItems = configVO.cacheSize;

        // The rates are stored as floats, so init reads them back at float precision.
        YqdCommonSharedPreferences.INSTANCE.setSentrySampleRate((float) errorSampleRate);
        YqdCommonSharedPreferences.INSTANCE.setSentryTransactionSampleRate((float) traceSampleRate);
        YqdCommonSharedPreferences.INSTANCE.setSentryCoreTransactionSampleRate((float) coreTraceSampleRate);
        YqdCommonSharedPreferences.INSTANCE.setSentryProfilesSampleRate((float) profilesSampleRate);
        YqdCommonSharedPreferences.INSTANCE.setSentryFramesTrackingSampleRate((float) framesTrackingSampleRate);
        YqdCommonSharedPreferences.INSTANCE.setSentryMaxQueueSize(maxQueueSize);
        YqdCommonSharedPreferences.INSTANCE.setSentryMaxCacheItemSize(maxCacheItems);

        // Stored as JSON so init can rebuild the custom rates with Gson on the next launch.
        YqdCommonSharedPreferences.INSTANCE.setCustomTraceSampleRateStr(new Gson().toJson(customTraceSampleRates));
    }

    /**
     * 页面加载事务的耗时是否在阈值以内
     *
     * @param transaction        交易
     * @param durationMillisecs  阈值
     */
    public boolean isWithinLoadThreshold(@NonNull SentryTransaction transaction, int durationMillisecs) {
        // Only transactions whose trace operation is ui.load are checked; any other transaction,
        // or one without a trace context, counts as within the threshold.
        SpanContext context = transaction.getContexts().getTrace();
        //判断是否是页面事件，因为页面事件需要过滤数据
        if (context != null && TextUtils.equals("ui.load", context.getOperation())) {
            //结束时间
            Double end = transaction.getTimestamp();
            //开始时间
            Double begin = transaction.getStartTimestamp();

            //结束时间为空，自动抛弃
            if (end == null) {
                return false;
            }

            // Example: begin 100.0 and end 101.5 (seconds) against a threshold of 1000 gives a
            // cost of 1500 ms, so the result is false.
            double cost = (end - begin) * 1000;

            // A cost exactly equal to the threshold still counts as within it.
            if (cost > durationMillisecs) {
                return false;
            }
        }
        return true;
    }

    /**
     * Does nothing once started. The options are configured before the scope defaults and the
     * network tag are written. started becomes true only after every step returns, so if init
     * throws, a later call tries again.
     */
    @SuppressLint("CheckResult")
    private void startSentry(@NonNull Context context, @Nullable Consumer<SentryAndroidOptions> optionsConsumer) {
        if (started)
            return;
        SentryAndroid.init(context, options -> applyOptions(optionsConsumer, options));


        Sentry.configureScope(scope -> setScopeDefaults(context, scope));

        updateNetworkStatus();

        started = true;
    }

    /**
     * Refreshes the networkOnline tag at most once per 100 ms: with calls at 1000, 1050 and 1100
     * ms, the second is skipped and the third runs. Nothing happens before init has stored a
     * context.
     */
    @SuppressLint("CheckResult")
    public void updateNetworkStatus() {
        if (context == null)
            return;

        if (System.currentTimeMillis() - lastReportTime < 100) {
            return;
        }

        lastReportTime = System.currentTimeMillis();

        // On the main thread the connectivity check is moved to the io scheduler and the tag is
        // set when it completes; on other threads the check and tag update run inline.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Flowable.fromCallable(this::loadNetworkState)
                    .subscribeOn(Schedulers.io())
                    .subscribe(SentryConfig::onNetworkStateLoaded,
                            SentryConfig::onNetworkStateError);
        } else {
            Sentry.configureScope(this::applyNetworkState);
        }
    }

    private void applyNetworkState(Scope scope) {
        scope.setTag(KEY_NETWORK_ONLINE, "" + NetworkStateHelper.getInstance().isConnected(context));
    }

    private Boolean loadNetworkState() throws Exception {
        return NetworkStateHelper.getInstance().isConnected(context);
    }

    /**
     * Shows both the local enabled flag and Sentry.isEnabled, so a mismatch between them is
     * visible.
     */
    public String toDebugString() {
        return "Sentry isEnable:" + enabled + " isRun:" + Sentry.isEnabled() + " SR:" + errorSampleRate + " TR:" + traceSampleRate + " ";
    }

    /**
     * @return 返回当前context, 可能为null (init()未执行时)
     */
    @Nullable
    public Context getContext() {
        return context;
    }

    public boolean isScreenshotDisabled() {
        return screenshotDisabled;
    }

    public enum DeviceLevel {
        /**
         * High level.
         */
        HIGH,
        /**
         * Mid level.
         */
        MID,
        /**
         * Low level.
         */
        LOW,
        /**
         * Unknown.
         */
        UNKNOWN
    }

    public static class SentryConfigInitParam {

        private String name;
        private boolean enabled;

        public void setName(String name) {
            this.name = name;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /**
     * Adds to the list for a category, creating the list on first use; several actions can share
     * one category and dispatchBreadcrumb runs them in the order they were added.
     */
    void addBreadcrumbCallback(String type, Action<Breadcrumb> callback) {
        List<Action<Breadcrumb>> callbacks = breadcrumbCallbacks.get(type);
        if (callbacks == null) {
            callbacks = Collections.synchronizedList(new ArrayList<>());
            breadcrumbCallbacks.put(type, callbacks);
        }
        callbacks.add(callback);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Must be called before the other setters. It loads the persisted flag, rates and sizes and
     * syncs the sampler, then starts Sentry only if enabled is true. A failure during start is
     * reported, not thrown.
     */
    @SuppressLint("CheckResult")
    public void init(@NonNull Context context, @Nullable Consumer<SentryAndroidOptions> optionsConsumer) {
        this.context = context;
        this.optionsConsumer = optionsConsumer;

        //sharedPreferences读取
        enabled = YqdCommonSharedPreferences.INSTANCE.isSentryEnable();
        errorSampleRate = YqdCommonSharedPreferences.INSTANCE.getSentrySampleRate();
        traceSampleRate = YqdCommonSharedPreferences.INSTANCE.getSentryTransactionSampleRate();
        coreTraceSampleRate = YqdCommonSharedPreferences.INSTANCE.getSentryCoreTransactionSampleRate();
        profilesSampleRate = YqdCommonSharedPreferences.INSTANCE.getSentryProfilesSampleRate();
        framesTrackingSampleRate = YqdCommonSharedPreferences.INSTANCE.getSentryFramesTrackingSampleRate();
        maxQueueSize = YqdCommonSharedPreferences.INSTANCE.getSentryMaxQueueSize();
        maxCacheItems = YqdCommonSharedPreferences.INSTANCE.getSentryMaxCacheItemSize();
        String customTraceSampleRateStr = YqdCommonSharedPreferences.INSTANCE.getCustomTraceSampleRateStr();
        // If the stored JSON cannot be parsed, the error is reported and customTraceSampleRates
        // keeps its current value.
        try {
            customTraceSampleRates = new Gson().fromJson(customTraceSampleRateStr, SentryConfigVO.CustomTraceSampleRates.class);
        } catch (Exception e) {
            DevUtil.report(e);
        }
        // The sampler is updated before the SDK starts, so the first transactions already use the
        // persisted rates.
        tracesSampler.updateRates(traceSampleRate, coreTraceSampleRate, customTraceSampleRates);
        //未开启时不启动sentry
        if (!enabled) {
            return;
        }

        try {
            startSentry(context, optionsConsumer);
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    /**
     * 设置配置
     *
     * @param configVO 配置vo
     */
    public void updateConfig(SentryConfigVO configVO) {
        // Ignored before init. The rates are applied and stored first, then the enable flag;
        // switching from disabled to enabled therefore starts Sentry with the new rates.
        if (context == null)
            return;

        applyConfig(configVO);
        setEnabled(configVO.isSentryEnabled);
    }

    /**
     * The new flag is stored even while Sentry stays off. Disabling closes the SDK on a new thread
     * and resets started at once, so a later enable goes through startSentry again; a start
     * failure is reported, not thrown.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled)
            return;
        if (context == null)
            return;
        this.enabled = enabled;
        YqdCommonSharedPreferences.INSTANCE.setSentryEnable(enabled);
        if (!this.enabled) {
            Schedulers.newThread().scheduleDirect(SentryConfig::closeSentry);
            started = false;
        } else {
            try {
                startSentry(context, optionsConsumer);
            } catch (Exception e) {
                CrashReporter.report(e);
            }
        }
    }

    /**
     * Acts only while Sentry is enabled and running. A null id is saved as an empty string, which
     * setScopeDefaults later turns back into a null user id.
     */
    public void setUserId(String userId) {
        if (!enabled)
            return;
        if (!started)
            return;

        if (context == null)
            return;

        YqdCommonSharedPreferences.INSTANCE.setSentryUserTraceId(userId == null ? "" : userId);
        Sentry.configureScope(scope -> setUserIdOnScope(userId, scope));
    }

    private SentryTransaction onBeforeSendTransaction(SentryTransaction transaction, Hint hint) {
        updateNetworkStatus();
        return transaction;
    }

    private static void onNetworkStateError(Throwable throwable) throws Exception {
    }

    /**
     * Runs on the io thread after the connectivity check, writing the result into the current
     * scope.
     */
    private static void onNetworkStateLoaded(Boolean networkOnline) throws Exception {
        Sentry.configureScope(scope -> applyNetworkOnline(networkOnline, scope));
    }

    private static void applyNetworkOnline(Boolean networkOnline, Scope scope) {
        scope.setTag(KEY_NETWORK_ONLINE, "" + networkOnline);
    }

    /**
     * Passes a non-null callback straight to Sentry.configureScope; a null callback is ignored.
     */
    public void withScope(ScopeCallback scopeCallback) {
        if (scopeCallback == null)
            return;

        Sentry.configureScope(scopeCallback);
    }
}
