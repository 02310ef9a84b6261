/*
 * Dagger Factory that exposes UserGlobal under the BaseUserGlobal type. get() resolves a
 * UserGlobal, and UserSessionModule.provideBaseUserGlobal returns it unchanged. The binding is
 * singleton and unqualified.
 */
package com.lanvano.banana.infrastructure.dependency.modules;

import com.lanvano.banana.models.UserGlobal;
import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class UserSessionModule_ProvideBaseUserGlobalFactory implements Factory<BaseUserGlobal> {
  private final UserSessionModule module;

  // Called on every get(). The object it returns is the exact object handed to consumers of
  // BaseUserGlobal.
  private final Provider<UserGlobal> userGlobalProvider;

  public UserSessionModule_ProvideBaseUserGlobalFactory(UserSessionModule module,
      Provider<UserGlobal> userGlobalProvider) {
    this.module = module;
    this.userGlobalProvider = userGlobalProvider;
  }

  @Override
  public BaseUserGlobal get() {
    return proxyProvideBaseUserGlobal(module, userGlobalProvider.get());
  }

  public static UserSessionModule_ProvideBaseUserGlobalFactory create(UserSessionModule module,
      Provider<UserGlobal> userGlobalProvider) {
    return new UserSessionModule_ProvideBaseUserGlobalFactory(module, userGlobalProvider);
  }

  public static BaseUserGlobal proxyProvideBaseUserGlobal(UserSessionModule instance,
      UserGlobal userGlobal) {
    // Null is rejected with NullPointerException, so a null UserGlobal from its provider fails
    // here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideBaseUserGlobal(userGlobal));
  }
}
