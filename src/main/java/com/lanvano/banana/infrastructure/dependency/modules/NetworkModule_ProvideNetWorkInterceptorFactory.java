/*
 * Supplies a second @Named Interceptor[] binding, built by
 * NetworkModule.provideNetworkInterceptors without any injected inputs. Its qualifier keeps it
 * apart from the other interceptor array of the same type.
 */
package com.lanvano.banana.infrastructure.dependency.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.Interceptor;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideNetWorkInterceptorFactory implements Factory<Interceptor[]> {
  private final NetworkModule module;

  public NetworkModule_ProvideNetWorkInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Interceptor[] get() {
    // Every call builds the array afresh through the module, so sharing one array relies on the
    // singleton scope recorded in the metadata.
    return proxyProvideNetWorkInterceptor(module);
  }

  public static NetworkModule_ProvideNetWorkInterceptorFactory create(NetworkModule module) {
    return new NetworkModule_ProvideNetWorkInterceptorFactory(module);
  }

  public static Interceptor[] proxyProvideNetWorkInterceptor(NetworkModule instance) {
    // A null array from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkInterceptors());
  }
}
