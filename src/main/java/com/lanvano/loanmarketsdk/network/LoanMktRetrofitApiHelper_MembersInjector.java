/*
 * Fills the four @Inject fields of an existing LoanMktRetrofitApiHelper. injectMembers reads one
 * value from each provider and hands it to the matching static setter, and
 * LoanMktRetrofitApiHelper_Factory calls the same setters directly. The setters write the helper's
 * protected fields, which Java allows because this class is in the same package.
 */
package com.lanvano.loanmarketsdk.network;

import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;
import com.caldevio.android.bananalibrary.net.BananaCallAdapterFactory;
import com.caldevio.android.bananalibrary.net.BananaGsonConvertFactory;
import com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoanMktRetrofitApiHelper_MembersInjector implements MembersInjector<LoanMktRetrofitApiHelper> {
  private final Provider<ApplicationGlobal> applicationGlobalProvider;

  private final Provider<InternalOkHttpClientFactory> okHttpClientFactoryProvider;

  private final Provider<BananaCallAdapterFactory> callAdapterFactoryProvider;

  private final Provider<BananaGsonConvertFactory> gsonConvertFactoryProvider;

  public LoanMktRetrofitApiHelper_MembersInjector(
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
  public void injectMembers(LoanMktRetrofitApiHelper instance) {
    // The order of the four assignments does not matter, since each setter only stores its value
    // and none reads another field.
    setApplicationGlobal(instance, applicationGlobalProvider.get());
    setOkHttpClientFactory(instance, okHttpClientFactoryProvider.get());
    setCallAdapterFactory(instance, callAdapterFactoryProvider.get());
    setGsonConvertFactory(instance, gsonConvertFactoryProvider.get());
  }

  /**
   * Returns a new injector over the given providers; nothing is read from them until injectMembers
   * runs.
   */
  public static MembersInjector<LoanMktRetrofitApiHelper> create(
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<InternalOkHttpClientFactory> okHttpClientFactoryProvider,
      Provider<BananaCallAdapterFactory> callAdapterFactoryProvider,
      Provider<BananaGsonConvertFactory> gsonConvertFactoryProvider) {
    return new LoanMktRetrofitApiHelper_MembersInjector(applicationGlobalProvider, okHttpClientFactoryProvider, callAdapterFactoryProvider, gsonConvertFactoryProvider);
  }

  /**
   * Overwrites any earlier value and stores null as is, in which case the helper's getters throw
   * when they dereference applicationGlobal.
   */
  public static void setApplicationGlobal(LoanMktRetrofitApiHelper instance,
      ApplicationGlobal applicationGlobal) {
    instance.applicationGlobal = applicationGlobal;
  }

  public static void setOkHttpClientFactory(LoanMktRetrofitApiHelper instance,
      InternalOkHttpClientFactory okHttpClientFactory) {
    instance.okHttpClientFactory = okHttpClientFactory;
  }

  public static void setCallAdapterFactory(LoanMktRetrofitApiHelper instance,
      BananaCallAdapterFactory callAdapterFactory) {
    instance.callAdapterFactory = callAdapterFactory;
  }

  public static void setGsonConvertFactory(LoanMktRetrofitApiHelper instance,
      BananaGsonConvertFactory gsonConvertFactory) {
    instance.gsonConvertFactory = gsonConvertFactory;
  }
}
