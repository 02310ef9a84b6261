/*
 * Static startup code that configures the app's third-party SDKs when the application starts.
 * initAll runs them in a fixed order: compliance config, X5 web core, MiitHelper, Sensors
 * analytics, device info collection, JPush, Huawei analytics, one-tap login (only for logged-out
 * users), analytics, face-ID model preload, location, web view events, FbSdk, DomainManager and
 * notification channels. Some steps share state. MiitHelper supplies the OAID read by the Sensors
 * dynamic properties and receives the AAID from Huawei. The X5 init callback reports its result to
 * FbSdk and to Sentry. initSentry is a separate entry point that initAll does not call.
 */
package com.lanvano.banana.utilities;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.huawei.agconnect.common.network.AccessNetworkManager;
import com.huawei.agconnect.datastore.core.SharedPrefUtil;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.aaid.entity.AAIDResult;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.lanvano.ServerConfig;
import com.lanvano.banana.infrastructure.BananaActivityLifecycleCallback;
import com.lanvano.banana.infrastructure.BananaConfiguration;
import com.lanvano.banana.models.UserSession;
import com.lanvano.banana.modules.nsr.EventCenter;
import com.lanvano.banana.modules.nsr.WebViewCore;
import com.lanvano.banana.modules.user.AliOneLoginInitHelper;
import com.lanvano.banana.network.BananaCookieJar;
import com.lanvano.banana.push.YqdNotificationChannels;
import com.lanvano.generalloanlib.commons.SensorConstants;
import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal;
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig;
import com.lanvano.generalloanlib.module.faceid.FaceIdSdk;
import com.lanvano.generalloanlib.module.sentry.SentryConfig;
import com.lanvano.generalloanlib.utils.ComplianceConfigHelper;
import com.lanvano.generalloanlib.utils.DevUtil;
import com.lanvano.generalloanlib.utils.DeviceInfoCollect;
import com.lanvano.generalloanlib.utils.LocationUtils;
import com.lanvano.generalloanlib.utils.MiitHelper;
import com.lanvano.generalloanlib.utils.PIIDataCollectionStrategyTool;
import com.lanvano.generalloanlib.utils.SensorEventCache;
import com.lanvano.generalloanlib.utils.YqdCommonUtils;
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils;
import com.lanvano.generalloanlib.utils.YqgDebugPreferences;
import com.lanvano.supertoolkit.customtools.SecurityUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.smtt.export.external.TbsCoreSettings;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;
import com.caldevio.android.bananalibrary.infrastructure.ServerSetting;
import com.caldevio.android.bananalibrary.infrastructure.Logger;
import com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory;
import com.caldevio.android.networklib.domain.CookieManager;
import com.caldevio.android.networklib.domain.DomainManager;
import com.caldevio.android.networklib.domain.model.DomainParam;
import com.caldevio.android.networklib.domain.model.HostData;
import com.caldevio.android.networklib.domain.model.IDomainMockCallback;
import com.caldevio.debugTools.preference.DnsFailSwitch;
import com.selberio.statistics.AlmerixAnalytics;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tech.almerix.android.browser.FbSdk;

public class SDKInitHelper {

    private static void initPrivacyPolicy(Application application) {
        YqdSharedPreferenceCompatUtils.getBooleanValue(application, "PrivacyPolicy", false);
    }

