/*
 * Builds and holds the app's dependency graph with Dagger. The Builder collects four modules, and
 * build() passes them to ApplicationComponentImpl, whose constructor wires one provider per
 * binding in initializeProviders. No object is created during that wiring. The public inject
 * methods call get() on the providers and hand the results to per-class MembersInjector helpers,
 * which set fields on the application, activities, fragments, a view model, a push service and the
 * Glide module. Providers wrapped in DoubleCheck.provider create their value once per component
 * and return that same instance afterwards. SubApplicationComponentImpl has no providers of its
 * own and reads the parent's fields, so targets injected through it share the parent's instances.
 */
package com.lanvano.banana.infrastructure.dependency.components;

import android.content.Context;

import com.google.gson.Gson;
import com.lanvano.banana.activities.BananaLaunchActivity;
import com.lanvano.banana.activities.BananaLaunchActivity_MembersInjector;
import com.lanvano.banana.authentication.utils.AuthRouter;
import com.lanvano.banana.authentication.utils.AuthRouter_Factory;
import com.lanvano.banana.authentication.utils.SupplementAuthRouter;
import com.lanvano.banana.authentication.utils.SupplementAuthRouter_Factory;
import com.lanvano.banana.infrastructure.BananaApplication;
import com.lanvano.banana.infrastructure.BananaApplication_MembersInjector;
import com.lanvano.banana.infrastructure.PermissionGuideDialogProxy;
import com.lanvano.banana.infrastructure.PermissionGuideDialogProxy_Factory;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.infrastructure.YqdBaseActivity_MembersInjector;
import com.lanvano.banana.infrastructure.YqdBaseAndroidViewModel;
import com.lanvano.banana.infrastructure.YqdBaseAndroidViewModel_MembersInjector;
import com.lanvano.banana.infrastructure.YqdBaseFragment;
import com.lanvano.banana.infrastructure.YqdBaseFragment_MembersInjector;
import com.lanvano.banana.infrastructure.YqdBaseKtxActivity;
import com.lanvano.banana.infrastructure.YqdBaseKtxActivity_MembersInjector;
import com.lanvano.banana.infrastructure.YqdBaseKtxFragment;
import com.lanvano.banana.infrastructure.YqdBaseKtxFragment_MembersInjector;
import com.lanvano.banana.infrastructure.dependency.modules.ApplicationModule;
import com.lanvano.banana.infrastructure.dependency.modules.ApplicationModule_ProvideApplicationGlobalFactory;
import com.lanvano.banana.infrastructure.dependency.modules.ApplicationModule_ProvideContextFactory;
import com.lanvano.banana.infrastructure.dependency.modules.ApplicationModule_ProvideLocalWebResourceManagerFactory;
import com.lanvano.banana.infrastructure.dependency.modules.ApplicationModule_ProvidePermissionHelperFactory;
import com.lanvano.banana.infrastructure.dependency.modules.ApplicationModule_ProvideWebResourceConfigManagerFactory;
import com.lanvano.banana.infrastructure.dependency.modules.ApplicationModule_ProvoidHomePrefetchHelperFactory;
import com.lanvano.banana.infrastructure.dependency.modules.NetworkModule;
import com.lanvano.banana.infrastructure.dependency.modules.NetworkModule_ProvideApiHelperFactory;
import com.lanvano.banana.infrastructure.dependency.modules.NetworkModule_ProvideBananaThirdPartRetrofitFactory;
import com.lanvano.banana.infrastructure.dependency.modules.NetworkModule_ProvideCertificateNameFactory;
import com.lanvano.banana.infrastructure.dependency.modules.NetworkModule_ProvideConvertFactoriesFactory;
import com.lanvano.banana.infrastructure.dependency.modules.NetworkModule_ProvideCookieJarFactory;
import com.lanvano.banana.infrastructure.dependency.modules.NetworkModule_ProvideDnsFactory;
import com.lanvano.banana.infrastructure.dependency.modules.NetworkModule_ProvideEventListenerFactoryFactory;
import com.lanvano.banana.infrastructure.dependency.modules.NetworkModule_ProvideGsonFactory;
import com.lanvano.banana.infrastructure.dependency.modules.NetworkModule_ProvideInterceptorFactory;
import com.lanvano.banana.infrastructure.dependency.modules.NetworkModule_ProvideLoanMktApiHelpFactory;
import com.lanvano.banana.infrastructure.dependency.modules.NetworkModule_ProvideNetWorkInterceptorFactory;
import com.lanvano.banana.infrastructure.dependency.modules.NetworkModule_ProvideResponseErrorConverterFactory;
import com.lanvano.banana.infrastructure.dependency.modules.NetworkModule_ProvideRetrofitClassFactory;
import com.lanvano.banana.infrastructure.dependency.modules.NetworkModule_ProvideYqdCommonApiHelpFactory;
import com.lanvano.banana.infrastructure.dependency.modules.PrivacyAgreeActionModule;
import com.lanvano.banana.infrastructure.dependency.modules.PrivacyAgreeActionModule_ProvidePrivacyAgreeActionFactory;
import com.lanvano.banana.infrastructure.dependency.modules.UserSessionModule;
import com.lanvano.banana.infrastructure.dependency.modules.UserSessionModule_ProvideAuthHelperFactory;
import com.lanvano.banana.infrastructure.dependency.modules.UserSessionModule_ProvideBaseUserGlobalFactory;
import com.lanvano.banana.infrastructure.dependency.modules.UserSessionModule_ProvideUserSessionFactory;
import com.lanvano.banana.loanmarket.activities.LoanMktBaseActivity;
import com.lanvano.banana.loanmarket.activities.LoanMktBaseActivity_MembersInjector;
import com.lanvano.banana.models.UserGlobal;
import com.lanvano.banana.models.UserGlobal_Factory;
import com.lanvano.banana.modules.homepage.HomePrefetchHelper;
import com.lanvano.banana.modules.imageLoader.BananaGlideModule;
import com.lanvano.banana.modules.imageLoader.BananaGlideModule_MembersInjector;
import com.lanvano.banana.modules.webpage.YqdWebPageFragment;
import com.lanvano.banana.modules.webpage.YqdWebPageFragment_MembersInjector;
import com.lanvano.banana.modules.wxapi.WXEntryBaseActivity;
import com.lanvano.banana.modules.wxapi.WXEntryBaseActivity_MembersInjector;
import com.lanvano.banana.network.BananaInterceptor;
import com.lanvano.banana.network.BananaInterceptor_Factory;
import com.lanvano.banana.network.IBananaThirdPartApiHelper;
import com.lanvano.loanmarketsdk.network.LoanMktApiInterface;
import com.lanvano.banana.network.LoanMktRetrofitApiHelper;
import com.lanvano.banana.network.LoanMktRetrofitApiHelper_Factory;
import com.lanvano.banana.network.YqdApiInterface;
import com.lanvano.banana.network.YqdResponseErrorConverter;
import com.lanvano.banana.network.YqdResponseErrorConverter_Factory;
import com.lanvano.banana.push.YqdPushMessageService;
import com.lanvano.banana.push.YqdPushMessageService_MembersInjector;
import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal;
import com.lanvano.generalloanlib.infrastructure.IUserSession;
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity;
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity_MembersInjector;
import com.lanvano.generalloanlib.infrastructure.YqdCommonFragment;
import com.lanvano.generalloanlib.infrastructure.YqdCommonFragment_MembersInjector;
import com.lanvano.generalloanlib.infrastructure.YqdCommonKtxActivity;
import com.lanvano.generalloanlib.infrastructure.YqdCommonKtxActivity_MembersInjector;
import com.lanvano.generalloanlib.infrastructure.dependency.SubApplicationComponent;
import com.lanvano.generalloanlib.interfaces.IAuthHelper;
import com.lanvano.generalloanlib.module.launch.YqdBaseLaunchActivity;
import com.lanvano.generalloanlib.module.launch.YqdBaseLaunchActivity_MembersInjector;
import com.lanvano.generalloanlib.module.privacy.PrivacyAgreeAction;
import com.lanvano.generalloanlib.module.user.YqdUserLoginAndRegisterActivity;
import com.lanvano.generalloanlib.module.user.YqdUserLoginAndRegisterActivity_MembersInjector;
import com.lanvano.generalloanlib.module.web.localresource.LocalWebResourceManager;
import com.lanvano.generalloanlib.module.web.localresource.WebResourceConfigManager;
import com.lanvano.generalloanlib.network.IYqdCommonApi;
import com.lanvano.generalloanlib.network.YqdCommonRetrofitApiHelper;
import com.lanvano.generalloanlib.network.YqdCommonRetrofitApiHelper_Factory;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper;
import com.caldevio.android.bananalibrary.common.BananaBaseApplication_MembersInjector;
import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;
import com.caldevio.android.bananalibrary.infrastructure.BaseActivity_MembersInjector;
import com.caldevio.android.bananalibrary.infrastructure.BaseKtxActivity_MembersInjector;
import com.caldevio.android.bananalibrary.net.BananaCallAdapterFactory_Factory;
import com.caldevio.android.bananalibrary.net.BananaGsonConvertFactory;
import com.caldevio.android.bananalibrary.net.BananaGsonConvertFactory_Factory;
import com.caldevio.android.bananalibrary.net.BananaRetrofitApiHelpHolder;
import com.caldevio.android.bananalibrary.net.BananaRetrofitApiHelpHolder_Factory;
import com.caldevio.android.bananalibrary.net.BananaThirdPartRetrofitApiHelp;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;
import com.caldevio.android.bananalibrary.net.IResponseErrorConverter;
import com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory;
import com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;

