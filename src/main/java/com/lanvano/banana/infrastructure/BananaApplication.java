package com.lanvano.banana.infrastructure;

import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.caldevio.android.bananalibrary.common.BananaBaseApplication;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;
import com.caldevio.android.bananalibrary.infrastructure.IServerConfig;
import com.caldevio.android.bananalibrary.net.ExternalOkHttpClientFactory;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;
import com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory;
import com.google.gson.Gson;
import com.lanvano.ServerConfig;
import com.lanvano.banana.BuildConfig;
import com.lanvano.banana.R;
import com.lanvano.banana.debug.DokitInitHelper;
import com.lanvano.banana.infrastructure.dependency.components.ApplicationComponent;
import com.lanvano.banana.infrastructure.dependency.components.DaggerApplicationComponent;
import com.lanvano.banana.infrastructure.dependency.modules.ApplicationModule;
import com.lanvano.banana.models.ColdStartTimingVO;
import com.lanvano.banana.models.UserGlobal;
import com.lanvano.banana.modules.homepage.HomePrefetchHelper;
import com.lanvano.banana.modules.route.DoRequestAction;
import com.lanvano.banana.modules.route.ExitAppAction;
import com.lanvano.banana.modules.route.MainPageLoanAction;
import com.lanvano.banana.modules.route.ShowToastAction;
import com.lanvano.banana.modules.route.SystemNotificationAction;
import com.lanvano.banana.network.YqdApiInterface;
import com.lanvano.banana.utilities.SDKInitHelper;
import com.caldevio.android.bananalibrary.common.imageLoader.GlideImageLoader;
import com.lanvano.generalloanlib.infrastructure.DaggerSubApplicationComponentHolder;
import com.lanvano.generalloanlib.infrastructure.IUserSession;
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig;
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences;
import com.lanvano.generalloanlib.module.arouter.UriActionHandler;
import com.lanvano.generalloanlib.module.web.localresource.WebResourceConfigManager;
import com.lanvano.generalloanlib.network.IYqdCommonApi;
import com.lanvano.generalloanlib.utils.ExceptionHelper;
import com.lanvano.generalloanlib.utils.YqdCommonUtils;
import com.selberio.statistics.AlmerixAnalytics;
import com.selberio.statistics.infrastructure.StatisticsConfig;
import com.selberio.statistics.models.CountryEnum;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import tech.almerix.android.browser.utils.FbComponentCallbacks;

/**
 * The app's Application: builds the Dagger graph and injects itself, sets the build and server
 * configuration, the route tables and URI actions, the activity tracking and the in-house
 * analytics, and starts the third-party SDKs once the user has agreed to the privacy policy.
 */
public class BananaApplication extends BananaBaseApplication {

    /** Stage times of this process's cold start, reported once the main page shows. */
    public static ColdStartTimingVO coldStartTiming = new ColdStartTimingVO();

    /** What the app tells the servers and pages about itself. */
    public static final class AppConfig {
        /** Appended to the web views' user agent, so pages know they run inside this app. */
        public String userAgentSuffix;
        public IServerConfig serverConfig;
    }

    public final AppConfig appConfig = new AppConfig();

    @Inject
    InternalOkHttpClientFactory okHttpClientFactory;
    @Inject
    public UserGlobal userGlobal;
    @Inject
    public Gson gson;
    @Inject
    WebResourceConfigManager webResourceConfigManager;
    @Inject
    IBananaRetrofitApiHelper<YqdApiInterface> apiHelper;
    @Inject
    IBananaRetrofitApiHelper<IYqdCommonApi> commonApiHelper;
    @Inject
    HomePrefetchHelper homePrefetchHelper;
    @Inject
    IUserSession userSession;

    private ApplicationComponent applicationComponent;

    /**
     * The route, provider and interceptor tables arouter-compiler writes for this app
     * (scripts/routes.sh), and those arouter-api ships for its own services.
     */
    private static final String[] ROUTE_TABLES = {
            "ARouter$$Root$$app", "ARouter$$Providers$$app", "ARouter$$Interceptors$$app",
            "ARouter$$Root$$arouterapi", "ARouter$$Providers$$arouterapi"};