    /**
     * Each step is a direct call on the calling thread, so an exception that escapes one step
     * stops every step after it.
     */
    public static void initAll(Application application,
                               Gson gson,
                               BaseUserGlobal baseUserGlobal,
                               ApplicationGlobal applicationGlobal,
                               InternalOkHttpClientFactory okHttpClientFactory) {

        initPrivacyPolicy(application);
        // 合规配置初始化
        ComplianceConfigHelper.INSTANCE.init(application, gson);

        // 初始化 tbs
        initX5(application);

        //初始化Miit设备信息提取库
        initMiit(application);

        // 初始化神策
        initSensors(application, baseUserGlobal);


        //设备信息收集
        collectDeviceInfo();

        //JPush 接入
        initJPush(application);

        //华为分析接入
        initHuaweiAnalytics(application);

        //一键登陆初始化
        if(!UserSession.getInstance(application).isLoggedIn()) {
            // Login state is read at startup; a session that is already logged in skips one-tap
            // login setup.
            initOneLogin(application);
        }
        //数据采集初始化
        initAnalytics();
        //人脸识别初始化
        initFaceId(application);
        //初始化定位 sdk
        initLocation();

        initWebViewAndEvents();
        // The page SDK: its offline-package managers, the client they download with, and the
        // version that picks their page whitelist.
        FbSdk.init(application);
        FbSdk.setOkHttpClient(okHttpClientFactory.getClient(true));
        FbSdk.setVersionCode(YqdBuildConfig.versionCode);

        // 初始化 DomainManager
        initDomainManager(application, applicationGlobal, okHttpClientFactory);

        // 通知渠道创建
        createNotificationChannels(application, baseUserGlobal);
    }

    /**
     * Gives LocationUtils the lifecycle callback singleton as its source of activity start counts,
     * and records the privacy agreement with the Baidu LocationClient.
     */
    private static void initLocation() {
        LocationUtils.setActivityStartCountHolder(BananaActivityLifecycleCallback.getInstance());
        LocationClient.setAgreePrivacy(true);

    }

    /**
     * Builds the DomainManager from two default HostData entries. The DomainParam fetches domain
     * lists from path api/cashloan/fetchDomains on the four config hosts from getDomainList. It
     * uses the factory's client and the app's cookie jar. isMockEnabled always returns false here.
     */
    private static void initDomainManager(Application application,
                                          ApplicationGlobal applicationGlobal,
                                          InternalOkHttpClientFactory okHttpClientFactory) {
        new DomainManager.Builder()
                .setApplication(application)
                .setDefaultHostList(buildHostData(applicationGlobal))
                .setDomainParam(
                        new DomainParam.Builder()
                                .setPath("api/cashloan/fetchDomains")
                                .setDefaultHostList(getDomainList())
                                .setClient(okHttpClientFactory.getClient(true))
                                .setMockCallback(new IDomainMockCallback() {
                                    @Override
                                    public boolean isMockEnabled() {
                                        return false;
                                    }

                                    @Override
                                    public String getMockData() {
                                        return YqgDebugPreferences.Companion.select("", preferences -> DnsFailSwitch.INSTANCE.getDnsHostListStr());
                                    }
                                })
                                .build()
                )
                .setCookieManager(new CookieManager(BananaCookieJar.getInstance(application)))
                .build();
    }

    /**
     * When an instance is obtained, analytics is enabled only for channel ZEBRA_HUAWEI_DAIKUAN,
     * with network access on, the channel name set and push-token collection off; every other
     * channel disables it. Whether or not analytics runs, the AAID is then requested and later
     * stored through updateAaid.
     */
    private static void initHuaweiAnalytics(Application application) {
        HiAnalyticsInstance instance = null;
        // A failure here is swallowed and leaves instance null, which skips the analytics
        // configuration but not the AAID request below.
        try {
            instance = HiAnalytics.getInstance(application);
        } catch (Exception e) {
            // 获取实例失败时不启用华为分析
        }

        if (instance != null) {
            if ("ZEBRA_HUAWEI_DAIKUAN".equals(YqdCommonUtils.getChannel(application))) {
                SharedPrefUtil.init(application);
                AccessNetworkManager agcNetworkManager = AccessNetworkManager.getInstance();
                agcNetworkManager.setAccessNetwork(true);
                instance.setAnalyticsEnabled(true);
                instance.setChannel(YqdCommonUtils.getChannelName(application));
                // 将push token采集开关设置为false
                instance.setPushTokenCollectionEnabled(false);
            } else {
                instance.setAnalyticsEnabled(false);
            }
        }

        // This call sits outside the try, so an exception here propagates out of initAll. The
        // listener runs asynchronously once the task succeeds.
        Task<AAIDResult> idResult = HmsInstanceId.getInstance(application).getAAID();
        if (idResult != null) {
            idResult.addOnSuccessListener(aaidResult -> updateAaid(aaidResult));
        }
    }

