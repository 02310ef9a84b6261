/*
 * Supplies an OkHttp EventListener.Factory from NetworkModule.provideEventListenerFactory,
 * unqualified and singleton scoped. Unlike the sibling factories, this binding is marked
 * @Nullable.
 */
package com.lanvano.banana.infrastructure.dependency.modules;

import androidx.annotation.Nullable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.EventListener;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideEventListenerFactoryFactory implements Factory<EventListener.Factory> {
  private final NetworkModule module;

  public NetworkModule_ProvideEventListenerFactoryFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public EventListener.Factory get() {
    return proxyProvideEventListenerFactory(module);
  }

  public static NetworkModule_ProvideEventListenerFactoryFactory create(NetworkModule module) {
    return new NetworkModule_ProvideEventListenerFactoryFactory(module);
  }

  @Nullable
  public static EventListener.Factory proxyProvideEventListenerFactory(NetworkModule instance) {
    // There is no null check here, so a null from the module passes straight to whoever injects
    // it. Consumers must handle the case where no listener factory is present.
    return instance.provideEventListenerFactory();
  }
}
