/*
 * Supplies a @Named array of OkHttp interceptors. It resolves a BananaInterceptor from its
 * provider and hands it to NetworkModule.provideInterceptors, which builds the array. The binding
 * is singleton scoped.
 */
package com.lanvano.banana.infrastructure.dependency.modules;

import com.lanvano.banana.network.BananaInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.Interceptor;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideInterceptorFactory implements Factory<Interceptor[]> {
  private final NetworkModule module;

  // This provider is queried once per get(), so which interceptor instance is passed in depends on
  // how the provider is scoped.
  private final Provider<BananaInterceptor> interceptorProvider;

  public NetworkModule_ProvideInterceptorFactory(NetworkModule module,
      Provider<BananaInterceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Interceptor[] get() {
    return proxyProvideInterceptors(module, interceptorProvider.get());
  }

  public static NetworkModule_ProvideInterceptorFactory create(NetworkModule module,
      Provider<BananaInterceptor> interceptorProvider) {
    return new NetworkModule_ProvideInterceptorFactory(module, interceptorProvider);
  }

  public static Interceptor[] proxyProvideInterceptors(NetworkModule instance,
      BananaInterceptor interceptor) {
    // Only the returned array is null-checked, and a null array throws NullPointerException. Null
    // elements inside the array are not examined.
    return Preconditions.checkNotNullFromProvides(instance.provideInterceptors(interceptor));
  }
}
