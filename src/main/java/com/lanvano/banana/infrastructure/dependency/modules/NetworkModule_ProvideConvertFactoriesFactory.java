/*
 * Wraps NetworkModule.provideConvertFactories as an unscoped Dagger Factory for an array of
 * Retrofit call adapter factories. get() resolves the BananaCallAdapterFactory, passes it to the
 * module, and checks the returned array for null with checkNotNullFromProvides. Since neither this
 * factory nor the binding caches anything, every get() produces a new array.
 */
package com.lanvano.banana.infrastructure.dependency.modules;

import com.caldevio.android.bananalibrary.net.BananaCallAdapterFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.CallAdapter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkModule_ProvideConvertFactoriesFactory implements Factory<CallAdapter.Factory[]> {
  private final NetworkModule module;

  private final Provider<BananaCallAdapterFactory> callAdapterFactoryProvider;

  public NetworkModule_ProvideConvertFactoriesFactory(NetworkModule module,
      Provider<BananaCallAdapterFactory> callAdapterFactoryProvider) {
    this.module = module;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
  }

  @Override
  public CallAdapter.Factory[] get() {
    // The Banana factory is resolved on each call and placed first in the array. The other two
    // entries are built new every time.
    return provideConvertFactories(module, callAdapterFactoryProvider.get());
  }

  public static NetworkModule_ProvideConvertFactoriesFactory create(NetworkModule module,
      Provider<BananaCallAdapterFactory> callAdapterFactoryProvider) {
    return new NetworkModule_ProvideConvertFactoriesFactory(module, callAdapterFactoryProvider);
  }

  public static CallAdapter.Factory[] provideConvertFactories(NetworkModule instance,
      BananaCallAdapterFactory callAdapterFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideConvertFactories(callAdapterFactory));
  }
}
