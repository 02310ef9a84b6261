/*
 * Dagger factory for UserGlobal. get() builds a new object with the no-argument constructor, then
 * injects the Context from the provider into the base class field. Each get() call returns a fresh
 * instance; keeping a single one falls to the singleton scoping that wraps this factory.
 */
package com.lanvano.banana.models;

import android.content.Context;

import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserGlobal_Factory implements Factory<UserGlobal> {
  private final Provider<Context> contextProvider;

  public UserGlobal_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserGlobal get() {
    // The context is injected after construction, so UserGlobal's constructor runs before the
    // context is set.
    UserGlobal instance = newInstance();
    BaseUserGlobal_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  // create only stores the provider; no Context is requested until get() is called.
  public static UserGlobal_Factory create(Provider<Context> contextProvider) {
    return new UserGlobal_Factory(contextProvider);
  }

  public static UserGlobal newInstance() {
    return new UserGlobal();
  }
}
