/*
 * Dagger provider that builds a new BananaGsonConvertFactory on each get and fills both of its
 * injected fields from the providers before returning it, so the factory is usable as soon as it
 * is returned.
 */
package com.caldevio.android.bananalibrary.net;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BananaGsonConvertFactory_Factory implements Factory<BananaGsonConvertFactory> {
  private final Provider<Gson> gsonProvider;

  // May yield null, matching the Nullable field; the converter then rethrows parse errors without
  // trying a fallback.
  private final Provider<IResponseErrorConverter> responseErrorConverterProvider;

  public BananaGsonConvertFactory_Factory(Provider<Gson> gsonProvider,
      Provider<IResponseErrorConverter> responseErrorConverterProvider) {
    this.gsonProvider = gsonProvider;
    this.responseErrorConverterProvider = responseErrorConverterProvider;
  }

  @Override
  public BananaGsonConvertFactory get() {
    BananaGsonConvertFactory instance = newInstance();
    // Field injection follows construction because the constructor takes no arguments; calling
    // responseBodyConverter before gson is set would dereference null.
    BananaGsonConvertFactory_MembersInjector.injectGson(instance, gsonProvider.get());
    BananaGsonConvertFactory_MembersInjector.injectResponseErrorConverter(instance, responseErrorConverterProvider.get());
    return instance;
  }

  public static BananaGsonConvertFactory_Factory create(Provider<Gson> gsonProvider,
      Provider<IResponseErrorConverter> responseErrorConverterProvider) {
    return new BananaGsonConvertFactory_Factory(gsonProvider, responseErrorConverterProvider);
  }

  public static BananaGsonConvertFactory newInstance() {
    return new BananaGsonConvertFactory();
  }
}
