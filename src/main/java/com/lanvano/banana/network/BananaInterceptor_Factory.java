/*
 * Builds BananaInterceptor objects for injection. get creates one through the empty constructor,
 * then fills the inherited fields through the base class's static inject methods, since the
 * subclass declares no fields of its own. Every get call returns a new object; nothing is cached
 * here.
 */
package com.lanvano.banana.network;

import com.google.gson.Gson;
import com.lanvano.banana.models.UserGlobal;
import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;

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
public final class BananaInterceptor_Factory implements Factory<BananaInterceptor> {
  private final Provider<ApplicationGlobal> applicationGlobalProvider;

  private final Provider<UserGlobal> userGlobalProvider;

  private final Provider<Gson> gsonProvider;

  public BananaInterceptor_Factory(Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<UserGlobal> userGlobalProvider, Provider<Gson> gsonProvider) {
    this.applicationGlobalProvider = applicationGlobalProvider;
    this.userGlobalProvider = userGlobalProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BananaInterceptor get() {
    // The fields are set only after construction, so the constructor must not use them.
    BananaInterceptor instance = newInstance();
    BananaBaseInterceptor_MembersInjector.injectApplicationGlobal(instance, applicationGlobalProvider.get());
    BananaBaseInterceptor_MembersInjector.injectUserGlobal(instance, userGlobalProvider.get());
    BananaBaseInterceptor_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static BananaInterceptor_Factory create(
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<UserGlobal> userGlobalProvider, Provider<Gson> gsonProvider) {
    return new BananaInterceptor_Factory(applicationGlobalProvider, userGlobalProvider, gsonProvider);
  }

  // Plain construction without injection; the caller must set the fields before intercept runs.
  public static BananaInterceptor newInstance() {
    return new BananaInterceptor();
  }
}
