/*
 * Fills the injectable fields of a BananaApplication from nine providers, one provider per field.
 * injectMembers takes each value with get() and passes it to a static setter, starting with the
 * app-global field of the base application class and then the eight fields declared on
 * BananaApplication itself. The static inject methods write straight into the target's fields, so
 * a component can also set one field at a time without building this injector. The injector keeps
 * no state beyond its final providers and can be reused for any number of instances.
 */
package com.lanvano.banana.infrastructure;

import com.google.gson.Gson;
import com.lanvano.banana.models.UserGlobal;
import com.lanvano.banana.modules.homepage.HomePrefetchHelper;
import com.lanvano.banana.network.YqdApiInterface;
import com.lanvano.generalloanlib.infrastructure.IUserSession;
import com.lanvano.generalloanlib.module.web.localresource.WebResourceConfigManager;
import com.lanvano.generalloanlib.network.IYqdCommonApi;
import com.caldevio.android.bananalibrary.common.BananaBaseApplication_MembersInjector;
import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;
import com.caldevio.android.bananalibrary.net.InternalOkHttpClientFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class BananaApplication_MembersInjector implements MembersInjector<BananaApplication> {
  /**
   * Source of the ApplicationGlobal value, which goes to a field of the base application class
   * rather than to one of BananaApplication's own fields.
   */
  private final Provider<ApplicationGlobal> applicationGlobalProvider;

  private final Provider<InternalOkHttpClientFactory> okHttpClientFactoryProvider;

  private final Provider<UserGlobal> userGlobalProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<WebResourceConfigManager> webResourceConfigManagerProvider;

  /**
   * This provider and the next share the helper type and are told apart only by the service
   * interface in the type argument, which decides which field of the application each one fills.
   */
  private final Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider;

  private final Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider;

  private final Provider<HomePrefetchHelper> homePrefetchHelperProvider;

  private final Provider<IUserSession> userSessionProvider;

  /**
   * Only stores the providers; none of them is asked for a value until injectMembers runs.
   */
  public BananaApplication_MembersInjector(
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<InternalOkHttpClientFactory> okHttpClientFactoryProvider,
      Provider<UserGlobal> userGlobalProvider,
      Provider<Gson> gsonProvider,
      Provider<WebResourceConfigManager> webResourceConfigManagerProvider,
      Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider,
      Provider<HomePrefetchHelper> homePrefetchHelperProvider,
      Provider<IUserSession> userSessionProvider) {
    this.applicationGlobalProvider = applicationGlobalProvider;
    this.okHttpClientFactoryProvider = okHttpClientFactoryProvider;
    this.userGlobalProvider = userGlobalProvider;
    this.gsonProvider = gsonProvider;
    this.webResourceConfigManagerProvider = webResourceConfigManagerProvider;
    this.apiHelperProvider = apiHelperProvider;
    this.commonApiHelperProvider = commonApiHelperProvider;
    this.homePrefetchHelperProvider = homePrefetchHelperProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public void injectMembers(BananaApplication instance) {
    // The base application's own injector sets the inherited field first, so the superclass part
    // is filled before any field declared on BananaApplication; each get() is called once per
    // injection, and whether it returns a shared or a new object depends on the binding behind
    // that provider.
    BananaBaseApplication_MembersInjector.injectAppGlobal(instance, applicationGlobalProvider.get());
    injectOkHttpClientFactory(instance, okHttpClientFactoryProvider.get());
    injectUserGlobal(instance, userGlobalProvider.get());
    injectGson(instance, gsonProvider.get());
    injectWebResourceConfigManager(instance, webResourceConfigManagerProvider.get());
    injectApiHelper(instance, apiHelperProvider.get());
    injectCommonApiHelper(instance, commonApiHelperProvider.get());
    injectHomePrefetchHelper(instance, homePrefetchHelperProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  /**
   * Static factory taking the same nine providers in the same order as the constructor; every
   * parameter has a distinct generic type, so a swapped argument fails to compile instead of
   * wiring the wrong field.
   */
  public static MembersInjector<BananaApplication> create(
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<InternalOkHttpClientFactory> okHttpClientFactoryProvider,
      Provider<UserGlobal> userGlobalProvider,
      Provider<Gson> gsonProvider,
      Provider<WebResourceConfigManager> webResourceConfigManagerProvider,
      Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider,
      Provider<HomePrefetchHelper> homePrefetchHelperProvider,
      Provider<IUserSession> userSessionProvider) {
    return new BananaApplication_MembersInjector(applicationGlobalProvider, okHttpClientFactoryProvider, userGlobalProvider, gsonProvider, webResourceConfigManagerProvider, apiHelperProvider, commonApiHelperProvider, homePrefetchHelperProvider, userSessionProvider);
  }

  /**
   * Writes the field directly, so BananaApplication.apiHelper cannot be private; the annotation
   * records which field this setter targets.
   */
  @InjectedFieldSignature("com.lanvano.banana.infrastructure.BananaApplication.apiHelper")
  public static void injectApiHelper(BananaApplication instance,
      IBananaRetrofitApiHelper<YqdApiInterface> apiHelper) {
    instance.apiHelper = apiHelper;
  }

  @InjectedFieldSignature("com.lanvano.banana.infrastructure.BananaApplication.commonApiHelper")
  public static void injectCommonApiHelper(BananaApplication instance,
      IBananaRetrofitApiHelper<IYqdCommonApi> commonApiHelper) {
    instance.commonApiHelper = commonApiHelper;
  }

  @InjectedFieldSignature("com.lanvano.banana.infrastructure.BananaApplication.gson")
  public static void injectGson(BananaApplication instance, Gson gson) {
    instance.gson = gson;
  }

  @InjectedFieldSignature("com.lanvano.banana.infrastructure.BananaApplication.homePrefetchHelper")
  public static void injectHomePrefetchHelper(BananaApplication instance,
      HomePrefetchHelper homePrefetchHelper) {
    instance.homePrefetchHelper = homePrefetchHelper;
  }

  @InjectedFieldSignature("com.lanvano.banana.infrastructure.BananaApplication.okHttpClientFactory")
  public static void injectOkHttpClientFactory(BananaApplication instance,
      InternalOkHttpClientFactory okHttpClientFactory) {
    instance.okHttpClientFactory = okHttpClientFactory;
  }

  @InjectedFieldSignature("com.lanvano.banana.infrastructure.BananaApplication.userGlobal")
  public static void injectUserGlobal(BananaApplication instance, UserGlobal userGlobal) {
    // Assigns whatever is passed, including null; nothing is checked here.
    instance.userGlobal = userGlobal;
  }

  @InjectedFieldSignature("com.lanvano.banana.infrastructure.BananaApplication.userSession")
  public static void injectUserSession(BananaApplication instance, IUserSession userSession) {
    instance.userSession = userSession;
  }

  /**
   * Like the other setters, it can be called on its own to replace a single field after injection,
   * because it touches nothing else on the instance.
   */
  @InjectedFieldSignature("com.lanvano.banana.infrastructure.BananaApplication.webResourceConfigManager")
  public static void injectWebResourceConfigManager(BananaApplication instance,
      WebResourceConfigManager webResourceConfigManager) {
    instance.webResourceConfigManager = webResourceConfigManager;
  }
}
