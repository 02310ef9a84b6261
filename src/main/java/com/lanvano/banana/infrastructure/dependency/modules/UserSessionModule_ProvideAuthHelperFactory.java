/*
 * Dagger Factory for the singleton IAuthHelper. get() resolves an AuthRouter and a
 * SupplementAuthRouter from their providers and passes both to
 * UserSessionModule.provideAuthHelper, which wraps them in a new YqdAuthHelper. The factory itself
 * keeps no instance, so having one helper per component depends on the singleton scope in its
 * metadata being applied around it.
 */
package com.lanvano.banana.infrastructure.dependency.modules;

import com.lanvano.banana.authentication.utils.AuthRouter;
import com.lanvano.banana.authentication.utils.SupplementAuthRouter;
import com.lanvano.generalloanlib.interfaces.IAuthHelper;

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
public final class UserSessionModule_ProvideAuthHelperFactory implements Factory<IAuthHelper> {
  private final UserSessionModule module;

  private final Provider<AuthRouter> authRouterProvider;

  private final Provider<SupplementAuthRouter> supplementAuthRouterProvider;

  public UserSessionModule_ProvideAuthHelperFactory(UserSessionModule module,
      Provider<AuthRouter> authRouterProvider,
      Provider<SupplementAuthRouter> supplementAuthRouterProvider) {
    this.module = module;
    this.authRouterProvider = authRouterProvider;
    this.supplementAuthRouterProvider = supplementAuthRouterProvider;
  }

  @Override
  public IAuthHelper get() {
    // The routers are fetched in argument order, AuthRouter first, each time get() is called.
    return proxyProvideAuthHelper(module, authRouterProvider.get(), supplementAuthRouterProvider.get());
  }

  public static UserSessionModule_ProvideAuthHelperFactory create(UserSessionModule module,
      Provider<AuthRouter> authRouterProvider,
      Provider<SupplementAuthRouter> supplementAuthRouterProvider) {
    return new UserSessionModule_ProvideAuthHelperFactory(module, authRouterProvider, supplementAuthRouterProvider);
  }

  public static IAuthHelper proxyProvideAuthHelper(UserSessionModule instance,
      AuthRouter authRouter, SupplementAuthRouter supplementAuthRouter) {
    // The null check cannot trip with the module shown, since that method returns a newly
    // constructed helper. It still rejects a null if that method changes.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthHelper(authRouter, supplementAuthRouter));
  }
}
