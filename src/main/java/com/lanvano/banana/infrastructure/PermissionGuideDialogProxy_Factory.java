/*
 * Builds PermissionGuideDialogProxy objects for injection: get creates one with the no-argument
 * constructor, then sets its UserGlobal field through the members injector's static setter.
 */
package com.lanvano.banana.infrastructure;

import com.lanvano.banana.models.UserGlobal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class PermissionGuideDialogProxy_Factory implements Factory<PermissionGuideDialogProxy> {
  private final Provider<UserGlobal> userGlobalProvider;

  public PermissionGuideDialogProxy_Factory(Provider<UserGlobal> userGlobalProvider) {
    this.userGlobalProvider = userGlobalProvider;
  }

  @Override
  public PermissionGuideDialogProxy get() {
    // get does no caching, so each call returns a new object despite the singleton scope metadata;
    // any reuse depends on whoever holds this factory.
    PermissionGuideDialogProxy instance = newInstance();
    PermissionGuideDialogProxy_MembersInjector.injectUserGlobal(instance, userGlobalProvider.get());
    return instance;
  }

  public static PermissionGuideDialogProxy_Factory create(Provider<UserGlobal> userGlobalProvider) {
    return new PermissionGuideDialogProxy_Factory(userGlobalProvider);
  }

  /**
   * Returns the bare object with its field still unset.
   */
  public static PermissionGuideDialogProxy newInstance() {
    return new PermissionGuideDialogProxy();
  }
}
