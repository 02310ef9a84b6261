/*
 * Dagger-generated member injector that fills the seven injectable fields of an
 * InternalOkHttpClientFactory instance after that instance has been constructed. Each field has
 * its own Provider, captured by the constructor or by the static create factory. injectMembers
 * calls get on every provider once and hands each value to the matching static inject method. The
 * order is network interceptors, application global, interceptors, certificate names, cookie jar,
 * DNS, then event listener factory. The inject methods assign the fields directly, so those fields
 * cannot be private. The Named qualifiers keep the two Interceptor[] bindings apart.
 */
package com.caldevio.android.bananalibrary.net;

import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;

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
   * Supplies the array bound under the name networkInterceptor; interceptorsProvider has the same
   * type and differs only by its qualifier, so swapping the two arguments in a constructor call
   * would still compile but inject the lists into the wrong fields.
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
   * Used by generated components; it only wraps the providers and calls none of them, so no
   * dependency is resolved until injectMembers runs.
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
   * Each call resolves all seven providers again, so an unscoped binding yields a new object per
   * injection, and a provider that throws leaves the later fields unset.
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
   * Public and static so a component can set this single field without building the whole
   * injector; the InjectedFieldSignature string names the target field.
   */
  @InjectedFieldSignature("com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory.appGlobal")
  public static void injectAppGlobal(InternalOkHttpClientFactory instance,
      ApplicationGlobal appGlobal) {
    instance.appGlobal = appGlobal;
  }

  @InjectedFieldSignature("com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory.cookieJar")
  @Named("cookieJar")
  public static void injectCookieJar(InternalOkHttpClientFactory instance, CookieJar cookieJar) {
    instance.cookieJar = cookieJar;
  }

  @InjectedFieldSignature("com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory.dns")
  public static void injectDns(InternalOkHttpClientFactory instance, Dns dns) {
    instance.dns = dns;
  }

  /**
   * This qualifier must match the Named value on the binding, or Dagger picks up a different
   * Interceptor[] or fails to build the graph.
   */
  @InjectedFieldSignature("com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory.interceptors")
  @Named("interceptor")
  public static void injectInterceptors(InternalOkHttpClientFactory instance,
      Interceptor[] interceptors) {
    instance.interceptors = interceptors;
  }

  @InjectedFieldSignature("com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory.eventListenerFactory")
  public static void injectEventListenerFactory(InternalOkHttpClientFactory instance,
      EventListener.Factory eventListenerFactory) {
    instance.eventListenerFactory = eventListenerFactory;
  }

  @InjectedFieldSignature("com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory.networkInterceptors")
  @Named("networkInterceptor")
  public static void injectNetworkInterceptors(InternalOkHttpClientFactory instance,
      Interceptor[] networkInterceptors) {
    instance.networkInterceptors = networkInterceptors;
  }

  @InjectedFieldSignature("com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory.certificateNames")
  @Named("certificateName")
  public static void injectCertificateNames(InternalOkHttpClientFactory instance,
      String[] certificateNames) {
    instance.certificateNames = certificateNames;
  }
}
