/*
 * Sets BaseUserGlobal's injected context field. injectMembers asks the stored Provider for a
 * Context on every call and writes it through the static injectContext. injectContext can also set
 * the field on its own.
 */
package com.lanvano.generalloanlib.infrastructure;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class BaseUserGlobal_MembersInjector implements MembersInjector<BaseUserGlobal> {
  private final Provider<Context> contextProvider;

  public BaseUserGlobal_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<BaseUserGlobal> create(Provider<Context> contextProvider) {
    return new BaseUserGlobal_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(BaseUserGlobal instance) {
    injectContext(instance, contextProvider.get());
  }

  /**
   * Assigns the field directly, so context in BaseUserGlobal must stay non-private.
   */
  @InjectedFieldSignature("com.lanvano.generalloanlib.infrastructure.BaseUserGlobal.context")
  public static void injectContext(BaseUserGlobal instance, Context context) {
    instance.context = context;
  }
}
