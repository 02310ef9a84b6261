/*
 * Dagger members injector that sets BananaBaseApplication.appGlobal. injectMembers takes a value
 * from the provider and passes it to the static injectAppGlobal, which writes the public field
 * directly; that static method can also be called on its own with a ready value.
 */
package com.caldevio.android.bananalibrary.common;

import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class BananaBaseApplication_MembersInjector implements MembersInjector<BananaBaseApplication> {
  private final Provider<ApplicationGlobal> appGlobalProvider;

  public BananaBaseApplication_MembersInjector(Provider<ApplicationGlobal> appGlobalProvider) {
    this.appGlobalProvider = appGlobalProvider;
  }

  public static MembersInjector<BananaBaseApplication> create(
      Provider<ApplicationGlobal> appGlobalProvider) {
    return new BananaBaseApplication_MembersInjector(appGlobalProvider);
  }

  @Override
  public void injectMembers(BananaBaseApplication instance) {
    // The provider is asked again on every injectMembers call, so whether the same
    // ApplicationGlobal is reused depends on how that provider is scoped.
    injectAppGlobal(instance, appGlobalProvider.get());
  }

  @InjectedFieldSignature("com.caldevio.android.bananalibrary.common.BananaBaseApplication.appGlobal")
  public static void injectAppGlobal(BananaBaseApplication instance, ApplicationGlobal appGlobal) {
    instance.appGlobal = appGlobal;
  }
}
