/*
 * Fills the three injected fields of BananaBaseInterceptor (applicationGlobal, userGlobal and
 * gson) from providers held since construction. Each static inject method assigns one field. They
 * are public because the injector and factory of the BananaInterceptor subclass call them
 * directly. An interceptor must pass through here, or through that factory, before intercept runs,
 * since buildFinalHeaders reads all three fields.
 */
package com.lanvano.banana.network;

import com.google.gson.Gson;
import com.lanvano.banana.models.UserGlobal;
import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;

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
public final class BananaBaseInterceptor_MembersInjector implements MembersInjector<BananaBaseInterceptor> {
  private final Provider<ApplicationGlobal> applicationGlobalProvider;

  private final Provider<UserGlobal> userGlobalProvider;

  private final Provider<Gson> gsonProvider;

  public BananaBaseInterceptor_MembersInjector(
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<UserGlobal> userGlobalProvider, Provider<Gson> gsonProvider) {
    this.applicationGlobalProvider = applicationGlobalProvider;
    this.userGlobalProvider = userGlobalProvider;
    this.gsonProvider = gsonProvider;
  }

  // Static factory with the same effect as the constructor.
  public static MembersInjector<BananaBaseInterceptor> create(
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<UserGlobal> userGlobalProvider, Provider<Gson> gsonProvider) {
    return new BananaBaseInterceptor_MembersInjector(applicationGlobalProvider, userGlobalProvider, gsonProvider);
  }

  @Override
  public void injectMembers(BananaBaseInterceptor instance) {
    // Each call pulls a fresh value from every provider and assigns it as is.
    injectApplicationGlobal(instance, applicationGlobalProvider.get());
    injectUserGlobal(instance, userGlobalProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  @InjectedFieldSignature("com.lanvano.banana.network.BananaBaseInterceptor.userGlobal")
  public static void injectUserGlobal(BananaBaseInterceptor instance,
      UserGlobal userGlobal) {
    instance.userGlobal = userGlobal;
  }

  @InjectedFieldSignature("com.lanvano.banana.network.BananaBaseInterceptor.applicationGlobal")
  public static void injectApplicationGlobal(BananaBaseInterceptor instance,
      ApplicationGlobal applicationGlobal) {
    instance.applicationGlobal = applicationGlobal;
  }

  @InjectedFieldSignature("com.lanvano.banana.network.BananaBaseInterceptor.gson")
  public static void injectGson(BananaBaseInterceptor instance,
      Gson gson) {
    instance.gson = gson;
  }
}
