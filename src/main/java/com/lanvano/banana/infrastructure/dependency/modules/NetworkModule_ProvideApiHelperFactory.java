/*
 * Wraps NetworkModule.provideApiHelper as a Dagger Factory that exposes the holder for the main
 * API interface as its IBananaRetrofitApiHelper interface. get() resolves the holder through its
 * provider and passes it through the module, which returns it unchanged. checkNotNullFromProvides
 * throws a NullPointerException if the result is null. The factory keeps no instance, so any
 * single-instance behaviour comes from the holder's own binding.
 */
package com.lanvano.banana.infrastructure.dependency.modules;

import com.lanvano.banana.network.YqdApiInterface;
import com.caldevio.android.bananalibrary.net.BananaRetrofitApiHelpHolder;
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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkModule_ProvideApiHelperFactory implements Factory<IBananaRetrofitApiHelper<YqdApiInterface>> {
  private final NetworkModule module;

  private final Provider<BananaRetrofitApiHelpHolder<YqdApiInterface>> apiHelpHolderProvider;

  public NetworkModule_ProvideApiHelperFactory(NetworkModule module,
      Provider<BananaRetrofitApiHelpHolder<YqdApiInterface>> apiHelpHolderProvider) {
    this.module = module;
    this.apiHelpHolderProvider = apiHelpHolderProvider;
  }

  @Override
  public IBananaRetrofitApiHelper<YqdApiInterface> get() {
    return provideApiHelper(module, apiHelpHolderProvider.get());
  }

  public static NetworkModule_ProvideApiHelperFactory create(NetworkModule module,
      Provider<BananaRetrofitApiHelpHolder<YqdApiInterface>> apiHelpHolderProvider) {
    return new NetworkModule_ProvideApiHelperFactory(module, apiHelpHolderProvider);
  }

  public static IBananaRetrofitApiHelper<YqdApiInterface> provideApiHelper(NetworkModule instance,
      BananaRetrofitApiHelpHolder<YqdApiInterface> apiHelpHolder) {
    // A null holder from the provider would pass through the module unchanged and fail at this
    // check.
    return Preconditions.checkNotNullFromProvides(instance.provideApiHelper(apiHelpHolder));
  }
}
