/*
 * Dagger Factory for PrivacyAgreeAction. get() resolves a WebResourceConfigManager and an
 * InternalOkHttpClientFactory from their providers, in that order, and passes both to
 * PrivacyAgreeActionModule.providePrivacyAgreeAction. Both scope and qualifier metadata are empty,
 * so the binding is unscoped and every request yields a newly built action.
 */
package com.lanvano.banana.infrastructure.dependency.modules;

import com.lanvano.generalloanlib.module.privacy.PrivacyAgreeAction;
import com.lanvano.generalloanlib.module.web.localresource.WebResourceConfigManager;
import com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class PrivacyAgreeActionModule_ProvidePrivacyAgreeActionFactory implements Factory<PrivacyAgreeAction> {
  private final PrivacyAgreeActionModule module;

  private final Provider<WebResourceConfigManager> managerProvider;

  // Supplies the InternalOkHttpClientFactory that the module receives under the parameter name
  // client.
  private final Provider<InternalOkHttpClientFactory> factoryProvider;

  public PrivacyAgreeActionModule_ProvidePrivacyAgreeActionFactory(PrivacyAgreeActionModule module,
      Provider<WebResourceConfigManager> managerProvider,
      Provider<InternalOkHttpClientFactory> factoryProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PrivacyAgreeAction get() {
    // Both providers are queried on every call, the manager first. An exception from either one
    // aborts the call before the module runs.
    return proxyProvidePrivacyAgreeAction(module, managerProvider.get(), factoryProvider.get());
  }

  public static PrivacyAgreeActionModule_ProvidePrivacyAgreeActionFactory create(
      PrivacyAgreeActionModule module, Provider<WebResourceConfigManager> managerProvider,
      Provider<InternalOkHttpClientFactory> factoryProvider) {
    return new PrivacyAgreeActionModule_ProvidePrivacyAgreeActionFactory(module, managerProvider, factoryProvider);
  }

  public static PrivacyAgreeAction proxyProvidePrivacyAgreeAction(PrivacyAgreeActionModule instance,
      WebResourceConfigManager manager, InternalOkHttpClientFactory client) {
    // A null from the module throws NullPointerException, although the module shown always returns
    // a newly constructed object.
    return Preconditions.checkNotNullFromProvides(instance.providePrivacyAgreeAction(manager, client));
  }
}
