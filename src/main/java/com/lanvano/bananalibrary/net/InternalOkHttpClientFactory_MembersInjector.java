/*
 * Dagger MembersInjector that writes the seven injected fields of InternalOkHttpClientFactory. It
 * sets them all at once through injectMembers, or one at a time through the static inject methods,
 * which InternalOkHttpClientFactory_Factory also calls. Each static method assigns the given value
 * straight to the protected field, which it can reach because both classes share a package. Values
 * are not checked, so a null goes straight through to createClient.
 */
package com.lanvano.bananalibrary.net;

import com.lanvano.bananalibrary.infrastructure.ApplicationGlobal;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Named;
import javax.inject.Provider;

import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class InternalOkHttpClientFactory_MembersInjector implements MembersInjector<InternalOkHttpClientFactory> {
  /**
   * Same provider order as the factory's constructor. Both Interceptor[] providers share one type,
   * so only their positions decide which list feeds which field.
   */
  private final Provider<Interceptor[]> networkInterceptorsProvider;

  private final Provider<ApplicationGlobal> appGlobalProvider;

  private final Provider<Interceptor[]> interceptorsProvider;

  private final Provider<String[]> certificateNamesProvider;

  private final Provider<CookieJar> cookieJarProvider;

  private final Provider<Dns> dnsProvider;

  private final Provider<EventListener.Factory> eventListenerFactoryProvider;

  public InternalOkHttpClientFactory_MembersInjector(
      Provider<Interceptor[]> networkInterceptorsProvider,
      Provider<ApplicationGlobal> appGlobalProvider,
      Provider<Interceptor[]> interceptorsProvider,
      Provider<String[]> certificateNamesProvider,
      Provider<CookieJar> cookieJarProvider,
      Provider<Dns> dnsProvider,
      Provider<EventListener.Factory> eventListenerFactoryProvider) {
    this.networkInterceptorsProvider = networkInterceptorsProvider;
    this.appGlobalProvider = appGlobalProvider;
    this.interceptorsProvider = interceptorsProvider;
    this.certificateNamesProvider = certificateNamesProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.dnsProvider = dnsProvider;
    this.eventListenerFactoryProvider = eventListenerFactoryProvider;
  }

  /**
   * Calls each provider once and overwrites every field. Injecting an instance whose clients were
   * already built changes the fields but not the cached clients.
   */
  @Override
  public void injectMembers(InternalOkHttpClientFactory instance) {
    injectNetworkInterceptors(instance, networkInterceptorsProvider.get());
    injectAppGlobal(instance, appGlobalProvider.get());
    injectInterceptors(instance, interceptorsProvider.get());
    injectCertificateNames(instance, certificateNamesProvider.get());
    injectCookieJar(instance, cookieJarProvider.get());
    injectDns(instance, dnsProvider.get());
    injectEventListenerFactory(instance, eventListenerFactoryProvider.get());
  }

  /**
   * Builds an injector for existing instances, with providers in constructor order.
   */
  public static MembersInjector<InternalOkHttpClientFactory> create(
      Provider<Interceptor[]> networkInterceptorsProvider,
      Provider<ApplicationGlobal> appGlobalProvider,
      Provider<Interceptor[]> interceptorsProvider,
      Provider<String[]> certificateNamesProvider,
      Provider<CookieJar> cookieJarProvider,
      Provider<Dns> dnsProvider,
      Provider<EventListener.Factory> eventListenerFactoryProvider) {
    return new InternalOkHttpClientFactory_MembersInjector(networkInterceptorsProvider, appGlobalProvider, interceptorsProvider, certificateNamesProvider, cookieJarProvider, dnsProvider, eventListenerFactoryProvider);
  }

  /**
   * appGlobal supplies appContext, which createClient reads only for the certificate client below
   * Android N.
   */
  @InjectedFieldSignature("com.lanvano.bananalibrary.net.InternalOkHttpClientFactory.appGlobal")
  public static void injectAppGlobal(InternalOkHttpClientFactory instance,
      ApplicationGlobal appGlobal) {
    instance.appGlobal = appGlobal;
  }

  /**
   * Null or an empty array here makes createBuilder skip certificate setup, so the certificate
   * client then uses the default trust.
   */
  @InjectedFieldSignature("com.lanvano.bananalibrary.net.InternalOkHttpClientFactory.certificateNames")
  @Named("certificateName")
  public static void injectCertificateNames(InternalOkHttpClientFactory instance,
      String[] certificateNames) {
    instance.certificateNames = certificateNames;
  }

  /**
   * A null cookie jar leaves OkHttp's default in place, because createClient sets only a non-null
   * one.
   */
  @InjectedFieldSignature("com.lanvano.bananalibrary.net.InternalOkHttpClientFactory.cookieJar")
  @Named("cookieJar")
  public static void injectCookieJar(InternalOkHttpClientFactory instance,
      CookieJar cookieJar) {
    instance.cookieJar = cookieJar;
  }

  /**
   * A null Dns leaves the builder's default resolver in place.
   */
  @InjectedFieldSignature("com.lanvano.bananalibrary.net.InternalOkHttpClientFactory.dns")
  public static void injectDns(InternalOkHttpClientFactory instance, Dns dns) {
    instance.dns = dns;
  }

  /**
   * A null factory means no event listener factory is set on the builder.
   */
  @InjectedFieldSignature("com.lanvano.bananalibrary.net.InternalOkHttpClientFactory.eventListenerFactory")
  public static void injectEventListenerFactory(InternalOkHttpClientFactory instance,
      EventListener.Factory eventListenerFactory) {
    instance.eventListenerFactory = eventListenerFactory;
  }

  /**
   * Each element becomes an application interceptor, added in array order; a null array adds none.
   */
  @InjectedFieldSignature("com.lanvano.bananalibrary.net.InternalOkHttpClientFactory.interceptors")
  @Named("interceptor")
  public static void injectInterceptors(InternalOkHttpClientFactory instance,
      Interceptor[] interceptors) {
    instance.interceptors = interceptors;
  }

  /**
   * Each element becomes a network interceptor through addNetworkInterceptor; a null array adds
   * none.
   */
  @InjectedFieldSignature("com.lanvano.bananalibrary.net.InternalOkHttpClientFactory.networkInterceptors")
  @Named("networkInterceptor")
  public static void injectNetworkInterceptors(InternalOkHttpClientFactory instance,
      Interceptor[] networkInterceptors) {
    instance.networkInterceptors = networkInterceptors;
  }
}
