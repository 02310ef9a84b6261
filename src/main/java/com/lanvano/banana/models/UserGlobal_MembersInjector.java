/*
 * Dagger members injector for UserGlobal. injectMembers sets only the Context field inherited from
 * BaseUserGlobal by passing it to the base class injector. UserGlobal declares no injected fields
 * of its own. Each call asks the provider for a Context again.
 */
package com.lanvano.banana.models;

import android.content.Context;

import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserGlobal_MembersInjector implements MembersInjector<UserGlobal> {
  private final Provider<Context> contextProvider;

  public UserGlobal_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<UserGlobal> create(Provider<Context> contextProvider) {
    return new UserGlobal_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(UserGlobal instance) {
    BaseUserGlobal_MembersInjector.injectContext(instance, contextProvider.get());
  }
}
