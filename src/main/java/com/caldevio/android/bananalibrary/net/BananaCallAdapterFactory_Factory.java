/*
 * Dagger provider for BananaCallAdapterFactory: one shared, stateless provider object hands out a
 * new, unscoped BananaCallAdapterFactory on every get.
 */
package com.caldevio.android.bananalibrary.net;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BananaCallAdapterFactory_Factory implements Factory<BananaCallAdapterFactory> {
  @Override
  public BananaCallAdapterFactory get() {
    return newInstance();
  }

  public static BananaCallAdapterFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BananaCallAdapterFactory newInstance() {
    return new BananaCallAdapterFactory();
  }

  // The nested holder class delays creating INSTANCE until create is first called.
  private static final class InstanceHolder {
    private static final BananaCallAdapterFactory_Factory INSTANCE = new BananaCallAdapterFactory_Factory();
  }
}
