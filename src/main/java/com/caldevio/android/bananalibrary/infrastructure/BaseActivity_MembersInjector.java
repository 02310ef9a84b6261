/*
 * Fills BaseActivity's injected fields using Dagger's MembersInjector contract. The instance holds
 * one Provider each for Gson and ApplicationGlobal, and injectMembers fetches from both and writes
 * the public fields directly.
 */
package com.caldevio.android.bananalibrary.infrastructure;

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

  public static MembersInjector<BaseActivity> create(Provider<Gson> gsonProvider,
      Provider<ApplicationGlobal> appGlobalProvider) {
    return new BaseActivity_MembersInjector(gsonProvider, appGlobalProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Each call asks the providers again, so whether instances are shared depends on the
    // providers' scoping; gson is set before appGlobal.
    injectGson(instance, gsonProvider.get());
    injectAppGlobal(instance, appGlobalProvider.get());
  }

  /**
   * The static setters assign a field from a value already in hand, with no provider involved.
   */
  @InjectedFieldSignature("com.caldevio.android.bananalibrary.infrastructure.BaseActivity.gson")
  public static void injectGson(BaseActivity instance, Gson gson) {
    instance.gson = gson;
  }

  @InjectedFieldSignature("com.caldevio.android.bananalibrary.infrastructure.BaseActivity.appGlobal")
  public static void injectAppGlobal(BaseActivity instance, ApplicationGlobal appGlobal) {
    instance.appGlobal = appGlobal;
  }
}
