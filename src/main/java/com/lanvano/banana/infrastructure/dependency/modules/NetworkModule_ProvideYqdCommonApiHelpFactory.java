/*
 * Supplies an IBananaRetrofitApiHelper typed to IYqdCommonApi. It resolves a
 * YqdCommonRetrofitApiHelper and passes it to NetworkModule.provideCommonApiHelper, letting
 * consumers depend on the helper interface. It is singleton scoped and unqualified, and it follows
 * the same pattern as the loan-market helper binding but for a different API type.
 */
package com.lanvano.banana.infrastructure.dependency.modules;

import com.lanvano.generalloanlib.network.IYqdCommonApi;
import com.lanvano.generalloanlib.network.YqdCommonRetrofitApiHelper;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideYqdCommonApiHelpFactory implements Factory<IBananaRetrofitApiHelper<IYqdCommonApi>> {
  private final NetworkModule module;

  // The concrete helper is fetched once per get() call, and this factory holds no instance between
  // calls.
  private final Provider<YqdCommonRetrofitApiHelper> helperProvider;

  public NetworkModule_ProvideYqdCommonApiHelpFactory(NetworkModule module,
      Provider<YqdCommonRetrofitApiHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public IBananaRetrofitApiHelper<IYqdCommonApi> get() {
    return proxyProvideYqdCommonApiHelp(module, helperProvider.get());
  }

  public static NetworkModule_ProvideYqdCommonApiHelpFactory create(NetworkModule module,
      Provider<YqdCommonRetrofitApiHelper> helperProvider) {
    return new NetworkModule_ProvideYqdCommonApiHelpFactory(module, helperProvider);
  }

  public static IBananaRetrofitApiHelper<IYqdCommonApi> proxyProvideYqdCommonApiHelp(
      NetworkModule instance, YqdCommonRetrofitApiHelper helper) {
    // A null helper from the module stops here with NullPointerException rather than surfacing
    // later during an API call.
    return Preconditions.checkNotNullFromProvides(instance.provideCommonApiHelper(helper));
  }
}
