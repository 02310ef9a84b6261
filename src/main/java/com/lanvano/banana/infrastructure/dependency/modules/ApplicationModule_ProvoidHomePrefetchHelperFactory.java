/*
 * Wraps ApplicationModule's home-prefetch provider as a Dagger Factory. It depends on providers
 * for the YqdApiInterface helper and the Context. get() resolves the helper first and then the
 * context, calls the module, and rejects a null result with a NullPointerException. No instance is
 * kept here, so every get() builds a new HomePrefetchHelper.
 */
package com.lanvano.banana.infrastructure.dependency.modules;

import android.content.Context;

import com.lanvano.banana.modules.homepage.HomePrefetchHelper;
import com.lanvano.banana.network.YqdApiInterface;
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
public final class ApplicationModule_ProvoidHomePrefetchHelperFactory implements Factory<HomePrefetchHelper> {
  private final ApplicationModule module;

  private final Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvoidHomePrefetchHelperFactory(ApplicationModule module,
      Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.apiHelperProvider = apiHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public HomePrefetchHelper get() {
    return provideHomePrefetchHelper(module, apiHelperProvider.get(), contextProvider.get());
  }

  public static ApplicationModule_ProvoidHomePrefetchHelperFactory create(ApplicationModule module,
      Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvoidHomePrefetchHelperFactory(module, apiHelperProvider, contextProvider);
  }

  public static HomePrefetchHelper provideHomePrefetchHelper(ApplicationModule instance,
      IBananaRetrofitApiHelper<YqdApiInterface> apiHelper, Context context) {
    // This calls the module method under its own spelling, provoidHomePrefetchHelper, while the
    // static wrapper is named provideHomePrefetchHelper. Renaming the module method means changing
    // this call as well.
    return Preconditions.checkNotNullFromProvides(instance.provoidHomePrefetchHelper(apiHelper, context));
  }
}
