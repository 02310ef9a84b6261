/*
 * Sets the two injected fields of a BananaGsonConvertFactory from providers, either on an existing
 * instance through injectMembers or one field at a time through the static setters. The
 * constructor only keeps the providers, and none is asked for a value until injectMembers runs.
 * The gson field must be set before responseBodyConverter is used on the instance.
 */
package com.caldevio.android.bananalibrary.net;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BananaGsonConvertFactory_MembersInjector implements MembersInjector<BananaGsonConvertFactory> {
  // Held unresolved. get() is called only inside injectMembers, so two injected instances may
  // receive different Gson objects if the provider does not return a shared one.
  private final Provider<Gson> gsonProvider;

  // A null from this provider is stored as is, and the converter then rethrows JSON syntax errors
  // with no fallback.
  private final Provider<IResponseErrorConverter> responseErrorConverterProvider;

  public BananaGsonConvertFactory_MembersInjector(Provider<Gson> gsonProvider,
      Provider<IResponseErrorConverter> responseErrorConverterProvider) {
    this.gsonProvider = gsonProvider;
    this.responseErrorConverterProvider = responseErrorConverterProvider;
  }

  public static MembersInjector<BananaGsonConvertFactory> create(Provider<Gson> gsonProvider,
      Provider<IResponseErrorConverter> responseErrorConverterProvider) {
    return new BananaGsonConvertFactory_MembersInjector(gsonProvider, responseErrorConverterProvider);
  }

  // Sets gson, then responseErrorConverter, and queries each provider once per call. The
  // instance's existing values are overwritten.
  @Override
  public void injectMembers(BananaGsonConvertFactory instance) {
    injectGson(instance, gsonProvider.get());
    injectResponseErrorConverter(instance, responseErrorConverterProvider.get());
  }

  // These static setters write the fields directly. The fields must stay public for them, and
  // BananaGsonConvertFactory_Factory uses the same setters.
  @InjectedFieldSignature("com.caldevio.android.bananalibrary.net.BananaGsonConvertFactory.gson")
  public static void injectGson(BananaGsonConvertFactory instance, Gson gson) {
    instance.gson = gson;
  }

  @InjectedFieldSignature("com.caldevio.android.bananalibrary.net.BananaGsonConvertFactory.responseErrorConverter")
  public static void injectResponseErrorConverter(BananaGsonConvertFactory instance,
      IResponseErrorConverter responseErrorConverter) {
    instance.responseErrorConverter = responseErrorConverter;
  }
}