import retrofit2.CallAdapter;

/**
 * Entry point: call builder(), supply at least an ApplicationModule, then call build(). The
 * private constructor below keeps this outer class from being instantiated; it only groups the
 * nested builder and component implementations.
 */
@DaggerGenerated
public final class DaggerApplicationComponent {
    private DaggerApplicationComponent() {
    }

    /**
     * Returns a new, independent Builder on each call. Builders share no state, so two builders
     * produce two graphs, each with its own set of scoped singletons.
     */
    public static com.lanvano.banana.infrastructure.dependency.components.DaggerApplicationComponent.Builder builder() {
        return new com.lanvano.banana.infrastructure.dependency.components.DaggerApplicationComponent.Builder();
    }

    /**
     * Holds one provider per binding and implements ApplicationComponent by turning each inject
     * call into a series of provider get() calls. Providers wrapped in DoubleCheck act as
     * singletons for as long as this instance lives, and unwrapped ones build a new object on
     * every get().
     */
    private static final class ApplicationComponentImpl implements ApplicationComponent {
        /**
         * Handed to every SubApplicationComponentImpl so the child reads this component's
         * providers instead of building its own.
         */
        private final ApplicationComponentImpl selfComponent;

        /**
         * Kept as a field because PrivacyAgreeAction has no provider field.
         * providePrivacyAgreeAction calls this module directly on every launch or login injection,
         * and nothing in this class caches the result.
         */
        private final PrivacyAgreeActionModule privacyAgreeActionModule;

        /**
         * Scoped. The one OkHttp client factory is shared by the three Retrofit helpers, the local
         * web resource manager, the privacy action and the application.
         */
        private Provider<InternalOkHttpClientFactory> okHttpClientFactoryProvider;

        private Provider<YqdCommonRetrofitApiHelper> commonRetrofitApiHelperProvider;

        /**
         * Scoped. This common API helper is the one given to every activity, fragment and view
         * model in both components, and to the WeChat entry activity.
         */
        private Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider;

        private Provider<ApplicationGlobal> applicationGlobalProvider;

        private Provider<Gson> gsonProvider;

        /**
         * Application-level interceptor array, built once from the module with the
         * BananaInterceptor provider as its input.
         */
        private Provider<Interceptor[]> interceptorsProvider;

        private Provider<Interceptor[]> networkInterceptorProvider;

        private Provider<CookieJar> cookieJarProvider;

        private Provider<Dns> dnsProvider;

