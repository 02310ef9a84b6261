/*
 * Fills the four dependency fields of a LoanMktRetrofitApiHelper that already exists.
 * injectMembers() pulls one value from each stored Provider and hands it to a static setter, which
 * assigns the matching field directly. LoanMktRetrofitApiHelper_Factory.get() calls the same
 * static setters, so both paths set the fields in the same way. Because the setters write the
 * fields without a method call, those fields cannot be private, and this class has to stay in the
 * helper's package.
 */
package com.lanvano.banana.network;

import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;
import com.caldevio.android.bananalibrary.net.BananaCallAdapterFactory;
import com.caldevio.android.bananalibrary.net.BananaGsonConvertFactory;
import com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LoanMktRetrofitApiHelper_MembersInjector implements MembersInjector<LoanMktRetrofitApiHelper> {
  /**
   * Each Provider field is set once by the constructor and read on every injectMembers() call.
   */
  private final Provider<ApplicationGlobal> appGlobalProvider;

  private final Provider<InternalOkHttpClientFactory> okHttpClientManagerProvider;

  private final Provider<BananaCallAdapterFactory> callAdapterFactoryProvider;

  private final Provider<BananaGsonConvertFactory> convertFactoryAgentProvider;

  public LoanMktRetrofitApiHelper_MembersInjector(
      Provider<ApplicationGlobal> appGlobalProvider,
      Provider<InternalOkHttpClientFactory> okHttpClientManagerProvider,
      Provider<BananaCallAdapterFactory> callAdapterFactoryProvider,
      Provider<BananaGsonConvertFactory> convertFactoryAgentProvider) {
    this.appGlobalProvider = appGlobalProvider;
    this.okHttpClientManagerProvider = okHttpClientManagerProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.convertFactoryAgentProvider = convertFactoryAgentProvider;
  }

  /**
   * Returns the injector behind the MembersInjector interface, so callers depend only on
   * injectMembers().
   */
  public static MembersInjector<LoanMktRetrofitApiHelper> create(
      Provider<ApplicationGlobal> appGlobalProvider,
      Provider<InternalOkHttpClientFactory> okHttpClientManagerProvider,
      Provider<BananaCallAdapterFactory> callAdapterFactoryProvider,
      Provider<BananaGsonConvertFactory> convertFactoryAgentProvider) {
    return new LoanMktRetrofitApiHelper_MembersInjector(appGlobalProvider, okHttpClientManagerProvider, callAdapterFactoryProvider, convertFactoryAgentProvider);
  }

  @Override
  public void injectMembers(LoanMktRetrofitApiHelper instance) {
    // Each call fetches fresh values from the providers. Injecting the same instance twice
    // overwrites all four fields with whatever the providers return the second time. If a provider
    // throws, the fields before it are already assigned and the ones after it stay unset.
    injectAppGlobal(instance, appGlobalProvider.get());
    injectOkHttpClientManager(instance, okHttpClientManagerProvider.get());
    injectCallAdapterFactory(instance, callAdapterFactoryProvider.get());
    injectConvertFactoryAgent(instance, convertFactoryAgentProvider.get());
  }

  /**
   * The annotation string names the exact field written below. A rename of that field needs the
   * same change here and in the assignment.
   */
  @InjectedFieldSignature("com.lanvano.banana.network.LoanMktRetrofitApiHelper.appGlobal")
  public static void injectAppGlobal(LoanMktRetrofitApiHelper instance, ApplicationGlobal appGlobal) {
    instance.appGlobal = appGlobal;
  }

  @InjectedFieldSignature("com.lanvano.banana.network.LoanMktRetrofitApiHelper.okHttpClientManager")
  public static void injectOkHttpClientManager(LoanMktRetrofitApiHelper instance,
      InternalOkHttpClientFactory okHttpClientManager) {
    // The value is stored as passed with no null check, so a null from the provider leaves the
    // field null.
    instance.okHttpClientManager = okHttpClientManager;
  }

  @InjectedFieldSignature("com.lanvano.banana.network.LoanMktRetrofitApiHelper.callAdapterFactory")
  public static void injectCallAdapterFactory(LoanMktRetrofitApiHelper instance,
      BananaCallAdapterFactory callAdapterFactory) {
    instance.callAdapterFactory = callAdapterFactory;
  }

  /**
   * The last of the four setters. It is called last by both injectMembers() and the factory.
   */
  @InjectedFieldSignature("com.lanvano.banana.network.LoanMktRetrofitApiHelper.convertFactoryAgent")
  public static void injectConvertFactoryAgent(LoanMktRetrofitApiHelper instance,
      BananaGsonConvertFactory convertFactoryAgent) {
    instance.convertFactoryAgent = convertFactoryAgent;
  }
}
