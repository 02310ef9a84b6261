/*
 * Wraps NetworkModule.provideCertificateName as a Dagger Factory for the String array qualified by
 * @Named. The empty scope annotation marks the binding as unscoped. Each get() calls the module,
 * which returns the configuration's static array, and rejects a null array with a
 * NullPointerException through checkNotNullFromProvides.
 */
package com.lanvano.banana.infrastructure.dependency.modules;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkModule_ProvideCertificateNameFactory implements Factory<String[]> {
  private final NetworkModule module;

  public NetworkModule_ProvideCertificateNameFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String[] get() {
    return provideCertificateName(module);
  }

  public static NetworkModule_ProvideCertificateNameFactory create(NetworkModule module) {
    return new NetworkModule_ProvideCertificateNameFactory(module);
  }

  public static String[] provideCertificateName(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCertificateName());
  }
}
