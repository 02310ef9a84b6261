/*
 * Supplies AuthRouter to the dependency graph. get builds a router with the no-argument
 * constructor and only then sets its userGlobal field through AuthRouter_MembersInjector, so the
 * constructor cannot read that field.
 */
package com.lanvano.banana.authentication.utils;

import com.lanvano.banana.models.UserGlobal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records the Singleton scope that AuthRouter declares, while get itself makes a new instance on
 * every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AuthRouter_Factory implements Factory<AuthRouter> {
  private final Provider<UserGlobal> userGlobalProvider;

  public AuthRouter_Factory(Provider<UserGlobal> userGlobalProvider) {
    this.userGlobalProvider = userGlobalProvider;
  }

  @Override
  public AuthRouter get() {
    AuthRouter instance = newInstance();
    // A fresh value is taken from the provider for each instance built.
    AuthRouter_MembersInjector.injectUserGlobal(instance, userGlobalProvider.get());
    return instance;
  }

  public static AuthRouter_Factory create(Provider<UserGlobal> userGlobalProvider) {
    return new AuthRouter_Factory(userGlobalProvider);
  }

  public static AuthRouter newInstance() {
    return new AuthRouter();
  }
}
