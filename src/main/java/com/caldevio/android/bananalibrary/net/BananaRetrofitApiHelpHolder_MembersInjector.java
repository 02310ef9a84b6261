/*
 * Fills the five injected fields of a BananaRetrofitApiHelpHolder from providers, either all at
 * once through injectMembers or one at a time through the static setters that
 * BananaRetrofitApiHelpHolder_Factory also calls. The constructor only stores the providers; none
 * is queried until injectMembers runs, and each run queries every provider once. createRetrofit
 * reads all five fields, so injection must finish before getRetrofitApiHelper or
 * getRetrofitApiHelperWithoutCertificate is first called.
 */
package com.caldevio.android.bananalibrary.net;

import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

import retrofit2.CallAdapter;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BananaRetrofitApiHelpHolder_MembersInjector<T> implements MembersInjector<BananaRetrofitApiHelpHolder<T>> {
  private final Provider<ApplicationGlobal> appGlobalProvider;

  // Must yield the same service interface as T, because Retrofit's create uses this Class to build
  // the API object that the holder returns.
  private final Provider<Class<T>> retrofitClassProvider;

  private final Provider<InternalOkHttpClientFactory> okHttpClientFactoryProvider;

  // Each element of the array becomes a call adapter factory of every Retrofit the holder builds,
  // added in array order.
  private final Provider<CallAdapter.Factory[]> callAdapterFactoriesProvider;

  private final Provider<BananaGsonConvertFactory> convertFactoryAgentProvider;

  public BananaRetrofitApiHelpHolder_MembersInjector(Provider<ApplicationGlobal> appGlobalProvider,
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

  // Used when a holder is built outside this module's factory, for example by a component that
  // injects an existing instance. The same five providers are needed.
  public static <T> MembersInjector<BananaRetrofitApiHelpHolder<T>> create(
      Provider<ApplicationGlobal> appGlobalProvider, Provider<Class<T>> retrofitClassProvider,
      Provider<InternalOkHttpClientFactory> okHttpClientFactoryProvider,
      Provider<CallAdapter.Factory[]> callAdapterFactoriesProvider,
      Provider<BananaGsonConvertFactory> convertFactoryAgentProvider) {
    return new BananaRetrofitApiHelpHolder_MembersInjector<T>(appGlobalProvider, retrofitClassProvider, okHttpClientFactoryProvider, callAdapterFactoriesProvider, convertFactoryAgentProvider);
  }

  @Override
  public void injectMembers(BananaRetrofitApiHelpHolder<T> instance) {
    // The order of these five calls is not needed for correctness, since the setters only assign
    // and nothing reads the fields until a getter on the holder runs.
    injectAppGlobal(instance, appGlobalProvider.get());
    injectRetrofitClass(instance, retrofitClassProvider.get());
    injectOkHttpClientManager(instance, okHttpClientFactoryProvider.get());
    injectCallAdapterFactories(instance, callAdapterFactoriesProvider.get());
    injectConvertFactoryAgent(instance, convertFactoryAgentProvider.get());
  }

  // The static setters assign fields directly, so the fields must stay protected or wider and in
  // this package. The factory and injectMembers both use these setters.
  @InjectedFieldSignature("com.caldevio.android.bananalibrary.net.BananaRetrofitApiHelpHolder.appGlobal")
  public static <T> void injectAppGlobal(BananaRetrofitApiHelpHolder<T> instance,
      ApplicationGlobal appGlobal) {
    // Replacing appGlobal on a holder that already caches a helper forces no rebuild. The getters
    // rebuild only when this object's image server URL, as a string, differs from the cached
    // retrofitUrl.
    instance.appGlobal = appGlobal;
  }

  // The qualifier must match the Named("retrofitClass") on the field. Without it a different Class
  // binding could be chosen.
  @Named("retrofitClass")
  @InjectedFieldSignature("com.caldevio.android.bananalibrary.net.BananaRetrofitApiHelpHolder.retrofitClass")
  public static <T> void injectRetrofitClass(BananaRetrofitApiHelpHolder<T> instance,
      Class<T> retrofitClass) {
    instance.retrofitClass = retrofitClass;
  }

  @InjectedFieldSignature("com.caldevio.android.bananalibrary.net.BananaRetrofitApiHelpHolder.okHttpClientManager")
  public static <T> void injectOkHttpClientManager(BananaRetrofitApiHelpHolder<T> instance,
      InternalOkHttpClientFactory okHttpClientManager) {
    // The holder calls getClient(true) on this object for the certificate helper and
    // getClient(false) for the helper without a certificate.
    instance.okHttpClientManager = okHttpClientManager;
  }

  // A null array is stored as is. createRetrofit checks for it before adding any factories.
  @InjectedFieldSignature("com.caldevio.android.bananalibrary.net.BananaRetrofitApiHelpHolder.callAdapterFactories")
  public static <T> void injectCallAdapterFactories(BananaRetrofitApiHelpHolder<T> instance,
      CallAdapter.Factory[] callAdapterFactories) {
    instance.callAdapterFactories = callAdapterFactories;
  }

  @InjectedFieldSignature("com.caldevio.android.bananalibrary.net.BananaRetrofitApiHelpHolder.convertFactoryAgent")
  public static <T> void injectConvertFactoryAgent(BananaRetrofitApiHelpHolder<T> instance,
      BananaGsonConvertFactory convertFactoryAgent) {
    // The holder registers this converter factory with addConverterFactory. Its own gson must
    // already be set, or responseBodyConverter throws NullPointerException on the first response
    // type.
    instance.convertFactoryAgent = convertFactoryAgent;
  }
}
