/*
 * Sets the gson field of an existing YqdResponseErrorConverter from a stored Gson provider.
 * injectMembers() serves objects built elsewhere. injectGson() is the static setter that
 * YqdResponseErrorConverter_Factory also calls.
 */
package com.lanvano.banana.network;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class YqdResponseErrorConverter_MembersInjector implements MembersInjector<YqdResponseErrorConverter> {
  private final Provider<Gson> gsonProvider;

  public YqdResponseErrorConverter_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<YqdResponseErrorConverter> create(Provider<Gson> gsonProvider) {
    return new YqdResponseErrorConverter_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(YqdResponseErrorConverter instance) {
    injectGson(instance, gsonProvider.get());
  }

  /**
   * The field is assigned directly, so gson has to stay visible to this package. A second call
   * replaces the earlier Gson.
   */
  @InjectedFieldSignature("com.lanvano.banana.network.YqdResponseErrorConverter.gson")
  public static void injectGson(YqdResponseErrorConverter instance, Gson gson) {
    instance.gson = gson;
  }
}
