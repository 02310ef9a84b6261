/*
 * Supplies InternalOkHttpClientFactory instances for dependency injection. It keeps one provider
 * per injected field, and on each get it constructs the object with its no-argument constructor
 * and then passes every provider's current value to the matching inject method of
 * InternalOkHttpClientFactory_MembersInjector. get keeps no cache, so each call returns a new
 * instance.
 */
package com.caldevio.android.bananalibrary.net;

import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InternalOkHttpClientFactory_Factory implements Factory<InternalOkHttpClientFactory> {
  // There are seven providers, one per injected field, in the same order as the constructor
  // parameters and the inject calls in get.
  private final Provider<Interceptor[]> networkInterceptorsProvider;

  private final Provider<ApplicationGlobal> applicationGlobalProvider;

  private final Provider<Interceptor[]> interceptorsProvider;

  private final Provider<String[]> certificateNamesProvider;

  private final Provider<CookieJar> cookieJarProvider;

  private final Provider<Dns> dnsProvider;

  private final Provider<EventListener.Factory> eventListenerFactoryProvider;

  // Parameter order matters: networkInterceptorsProvider and interceptorsProvider share the type
  // Provider<Interceptor[]>, so swapping them still compiles but exchanges the two interceptor
  // lists.
  public InternalOkHttpClientFactory_Factory(
      Provider<Interceptor[]> networkInterceptorsProvider,
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<Interceptor[]> interceptorsProvider,
      Provider<String[]> certificateNamesProvider, Provider<CookieJar> cookieJarProvider,
      Provider<Dns> dnsProvider, Provider<EventListener.Factory> eventListenerFactoryProvider) {
    this.networkInterceptorsProvider = networkInterceptorsProvider;
    this.applicationGlobalProvider = applicationGlobalProvider;
    this.interceptorsProvider = interceptorsProvider;
    this.certificateNamesProvider = certificateNamesProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.dnsProvider = dnsProvider;
    this.eventListenerFactoryProvider = eventListenerFactoryProvider;
  }

  @Override
  public InternalOkHttpClientFactory get() {
    // The providers are queried on every get, after construction and in field order; the cookie
    // jar, DNS and event listener factory providers may return null, which createClient then
    // skips.
    InternalOkHttpClientFactory instance = newInstance();
    InternalOkHttpClientFactory_MembersInjector.injectNetworkInterceptors(instance, networkInterceptorsProvider.get());
    InternalOkHttpClientFactory_MembersInjector.injectAppGlobal(instance, applicationGlobalProvider.get());
    InternalOkHttpClientFactory_MembersInjector.injectInterceptors(instance, interceptorsProvider.get());
    InternalOkHttpClientFactory_MembersInjector.injectCertificateNames(instance, certificateNamesProvider.get());
    InternalOkHttpClientFactory_MembersInjector.injectCookieJar(instance, cookieJarProvider.get());
    InternalOkHttpClientFactory_MembersInjector.injectDns(instance, dnsProvider.get());
    InternalOkHttpClientFactory_MembersInjector.injectEventListenerFactory(instance, eventListenerFactoryProvider.get());
    return instance;
  }

  // Static helper that does the same as calling the constructor with the same providers.
  public static InternalOkHttpClientFactory_Factory create(
      Provider<Interceptor[]> networkInterceptorsProvider,
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<Interceptor[]> interceptorsProvider,
      Provider<String[]> certificateNamesProvider, Provider<CookieJar> cookieJarProvider,
      Provider<Dns> dnsProvider, Provider<EventListener.Factory> eventListenerFactoryProvider) {
    return new InternalOkHttpClientFactory_Factory(networkInterceptorsProvider, applicationGlobalProvider, interceptorsProvider, certificateNamesProvider, cookieJarProvider, dnsProvider, eventListenerFactoryProvider);
  }

  // Returns a bare instance whose fields stay null until they are injected.
  public static InternalOkHttpClientFactory newInstance() {
    return new InternalOkHttpClientFactory();
  }
}
