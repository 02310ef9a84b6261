/*
 * Injects an existing BananaInterceptor by delegating to the field setters of
 * BananaBaseInterceptor_MembersInjector, where all three fields are declared. It does the same
 * work as the factory's get, but on an object created elsewhere.
 */
package com.lanvano.banana.network;

import com.google.gson.Gson;
import com.lanvano.banana.models.UserGlobal;
import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BananaInterceptor_MembersInjector implements MembersInjector<BananaInterceptor> {
  private final Provider<ApplicationGlobal> applicationGlobalProvider;

  private final Provider<UserGlobal> userGlobalProvider;

  private final Provider<Gson> gsonProvider;

  public BananaInterceptor_MembersInjector(Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<UserGlobal> userGlobalProvider, Provider<Gson> gsonProvider) {
    this.applicationGlobalProvider = applicationGlobalProvider;
    this.userGlobalProvider = userGlobalProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<BananaInterceptor> create(
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<UserGlobal> userGlobalProvider, Provider<Gson> gsonProvider) {
    return new BananaInterceptor_MembersInjector(applicationGlobalProvider, userGlobalProvider, gsonProvider);
  }

  @Override
  public void injectMembers(BananaInterceptor instance) {
    // Same order and sources as BananaInterceptor_Factory.get, so a change to the base class's
    // fields has to be made in both.
    BananaBaseInterceptor_MembersInjector.injectApplicationGlobal(instance, applicationGlobalProvider.get());
    BananaBaseInterceptor_MembersInjector.injectUserGlobal(instance, userGlobalProvider.get());
    BananaBaseInterceptor_MembersInjector.injectGson(instance, gsonProvider.get());
  }
}
