/*
 * Builds LoanMktRetrofitApiHelper instances for Dagger. get() creates the helper with its
 * no-argument constructor, then writes four dependencies into its fields through the static
 * setters on LoanMktRetrofitApiHelper_MembersInjector. The four providers are stored once by the
 * constructor. Each get() asks every provider again, so whether two helpers share a client factory
 * or an adapter factory depends on how those providers are scoped.
 */
package com.lanvano.banana.network;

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
public final class LoanMktRetrofitApiHelper_Factory implements Factory<LoanMktRetrofitApiHelper> {
  /**
   * The Provider is kept rather than a value, so nothing is resolved until get() runs, and each
   * get() can receive a different object.
   */
  private final Provider<ApplicationGlobal> appGlobalProvider;

  private final Provider<InternalOkHttpClientFactory> okHttpClientManagerProvider;

  private final Provider<BananaCallAdapterFactory> callAdapterFactoryProvider;

  private final Provider<BananaGsonConvertFactory> convertFactoryAgentProvider;

  public LoanMktRetrofitApiHelper_Factory(
      Provider<ApplicationGlobal> appGlobalProvider,
      Provider<InternalOkHttpClientFactory> okHttpClientManagerProvider,
      Provider<BananaCallAdapterFactory> callAdapterFactoryProvider,
      Provider<BananaGsonConvertFactory> convertFactoryAgentProvider) {
    this.appGlobalProvider = appGlobalProvider;
    this.okHttpClientManagerProvider = okHttpClientManagerProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.convertFactoryAgentProvider = convertFactoryAgentProvider;
  }

  @Override
  public LoanMktRetrofitApiHelper get() {
    LoanMktRetrofitApiHelper instance = newInstance();
    // Fields are filled only after construction, so the helper's constructor cannot read any of
    // them. The instance is returned only after all four setters have run, in the order app
    // global, HTTP client factory, call adapter factory, converter factory.
    LoanMktRetrofitApiHelper_MembersInjector.injectAppGlobal(instance, appGlobalProvider.get());
    LoanMktRetrofitApiHelper_MembersInjector.injectOkHttpClientManager(instance, okHttpClientManagerProvider.get());
    LoanMktRetrofitApiHelper_MembersInjector.injectCallAdapterFactory(instance, callAdapterFactoryProvider.get());
    LoanMktRetrofitApiHelper_MembersInjector.injectConvertFactoryAgent(instance, convertFactoryAgentProvider.get());
    return instance;
  }

  /**
   * Static entry point that stores the four providers in a new factory without calling any of
   * them.
   */
  public static LoanMktRetrofitApiHelper_Factory create(
      Provider<ApplicationGlobal> appGlobalProvider,
      Provider<InternalOkHttpClientFactory> okHttpClientManagerProvider,
      Provider<BananaCallAdapterFactory> callAdapterFactoryProvider,
      Provider<BananaGsonConvertFactory> convertFactoryAgentProvider) {
    return new LoanMktRetrofitApiHelper_Factory(appGlobalProvider, okHttpClientManagerProvider, callAdapterFactoryProvider, convertFactoryAgentProvider);
  }

  /**
   * Plain constructor call with no injection. A helper obtained here has its four fields unset
   * until the members injector or the four static setters run on it.
   */
  public static LoanMktRetrofitApiHelper newInstance() {
    return new LoanMktRetrofitApiHelper();
  }
}
