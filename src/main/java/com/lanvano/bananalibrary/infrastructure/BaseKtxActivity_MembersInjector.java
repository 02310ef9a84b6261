/*
 * Dagger members injector for BaseKtxActivity that assigns its gson and appGlobal fields, in that
 * order, from the two providers it is created with. It mirrors BaseActivity_MembersInjector, and
 * each static inject method writes exactly one field.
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
public final class BaseKtxActivity_MembersInjector implements MembersInjector<BaseKtxActivity> {
  private final Provider<Gson> gsonProvider;

  private final Provider<ApplicationGlobal> appGlobalProvider;

  public BaseKtxActivity_MembersInjector(Provider<Gson> gsonProvider,
      Provider<ApplicationGlobal> appGlobalProvider) {
    this.gsonProvider = gsonProvider;
    this.appGlobalProvider = appGlobalProvider;
  }

  @Override
  public void injectMembers(BaseKtxActivity instance) {
    // Fresh get() calls happen on every injection, so any sharing of instances across activities
    // comes from provider scoping, not from this class.
    injectGson(instance, gsonProvider.get());
    injectAppGlobal(instance, appGlobalProvider.get());
  }

  public static MembersInjector<BaseKtxActivity> create(Provider<Gson> gsonProvider,
      Provider<ApplicationGlobal> appGlobalProvider) {
    return new BaseKtxActivity_MembersInjector(gsonProvider, appGlobalProvider);
  }

  @InjectedFieldSignature("com.lanvano.bananalibrary.infrastructure.BaseKtxActivity.appGlobal")
  public static void injectAppGlobal(BaseKtxActivity instance, ApplicationGlobal appGlobal) {
    instance.appGlobal = appGlobal;
  }

  @InjectedFieldSignature("com.lanvano.bananalibrary.infrastructure.BaseKtxActivity.gson")
  public static void injectGson(BaseKtxActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
