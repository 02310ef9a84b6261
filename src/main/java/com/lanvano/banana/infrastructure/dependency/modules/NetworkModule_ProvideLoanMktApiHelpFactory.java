package com.lanvano.banana.infrastructure.dependency.modules;

import com.lanvano.loanmarketsdk.network.LoanMktApiInterface;
import com.lanvano.banana.network.LoanMktRetrofitApiHelper;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Hands the concrete LoanMktRetrofitApiHelper to the module, which publishes it under
 * IBananaRetrofitApiHelper<LoanMktApiInterface>. Consumers then depend on that interface type
 * rather than the helper class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideLoanMktApiHelpFactory implements Factory<IBananaRetrofitApiHelper<LoanMktApiInterface>> {
  private final NetworkModule module;

  private final Provider<LoanMktRetrofitApiHelper> helperProvider;

  public NetworkModule_ProvideLoanMktApiHelpFactory(NetworkModule module,
      Provider<LoanMktRetrofitApiHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public IBananaRetrofitApiHelper<LoanMktApiInterface> get() {
    // The helper provider is consulted on every call. Whether one helper is shared depends on the
    // scope of its own binding and of this one.
    return proxyProvideLoanMktApiHelp(module, helperProvider.get());
  }

  public static NetworkModule_ProvideLoanMktApiHelpFactory create(NetworkModule module,
      Provider<LoanMktRetrofitApiHelper> helperProvider) {
    return new NetworkModule_ProvideLoanMktApiHelpFactory(module, helperProvider);
  }

  public static IBananaRetrofitApiHelper<LoanMktApiInterface> proxyProvideLoanMktApiHelp(
      NetworkModule instance, LoanMktRetrofitApiHelper helper) {
    return Preconditions.f(instance.provideLoanMktApiHelper(helper));
  }
}
