/*
 * Fills the injected fields of BananaLaunchActivity from ten providers. The constructor and create
 * only store the providers. injectMembers then takes a value from each provider and writes it
 * through the base classes' static setters, outermost base first, and finally sets this class's
 * apiHelper and homePrefetchHelper. The permission and auth helpers are wrapped with
 * DoubleCheck.lazy, so they are built on first use; every other dependency is resolved during
 * injection.
 */
package com.lanvano.banana.activities;

import com.google.gson.Gson;
import com.lanvano.banana.modules.homepage.HomePrefetchHelper;
import com.lanvano.banana.network.YqdApiInterface;
import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal;
import com.lanvano.generalloanlib.infrastructure.IUserSession;
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity_MembersInjector;
import com.lanvano.generalloanlib.interfaces.IAuthHelper;
import com.lanvano.generalloanlib.module.launch.YqdBaseLaunchActivity_MembersInjector;
import com.lanvano.generalloanlib.module.privacy.PrivacyAgreeAction;
import com.lanvano.generalloanlib.network.IYqdCommonApi;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper;
import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;
import com.caldevio.android.bananalibrary.infrastructure.BaseActivity_MembersInjector;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class BananaLaunchActivity_MembersInjector implements MembersInjector<BananaLaunchActivity> {
  /**
   * Each provider is fixed at construction; get() is called on every injection, so the activity
   * receives whatever instance that provider's scope yields.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<ApplicationGlobal> applicationGlobalProvider;

  private final Provider<IUserSession> userSessionProvider;

  private final Provider<BaseUserGlobal> baseUserGlobalProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<IAuthHelper> authHelperProvider;

  private final Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider;

  private final Provider<PrivacyAgreeAction> privacyAgreeActionProvider;

  private final Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider;

  private final Provider<HomePrefetchHelper> homePrefetchHelperProvider;

  /**
   * The parameter order must match create and the field types. Two parameters are both
   * IBananaRetrofitApiHelper with different type arguments, so swapping them would hand the wrong
   * API helper to the wrong field.
   */
  public BananaLaunchActivity_MembersInjector(Provider<Gson> gsonProvider,
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<IUserSession> userSessionProvider, Provider<BaseUserGlobal> baseUserGlobalProvider,
      Provider<PermissionHelper> permissionHelperProvider, Provider<IAuthHelper> authHelperProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider,
      Provider<PrivacyAgreeAction> privacyAgreeActionProvider,
      Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider,
      Provider<HomePrefetchHelper> homePrefetchHelperProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationGlobalProvider = applicationGlobalProvider;
    this.userSessionProvider = userSessionProvider;
    this.baseUserGlobalProvider = baseUserGlobalProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.authHelperProvider = authHelperProvider;
    this.commonApiHelperProvider = commonApiHelperProvider;
    this.privacyAgreeActionProvider = privacyAgreeActionProvider;
    this.apiHelperProvider = apiHelperProvider;
    this.homePrefetchHelperProvider = homePrefetchHelperProvider;
  }

  @Override
  public void injectMembers(BananaLaunchActivity instance) {
    // Writes follow the class hierarchy: base-activity fields first, then common-activity fields,
    // then the launch base, then this class.
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAppGlobal(instance, applicationGlobalProvider.get());
    YqdCommonActivity_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    YqdCommonActivity_MembersInjector.injectUserGlobal(instance, baseUserGlobalProvider.get());
    // DoubleCheck.lazy returns a Lazy that calls the provider at most once, on its first get, and
    // caches the result.
    YqdCommonActivity_MembersInjector.injectPermissionHelper(instance, DoubleCheck.lazy(permissionHelperProvider));
    YqdCommonActivity_MembersInjector.injectAuthHelper(instance, DoubleCheck.lazy(authHelperProvider));
    YqdCommonActivity_MembersInjector.injectCommonApiHelper(instance, commonApiHelperProvider.get());
    YqdBaseLaunchActivity_MembersInjector.injectPrivacyAgreeAction(instance, privacyAgreeActionProvider.get());
    injectApiHelper(instance, apiHelperProvider.get());
    injectHomePrefetchHelper(instance, homePrefetchHelperProvider.get());
  }

  /**
   * Static factory with the same parameters and the same effect as the constructor.
   */
  public static MembersInjector<BananaLaunchActivity> create(Provider<Gson> gsonProvider,
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<IUserSession> userSessionProvider, Provider<BaseUserGlobal> baseUserGlobalProvider,
      Provider<PermissionHelper> permissionHelperProvider, Provider<IAuthHelper> authHelperProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider,
      Provider<PrivacyAgreeAction> privacyAgreeActionProvider,
      Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider,
      Provider<HomePrefetchHelper> homePrefetchHelperProvider) {
    return new BananaLaunchActivity_MembersInjector(gsonProvider, applicationGlobalProvider, userSessionProvider, baseUserGlobalProvider, permissionHelperProvider, authHelperProvider, commonApiHelperProvider, privacyAgreeActionProvider, apiHelperProvider, homePrefetchHelperProvider);
  }

  /**
   * Assigns the field directly, so apiHelper must remain accessible from this package; making it
   * private would break this setter.
   */
  @InjectedFieldSignature("com.lanvano.banana.activities.BananaLaunchActivity.apiHelper")
  public static void injectApiHelper(BananaLaunchActivity instance,
      IBananaRetrofitApiHelper<YqdApiInterface> apiHelper) {
    instance.apiHelper = apiHelper;
  }

  /**
   * Same direct assignment rule as injectApiHelper, applied to homePrefetchHelper.
   */
  @InjectedFieldSignature("com.lanvano.banana.activities.BananaLaunchActivity.homePrefetchHelper")
  public static void injectHomePrefetchHelper(BananaLaunchActivity instance,
      HomePrefetchHelper homePrefetchHelper) {
    instance.homePrefetchHelper = homePrefetchHelper;
  }
}
