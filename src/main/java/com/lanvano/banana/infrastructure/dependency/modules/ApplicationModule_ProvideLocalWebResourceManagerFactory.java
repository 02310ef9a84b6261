/*
 * Dagger factory that builds a LocalWebResourceManager by delegating to
 * ApplicationModule.provideLocalWebResourceManager. get() pulls a Context, an
 * InternalOkHttpClientFactory and a common API retrofit helper from their providers, in that
 * order, then hands them with the module instance to the static provide method, which rejects a
 * null result. The ScopeMetadata records a Singleton binding, but this class keeps no cached
 * value, so any single-instance behaviour comes from whatever wraps the factory.
 */
package com.lanvano.banana.infrastructure.dependency.modules;

import android.content.Context;

import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;
import com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory;
import com.lanvano.generalloanlib.module.web.localresource.LocalWebResourceManager;
import com.lanvano.generalloanlib.network.IYqdCommonApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ApplicationModule_ProvideLocalWebResourceManagerFactory implements Factory<LocalWebResourceManager> {
  /**
   * The module instance whose provide method does the actual construction; the factory only
   * gathers its arguments.
   */
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<InternalOkHttpClientFactory> okHttpClientFactoryProvider;

  private final Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> retrofitApiHelperProvider;

  public ApplicationModule_ProvideLocalWebResourceManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<InternalOkHttpClientFactory> okHttpClientFactoryProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> retrofitApiHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
    this.retrofitApiHelperProvider = retrofitApiHelperProvider;
  }

  @Override
  public LocalWebResourceManager get() {
    // Each call fetches all three dependencies anew and runs the module method again, so it yields
    // a fresh manager unless the module or the providers reuse one.
    return provideLocalWebResourceManager(module, contextProvider.get(), okHttpClientFactoryProvider.get(), retrofitApiHelperProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same four arguments in the same order.
   */
  public static ApplicationModule_ProvideLocalWebResourceManagerFactory create(
      ApplicationModule module, Provider<Context> contextProvider,
      Provider<InternalOkHttpClientFactory> okHttpClientFactoryProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> retrofitApiHelperProvider) {
    return new ApplicationModule_ProvideLocalWebResourceManagerFactory(module, contextProvider, okHttpClientFactoryProvider, retrofitApiHelperProvider);
  }

  public static LocalWebResourceManager provideLocalWebResourceManager(ApplicationModule instance,
      Context context, InternalOkHttpClientFactory okHttpClientFactory,
      IBananaRetrofitApiHelper<IYqdCommonApi> retrofitApiHelper) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null,
    // since a non-nullable provides method may not produce null.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalWebResourceManager(context, okHttpClientFactory, retrofitApiHelper));
  }
}
