/*
 * Dagger Factory that creates InternalOkHttpClientFactory and fills its seven injected fields from
 * the providers it was built with. get builds a bare instance through newInstance, then sets each
 * field through the static helpers in InternalOkHttpClientFactory_MembersInjector. The scope
 * metadata only records the singleton scope; keeping one shared instance is up to the component
 * that holds this factory.
 */
package com.lanvano.bananalibrary.net;

import com.lanvano.bananalibrary.infrastructure.ApplicationGlobal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class InternalOkHttpClientFactory_Factory implements Factory<InternalOkHttpClientFactory> {
  /**
   * Providers keep the same order as the constructor and create parameters. The two Interceptor[]
   * providers share one type, so swapping them would silently exchange network and application
   * interceptors.
   */
  private final Provider<Interceptor[]> networkInterceptorsProvider;

  private final Provider<ApplicationGlobal> appGlobalProvider;

  private final Provider<Interceptor[]> interceptorsProvider;

  private final Provider<String[]> certificateNamesProvider;

  private final Provider<CookieJar> cookieJarProvider;

  private final Provider<Dns> dnsProvider;

  private final Provider<EventListener.Factory> eventListenerFactoryProvider;

  public InternalOkHttpClientFactory_Factory(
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
   * Each call builds a new instance and calls get once on every provider, so the providers are
   * asked again each time. Every field is set before the instance is returned, so a caller gets it
   * only after injection is complete.
   */
  @Override
  public InternalOkHttpClientFactory get() {
    InternalOkHttpClientFactory instance = newInstance();
    InternalOkHttpClientFactory_MembersInjector.injectNetworkInterceptors(instance, networkInterceptorsProvider.get());
    InternalOkHttpClientFactory_MembersInjector.injectAppGlobal(instance, appGlobalProvider.get());
    InternalOkHttpClientFactory_MembersInjector.injectInterceptors(instance, interceptorsProvider.get());
    InternalOkHttpClientFactory_MembersInjector.injectCertificateNames(instance, certificateNamesProvider.get());
    InternalOkHttpClientFactory_MembersInjector.injectCookieJar(instance, cookieJarProvider.get());
    InternalOkHttpClientFactory_MembersInjector.injectDns(instance, dnsProvider.get());
    InternalOkHttpClientFactory_MembersInjector.injectEventListenerFactory(instance, eventListenerFactoryProvider.get());
    return instance;
  }

  /**
   * Static entry point that does the same as the constructor, with providers in the same order.
   */
  public static InternalOkHttpClientFactory_Factory create(
      Provider<Interceptor[]> networkInterceptorsProvider,
      Provider<ApplicationGlobal> appGlobalProvider,
      Provider<Interceptor[]> interceptorsProvider,
      Provider<String[]> certificateNamesProvider,
      Provider<CookieJar> cookieJarProvider,
      Provider<Dns> dnsProvider,
      Provider<EventListener.Factory> eventListenerFactoryProvider) {
    return new InternalOkHttpClientFactory_Factory(networkInterceptorsProvider, appGlobalProvider, interceptorsProvider, certificateNamesProvider, cookieJarProvider, dnsProvider, eventListenerFactoryProvider);
  }

  /**
   * Returns an instance with every injected field still null; only get adds the injection.
   */
  public static InternalOkHttpClientFactory newInstance() {
    return new InternalOkHttpClientFactory();
  }
}
