/*
 * Binds the IResponseErrorConverter interface to the app's YqdResponseErrorConverter. get()
 * resolves the concrete converter, and NetworkModule.provideResponseErrorConverter returns the
 * value exposed under the interface type. The binding is unqualified and marked singleton.
 */
package com.lanvano.banana.infrastructure.dependency.modules;

import com.lanvano.banana.network.YqdResponseErrorConverter;
import com.caldevio.android.bananalibrary.net.IResponseErrorConverter;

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
public final class NetworkModule_ProvideResponseErrorConverterFactory implements Factory<IResponseErrorConverter> {
  private final NetworkModule module;

  // Provides the concrete converter. Its own scoping decides whether repeated get() calls see one
  // instance or several.
  private final Provider<YqdResponseErrorConverter> converterProvider;

  public NetworkModule_ProvideResponseErrorConverterFactory(NetworkModule module,
      Provider<YqdResponseErrorConverter> converterProvider) {
    this.module = module;
    this.converterProvider = converterProvider;
  }

  @Override
  public IResponseErrorConverter get() {
    return proxyProvideResponseErrorConverter(module, converterProvider.get());
  }

  public static NetworkModule_ProvideResponseErrorConverterFactory create(NetworkModule module,
      Provider<YqdResponseErrorConverter> converterProvider) {
    return new NetworkModule_ProvideResponseErrorConverterFactory(module, converterProvider);
  }

  public static IResponseErrorConverter proxyProvideResponseErrorConverter(NetworkModule instance,
      YqdResponseErrorConverter converter) {
    // The null check applies to what the module returns, not to the converter argument. A null
    // result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideResponseErrorConverter(converter));
  }
}