        private Provider<EventListener.Factory> eventListenerFactoryProvider;

        /**
         * Unscoped, so every consumer that calls get() receives its own converter factory. All of
         * those factories share the single error converter from iResponseErrorConverterProvider.
         */
        private Provider<BananaGsonConvertFactory> gsonConvertFactoryProvider;

        private Provider<WebResourceConfigManager> webResourceConfigManagerProvider;

        private Provider<LocalWebResourceManager> localWebResourceManagerProvider;

        /**
         * Unscoped, but it is read only by the scoped apiHelperProvider, so in practice one holder
         * is built per component.
         */
        private Provider<BananaRetrofitApiHelpHolder<YqdApiInterface>> apiHelpHolderProvider;

        private Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider;

        private Provider<HomePrefetchHelper> homePrefetchHelperProvider;

        private Provider<IUserSession> userSessionProvider;

        /**
         * Derived from the single UserGlobal. Most targets receive this binding rather than the
         * concrete UserGlobal.
         */
        private Provider<BaseUserGlobal> baseUserGlobalProvider;

        private Provider<AuthRouter> authRouterProvider;

        private Provider<SupplementAuthRouter> supplementAuthRouterProvider;

        private Provider<IAuthHelper> authHelperProvider;

        private Provider<PermissionGuideDialogProxy> permissionGuideDialogProxyProvider;

        private Provider<PermissionHelper> permissionHelperProvider;

        private Provider<BananaThirdPartRetrofitApiHelp<IBananaThirdPartApiHelper>> thirdPartRetrofitApiHelpProvider;

        private Provider<LoanMktRetrofitApiHelper> loanMktRetrofitApiHelperProvider;

        private Provider<IBananaRetrofitApiHelper<LoanMktApiInterface>> loanMktApiHelperProvider;

        /**
         * Unscoped. It supplies the interface Class that types the API holder.
         */
        private Provider<Class<YqdApiInterface>> apiInterfaceClassProvider;

        /**
         * Unscoped, and read only while the holder is being built.
         */
        private Provider<CallAdapter.Factory[]> callAdapterFactoriesProvider;

        private Provider<UserGlobal> userGlobalProvider;

        private Provider<BananaInterceptor> bananaInterceptorProvider;

        private Provider<String[]> certificateNamesProvider;

        /**
         * Unscoped concrete converter. It is reached only through the scoped
         * iResponseErrorConverterProvider on the next field.
         */
        private Provider<YqdResponseErrorConverter> responseErrorConverterProvider;

        private Provider<IResponseErrorConverter> iResponseErrorConverterProvider;

        /**
         * Scoped application Context. It is needed by UserGlobal, the cookie jar, the local web
         * resource manager, the home prefetch helper and the user session.
         */
        private Provider<Context> contextProvider;

        /**
         * The modules arrive non-null from Builder.build(), which supplies defaults for every
         * module except ApplicationModule.
         */
        private ApplicationComponentImpl(ApplicationModule applicationModuleParam,
            NetworkModule networkModuleParam, UserSessionModule userSessionModuleParam,
            PrivacyAgreeActionModule privacyAgreeActionModuleParam) {
            this.selfComponent = this;
            this.privacyAgreeActionModule = privacyAgreeActionModuleParam;
            // All providers are wired inside the constructor, so no inject method can run against
            // unset fields. Nothing is instantiated yet, because create() only captures provider
            // references.
            initializeProviders(applicationModuleParam, networkModuleParam, userSessionModuleParam, privacyAgreeActionModuleParam);
        }

