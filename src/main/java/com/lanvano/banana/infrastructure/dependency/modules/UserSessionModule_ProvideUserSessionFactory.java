/*
 * Dagger Factory for the singleton IUserSession. get() resolves a Context, and
 * UserSessionModule.provideUserSession hands it to UserSession.getInstance, returning that session
 * as the interface type.
 */
package com.lanvano.banana.infrastructure.dependency.modules;

import android.content.Context;

import com.lanvano.generalloanlib.infrastructure.IUserSession;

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
public final class UserSessionModule_ProvideUserSessionFactory implements Factory<IUserSession> {
  private final UserSessionModule module;

  // The Context fetched here is what UserSession.getInstance receives. It is read anew on every
  // get().
  private final Provider<Context> contextProvider;

  public UserSessionModule_ProvideUserSessionFactory(UserSessionModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IUserSession get() {
    return proxyProvideUserSession(module, contextProvider.get());
  }

  public static UserSessionModule_ProvideUserSessionFactory create(UserSessionModule module,
      Provider<Context> contextProvider) {
    return new UserSessionModule_ProvideUserSessionFactory(module, contextProvider);
  }

  public static IUserSession proxyProvideUserSession(UserSessionModule instance, Context context) {
    // If getInstance returns null, the call throws NullPointerException, so consumers never see a
    // null session.
    return Preconditions.checkNotNullFromProvides(instance.provideUserSession(context));
  }
}
