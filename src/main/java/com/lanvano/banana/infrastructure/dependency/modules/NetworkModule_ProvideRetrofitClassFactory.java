/*
 * Supplies the @Named Class object for YqdApiInterface from NetworkModule.provideRetrofitClass.
 * Its scope metadata is empty, so the binding is unscoped and the module method is asked on each
 * request.
 */
package com.lanvano.banana.infrastructure.dependency.modules;

import com.lanvano.banana.network.YqdApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class NetworkModule_ProvideRetrofitClassFactory implements Factory<Class<YqdApiInterface>> {
  private final NetworkModule module;

  public NetworkModule_ProvideRetrofitClassFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Class<YqdApiInterface> get() {
    return proxyProvideRetrofitClass(module);
  }

  public static NetworkModule_ProvideRetrofitClassFactory create(NetworkModule module) {
    return new NetworkModule_ProvideRetrofitClassFactory(module);
  }

  public static Class<YqdApiInterface> proxyProvideRetrofitClass(NetworkModule instance) {
    // A null Class from the module throws NullPointerException. The value returned is a Class
    // object, not an instance of YqdApiInterface.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitClass());
  }
}
