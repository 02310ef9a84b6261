/*
 * Supplies the OkHttp CookieJar binding by resolving a Context from its provider and passing it to
 * NetworkModule.provideCookieJar. The binding carries a @Named qualifier and singleton scope
 * metadata.
 */
package com.lanvano.banana.infrastructure.dependency.modules;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.CookieJar;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideCookieJarFactory implements Factory<CookieJar> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideCookieJarFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CookieJar get() {
    // The Context is fetched from the provider on every call, and the module method runs again
    // each time, because get() keeps no instance of its own.
    return proxyProvideCookieJar(module, contextProvider.get());
  }

  public static NetworkModule_ProvideCookieJarFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideCookieJarFactory(module, contextProvider);
  }

  public static CookieJar proxyProvideCookieJar(NetworkModule instance, Context context) {
    // A null result from the module throws NullPointerException here instead of reaching OkHttp.
    return Preconditions.checkNotNullFromProvides(instance.provideCookieJar(context));
  }
}