    /**
     * Grants collection authorisation and switches off auto wakeup, geofencing, data insights and
     * smart push before JPushInterface.init, so the SDK starts with these settings. Debug logging
     * follows the build flag.
     */
    private static void initJPush(Application application) {
        JCollectionAuth.setAuth(application, true);
        //关闭自动唤醒
        JCollectionAuth.enableAutoWakeup(application, false);
        //关闭地理围栏
        JPushInterface.setGeofenceEnable(application,false);
        //关闭数据洞察采集
        JPushInterface.setDataInsightsEnable(application,false);
        //关闭智能推送
        JPushInterface.setSmartPushEnable(application,false);


        JPushInterface.init(application);
        // 调试包开启日志
        JPushInterface.setDebugMode(YqdBuildConfig.isDebug);
    }

    /**
     * Subscribes WebViewCore to updates first, then posts APP_CREATED on the EventCenter.
     */
    private static void initWebViewAndEvents() {
        WebViewCore.getInstance().subscribeToUpdates();
        EventCenter.getInstance().post(EventCenter.Event.APP_CREATED);
    }

    /**
     * 创建通知渠道
     */
    private static void createNotificationChannels(Context context, BaseUserGlobal baseUserGlobal) {
        // NotificationChannel exists only from Android O (API 26); earlier versions return without
        // creating anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // Only builds whose original channel is ZEBRA_VIVO create these channels; every other
        // channel returns here.
        if (!"ZEBRA_VIVO".equals(baseUserGlobal.originalChannel)) {
            return;
        }
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                return;
            }
            // Four channels (promotion, account, calendar, order), all at IMPORTANCE_DEFAULT, with
            // ids and names from YqdNotificationChannels.
            List<NotificationChannel> channels = new ArrayList<>();
            channels.add(
                    new NotificationChannel(
                            YqdNotificationChannels.Promotion.INSTANCE.getChannelId(),
                            YqdNotificationChannels.Promotion.INSTANCE.getChannelName(),
                            NotificationManager.IMPORTANCE_DEFAULT
                    )
            );
            channels.add(
                    new NotificationChannel(
                            YqdNotificationChannels.Account.INSTANCE.getChannelId(),
                            YqdNotificationChannels.Account.INSTANCE.getChannelName(),
                            NotificationManager.IMPORTANCE_DEFAULT
                    )
            );
            channels.add(
                    new NotificationChannel(
                            YqdNotificationChannels.Calendar.INSTANCE.getChannelId(),
                            YqdNotificationChannels.Calendar.INSTANCE.getChannelName(),
                            NotificationManager.IMPORTANCE_DEFAULT
                    )
            );
            channels.add(
                    new NotificationChannel(
                            YqdNotificationChannels.Order.INSTANCE.getChannelId(),
                            YqdNotificationChannels.Order.INSTANCE.getChannelName(),
                            NotificationManager.IMPORTANCE_DEFAULT
                    )
            );
            // Creating a channel whose id already exists is allowed by Android; it updates the
            // name and keeps the user's importance setting, so calling this on each launch is
            // harmless.
            notificationManager.createNotificationChannels(channels);
        } catch (Exception exception) {
            // Any failure is reported through DevUtil and does not stop startup.
            DevUtil.report(exception);
        }
    }


    /**
     * Starts Sensors with the data sink URL and four auto-track event types combined with bitwise
     * OR. It also enables the JS bridge, push tracking, visualized tracking, heat map and
     * page-leave tracking. After start it registers static super properties once and a dynamic
     * callback, stores the anonymous ID and flushes cached events.
     */
    private static void initSensors(Application application, BaseUserGlobal baseUserGlobal) {
        // 神策初始化数据采集
        SAConfigOptions sensorsConfigOptions = new SAConfigOptions(BananaConfiguration.getDataSinkUrl());
        //构造 Sensors Analytics配置项
        sensorsConfigOptions
                .setAutoTrackEventType( // 设置开启四种自动采集事件。
                        SensorsAnalyticsAutoTrackEventType.APP_CLICK |
                                SensorsAnalyticsAutoTrackEventType.APP_START |
                                SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN |
                                SensorsAnalyticsAutoTrackEventType.APP_END
                )
                .enableLog(false)
                .enableJavaScriptBridge(true)
                .enableTrackPush(true)
                .enableVisualizedAutoTrack(true)
                .enableHeatMap(true)
                .enableTrackPageLeave(true, true);


        // disableDeviceId must be set on the options before startWithConfigOptions reads them. It
        // applies when the PII strategy disallows the SENSORS_ANDROID_ID item.
        if (!PIIDataCollectionStrategyTool.isPiiCollectionAllowed(application, PIIDataCollectionStrategyTool.PII_ITEM_KEY.SENSORS_ANDROID_ID)) {
            sensorsConfigOptions.disableDeviceId();
        }
        // The SDK must be started here before the sharedInstance() calls below.
        SensorsDataAPI.startWithConfigOptions(application, sensorsConfigOptions);

        try {
            JSONObject superProperties = new JSONObject();
            superProperties.put("platform_name", "zebra_app"); //平台名称
            superProperties.put("channel_id", baseUserGlobal.originalChannel); //原始渠道号
            superProperties.put("fin_device_id",  SecurityUtils.getDeviceName(application));//安装ID
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties); //注册公共属性
            // 动态公共属性接口
            SensorsDataAPI.sharedInstance()
                    .registerDynamicSuperProperties(() -> buildSensorsProperties(application, baseUserGlobal));
        } catch (JSONException e) {
            // Static and dynamic super properties share this try, so a JSONException while
            // building the static ones leaves both unregistered.
            e.printStackTrace();
        }
        // Read after start, so the anonymous ID is the one Sensors assigned.
        SensorConstants.channel = SensorsDataAPI.sharedInstance().getAnonymousId();

        //上报本地缓存的事件
        SensorEventCache.flushEvents();
    }

    /**
     * 腾讯Tbs内核初始化
     */
    private static void initX5(Application application) {
        // x5内核初始化接口
        HashMap<String, Object> map = new HashMap<>();
        // Both TBS settings go in through initTbsSettings before initX5Environment runs.
        map.put(TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER, true);
        map.put(TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE, true);
        QbSdk.initTbsSettings(map);
        // Allows the X5 core to be set up on first launch and downloaded over mobile data as well
        // as Wi-Fi.
        QbSdk.setNeedInitX5FirstTime(true);
        QbSdk.setDownloadWithoutWifi(true);

        // Tbs 下载监听器
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                // The download, install and progress callbacks only log their integer argument.
                Logger.getInstance().info("onDownloadFinish：" + i);
            }

            @Override
            public void onInstallFinish(int i) {
                Logger.getInstance().info("onInstallFinish：" + i);
            }

            @Override
            public void onDownloadProgress(int i) {
                Logger.getInstance().info("onDownloadProgress：" + i);
            }
        });
        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {


            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // isX5Core is true when the X5 core is in use. FbSdk is told, and the Sentry
                // transaction zebra_is_x5_init gets OK or UNAVAILABLE to match.
                Logger.getInstance().info("is tbs x5: " + isX5Core);
                FbSdk.setTbsEnabled(isX5Core);
                ISpan x5InitTransaction = Sentry.startTransaction("zebra_is_x5_init", "monitor");
                if (isX5Core) {
                    x5InitTransaction.finish(SpanStatus.OK);
                } else {
                    x5InitTransaction.finish(SpanStatus.UNAVAILABLE);
                }
            }


            @Override
            public void onCoreInitFinished() {
                // Only logs; the X5 result is acted on in onViewInitFinished.
                Logger.getInstance().info("onCoreInitFinished");
            }
        });
    }

    /**
     * Sensors calls this for each event, so login state, group type, OAID and login id are read
     * fresh every time; a logged-out user gets fin_user_id "". A JSONException in the fixed puts
     * returns null. A failure while copying device info is reported, and the properties gathered
     * so far are still returned.
     */
    private static JSONObject buildSensorsProperties(Application application, BaseUserGlobal baseUserGlobal) {
        JSONObject sensorsProperty = null;
        try {
            sensorsProperty = new JSONObject();
            boolean isLogin = UserSession.getInstance(application).isLoggedIn();
            sensorsProperty.put("is_login", isLogin);//是否登录
            sensorsProperty.put("group_type", baseUserGlobal.userGroupType);//客群类型
            sensorsProperty.put("oaid", MiitHelper.getInstance().getOaid());
            sensorsProperty.put("fin_user_id", isLogin ? SensorsDataAPI.sharedInstance().getLoginId() : "");//用户ID

            //设备信息
            try {
                // Device-info keys are put after the fixed keys, so a device-info entry named, for
                // example, oaid would overwrite the value from MiitHelper.
                for (Map.Entry<String, String> deviceInfoEntry : DeviceInfoCollect.getInstance().toStringMap().entrySet()) {
                    sensorsProperty.put(deviceInfoEntry.getKey(), deviceInfoEntry.getValue());
                }
            } catch (Exception e) {
                DevUtil.report(e);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return sensorsProperty;
    }

    /**
     * Keeps the order primary, secondary, tertiary, fallback in the list handed to DomainParam.
     */
    private static List<String> getDomainList() {
        List<String> domainList = new ArrayList<>();
        domainList.add(ServerConfig.primaryConfigHost);
        domainList.add(ServerConfig.secondaryConfigHost);
        domainList.add(ServerConfig.tertiaryConfigHost);
        domainList.add(ServerConfig.fallbackConfigHost);
        return domainList;
    }

    /**
     * Two entries. The first takes the image and web hosts from the current serverConfig with a
     * last argument of 0. The second takes the host of ServerSetting.url applied to the base API
     * URL and the host of ServerConfig.appwebUrl, with 1.
     */
    private static List<HostData> buildHostData(ApplicationGlobal applicationGlobal) {
        List<HostData> domainDatas = new ArrayList<>();
        domainDatas.add(
                new HostData(
                        true,
                        applicationGlobal.serverConfig.getImageServer().getHost(),
                        applicationGlobal.serverConfig.getWebServer().getHost(),
                        0
                )
        );
        domainDatas.add(
                new HostData(
                        true,
                        Uri.parse(ServerSetting.url("https://api.lending.example/")).getHost(),
                        Uri.parse(ServerConfig.appwebUrl).getHost(),
                        1
                )
        );
        return domainDatas;
    }
    //一键登录初始化
    private static void initOneLogin(Application application) {
        AliOneLoginInitHelper.INSTANCE.init(application);
    }

    private static void initFaceId(Application application) {
        //人脸识别初始化
        FaceIdSdk.preloadModel(application);
    }

    private static void initMiit(Application application) {
        //初始化Miit设备信息提取库
        MiitHelper.getInstance().start(application);

    }

    //信息采集
    private static void initAnalytics() {
        //埋点配置
        AlmerixAnalytics.start();
    }

    /**
     * Not called by initAll; the caller invokes it on its own and passes null as the second
     * argument.
     */
    public static void initSentry(Application application){
        SentryConfig.getInstance().init(application, null)
        ;
    }

    /**
     * Runs when the Huawei AAID task succeeds, which can be well after initAll has returned.
     */
    private static void updateAaid(AAIDResult aaidResult) {
        MiitHelper.getInstance().setAaid(aaidResult.getId());
    }

    private static void collectDeviceInfo() {
        //采集设备信息并本地缓存
        DeviceInfoCollect.getInstance().startCollect();
    }
}
