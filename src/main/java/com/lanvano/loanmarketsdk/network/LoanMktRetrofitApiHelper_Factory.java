/*
 * Factory that creates LoanMktRetrofitApiHelper. get() calls the no-argument constructor, then
 * sets the four injected fields through the static setters of
 * LoanMktRetrofitApiHelper_MembersInjector. The providers are passed in once, through the
 * constructor or create, and each get() asks every provider again. Each call therefore yields a
 * new helper whose proxy cache starts empty.
 */
package com.lanvano.loanmarketsdk.network;

import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;
import com.caldevio.android.bananalibrary.net.BananaCallAdapterFactory;
import com.caldevio.android.bananalibrary.net.BananaGsonConvertFactory;
import com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoanMktRetrofitApiHelper_Factory implements Factory<LoanMktRetrofitApiHelper> {
  private final Provider<ApplicationGlobal> applicationGlobalProvider;

  private final Provider<InternalOkHttpClientFactory> okHttpClientFactoryProvider;

  private final Provider<BananaCallAdapterFactory> callAdapterFactoryProvider;

  private final Provider<BananaGsonConvertFactory> gsonConvertFactoryProvider;

  public LoanMktRetrofitApiHelper_Factory(
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<InternalOkHttpClientFactory> okHttpClientFactoryProvider,
      Provider<BananaCallAdapterFactory> callAdapterFactoryProvider,
      Provider<BananaGsonConvertFactory> gsonConvertFactoryProvider) {
    this.applicationGlobalProvider = applicationGlobalProvider;
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.gsonConvertFactoryProvider = gsonConvertFactoryProvider;
  }

  @Override
  public LoanMktRetrofitApiHelper get() {
    // Fields are set only after construction, so the helper's constructor must not read them.
    LoanMktRetrofitApiHelper instance = newInstance();
    LoanMktRetrofitApiHelper_MembersInjector.setApplicationGlobal(
        instance, applicationGlobalProvider.get());
    LoanMktRetrofitApiHelper_MembersInjector.setOkHttpClientFactory(
        instance, okHttpClientFactoryProvider.get());
    LoanMktRetrofitApiHelper_MembersInjector.setCallAdapterFactory(
        instance, callAdapterFactoryProvider.get());
    LoanMktRetrofitApiHelper_MembersInjector.setGsonConvertFactory(
        instance, gsonConvertFactoryProvider.get());
    return instance;
  }

  public static LoanMktRetrofitApiHelper_Factory create(
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<InternalOkHttpClientFactory> okHttpClientFactoryProvider,
      Provider<BananaCallAdapterFactory> callAdapterFactoryProvider,
      Provider<BananaGsonConvertFactory> gsonConvertFactoryProvider) {
    return new LoanMktRetrofitApiHelper_Factory(applicationGlobalProvider, okHttpClientFactoryProvider, callAdapterFactoryProvider, gsonConvertFactoryProvider);
  }

  /**
   * Returns a helper with none of its fields set; they must be injected before its getters are
   * used.
   */
  public static LoanMktRetrofitApiHelper newInstance() {
    return new LoanMktRetrofitApiHelper();
  }
}