        /**
         * Order matters: each create() call captures the current value of the provider fields
         * passed to it. A provider must therefore be assigned before any line that passes it on;
         * passing one early would capture null and fail at the first get(). For example,
         * contextProvider is assigned before userGlobalProvider, cookieJarProvider and every later
         * consumer of Context.
         */
        @SuppressWarnings("unchecked")
        private void initializeProviders(ApplicationModule applicationModuleParam,
            NetworkModule networkModuleParam, UserSessionModule userSessionModuleParam,
            PrivacyAgreeActionModule privacyAgreeActionModuleParam) {
            // Scoped with no inputs besides the module. The same ApplicationGlobal reaches the
            // interceptor, the OkHttp factory, all Retrofit helpers and nearly every injected
            // target.
            this.applicationGlobalProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationGlobalFactory.create(applicationModuleParam));
            this.networkInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideNetWorkInterceptorFactory.create(networkModuleParam));
            this.contextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModuleParam));
            // UserGlobal takes the Context, so this line must follow contextProvider. Because it
            // is scoped, the one UserGlobal also backs baseUserGlobalProvider, both auth routers
            // and the permission guide dialog proxy.
            this.userGlobalProvider = DoubleCheck.provider(UserGlobal_Factory.create(contextProvider));
            this.gsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(networkModuleParam));
            // Unscoped, but its only consumer is the scoped interceptor array on the next line. In
            // practice one BananaInterceptor is built, when that array is first requested, with
            // the shared ApplicationGlobal, UserGlobal and Gson.
            this.bananaInterceptorProvider = BananaInterceptor_Factory.create(applicationGlobalProvider, userGlobalProvider, gsonProvider);
            this.interceptorsProvider = DoubleCheck.provider(NetworkModule_ProvideInterceptorFactory.create(networkModuleParam, bananaInterceptorProvider));
            // Unscoped. It is read only by the scoped OkHttp factory below, so the certificate
            // name array is requested once per component.
            this.certificateNamesProvider = NetworkModule_ProvideCertificateNameFactory.create(networkModuleParam);
            this.cookieJarProvider = DoubleCheck.provider(NetworkModule_ProvideCookieJarFactory.create(networkModuleParam, contextProvider));
            this.dnsProvider = DoubleCheck.provider(NetworkModule_ProvideDnsFactory.create(networkModuleParam));
            this.eventListenerFactoryProvider = DoubleCheck.provider(NetworkModule_ProvideEventListenerFactoryFactory.create(networkModuleParam));
            // Takes seven providers, each of which must already be assigned above. Because the
            // result is scoped, every OkHttp-based client built in this graph goes through this
            // one factory instance.
            this.okHttpClientFactoryProvider = DoubleCheck.provider(InternalOkHttpClientFactory_Factory.create(networkInterceptorProvider, applicationGlobalProvider, interceptorsProvider, certificateNamesProvider, cookieJarProvider, dnsProvider, eventListenerFactoryProvider));
            this.responseErrorConverterProvider = YqdResponseErrorConverter_Factory.create(gsonProvider);
            // The converter on the previous line is reached only through this scoped binding. One
            // YqdResponseErrorConverter, parsing with the shared Gson, therefore serves every
            // convert factory.
            this.iResponseErrorConverterProvider = DoubleCheck.provider(NetworkModule_ProvideResponseErrorConverterFactory.create(networkModuleParam, responseErrorConverterProvider));
            // Unscoped, so the common helper, the API holder and the loan market helper each
            // receive a separate BananaGsonConvertFactory when they are built.
            this.gsonConvertFactoryProvider = BananaGsonConvertFactory_Factory.create(gsonProvider, iResponseErrorConverterProvider);
            // A new BananaCallAdapterFactory provider is created inline for this consumer. The
            // same pattern repeats on the call adapter array and loan market helper lines, and
            // nothing here caches a call adapter factory across helpers.
            this.commonRetrofitApiHelperProvider = YqdCommonRetrofitApiHelper_Factory.create(applicationGlobalProvider, okHttpClientFactoryProvider, BananaCallAdapterFactory_Factory.create(), gsonConvertFactoryProvider);
            // Scoped wrapper around the unscoped helper above, so YqdCommonRetrofitApiHelper is
            // built once, on the first request for the common API helper.
            this.commonApiHelperProvider = DoubleCheck.provider(NetworkModule_ProvideYqdCommonApiHelpFactory.create(networkModuleParam, commonRetrofitApiHelperProvider));
            // Needs the common API helper and Gson, so it must come after both. The application
            // and providePrivacyAgreeAction share the one instance.
            this.webResourceConfigManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideWebResourceConfigManagerFactory.create(applicationModuleParam, commonApiHelperProvider, gsonProvider));
            // Uses the shared OkHttp factory and common API helper. It is injected only into
            // YqdWebPageFragment.
            this.localWebResourceManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideLocalWebResourceManagerFactory.create(applicationModuleParam, contextProvider, okHttpClientFactoryProvider, commonApiHelperProvider));
            this.apiInterfaceClassProvider = NetworkModule_ProvideRetrofitClassFactory.create(networkModuleParam);
            this.callAdapterFactoriesProvider = NetworkModule_ProvideConvertFactoriesFactory.create(networkModuleParam, BananaCallAdapterFactory_Factory.create());
            // Unscoped holder combining ApplicationGlobal, the interface Class, the shared OkHttp
            // factory, the call adapter array and a fresh convert factory. It is read only through
            // apiHelperProvider.
            this.apiHelpHolderProvider = BananaRetrofitApiHelpHolder_Factory.create(applicationGlobalProvider, apiInterfaceClassProvider, okHttpClientFactoryProvider, callAdapterFactoriesProvider, gsonConvertFactoryProvider);
            // Scoped main API helper. It goes to the application, the base activities and
            // fragments, the view model, the launch activity and the push service, and it also
            // feeds the home prefetch helper.
            this.apiHelperProvider = DoubleCheck.provider(NetworkModule_ProvideApiHelperFactory.create(networkModuleParam, apiHelpHolderProvider));
            // Must follow apiHelperProvider and contextProvider. The resulting single
            // HomePrefetchHelper is shared by the application and BananaLaunchActivity.
            this.homePrefetchHelperProvider = DoubleCheck.provider(ApplicationModule_ProvoidHomePrefetchHelperFactory.create(applicationModuleParam, apiHelperProvider, contextProvider));
            this.userSessionProvider = DoubleCheck.provider(UserSessionModule_ProvideUserSessionFactory.create(userSessionModuleParam, contextProvider));
            // Built from the single UserGlobal. YqdBaseKtxFragment and the push service receive
            // the concrete UserGlobal instead of this binding.
            this.baseUserGlobalProvider = DoubleCheck.provider(UserSessionModule_ProvideBaseUserGlobalFactory.create(userSessionModuleParam, userGlobalProvider));
            this.authRouterProvider = DoubleCheck.provider(AuthRouter_Factory.create(userGlobalProvider));
            this.supplementAuthRouterProvider = DoubleCheck.provider(SupplementAuthRouter_Factory.create(userGlobalProvider));
            // Both routers are scoped and read the same UserGlobal, so this helper is assembled
            // from shared instances. Targets only ever receive it wrapped in a Lazy.
            this.authHelperProvider = DoubleCheck.provider(UserSessionModule_ProvideAuthHelperFactory.create(userSessionModuleParam, authRouterProvider, supplementAuthRouterProvider));
            this.permissionGuideDialogProxyProvider = DoubleCheck.provider(PermissionGuideDialogProxy_Factory.create(userGlobalProvider));
            // Depends on the scoped dialog proxy. It is injected only through DoubleCheck.lazy, so
            // neither object is created until a target first calls get() on its Lazy.
            this.permissionHelperProvider = DoubleCheck.provider(ApplicationModule_ProvidePermissionHelperFactory.create(applicationModuleParam, permissionGuideDialogProxyProvider));
            // Takes only the module. It is injected into YqdBaseActivity and LoanMktBaseActivity.
            this.thirdPartRetrofitApiHelpProvider = DoubleCheck.provider(NetworkModule_ProvideBananaThirdPartRetrofitFactory.create(networkModuleParam));
            this.loanMktRetrofitApiHelperProvider = LoanMktRetrofitApiHelper_Factory.create(applicationGlobalProvider, okHttpClientFactoryProvider, BananaCallAdapterFactory_Factory.create(), gsonConvertFactoryProvider);
            // Scoped wrapper, so the unscoped LoanMktRetrofitApiHelper from the previous line is
            // built once. Only LoanMktBaseActivity receives it.
            this.loanMktApiHelperProvider = DoubleCheck.provider(NetworkModule_ProvideLoanMktApiHelpFactory.create(networkModuleParam, loanMktRetrofitApiHelperProvider));
        }

        @Override
        public SubApplicationComponent getSubApplicationComponent() {
            // Each call returns a new subcomponent object, but it holds only a reference to this
            // component. Objects injected through any of them are therefore the same scoped
            // instances used here.
            return new SubApplicationComponentImpl(selfComponent);
        }

        @Override
        public void injectApplication(BananaApplication application) {
            // Each public inject method delegates to a private inject method that returns its
            // argument; the return value is dropped.
            injectBananaApplication(application);
        }

        @Override
        public void injectLoanMktActivity(LoanMktBaseActivity activity) {
            injectLoanMktBaseActivity(activity);
        }

        @Override
        public void injectKtxActivity(YqdBaseKtxActivity activity) {
            injectYqdBaseKtxActivity(activity);
        }

        @Override
        public void injectViewModel(YqdBaseAndroidViewModel viewModel) {
            injectYqdBaseAndroidViewModel(viewModel);
        }

        @Override
        public void injectFragment(YqdBaseFragment fragment) {
            injectYqdBaseFragment(fragment);
        }

        @Override
        public void injectKtxFragment(YqdBaseKtxFragment fragment) {
            injectYqdBaseKtxFragment(fragment);
        }

        @Override
        public void injectPushService(YqdPushMessageService service) {
            injectYqdPushMessageService(service);
        }

        @Override
        public void injectWebPageFragment(YqdWebPageFragment fragment) {
            injectYqdWebPageFragment(fragment);
        }

        @Override
        public void injectBaseActivity(YqdBaseActivity activity) {
            injectYqdBaseActivity(activity);
        }

        @Override
        public void injectLaunchActivity(BananaLaunchActivity activity) {
            injectBananaLaunchActivity(activity);
        }

        @Override
        public void injectWxEntryActivity(WXEntryBaseActivity activity) {
            injectWXEntryBaseActivity(activity);
        }

        @Override
        public void injectGlideModule(BananaGlideModule bananaGlideModule) {
            injectBananaGlideModule(bananaGlideModule);
        }

        /**
         * Calls get() on each provider in turn. The first call builds the scoped objects,
         * including the OkHttp factory with its interceptor chain, the web resource config
         * manager, both API helpers and the home prefetch helper; later injections reuse them.
         * BananaBaseApplication's field is set before BananaApplication's own.
         */
        private BananaApplication injectBananaApplication(BananaApplication instance) {
            BananaBaseApplication_MembersInjector.injectAppGlobal(instance, applicationGlobalProvider.get());
            BananaApplication_MembersInjector.injectOkHttpClientFactory(instance, okHttpClientFactoryProvider.get());
            BananaApplication_MembersInjector.injectUserGlobal(instance, userGlobalProvider.get());
            BananaApplication_MembersInjector.injectGson(instance, gsonProvider.get());
            BananaApplication_MembersInjector.injectWebResourceConfigManager(instance, webResourceConfigManagerProvider.get());
            BananaApplication_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
            BananaApplication_MembersInjector.injectCommonApiHelper(instance, commonApiHelperProvider.get());
            BananaApplication_MembersInjector.injectHomePrefetchHelper(instance, homePrefetchHelperProvider.get());
            BananaApplication_MembersInjector.injectUserSession(instance, userSessionProvider.get());
            return instance;
        }

        /**
         * Fields are set from the base class down: BaseActivity, YqdCommonActivity,
         * YqdBaseActivity, then LoanMktBaseActivity's own market API helper. Permission and auth
         * helpers are passed as Lazy, so they are created only when the activity first calls
         * get(). Every other value is fetched now.
         */
        private LoanMktBaseActivity injectLoanMktBaseActivity(LoanMktBaseActivity instance) {
            BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
            BaseActivity_MembersInjector.injectAppGlobal(instance, applicationGlobalProvider.get());
            YqdCommonActivity_MembersInjector.injectUserSession(instance, userSessionProvider.get());
            YqdCommonActivity_MembersInjector.injectUserGlobal(instance, baseUserGlobalProvider.get());
            YqdCommonActivity_MembersInjector.injectPermissionHelper(instance, DoubleCheck.lazy(permissionHelperProvider));
            YqdCommonActivity_MembersInjector.injectAuthHelper(instance, DoubleCheck.lazy(authHelperProvider));
            YqdCommonActivity_MembersInjector.injectCommonApiHelper(instance, commonApiHelperProvider.get());
            YqdBaseActivity_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
            YqdBaseActivity_MembersInjector.injectThirdPartRetrofitApiHelp(instance, thirdPartRetrofitApiHelpProvider.get());
            LoanMktBaseActivity_MembersInjector.injectMktApiHelper(instance, loanMktApiHelperProvider.get());
            return instance;
        }

        /**
         * Same base-to-subclass order as the Java activities, through the Ktx injectors, ending
         * with the main API helper. No third-party Retrofit helper is set.
         */
        private YqdBaseKtxActivity injectYqdBaseKtxActivity(YqdBaseKtxActivity instance) {
            BaseKtxActivity_MembersInjector.injectGson(instance, gsonProvider.get());
            BaseKtxActivity_MembersInjector.injectAppGlobal(instance, applicationGlobalProvider.get());
            YqdCommonKtxActivity_MembersInjector.injectUserSession(instance, userSessionProvider.get());
            YqdCommonKtxActivity_MembersInjector.injectUserGlobal(instance, baseUserGlobalProvider.get());
            YqdCommonKtxActivity_MembersInjector.injectPermissionHelper(instance, DoubleCheck.lazy(permissionHelperProvider));
            YqdCommonKtxActivity_MembersInjector.injectAuthHelper(instance, DoubleCheck.lazy(authHelperProvider));
            YqdCommonKtxActivity_MembersInjector.injectCommonApiHelper(instance, commonApiHelperProvider.get());
            YqdBaseKtxActivity_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
            return instance;
        }

        /**
         * Four values, all fetched at once, with no Lazy wrappers. The view model receives the
         * BaseUserGlobal binding.
         */
        private YqdBaseAndroidViewModel injectYqdBaseAndroidViewModel(
            YqdBaseAndroidViewModel instance) {
            YqdBaseAndroidViewModel_MembersInjector.injectAppGlobal(instance, applicationGlobalProvider.get());
            YqdBaseAndroidViewModel_MembersInjector.injectUserGlobal(instance, baseUserGlobalProvider.get());
            YqdBaseAndroidViewModel_MembersInjector.injectCommonApiHelper(instance, commonApiHelperProvider.get());
            YqdBaseAndroidViewModel_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
            return instance;
        }

        /**
         * Sets YqdCommonFragment fields first, with auth and permission helpers as Lazy, then the
         * fragment's main API helper.
         */
        private YqdBaseFragment injectYqdBaseFragment(YqdBaseFragment instance) {
            YqdCommonFragment_MembersInjector.injectUserSession(instance, userSessionProvider.get());
            YqdCommonFragment_MembersInjector.injectAppGlobal(instance, applicationGlobalProvider.get());
            YqdCommonFragment_MembersInjector.injectUserGlobal(instance, baseUserGlobalProvider.get());
            YqdCommonFragment_MembersInjector.injectGson(instance, gsonProvider.get());
            YqdCommonFragment_MembersInjector.injectAuthHelper(instance, DoubleCheck.lazy(authHelperProvider));
            YqdCommonFragment_MembersInjector.injectPermissionHelper(instance, DoubleCheck.lazy(permissionHelperProvider));
            YqdCommonFragment_MembersInjector.injectCommonApiHelper(instance, commonApiHelperProvider.get());
            YqdBaseFragment_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
            return instance;
        }

        /**
         * Receives the concrete UserGlobal rather than the BaseUserGlobal binding. It gets no auth
         * helper, common API helper or main API helper, and only the permission helper is
         * deferred.
         */
        private YqdBaseKtxFragment injectYqdBaseKtxFragment(YqdBaseKtxFragment instance) {
            YqdBaseKtxFragment_MembersInjector.injectUserSession(instance, userSessionProvider.get());
            YqdBaseKtxFragment_MembersInjector.injectAppGlobal(instance, applicationGlobalProvider.get());
            YqdBaseKtxFragment_MembersInjector.injectUserGlobal(instance, userGlobalProvider.get());
            YqdBaseKtxFragment_MembersInjector.injectGson(instance, gsonProvider.get());
            YqdBaseKtxFragment_MembersInjector.injectPermissionHelper(instance, DoubleCheck.lazy(permissionHelperProvider));
            return instance;
        }

        /**
         * Only three values are set, all eagerly. The push service receives the concrete
         * UserGlobal.
         */
        private YqdPushMessageService injectYqdPushMessageService(YqdPushMessageService instance) {
            YqdPushMessageService_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
            YqdPushMessageService_MembersInjector.injectUserSession(instance, userSessionProvider.get());
            YqdPushMessageService_MembersInjector.injectUserGlobal(instance, userGlobalProvider.get());
            return instance;
        }

        /**
         * Same steps as injectYqdBaseFragment, plus the scoped LocalWebResourceManager. The first
         * web page fragment injected triggers that manager's creation if nothing else has
         * requested it.
         */
        private YqdWebPageFragment injectYqdWebPageFragment(YqdWebPageFragment instance) {
            YqdCommonFragment_MembersInjector.injectUserSession(instance, userSessionProvider.get());
            YqdCommonFragment_MembersInjector.injectAppGlobal(instance, applicationGlobalProvider.get());
            YqdCommonFragment_MembersInjector.injectUserGlobal(instance, baseUserGlobalProvider.get());
            YqdCommonFragment_MembersInjector.injectGson(instance, gsonProvider.get());
            YqdCommonFragment_MembersInjector.injectAuthHelper(instance, DoubleCheck.lazy(authHelperProvider));
            YqdCommonFragment_MembersInjector.injectPermissionHelper(instance, DoubleCheck.lazy(permissionHelperProvider));
            YqdCommonFragment_MembersInjector.injectCommonApiHelper(instance, commonApiHelperProvider.get());
            YqdBaseFragment_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
            YqdWebPageFragment_MembersInjector.injectLocalWebResourceManager(instance, localWebResourceManagerProvider.get());
            return instance;
        }

        /**
         * Same sequence as injectLoanMktBaseActivity without the market API helper. The
         * third-party Retrofit helper is the last field set.
         */
        private YqdBaseActivity injectYqdBaseActivity(YqdBaseActivity instance) {
            BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
            BaseActivity_MembersInjector.injectAppGlobal(instance, applicationGlobalProvider.get());
            YqdCommonActivity_MembersInjector.injectUserSession(instance, userSessionProvider.get());
            YqdCommonActivity_MembersInjector.injectUserGlobal(instance, baseUserGlobalProvider.get());
            YqdCommonActivity_MembersInjector.injectPermissionHelper(instance, DoubleCheck.lazy(permissionHelperProvider));
            YqdCommonActivity_MembersInjector.injectAuthHelper(instance, DoubleCheck.lazy(authHelperProvider));
            YqdCommonActivity_MembersInjector.injectCommonApiHelper(instance, commonApiHelperProvider.get());
            YqdBaseActivity_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
            YqdBaseActivity_MembersInjector.injectThirdPartRetrofitApiHelp(instance, thirdPartRetrofitApiHelpProvider.get());
            return instance;
        }

        /**
         * Also receives a PrivacyAgreeAction from a fresh call to providePrivacyAgreeAction on
         * each injection. It additionally gets the same HomePrefetchHelper the application
         * received.
         */
        private BananaLaunchActivity injectBananaLaunchActivity(BananaLaunchActivity instance) {
            BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
            BaseActivity_MembersInjector.injectAppGlobal(instance, applicationGlobalProvider.get());
            YqdCommonActivity_MembersInjector.injectUserSession(instance, userSessionProvider.get());
            YqdCommonActivity_MembersInjector.injectUserGlobal(instance, baseUserGlobalProvider.get());
            YqdCommonActivity_MembersInjector.injectPermissionHelper(instance, DoubleCheck.lazy(permissionHelperProvider));
            YqdCommonActivity_MembersInjector.injectAuthHelper(instance, DoubleCheck.lazy(authHelperProvider));
            YqdCommonActivity_MembersInjector.injectCommonApiHelper(instance, commonApiHelperProvider.get());
            YqdBaseLaunchActivity_MembersInjector.injectPrivacyAgreeAction(instance, providePrivacyAgreeAction());
            BananaLaunchActivity_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
            BananaLaunchActivity_MembersInjector.injectHomePrefetchHelper(instance, homePrefetchHelperProvider.get());
            return instance;
        }

        /**
         * Sets only two fields, and calls no base-class injectors here.
         */
        private WXEntryBaseActivity injectWXEntryBaseActivity(WXEntryBaseActivity instance) {
            WXEntryBaseActivity_MembersInjector.injectUserGlobal(instance, baseUserGlobalProvider.get());
            WXEntryBaseActivity_MembersInjector.injectCommonApiHelper(instance, commonApiHelperProvider.get());
            return instance;
        }

        /**
         * Hands Glide the same scoped Dns instance that the OkHttp client factory receives.
         */
        private BananaGlideModule injectBananaGlideModule(BananaGlideModule instance) {
            BananaGlideModule_MembersInjector.injectDns(instance, dnsProvider.get());
            return instance;
        }

        /**
         * Calls the module method on every use, passing the scoped WebResourceConfigManager and
         * OkHttp factory; requesting them here builds them if nothing else has yet. Launch and
         * login injection in both components go through this method.
         */
        private PrivacyAgreeAction providePrivacyAgreeAction() {
            return PrivacyAgreeActionModule_ProvidePrivacyAgreeActionFactory.proxyProvidePrivacyAgreeAction(privacyAgreeActionModule, webResourceConfigManagerProvider.get(), okHttpClientFactoryProvider.get());
        }
    }

    /**
     * Child component for targets defined in the shared loan library. It has no providers or
     * instances of its own and reads the parent's private provider fields directly, which Java
     * allows because both classes are nested in one top-level class.
     */
    private static final class SubApplicationComponentImpl implements SubApplicationComponent {
        private final SubApplicationComponentImpl selfComponent;

        /**
         * The parent whose providers every inject method here reads. It is already fully wired,
         * because only getSubApplicationComponent creates this class, passing a constructed
         * parent.
         */
        private final ApplicationComponentImpl applicationComponentImpl;

        private SubApplicationComponentImpl(
                ApplicationComponentImpl applicationComponentImplParam) {
            this.selfComponent = this;
            this.applicationComponentImpl = applicationComponentImplParam;
        }

        @Override
        public void injectIntoCommonActivity(YqdCommonActivity activity) {
            injectYqdCommonActivity(activity);
        }

        @Override
        public void injectIntoLaunchActivity(YqdBaseLaunchActivity activity) {
            injectYqdBaseLaunchActivity(activity);
        }

        @Override
        public void injectIntoLoginActivity(YqdUserLoginAndRegisterActivity activity) {
            injectYqdUserLoginAndRegisterActivity(activity);
        }

        @Override
        public void injectIntoFragment(YqdCommonFragment fragment) {
            injectYqdCommonFragment(fragment);
        }

        @Override
        public void injectIntoKtxActivity(YqdCommonKtxActivity activity) {
            injectYqdCommonKtxActivity(activity);
        }

        /**
         * Same BaseActivity and YqdCommonActivity steps as the parent's activity injections,
         * drawing every value from the parent. Permission and auth helpers stay Lazy.
         */
        private YqdCommonActivity injectYqdCommonActivity(YqdCommonActivity instance) {
            BaseActivity_MembersInjector.injectGson(instance, applicationComponentImpl.gsonProvider.get());
            BaseActivity_MembersInjector.injectAppGlobal(instance, applicationComponentImpl.applicationGlobalProvider.get());
            YqdCommonActivity_MembersInjector.injectUserSession(instance, applicationComponentImpl.userSessionProvider.get());
            YqdCommonActivity_MembersInjector.injectUserGlobal(instance, applicationComponentImpl.baseUserGlobalProvider.get());
            YqdCommonActivity_MembersInjector.injectPermissionHelper(instance, DoubleCheck.lazy(applicationComponentImpl.permissionHelperProvider));
            YqdCommonActivity_MembersInjector.injectAuthHelper(instance, DoubleCheck.lazy(applicationComponentImpl.authHelperProvider));
            YqdCommonActivity_MembersInjector.injectCommonApiHelper(instance, applicationComponentImpl.commonApiHelperProvider.get());
            return instance;
        }

        /**
         * Common activity steps, then a PrivacyAgreeAction obtained through the parent's
         * providePrivacyAgreeAction, so each launch activity receives the result of a new module
         * call.
         */
        private YqdBaseLaunchActivity injectYqdBaseLaunchActivity(
                YqdBaseLaunchActivity instance) {
            BaseActivity_MembersInjector.injectGson(instance, applicationComponentImpl.gsonProvider.get());
            BaseActivity_MembersInjector.injectAppGlobal(instance, applicationComponentImpl.applicationGlobalProvider.get());
            YqdCommonActivity_MembersInjector.injectUserSession(instance, applicationComponentImpl.userSessionProvider.get());
            YqdCommonActivity_MembersInjector.injectUserGlobal(instance, applicationComponentImpl.baseUserGlobalProvider.get());
            YqdCommonActivity_MembersInjector.injectPermissionHelper(instance, DoubleCheck.lazy(applicationComponentImpl.permissionHelperProvider));
            YqdCommonActivity_MembersInjector.injectAuthHelper(instance, DoubleCheck.lazy(applicationComponentImpl.authHelperProvider));
            YqdCommonActivity_MembersInjector.injectCommonApiHelper(instance, applicationComponentImpl.commonApiHelperProvider.get());
            YqdBaseLaunchActivity_MembersInjector.injectPrivacyAgreeAction(instance, applicationComponentImpl.providePrivacyAgreeAction());
            return instance;
        }

        /**
         * Same as the launch injection, with the privacy action set through the login activity's
         * own injector.
         */
        private YqdUserLoginAndRegisterActivity injectYqdUserLoginAndRegisterActivity(
                YqdUserLoginAndRegisterActivity instance) {
            BaseActivity_MembersInjector.injectGson(instance, applicationComponentImpl.gsonProvider.get());
            BaseActivity_MembersInjector.injectAppGlobal(instance, applicationComponentImpl.applicationGlobalProvider.get());
            YqdCommonActivity_MembersInjector.injectUserSession(instance, applicationComponentImpl.userSessionProvider.get());
            YqdCommonActivity_MembersInjector.injectUserGlobal(instance, applicationComponentImpl.baseUserGlobalProvider.get());
            YqdCommonActivity_MembersInjector.injectPermissionHelper(instance, DoubleCheck.lazy(applicationComponentImpl.permissionHelperProvider));
            YqdCommonActivity_MembersInjector.injectAuthHelper(instance, DoubleCheck.lazy(applicationComponentImpl.authHelperProvider));
            YqdCommonActivity_MembersInjector.injectCommonApiHelper(instance, applicationComponentImpl.commonApiHelperProvider.get());
            YqdUserLoginAndRegisterActivity_MembersInjector.injectPrivacyAgreeAction(instance, applicationComponentImpl.providePrivacyAgreeAction());
            return instance;
        }

        /**
         * Mirrors the YqdCommonFragment part of the parent's fragment injection, with no main API
         * helper.
         */
        private YqdCommonFragment injectYqdCommonFragment(YqdCommonFragment instance) {
            YqdCommonFragment_MembersInjector.injectUserSession(instance, applicationComponentImpl.userSessionProvider.get());
            YqdCommonFragment_MembersInjector.injectAppGlobal(instance, applicationComponentImpl.applicationGlobalProvider.get());
            YqdCommonFragment_MembersInjector.injectUserGlobal(instance, applicationComponentImpl.baseUserGlobalProvider.get());
            YqdCommonFragment_MembersInjector.injectGson(instance, applicationComponentImpl.gsonProvider.get());
            YqdCommonFragment_MembersInjector.injectAuthHelper(instance, DoubleCheck.lazy(applicationComponentImpl.authHelperProvider));
            YqdCommonFragment_MembersInjector.injectPermissionHelper(instance, DoubleCheck.lazy(applicationComponentImpl.permissionHelperProvider));
            YqdCommonFragment_MembersInjector.injectCommonApiHelper(instance, applicationComponentImpl.commonApiHelperProvider.get());
            return instance;
        }

        /**
         * Ktx counterpart of injectYqdCommonActivity, with permission and auth helpers kept Lazy.
         */
        private YqdCommonKtxActivity injectYqdCommonKtxActivity(YqdCommonKtxActivity instance) {
            BaseKtxActivity_MembersInjector.injectGson(instance, applicationComponentImpl.gsonProvider.get());
            BaseKtxActivity_MembersInjector.injectAppGlobal(instance, applicationComponentImpl.applicationGlobalProvider.get());
            YqdCommonKtxActivity_MembersInjector.injectUserSession(instance, applicationComponentImpl.userSessionProvider.get());
            YqdCommonKtxActivity_MembersInjector.injectUserGlobal(instance, applicationComponentImpl.baseUserGlobalProvider.get());
            YqdCommonKtxActivity_MembersInjector.injectPermissionHelper(instance, DoubleCheck.lazy(applicationComponentImpl.permissionHelperProvider));
            YqdCommonKtxActivity_MembersInjector.injectAuthHelper(instance, DoubleCheck.lazy(applicationComponentImpl.authHelperProvider));
            YqdCommonKtxActivity_MembersInjector.injectCommonApiHelper(instance, applicationComponentImpl.commonApiHelperProvider.get());
            return instance;
        }
    }

    /**
     * Collects modules before build(). Only applicationModule must be set; the other three may be
     * left null and are defaulted in build().
     */
    public static final class Builder {
        private ApplicationModule applicationModule;

        private NetworkModule networkModule;

        private PrivacyAgreeActionModule privacyAgreeActionModule;

        private UserSessionModule userSessionModule;

        private Builder() {
        }

        public com.lanvano.banana.infrastructure.dependency.components.DaggerApplicationComponent.Builder applicationModule(
                ApplicationModule applicationModule) {
            // A null argument is rejected at once with a NullPointerException. Calling a setter
            // again replaces the earlier module.
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public com.lanvano.banana.infrastructure.dependency.components.DaggerApplicationComponent.Builder networkModule(
                NetworkModule networkModule) {
            // Optional. If never set, build() creates a no-arg NetworkModule.
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        public com.lanvano.banana.infrastructure.dependency.components.DaggerApplicationComponent.Builder privacyAgreeActionModule(
                PrivacyAgreeActionModule privacyAgreeActionModule) {
            this.privacyAgreeActionModule = Preconditions.checkNotNull(privacyAgreeActionModule);
            return this;
        }

        public com.lanvano.banana.infrastructure.dependency.components.DaggerApplicationComponent.Builder userSessionModule(
                UserSessionModule userSessionModule) {
            this.userSessionModule = Preconditions.checkNotNull(userSessionModule);
            return this;
        }

        /**
         * build() may run more than once. Each call creates a separate component with its own
         * singletons, while defaulted modules are stored in this builder and reused by later
         * builds.
         */
        public ApplicationComponent build() {
            // Throws IllegalStateException naming ApplicationModule when applicationModule(...)
            // was never called. The remaining modules fall back to no-arg instances below.
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (userSessionModule == null) {
                this.userSessionModule = new UserSessionModule();
            }
            if (privacyAgreeActionModule == null) {
                this.privacyAgreeActionModule = new PrivacyAgreeActionModule();
            }
            return new ApplicationComponentImpl(applicationModule, networkModule, userSessionModule, privacyAgreeActionModule);
        }
    }
}
