/*
 * Dagger provider that builds a new, unscoped BananaRetrofitApiHelpHolder on every get and fills
 * its five injected fields, so each instance keeps its own proxy cache and server URL.
 */
package com.caldevio.android.bananalibrary.net;

import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.CallAdapter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BananaRetrofitApiHelpHolder_Factory<T> implements Factory<BananaRetrofitApiHelpHolder<T>> {
  private final Provider<ApplicationGlobal> appGlobalProvider;

  // Supplies the API interface that Retrofit's create turns into a proxy.
  private final Provider<Class<T>> retrofitClassProvider;

  private final Provider<InternalOkHttpClientFactory> okHttpClientFactoryProvider;

  // May supply null, matching the Nullable field; the holder then registers no extra call
  // adapters.
  private final Provider<CallAdapter.Factory[]> callAdapterFactoriesProvider;

  private final Provider<BananaGsonConvertFactory> convertFactoryAgentProvider;

  public BananaRetrofitApiHelpHolder_Factory(Provider<ApplicationGlobal> appGlobalProvider,
      Provider<Class<T>> retrofitClassProvider,
      Provider<InternalOkHttpClientFactory> okHttpClientFactoryProvider,
      Provider<CallAdapter.Factory[]> callAdapterFactoriesProvider,
      Provider<BananaGsonConvertFactory> convertFactoryAgentProvider) {
    this.appGlobalProvider = appGlobalProvider;
    this.retrofitClassProvider = retrofitClassProvider;
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
    this.callAdapterFactoriesProvider = callAdapterFactoriesProvider;
    this.convertFactoryAgentProvider = convertFactoryAgentProvider;
  }

  @Override
  public BananaRetrofitApiHelpHolder<T> get() {
    // Fields are set after construction through the members injector, because the holder's
    // constructor takes no arguments. The getters read appGlobal, retrofitClass, the client
    // factory and the converter, so all of them must be injected before first use.
    BananaRetrofitApiHelpHolder<T> instance = newInstance();
    BananaRetrofitApiHelpHolder_MembersInjector.injectAppGlobal(instance, appGlobalProvider.get());
    BananaRetrofitApiHelpHolder_MembersInjector.injectRetrofitClass(instance, retrofitClassProvider.get());
    BananaRetrofitApiHelpHolder_MembersInjector.injectOkHttpClientManager(instance, okHttpClientFactoryProvider.get());
    BananaRetrofitApiHelpHolder_MembersInjector.injectCallAdapterFactories(instance, callAdapterFactoriesProvider.get());
    BananaRetrofitApiHelpHolder_MembersInjector.injectConvertFactoryAgent(instance, convertFactoryAgentProvider.get());
    return instance;
  }

  // Only stores the providers; no holder is built until get is called.
  public static <T> BananaRetrofitApiHelpHolder_Factory<T> create(
      Provider<ApplicationGlobal> appGlobalProvider, Provider<Class<T>> retrofitClassProvider,
      Provider<InternalOkHttpClientFactory> okHttpClientFactoryProvider,
      Provider<CallAdapter.Factory[]> callAdapterFactoriesProvider,
      Provider<BananaGsonConvertFactory> convertFactoryAgentProvider) {
    return new BananaRetrofitApiHelpHolder_Factory<T>(appGlobalProvider, retrofitClassProvider, okHttpClientFactoryProvider, callAdapterFactoriesProvider, convertFactoryAgentProvider);
  }

  // Returns a holder with no fields set; whoever uses it directly must inject them before calling
  // either getter.
  public static <T> BananaRetrofitApiHelpHolder<T> newInstance() {
    return new BananaRetrofitApiHelpHolder<T>();
  }
}