    public static BananaApplication get(Context context) {
        return (BananaApplication) context.getApplicationContext();
    }

    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    /** Tells when the system runs low on memory (the web-view pool gives up views then). */
    public FbComponentCallbacks getMemoryMonitor() {
        return FbComponentCallbacks.INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        coldStartTiming = new ColdStartTimingVO();
        YqdBuildConfig.isDebug = BuildConfig.DEBUG;
        YqdBuildConfig.flavor = BuildConfig.FLAVOR;
        YqdBuildConfig.buildType = BuildConfig.BUILD_TYPE;
        YqdBuildConfig.versionCode = BuildConfig.VERSION_CODE;
        YqdBuildConfig.versionName = BuildConfig.VERSION_NAME;
        YqdBuildConfig.sdkType = YqdBuildConfig.SdkType.ZEBRA;
        YqdBuildConfig.sdkTypeName = BananaConfiguration.productName;
        YqdBuildConfig.APP_NAME = getString(R.string.APP_NAME);
        YqdBuildConfig.buildTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(new Date(com.lanvano.debugTool.BuildConfig.BUILD_TIME));
        MMKV.initialize(this);

        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        applicationComponent.injectApplication(this);
        DaggerSubApplicationComponentHolder.component = applicationComponent.getSubApplicationComponent();
        try {
            appGlobal.serverConfig = new ServerConfig();
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
        appGlobal.versionName = BuildConfig.VERSION_NAME;
        appGlobal.channelName = YqdCommonUtils.getChannelName(this);
        userGlobal.originalChannel = YqdCommonUtils.getChannel(this);
        appConfig.serverConfig = appGlobal.serverConfig;
        appConfig.userAgentSuffix = BananaConfiguration.appTag + "/" + BuildConfig.VERSION_NAME;
        // The API requests' User-agent header (BananaBaseInterceptor) is read from this field.
        appGlobal.userId = appConfig.userAgentSuffix;

        BananaActivityLifecycleCallback lifecycleCallback = BananaActivityLifecycleCallback.getInstance();
        registerActivityLifecycleCallbacks(lifecycleCallback);
        YqdCommonUtils.activityStartCountHolder = lifecycleCallback;
        registerComponentCallbacks(getMemoryMonitor());
        Imager.setLoader(new GlideImageLoader());
        // A crash is written to crash.log before it reaches the handler that was there before.
        ExceptionHelper.getInstance().init(this);
        if (BuildConfig.DEBUG) {
            DokitInitHelper.initDokit(this, appGlobal.serverConfig);
        }

        registerRouteTables();
        ARouter.init(this);
        UriActionHandler.register(new DoRequestAction(), new ShowToastAction(), new ExitAppAction(),
                SystemNotificationAction.INSTANCE, MainPageLoanAction.INSTANCE);

        // In-house analytics: events are queued from now on and uploaded once started after consent.
        StatisticsConfig.setBaseUrl(ServerConfig.eventTrackingUrl);
        StatisticsConfig.setAppId(BananaConfiguration.appCode);
        StatisticsConfig.setChannel(appGlobal.channelName);
        StatisticsConfig.setCountry(CountryEnum.CN);
        AlmerixAnalytics.init(this);
        AlmerixAnalytics.initConfig(ExternalOkHttpClientFactory.getInstance().getClient());

        // The SDKs may only start with the user's consent: here when it was given on an earlier
        // start, else BananaPrivacyAgreeAction starts them when the user agrees.
        if (YqdCommonSharedPreferences.isAgreePrivacy()) {
            SDKInitHelper.initSentry(this);
            SDKInitHelper.initAll(this, gson, userGlobal, appGlobal, okHttpClientFactory);
            // Faster pages: the page SDK's API prefetch list and offline resource packages.
            webResourceConfigManager.prefetchApiConfig(this);
            webResourceConfigManager.loadLocalResources(this);
            // The home (and, logged out, the log-in gate) is fetched ahead for the main page to take.
            homePrefetchHelper.prefetchHome(HomePrefetchHelper.TRIGGER_FIRST, userSession.isLoggedIn());
        }
    }

    /**
     * Hands ARouter its tables. In an APK build the arouter-register Gradle plugin writes one
     * register("com.alibaba.android.arouter.routes.<table>") call per table into
     * LogisticsCenter.loadRouterMap(), so that ARouter.init need not scan the APK's dex files for
     * them; this host has no dex files, so the same private LogisticsCenter.register(String) is
     * called here for each table that exists, before ARouter.init.
     */
    private static void registerRouteTables() {
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                String className = "com.alibaba.android.arouter.routes." + table;
                try {
                    Class.forName(className);
                } catch (ClassNotFoundException absent) {
                    continue;
                }
                register.invoke(null, className);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter's route tables cannot be registered", e);
        }
    }
}
