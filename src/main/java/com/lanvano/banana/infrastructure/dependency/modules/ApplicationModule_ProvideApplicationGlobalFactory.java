/*
 * Wraps ApplicationModule.provideApplicationGlobal as a Dagger Factory. Both get() and the static
 * method call the module and reject a null result with a NullPointerException through
 * checkNotNullFromProvides. The module builds a new ApplicationGlobal on every call and nothing is
 * cached here, so each unwrapped get() returns a distinct object. The Singleton annotation only
 * records the scope.
 */
package com.lanvano.banana.infrastructure.dependency.modules;

import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ApplicationModule_ProvideApplicationGlobalFactory implements Factory<ApplicationGlobal> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationGlobalFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ApplicationGlobal get() {
    return provideApplicationGlobal(module);
  }

  public static ApplicationModule_ProvideApplicationGlobalFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationGlobalFactory(module);
  }

  public static ApplicationGlobal provideApplicationGlobal(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplicationGlobal());
  }
}
