/*
 * Injects seven dependencies into a YqdCommonFragment's fields. It holds one Provider per
 * dependency and, on each injectMembers call, takes values from them and passes each to a static
 * setter that assigns one field. Five fields get a value fetched at once through Provider.get().
 * The auth helper and permission helper get Dagger Lazy wrappers, so those two are only created
 * when the fragment first asks for them. The setters are public and static, so one field can be
 * set without running the whole injector.
 */
package com.lanvano.generalloanlib.infrastructure;

import com.google.gson.Gson;
import com.lanvano.generalloanlib.interfaces.IAuthHelper;
import com.lanvano.generalloanlib.network.IYqdCommonApi;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper;
import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class YqdCommonFragment_MembersInjector implements MembersInjector<YqdCommonFragment> {
  /**
   * Providers are stored, not resolved, when the injector is built; nothing is fetched until
   * injectMembers runs.
   */
  private final Provider<IUserSession> userSessionProvider;

  private final Provider<ApplicationGlobal> appGlobalProvider;

  private final Provider<BaseUserGlobal> userGlobalProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<IAuthHelper> authHelperProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider;

  /**
   * Takes the providers in the same order as create and keeps each one as given, with no null
   * check.
   */
  public YqdCommonFragment_MembersInjector(Provider<IUserSession> userSessionProvider,
      Provider<ApplicationGlobal> appGlobalProvider, Provider<BaseUserGlobal> userGlobalProvider,
      Provider<Gson> gsonProvider, Provider<IAuthHelper> authHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider) {
    this.userSessionProvider = userSessionProvider;
    this.appGlobalProvider = appGlobalProvider;
    this.userGlobalProvider = userGlobalProvider;
    this.gsonProvider = gsonProvider;
    this.authHelperProvider = authHelperProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.commonApiHelperProvider = commonApiHelperProvider;
  }

  @Override
  public void injectMembers(YqdCommonFragment instance) {
    // The setters run in this fixed order. Each get() runs once per call, so injecting the same
    // fragment again calls every provider again and overwrites the fields with whatever they
    // return.
    injectUserSession(instance, userSessionProvider.get());
    injectAppGlobal(instance, appGlobalProvider.get());
    injectUserGlobal(instance, userGlobalProvider.get());
    injectGson(instance, gsonProvider.get());
    // DoubleCheck.lazy wraps the provider so that the first get() on the Lazy calls the provider
    // and later calls return that cached result. It uses double-checked locking when the first
    // access happens concurrently. The fragment therefore holds a handle rather than the helper
    // itself.
    injectAuthHelper(instance, DoubleCheck.lazy(authHelperProvider));
    injectPermissionHelper(instance, DoubleCheck.lazy(permissionHelperProvider));
    // Unlike the two helpers above, the API helper is fetched eagerly.
    injectCommonApiHelper(instance, commonApiHelperProvider.get());
  }

  /**
   * Static factory matching the constructor, taking the providers in the same parameter order.
   */
  public static MembersInjector<YqdCommonFragment> create(Provider<IUserSession> userSessionProvider,
      Provider<ApplicationGlobal> appGlobalProvider, Provider<BaseUserGlobal> userGlobalProvider,
      Provider<Gson> gsonProvider, Provider<IAuthHelper> authHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider) {
    return new YqdCommonFragment_MembersInjector(userSessionProvider, appGlobalProvider, userGlobalProvider, gsonProvider, authHelperProvider, permissionHelperProvider, commonApiHelperProvider);
  }

  /**
   * Each setter below writes one fragment field directly with no checks, which relies on that
   * field being visible from this package. The annotation records the field the setter targets.
   */
  @InjectedFieldSignature("com.lanvano.generalloanlib.infrastructure.YqdCommonFragment.appGlobal")
  public static void injectAppGlobal(YqdCommonFragment instance, ApplicationGlobal appGlobal) {
    instance.applicationGlobal = appGlobal;
  }

  @InjectedFieldSignature("com.lanvano.generalloanlib.infrastructure.YqdCommonFragment.authHelper")
  public static void injectAuthHelper(YqdCommonFragment instance, Lazy<IAuthHelper> authHelper) {
    instance.authHelper = authHelper;
  }

  @InjectedFieldSignature("com.lanvano.generalloanlib.infrastructure.YqdCommonFragment.commonApiHelper")
  public static void injectCommonApiHelper(YqdCommonFragment instance,
      IBananaRetrofitApiHelper<IYqdCommonApi> commonApiHelper) {
    instance.commonApiHelper = commonApiHelper;
  }

  @InjectedFieldSignature("com.lanvano.generalloanlib.infrastructure.YqdCommonFragment.gson")
  public static void injectGson(YqdCommonFragment instance, Gson gson) {
    instance.gson = gson;
  }

  @InjectedFieldSignature("com.lanvano.generalloanlib.infrastructure.YqdCommonFragment.permissionHelper")
  public static void injectPermissionHelper(YqdCommonFragment instance,
      Lazy<PermissionHelper> permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  @InjectedFieldSignature("com.lanvano.generalloanlib.infrastructure.YqdCommonFragment.userGlobal")
  public static void injectUserGlobal(YqdCommonFragment instance, BaseUserGlobal userGlobal) {
    instance.userGlobal = userGlobal;
  }

  @InjectedFieldSignature("com.lanvano.generalloanlib.infrastructure.YqdCommonFragment.userSession")
  public static void injectUserSession(YqdCommonFragment instance, IUserSession userSession) {
    instance.userSession = userSession;
  }
}
