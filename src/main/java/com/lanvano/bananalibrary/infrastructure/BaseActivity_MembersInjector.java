/*
 * Dagger members injector that fills BaseActivity's public gson and appGlobal fields from two
 * providers. injectMembers sets gson first and then appGlobal. The static inject methods let other
 * Dagger code set a single field directly.
 */
package com.lanvano.bananalibrary.infrastructure;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<Gson> gsonProvider;

  private final Provider<ApplicationGlobal> appGlobalProvider;

  public BaseActivity_MembersInjector(Provider<Gson> gsonProvider,
      Provider<ApplicationGlobal> appGlobalProvider) {
    this.gsonProvider = gsonProvider;
    this.appGlobalProvider = appGlobalProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Each injection calls get() on both providers, so whether activities share one Gson or
    // ApplicationGlobal depends on how the providers are scoped.
    injectGson(instance, gsonProvider.get());
    injectAppGlobal(instance, appGlobalProvider.get());
  }

  public static MembersInjector<BaseActivity> create(Provider<Gson> gsonProvider,
      Provider<ApplicationGlobal> appGlobalProvider) {
    return new BaseActivity_MembersInjector(gsonProvider, appGlobalProvider);
  }

  @InjectedFieldSignature("com.lanvano.bananalibrary.infrastructure.BaseActivity.appGlobal")
  public static void injectAppGlobal(BaseActivity instance, ApplicationGlobal appGlobal) {
    instance.appGlobal = appGlobal;
  }

  @InjectedFieldSignature("com.lanvano.bananalibrary.infrastructure.BaseActivity.gson")
  public static void injectGson(BaseActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
