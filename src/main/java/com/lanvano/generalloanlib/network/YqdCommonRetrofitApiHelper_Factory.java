/*
 * Dagger Factory that supplies YqdCommonRetrofitApiHelper instances. It builds each one through
 * the no-argument constructor and then fills its four injected fields from providers, using the
 * members injector's static setters. Each get() call queries every provider again, so whether
 * dependencies are shared depends on what those providers return.
 */
package com.lanvano.generalloanlib.network;

import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;
import com.caldevio.android.bananalibrary.net.BananaCallAdapterFactory;
import com.caldevio.android.bananalibrary.net.BananaGsonConvertFactory;
import com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class YqdCommonRetrofitApiHelper_Factory implements Factory<YqdCommonRetrofitApiHelper> {
  /**
   * One provider per injected field, matching the order of the injection calls in get().
   */
  private final Provider<ApplicationGlobal> appGlobalProvider;

  private final Provider<InternalOkHttpClientFactory> okHttpClientManagerProvider;

  private final Provider<BananaCallAdapterFactory> callAdapterFactoryProvider;

  private final Provider<BananaGsonConvertFactory> convertFactoryAgentProvider;

  public YqdCommonRetrofitApiHelper_Factory(Provider<ApplicationGlobal> appGlobalProvider,
      Provider<InternalOkHttpClientFactory> okHttpClientManagerProvider,
      Provider<BananaCallAdapterFactory> callAdapterFactoryProvider,
      Provider<BananaGsonConvertFactory> convertFactoryAgentProvider) {
    this.appGlobalProvider = appGlobalProvider;
    this.okHttpClientManagerProvider = okHttpClientManagerProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.convertFactoryAgentProvider = convertFactoryAgentProvider;
  }

  @Override
  public YqdCommonRetrofitApiHelper get() {
    // The instance is constructed first and its fields are set afterwards, so the helper's
    // constructor cannot use its dependencies; they are available only once get() returns.
    YqdCommonRetrofitApiHelper instance = newInstance();
    YqdCommonRetrofitApiHelper_MembersInjector.injectAppGlobal(instance, appGlobalProvider.get());
    YqdCommonRetrofitApiHelper_MembersInjector.injectOkHttpClientManager(instance, okHttpClientManagerProvider.get());
    YqdCommonRetrofitApiHelper_MembersInjector.injectCallAdapterFactory(instance, callAdapterFactoryProvider.get());
    YqdCommonRetrofitApiHelper_MembersInjector.injectConvertFactoryAgent(instance, convertFactoryAgentProvider.get());
    return instance;
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static YqdCommonRetrofitApiHelper_Factory create(
      Provider<ApplicationGlobal> appGlobalProvider,
      Provider<InternalOkHttpClientFactory> okHttpClientManagerProvider,
      Provider<BananaCallAdapterFactory> callAdapterFactoryProvider,
      Provider<BananaGsonConvertFactory> convertFactoryAgentProvider) {
    return new YqdCommonRetrofitApiHelper_Factory(appGlobalProvider, okHttpClientManagerProvider, callAdapterFactoryProvider, convertFactoryAgentProvider);
  }

  /**
   * Returns a bare instance with every injected field still null; calling a getter before
   * injection fails with a NullPointerException on appGlobal.
   */
  public static YqdCommonRetrofitApiHelper newInstance() {
    return new YqdCommonRetrofitApiHelper();
  }
}
