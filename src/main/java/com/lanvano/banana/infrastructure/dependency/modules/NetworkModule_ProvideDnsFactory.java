/*
 * Supplies OkHttp's Dns binding by delegating to NetworkModule.provideDns, which takes no inputs.
 * The binding is unqualified and marked singleton.
 */
package com.lanvano.banana.infrastructure.dependency.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.Dns;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideDnsFactory implements Factory<Dns> {
  private final NetworkModule module;

  public NetworkModule_ProvideDnsFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Dns get() {
    return proxyProvideDns(module);
  }

  public static NetworkModule_ProvideDnsFactory create(NetworkModule module) {
    return new NetworkModule_ProvideDnsFactory(module);
  }

  public static Dns proxyProvideDns(NetworkModule instance) {
    // A null Dns from the module fails here with NullPointerException, so consumers never receive
    // null. The static form lets callers invoke the module without a Factory object.
    return Preconditions.checkNotNullFromProvides(instance.provideDns());
  }
}
