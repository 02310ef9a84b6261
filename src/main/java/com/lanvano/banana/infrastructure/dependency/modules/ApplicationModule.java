/*
 * Supplies app-level singletons that all come from the Application given to the constructor: the
 * Application itself, its application context, an ApplicationGlobal, and helpers for permissions,
 * web resources and home-page prefetching. Providers that need network pieces take them as
 * parameters. The IYqdCommonApi helper and Gson come from NetworkModule's bindings, and the
 * YqdApiInterface helper comes from its provideApiHelper.
 */
package com.lanvano.banana.infrastructure.dependency.modules;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.lanvano.banana.infrastructure.PermissionGuideDialogProxy;
import com.lanvano.banana.modules.homepage.HomePrefetchHelper;
import com.lanvano.banana.network.YqdApiInterface;
import com.lanvano.generalloanlib.module.web.localresource.LocalWebResourceManager;
import com.lanvano.generalloanlib.module.web.localresource.WebResourceConfigManager;
import com.lanvano.generalloanlib.network.IYqdCommonApi;
import com.lanvano.generalloanlib.network.prefetch.ApiPrefetchStorageKt2;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper;
import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;
import com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {
    /**
     * Read by every provider and never null-checked here. A null only surfaces when a provider
     * dereferences it or when a factory checks a provider's result.
     */
    private Application application;
    public ApplicationModule(Application application){
        this.application = application;
    }

    @Provides
    @Singleton
    Application provideApplication(){
        return application;
    }

    @Provides
    @Singleton
    ApplicationGlobal provideApplicationGlobal() {
        return new ApplicationGlobal(application);
    }

    @Provides
    @Singleton
    Context provideContext() {
        // Everything that receives Context, such as the cookie jar and the home prefetch helper,
        // gets the application context rather than an activity.
        return application.getApplicationContext();
    }

    @Provides
    @Singleton
    PermissionHelper providePermissionHelper(PermissionGuideDialogProxy guideDialogProxy) {
        return new PermissionHelper(guideDialogProxy);
    }

    @Provides
    @Singleton
    WebResourceConfigManager provideWebResourceConfigManager(IBananaRetrofitApiHelper<IYqdCommonApi> commonApiHelper, Gson gson) {
        return new WebResourceConfigManager(commonApiHelper, gson);
    }

    /**
     * The OkHttp client factory is not bound in this module or in NetworkModule, so the graph must
     * obtain it elsewhere.
     */
    @Provides
    @Singleton
    LocalWebResourceManager provideLocalWebResourceManager(Context context, InternalOkHttpClientFactory okHttpClientFactory,
            IBananaRetrofitApiHelper<IYqdCommonApi> retrofitApiHelper) {
        return new LocalWebResourceManager(context, okHttpClientFactory, retrofitApiHelper);
    }

    @Provides
    @Singleton
    HomePrefetchHelper provoidHomePrefetchHelper(
            IBananaRetrofitApiHelper<YqdApiInterface> apiHelper,
            Context context
    ) {
        // NetworkModule passes the storage from this same static accessor to
        // ApiPrefetchInterceptor, so the helper and the interceptor are wired to whatever that
        // accessor returns.
        return new HomePrefetchHelper(ApiPrefetchStorageKt2.getStorage(),apiHelper,context);
    }
}
