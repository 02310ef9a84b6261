/*
 * Fills the injectable fields of a YqdCommonActivity from one Provider per dependency.
 * injectMembers first sets gson and appGlobal through BaseActivity_MembersInjector's static
 * methods, then the activity's own fields through this class's static inject methods.
 * PermissionHelper and IAuthHelper are wrapped with DoubleCheck.lazy, so they are not created
 * during injection. The other dependencies are fetched from their providers while injecting. Each
 * static inject method is public, so a single field can be set on its own.
 */
package com.lanvano.generalloanlib.infrastructure;

import com.google.gson.Gson;
import com.lanvano.generalloanlib.interfaces.IAuthHelper;
import com.lanvano.generalloanlib.network.IYqdCommonApi;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper;
import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;
import com.caldevio.android.bananalibrary.infrastructure.BaseActivity_MembersInjector;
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
public final class YqdCommonActivity_MembersInjector implements MembersInjector<YqdCommonActivity> {
  /**
   * Providers are stored and called only inside injectMembers. Whether repeated calls yield the
   * same object depends on each provider's binding.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<ApplicationGlobal> applicationGlobalProvider;

  private final Provider<IUserSession> userSessionProvider;

  private final Provider<BaseUserGlobal> userGlobalProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<IAuthHelper> authHelperProvider;

  private final Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider;

  public YqdCommonActivity_MembersInjector(Provider<Gson> gsonProvider,
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<IUserSession> userSessionProvider, Provider<BaseUserGlobal> userGlobalProvider,
      Provider<PermissionHelper> permissionHelperProvider, Provider<IAuthHelper> authHelperProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationGlobalProvider = applicationGlobalProvider;
    this.userSessionProvider = userSessionProvider;
    this.userGlobalProvider = userGlobalProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.authHelperProvider = authHelperProvider;
    this.commonApiHelperProvider = commonApiHelperProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<YqdCommonActivity> create(Provider<Gson> gsonProvider,
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<IUserSession> userSessionProvider, Provider<BaseUserGlobal> userGlobalProvider,
      Provider<PermissionHelper> permissionHelperProvider, Provider<IAuthHelper> authHelperProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider) {
    return new YqdCommonActivity_MembersInjector(gsonProvider, applicationGlobalProvider, userSessionProvider, userGlobalProvider, permissionHelperProvider, authHelperProvider, commonApiHelperProvider);
  }

  @Override
  public void injectMembers(YqdCommonActivity instance) {
    // gson and appGlobal are set through the base injector's methods rather than directly here.
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAppGlobal(instance, applicationGlobalProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectUserGlobal(instance, userGlobalProvider.get());
    // DoubleCheck.lazy makes a new Lazy for this injection. Its first get() calls the provider
    // once and caches the result under a lock, and later calls reuse it.
    injectPermissionHelper(instance, DoubleCheck.lazy(permissionHelperProvider));
    injectAuthHelper(instance, DoubleCheck.lazy(authHelperProvider));
    // Fetched eagerly, unlike the two Lazy fields above.
    injectCommonApiHelper(instance, commonApiHelperProvider.get());
  }

  /**
   * Each of these writes the field directly, so the named field in YqdCommonActivity must stay
   * non-private. The annotation string records which field it targets.
   */
  @InjectedFieldSignature("com.lanvano.generalloanlib.infrastructure.YqdCommonActivity.userSession")
  public static void injectUserSession(YqdCommonActivity instance, IUserSession userSession) {
    instance.userSession = userSession;
  }

  @InjectedFieldSignature("com.lanvano.generalloanlib.infrastructure.YqdCommonActivity.userGlobal")
  public static void injectUserGlobal(YqdCommonActivity instance, BaseUserGlobal userGlobal) {
    instance.userGlobal = userGlobal;
  }

  @InjectedFieldSignature("com.lanvano.generalloanlib.infrastructure.YqdCommonActivity.permissionHelper")
  public static void injectPermissionHelper(YqdCommonActivity instance,
      Lazy<PermissionHelper> permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }

  @InjectedFieldSignature("com.lanvano.generalloanlib.infrastructure.YqdCommonActivity.authHelper")
  public static void injectAuthHelper(YqdCommonActivity instance, Lazy<IAuthHelper> authHelper) {
    instance.authHelper = authHelper;
  }

  @InjectedFieldSignature("com.lanvano.generalloanlib.infrastructure.YqdCommonActivity.commonApiHelper")
  public static void injectCommonApiHelper(YqdCommonActivity instance,
      IBananaRetrofitApiHelper<IYqdCommonApi> commonApiHelper) {
    instance.commonApiHelper = commonApiHelper;
  }
}
