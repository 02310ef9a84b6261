/*
 * Binds the networking pieces the rest of the graph builds HTTP clients and Retrofit services
 * from: an OkHttp event-listener factory, Gson, call adapter factories, interceptor arrays, DNS,
 * cookie jar, certificate names and the Retrofit API helpers. Most helper providers just return
 * their argument, so an interface type resolves to a concrete helper that the graph builds
 * elsewhere. Scoped bindings are created once per component, while the unscoped ones are re-run on
 * every request.
 */
package com.lanvano.banana.infrastructure.dependency.modules;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanvano.banana.network.BananaCookieJar;
import com.lanvano.banana.network.BananaInterceptor;
import com.lanvano.banana.network.GsonParsePerformanceMonitor;
import com.lanvano.banana.network.IBananaThirdPartApiHelper;
import com.lanvano.loanmarketsdk.network.LoanMktApiInterface;
import com.lanvano.banana.network.LoanMktRetrofitApiHelper;
import com.lanvano.banana.network.YqdApiInterface;
import com.lanvano.banana.network.YqdResponseErrorConverter;
import com.lanvano.banana.network.dns.BananaDns;
import com.lanvano.generalloanlib.commons.YqdCommonConfiguration;
import com.lanvano.generalloanlib.infrastructure.YqdCommonSharedPreferences;
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.NestedMultiStyleParentAdapterFactory;
import com.lanvano.generalloanlib.module.sentry.network.AlmerixSentryNetEventListener;
import com.lanvano.generalloanlib.network.IYqdCommonApi;
import com.lanvano.generalloanlib.network.SuspendCallAdapterFactory;
import com.lanvano.generalloanlib.network.YqdCommonRetrofitApiHelper;
import com.lanvano.generalloanlib.network.prefetch.ApiPrefetchAdapterFactory;
import com.lanvano.generalloanlib.network.prefetch.ApiPrefetchInterceptor;
import com.lanvano.generalloanlib.network.prefetch.ApiPrefetchStorageKt2;
import com.lanvano.sentryokhttplib.SentryOkHttpEventListenerFactory;
import com.lanvano.sentryokhttplib.SentryOkHttpInterceptor;
import com.caldevio.android.bananalibrary.net.BananaCallAdapterFactory;
import com.caldevio.android.bananalibrary.net.BananaRetrofitApiHelpHolder;
import com.caldevio.android.bananalibrary.net.BananaThirdPartRetrofitApiHelp;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;
import com.caldevio.android.bananalibrary.net.IResponseErrorConverter;
import com.caldevio.android.networklib.domain.DomainErrorInterceptor;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;

import retrofit2.CallAdapter;

@dagger.Module
public class NetworkModule {

    @Provides
    @Singleton
    @Nullable
    EventListener.Factory provideEventListenerFactory() {
        // The preference is read only when this Singleton is first provided. Changing it later
        // does not affect this component. The off branch still returns a listener factory, but
        // with a null inner listener.
        if (YqdCommonSharedPreferences.INSTANCE.getEnableApiMonitor()) {
            return new SentryOkHttpEventListenerFactory(new AlmerixSentryNetEventListener());
        } else {
            return new SentryOkHttpEventListenerFactory(null);
        }
    }

    @Provides
    @Singleton
    Gson provideGson() {
        // The two adapter factories are registered in this order. Gson consults factories
        // registered later before earlier ones, so the nested multi-style factory is asked before
        // the performance monitor.
        return new GsonBuilder()
                .registerTypeAdapterFactory(new GsonParsePerformanceMonitor())
                .registerTypeAdapterFactory(new NestedMultiStyleParentAdapterFactory())
                .create();
    }

    @Provides
    CallAdapter.Factory[] provideConvertFactories(BananaCallAdapterFactory callAdapterFactory) {
        // This binding is unscoped, so every request builds a new array with fresh prefetch and
        // suspend factories. Retrofit consults call adapter factories in the order they are added,
        // so if they are added in array order, the Banana factory gets the first chance at each
        // return type.
        return new CallAdapter.Factory[]{callAdapterFactory, new ApiPrefetchAdapterFactory(), new SuspendCallAdapterFactory()};
    }

    @Provides
    @Named("interceptor")
    @Singleton
    Interceptor[] provideInterceptors(BananaInterceptor bananaInterceptor) {
        // If these are registered in array order as application interceptors, BananaInterceptor
        // sees each request first and the prefetch interceptor sees it last before the network.
        return new Interceptor[]{bananaInterceptor, new DomainErrorInterceptor(), new SentryOkHttpInterceptor(),
                new ApiPrefetchInterceptor(ApiPrefetchStorageKt2.getStorage())};
    }

    @Provides
    @Named("networkInterceptor")
    @Singleton
    Interceptor[] provideNetworkInterceptors() {
        // An empty array, so no network-level interceptors are added from this binding.
        return new Interceptor[]{};
    }

    @Provides
    @Singleton
    Dns provideDns() {
        return BananaDns.INSTANCE;
    }

    @Provides
    @Singleton
    IBananaRetrofitApiHelper<YqdApiInterface> provideApiHelper(
            BananaRetrofitApiHelpHolder<YqdApiInterface> apiHelpHolder
    ) {
        // The argument is returned unchanged, so requesting the interface gives whatever instance
        // the graph supplies for the holder type.
        return apiHelpHolder;
    }

    @Provides
    @Singleton
    IBananaRetrofitApiHelper<IYqdCommonApi> provideCommonApiHelper(
            YqdCommonRetrofitApiHelper yqdCommonRetrofitApiHelper
    ) {
        return yqdCommonRetrofitApiHelper;
    }
    @Provides
    @Singleton
    IBananaRetrofitApiHelper<LoanMktApiInterface> provideLoanMktApiHelper(LoanMktRetrofitApiHelper apiHelper) {
        return apiHelper;
    }

    @Provides
    @Named("retrofitClass")
    public Class<YqdApiInterface> provideRetrofitClass() {
        // Unscoped and qualified as "retrofitClass". It returns the class literal for the main API
        // interface.
        return YqdApiInterface.class;
    }

    @Provides
    @Singleton
    IResponseErrorConverter provideResponseErrorConverter(YqdResponseErrorConverter responseErrorConverter) {
        return responseErrorConverter;
    }

    @Provides
    @Named("certificateName")
    String[] provideCertificateName() {
        // No copy is made here, so every consumer receives the same array as the static
        // configuration field.
        return YqdCommonConfiguration.caCertFiles;
    }

    @Provides
    @Named("cookieJar")
    @Singleton
    CookieJar provideCookieJar(Context context) {
        // The Context parameter comes from ApplicationModule.provideContext, so the cookie jar is
        // built from the application context.
        return BananaCookieJar.getInstance(context);
    }

    @Provides
    @Singleton
    BananaThirdPartRetrofitApiHelp<IBananaThirdPartApiHelper> provideBananaThirdPartRetrofit() {
        // The third-party helper is created once per component, with the interface class and the
        // fixed base address given in the literal.
        return new BananaThirdPartRetrofitApiHelp<>(IBananaThirdPartApiHelper.class, "https://api.megvii.com/");
    }
}
