/*
 * Supplies SupplementAuthRouter to the dependency graph. get builds a router with the empty
 * constructor and then sets its userGlobal field through SupplementAuthRouter_MembersInjector, so
 * that field is null while the constructor runs.
 */
package com.lanvano.banana.authentication.utils;

import com.lanvano.banana.models.UserGlobal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the Singleton scope that SupplementAuthRouter declares. The static queue is shared even
 * if several instances were built.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SupplementAuthRouter_Factory implements Factory<SupplementAuthRouter> {
  private final Provider<UserGlobal> userGlobalProvider;

  public SupplementAuthRouter_Factory(Provider<UserGlobal> userGlobalProvider) {
    this.userGlobalProvider = userGlobalProvider;
  }

  @Override
  public SupplementAuthRouter get() {
    SupplementAuthRouter instance = newInstance();
    // A fresh value is taken from the provider for each instance built.
    SupplementAuthRouter_MembersInjector.injectUserGlobal(instance, userGlobalProvider.get());
    return instance;
  }

  public static SupplementAuthRouter_Factory create(Provider<UserGlobal> userGlobalProvider) {
    return new SupplementAuthRouter_Factory(userGlobalProvider);
  }

  public static SupplementAuthRouter newInstance() {
    return new SupplementAuthRouter();
  }
}
