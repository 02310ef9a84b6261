/*
 * Fills the dependency fields of a YqdCommonKtxActivity from seven Providers each time
 * injectMembers is called. Gson and the application global are assigned through the static setters
 * of BaseKtxActivity_MembersInjector, so those two fields are set the same way as for any activity
 * that injector handles. The other five use setters declared here. The permission and auth helpers
 * are wrapped in Dagger Lazy handles, so they are not created until first use; the rest are
 * fetched immediately with Provider.get().
 */
package com.lanvano.generalloanlib.infrastructure;

import com.google.gson.Gson;
import com.lanvano.generalloanlib.interfaces.IAuthHelper;
import com.lanvano.generalloanlib.network.IYqdCommonApi;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper;
import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;
import com.caldevio.android.bananalibrary.infrastructure.BaseKtxActivity_MembersInjector;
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
public final class YqdCommonKtxActivity_MembersInjector implements MembersInjector<YqdCommonKtxActivity> {
  /**
   * Field order follows the injection order in injectMembers: Gson, application global, session,
   * user global, then the two lazy helpers and the API helper.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<ApplicationGlobal> appGlobalProvider;

  private final Provider<IUserSession> userSessionProvider;

  private final Provider<BaseUserGlobal> userGlobalProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<IAuthHelper> authHelperProvider;

  private final Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider;

  /**
   * The constructor and create take their arguments by position, so providers must be passed in
   * exactly this order.
   */
  public YqdCommonKtxActivity_MembersInjector(Provider<Gson> gsonProvider,
      Provider<ApplicationGlobal> appGlobalProvider, Provider<IUserSession> userSessionProvider,
      Provider<BaseUserGlobal> userGlobalProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<IAuthHelper> authHelperProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider) {
    this.gsonProvider = gsonProvider;
    this.appGlobalProvider = appGlobalProvider;
    this.userSessionProvider = userSessionProvider;
    this.userGlobalProvider = userGlobalProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.authHelperProvider = authHelperProvider;
    this.commonApiHelperProvider = commonApiHelperProvider;
  }

  @Override
  public void injectMembers(YqdCommonKtxActivity instance) {
    // Base-class fields are injected first, so gson and the application global are already set
    // before userSession and the remaining fields are assigned.
    BaseKtxActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseKtxActivity_MembersInjector.injectAppGlobal(instance, appGlobalProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectUserGlobal(instance, userGlobalProvider.get());
    // Each Lazy calls its provider on the first get(), caches that result and returns it on later
    // calls.
    injectPermissionHelper(instance, DoubleCheck.lazy(permissionHelperProvider));
    injectAuthHelper(instance, DoubleCheck.lazy(authHelperProvider));
    // The API helper is fetched eagerly here, unlike the two lazily wrapped helpers just before
    // it.
    injectCommonApiHelper(instance, commonApiHelperProvider.get());
  }

  /**
   * Static factory that passes its arguments unchanged to the constructor.
   */
  public static MembersInjector<YqdCommonKtxActivity> create(Provider<Gson> gsonProvider,
      Provider<ApplicationGlobal> appGlobalProvider, Provider<IUserSession> userSessionProvider,
      Provider<BaseUserGlobal> userGlobalProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<IAuthHelper> authHelperProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider) {
    return new YqdCommonKtxActivity_MembersInjector(gsonProvider, appGlobalProvider, userSessionProvider, userGlobalProvider, permissionHelperProvider, authHelperProvider, commonApiHelperProvider);
  }

  /**
   * Setters assign the activity's field directly with no checks. They are public, so a caller can
   * inject a single field without the full injector.
   */
  @InjectedFieldSignature("com.lanvano.generalloanlib.infrastructure.YqdCommonKtxActivity.authHelper")
  public static void injectAuthHelper(YqdCommonKtxActivity instance,
      Lazy<IAuthHelper> authHelper) {
    instance.authHelper = authHelper;
  }

  @InjectedFieldSignature("com.lanvano.generalloanlib.infrastructure.YqdCommonKtxActivity.commonApiHelper")
  public static void injectCommonApiHelper(YqdCommonKtxActivity instance,
      IBananaRetrofitApiHelper<IYqdCommonApi> commonApiHelper) {
    instance.commonApiHelper = commonApiHelper;
  }

  @InjectedFieldSignature("com.lanvano.generalloanlib.infrastructure.YqdCommonKtxActivity.permissionHelper")
  public static void injectPermissionHelper(YqdCommonKtxActivity instance,
      Lazy<PermissionHelper> permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  @InjectedFieldSignature("com.lanvano.generalloanlib.infrastructure.YqdCommonKtxActivity.userGlobal")
  public static void injectUserGlobal(YqdCommonKtxActivity instance, BaseUserGlobal userGlobal) {
    instance.userGlobal = userGlobal;
  }

  @InjectedFieldSignature("com.lanvano.generalloanlib.infrastructure.YqdCommonKtxActivity.userSession")
  public static void injectUserSession(YqdCommonKtxActivity instance, IUserSession userSession) {
    instance.userSession = userSession;
  }
}
