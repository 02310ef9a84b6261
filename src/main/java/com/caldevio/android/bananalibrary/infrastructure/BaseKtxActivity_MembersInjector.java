/*
 * Fills BaseKtxActivity's gson and appGlobal fields, following the same pattern as the
 * BaseActivity injector. Two providers are held, and injectMembers takes a value from each
 * provider and assigns the matching public field.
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
public final class BaseKtxActivity_MembersInjector implements MembersInjector<BaseKtxActivity> {
  private final Provider<Gson> gsonProvider;

  private final Provider<ApplicationGlobal> appGlobalProvider;

  public BaseKtxActivity_MembersInjector(Provider<Gson> gsonProvider,
      Provider<ApplicationGlobal> appGlobalProvider) {
    this.gsonProvider = gsonProvider;
    this.appGlobalProvider = appGlobalProvider;
  }

  public static MembersInjector<BaseKtxActivity> create(Provider<Gson> gsonProvider,
      Provider<ApplicationGlobal> appGlobalProvider) {
    return new BaseKtxActivity_MembersInjector(gsonProvider, appGlobalProvider);
  }

  @Override
  public void injectMembers(BaseKtxActivity instance) {
    // Providers are queried on every injection, so scoping rules decide whether values repeat;
    // gson is assigned before appGlobal.
    injectGson(instance, gsonProvider.get());
    injectAppGlobal(instance, appGlobalProvider.get());
  }

  /**
   * These static helpers set one field from a given value, bypassing the stored providers.
   */
  @InjectedFieldSignature("com.caldevio.android.bananalibrary.infrastructure.BaseKtxActivity.gson")
  public static void injectGson(BaseKtxActivity instance, Gson gson) {
    instance.gson = gson;
  }

  @InjectedFieldSignature("com.caldevio.android.bananalibrary.infrastructure.BaseKtxActivity.appGlobal")
  public static void injectAppGlobal(BaseKtxActivity instance, ApplicationGlobal appGlobal) {
    instance.appGlobal = appGlobal;
  }
}
