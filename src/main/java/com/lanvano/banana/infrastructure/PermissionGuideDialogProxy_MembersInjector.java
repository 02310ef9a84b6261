/*
 * Fills the single UserGlobal field of an existing PermissionGuideDialogProxy. injectMembers asks
 * the provider for a value each time it runs, and the factory calls the same static setter, so
 * both paths assign the field in the same way.
 */
package com.lanvano.banana.infrastructure;

import com.lanvano.banana.models.UserGlobal;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class PermissionGuideDialogProxy_MembersInjector implements MembersInjector<PermissionGuideDialogProxy> {
  private final Provider<UserGlobal> userGlobalProvider;

  public PermissionGuideDialogProxy_MembersInjector(Provider<UserGlobal> userGlobalProvider) {
    this.userGlobalProvider = userGlobalProvider;
  }

  public static MembersInjector<PermissionGuideDialogProxy> create(
      Provider<UserGlobal> userGlobalProvider) {
    return new PermissionGuideDialogProxy_MembersInjector(userGlobalProvider);
  }

  @Override
  public void injectMembers(PermissionGuideDialogProxy instance) {
    injectUserGlobal(instance, userGlobalProvider.get());
  }

  @InjectedFieldSignature("com.lanvano.banana.infrastructure.PermissionGuideDialogProxy.userGlobal")
  public static void injectUserGlobal(PermissionGuideDialogProxy instance, UserGlobal userGlobal) {
    // A direct field write, so the userGlobal field must be at least package-visible; a null
    // argument is stored unchanged.
    instance.userGlobal = userGlobal;
  }
}
