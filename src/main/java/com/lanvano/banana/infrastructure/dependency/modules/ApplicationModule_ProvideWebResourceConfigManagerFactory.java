/*
 * Wraps ApplicationModule.provideWebResourceConfigManager as a Dagger Factory. It depends on two
 * providers: the IYqdCommonApi helper, bound by NetworkModule.provideCommonApiHelper, and Gson,
 * bound by NetworkModule.provideGson. get() resolves both, hands them to the module, and passes
 * the result through checkNotNullFromProvides, which throws a NullPointerException on null. The
 * factory keeps no instance of its own.
 */
package com.lanvano.banana.infrastructure.dependency.modules;

import com.google.gson.Gson;
import com.lanvano.generalloanlib.module.web.localresource.WebResourceConfigManager;
import com.lanvano.generalloanlib.network.IYqdCommonApi;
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
public final class ApplicationModule_ProvideWebResourceConfigManagerFactory implements Factory<WebResourceConfigManager> {
  private final ApplicationModule module;

  private final Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider;

  private final Provider<Gson> gsonProvider;

  public ApplicationModule_ProvideWebResourceConfigManagerFactory(ApplicationModule module,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.commonApiHelperProvider = commonApiHelperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public WebResourceConfigManager get() {
    // Java evaluates arguments left to right, so the API helper is obtained before Gson. If the
    // helper's provider throws, Gson is never requested.
    return provideWebResourceConfigManager(module, commonApiHelperProvider.get(), gsonProvider.get());
  }

  public static ApplicationModule_ProvideWebResourceConfigManagerFactory create(
      ApplicationModule module, Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider,
      Provider<Gson> gsonProvider) {
    return new ApplicationModule_ProvideWebResourceConfigManagerFactory(module, commonApiHelperProvider, gsonProvider);
  }

  public static WebResourceConfigManager provideWebResourceConfigManager(ApplicationModule instance,
      IBananaRetrofitApiHelper<IYqdCommonApi> commonApiHelper, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideWebResourceConfigManager(commonApiHelper, gson));
  }
}
