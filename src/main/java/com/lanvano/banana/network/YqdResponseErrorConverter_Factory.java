/*
 * Supplies YqdResponseErrorConverter instances for Dagger. get() builds one with the no-argument
 * constructor, then sets its gson field through
 * YqdResponseErrorConverter_MembersInjector.injectGson. Each get() asks the Gson provider again,
 * so the provider's scope decides whether converters share one Gson.
 */
package com.lanvano.banana.network;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class YqdResponseErrorConverter_Factory implements Factory<YqdResponseErrorConverter> {
  private final Provider<Gson> gsonProvider;

  public YqdResponseErrorConverter_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public YqdResponseErrorConverter get() {
    // The constructor runs before gson is set, so the converter's constructor cannot use it.
    YqdResponseErrorConverter instance = newInstance();
    YqdResponseErrorConverter_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static YqdResponseErrorConverter_Factory create(Provider<Gson> gsonProvider) {
    return new YqdResponseErrorConverter_Factory(gsonProvider);
  }

  public static YqdResponseErrorConverter newInstance() {
    return new YqdResponseErrorConverter();
  }
}
