/*
 * Writes the injected userGlobal field of an AuthRouter that already exists. injectMembers takes a
 * value from the provider on each call, and the static injectUserGlobal does the plain field
 * write, which AuthRouter_Factory also calls directly after construction.
 */
package com.lanvano.banana.authentication.utils;

import com.lanvano.banana.models.UserGlobal;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AuthRouter_MembersInjector implements MembersInjector<AuthRouter> {
  private final Provider<UserGlobal> userGlobalProvider;

  public AuthRouter_MembersInjector(Provider<UserGlobal> userGlobalProvider) {
    this.userGlobalProvider = userGlobalProvider;
  }

  public static MembersInjector<AuthRouter> create(Provider<UserGlobal> userGlobalProvider) {
    return new AuthRouter_MembersInjector(userGlobalProvider);
  }

  @Override
  public void injectMembers(AuthRouter instance) {
    injectUserGlobal(instance, userGlobalProvider.get());
  }

  /**
   * The signature names the exact field being written. The write is a direct assignment, so the
   * field must stay visible to this package under that name.
   */
  @InjectedFieldSignature("com.lanvano.banana.authentication.utils.AuthRouter.userGlobal")
  public static void injectUserGlobal(AuthRouter instance, UserGlobal userGlobal) {
    instance.userGlobal = userGlobal;
  }
}
