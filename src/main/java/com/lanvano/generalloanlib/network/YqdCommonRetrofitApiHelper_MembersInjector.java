/*
 * Dagger MembersInjector that writes the four @Inject fields of YqdCommonRetrofitApiHelper, either
 * all at once through injectMembers or one at a time through static setters that the factory also
 * calls. The static setters assign the protected fields directly, which works because this class
 * is in the same package. Providers are queried at injection time, not at construction, so each
 * injectMembers call uses whatever they yield at that moment.
 */
package com.lanvano.generalloanlib.network;

import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;
import com.caldevio.android.bananalibrary.net.BananaCallAdapterFactory;
import com.caldevio.android.bananalibrary.net.BananaGsonConvertFactory;
import com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class YqdCommonRetrofitApiHelper_MembersInjector implements MembersInjector<YqdCommonRetrofitApiHelper> {
  /**
   * Kept unresolved; get() is called only inside injectMembers.
   */
  private final Provider<ApplicationGlobal> appGlobalProvider;

  private final Provider<InternalOkHttpClientFactory> okHttpClientManagerProvider;

  private final Provider<BananaCallAdapterFactory> callAdapterFactoryProvider;

  private final Provider<BananaGsonConvertFactory> convertFactoryAgentProvider;

  public YqdCommonRetrofitApiHelper_MembersInjector(
      Provider<ApplicationGlobal> appGlobalProvider,
      Provider<InternalOkHttpClientFactory> okHttpClientManagerProvider,
      Provider<BananaCallAdapterFactory> callAdapterFactoryProvider,
      Provider<BananaGsonConvertFactory> convertFactoryAgentProvider) {
    this.appGlobalProvider = appGlobalProvider;
    this.okHttpClientManagerProvider = okHttpClientManagerProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.convertFactoryAgentProvider = convertFactoryAgentProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector.
   */
  public static MembersInjector<YqdCommonRetrofitApiHelper> create(
      Provider<ApplicationGlobal> appGlobalProvider,
      Provider<InternalOkHttpClientFactory> okHttpClientManagerProvider,
      Provider<BananaCallAdapterFactory> callAdapterFactoryProvider,
      Provider<BananaGsonConvertFactory> convertFactoryAgentProvider) {
    return new YqdCommonRetrofitApiHelper_MembersInjector(appGlobalProvider, okHttpClientManagerProvider, callAdapterFactoryProvider, convertFactoryAgentProvider);
  }

  @Override
  public void injectMembers(YqdCommonRetrofitApiHelper instance) {
    injectAppGlobal(instance, appGlobalProvider.get());
    injectOkHttpClientManager(instance, okHttpClientManagerProvider.get());
    injectCallAdapterFactory(instance, callAdapterFactoryProvider.get());
    injectConvertFactoryAgent(instance, convertFactoryAgentProvider.get());
  }

  /**
   * Names, by fully qualified name, the field that this setter writes.
   */
  @InjectedFieldSignature("com.lanvano.generalloanlib.network.YqdCommonRetrofitApiHelper.appGlobal")
  public static void injectAppGlobal(YqdCommonRetrofitApiHelper instance,
      ApplicationGlobal appGlobal) {
    // Replaces any earlier value; calling it again after a service was built does not by itself
    // rebuild that service, because rebuilds follow only URL changes.
    instance.appGlobal = appGlobal;
  }

  @InjectedFieldSignature("com.lanvano.generalloanlib.network.YqdCommonRetrofitApiHelper.okHttpClientManager")
  public static void injectOkHttpClientManager(YqdCommonRetrofitApiHelper instance,
      InternalOkHttpClientFactory okHttpClientManager) {
    // The client factory is read only when a service is built, so a replacement affects later
    // rebuilds only.
    instance.okHttpClientManager = okHttpClientManager;
  }

  @InjectedFieldSignature("com.lanvano.generalloanlib.network.YqdCommonRetrofitApiHelper.callAdapterFactory")
  public static void injectCallAdapterFactory(YqdCommonRetrofitApiHelper instance,
      BananaCallAdapterFactory callAdapterFactory) {
    // Like the client factory, this is read only when a service is built.
    instance.callAdapterFactory = callAdapterFactory;
  }

  @InjectedFieldSignature("com.lanvano.generalloanlib.network.YqdCommonRetrofitApiHelper.convertFactoryAgent")
  public static void injectConvertFactoryAgent(YqdCommonRetrofitApiHelper instance,
      BananaGsonConvertFactory convertFactoryAgent) {
    // Also read only at service build time, as the converter for every response.
    instance.convertFactoryAgent = convertFactoryAgent;
  }
}
