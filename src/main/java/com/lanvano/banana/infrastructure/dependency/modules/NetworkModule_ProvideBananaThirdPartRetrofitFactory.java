/*
 * Wraps NetworkModule.provideBananaThirdPartRetrofit as a Dagger Factory with no dependencies.
 * Both get() and the static method call the module and reject a null result with a
 * NullPointerException through checkNotNullFromProvides. The module constructs a new helper on
 * every call and nothing is cached here, so an unwrapped get() returns a new object each time. The
 * Singleton annotation only records the scope.
 */
package com.lanvano.banana.infrastructure.dependency.modules;

import com.lanvano.banana.network.IBananaThirdPartApiHelper;
import com.caldevio.android.bananalibrary.net.BananaThirdPartRetrofitApiHelp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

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
public final class NetworkModule_ProvideBananaThirdPartRetrofitFactory implements Factory<BananaThirdPartRetrofitApiHelp<IBananaThirdPartApiHelper>> {
  private final NetworkModule module;

  public NetworkModule_ProvideBananaThirdPartRetrofitFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public BananaThirdPartRetrofitApiHelp<IBananaThirdPartApiHelper> get() {
    return provideBananaThirdPartRetrofit(module);
  }

  public static NetworkModule_ProvideBananaThirdPartRetrofitFactory create(NetworkModule module) {
    return new NetworkModule_ProvideBananaThirdPartRetrofitFactory(module);
  }

  public static BananaThirdPartRetrofitApiHelp<IBananaThirdPartApiHelper> provideBananaThirdPartRetrofit(
      NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBananaThirdPartRetrofit());
  }
}
