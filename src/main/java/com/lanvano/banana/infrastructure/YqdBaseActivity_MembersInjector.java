/*
 * Fills every injectable field of a YqdBaseActivity, including the fields declared on its
 * ancestors. injectMembers works from the top of the hierarchy down: first the base activity's
 * Gson and app global, then the common activity's session, user global, permission and auth
 * helpers and common API helper, and last the two helpers declared on YqdBaseActivity. Inherited
 * fields are set through the ancestors' own static setters, so this injector needs no direct
 * access to them.
 */
package com.lanvano.banana.infrastructure;

import com.google.gson.Gson;
import com.lanvano.banana.network.IBananaThirdPartApiHelper;
import com.lanvano.banana.network.YqdApiInterface;
import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal;
import com.lanvano.generalloanlib.infrastructure.IUserSession;
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity_MembersInjector;
import com.lanvano.generalloanlib.interfaces.IAuthHelper;
import com.lanvano.generalloanlib.network.IYqdCommonApi;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper;
import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;
import com.caldevio.android.bananalibrary.infrastructure.BaseActivity_MembersInjector;
import com.caldevio.android.bananalibrary.net.BananaThirdPartRetrofitApiHelp;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class YqdBaseActivity_MembersInjector implements MembersInjector<YqdBaseActivity> {
  private final Provider<Gson> gsonProvider;

  private final Provider<ApplicationGlobal> applicationGlobalProvider;

  private final Provider<IUserSession> userSessionProvider;

  /**
   * Supplies the object stored in the common activity's userGlobal field, which
   * YqdBaseActivity.refreshUserInfo later updates with fetched user info.
   */
  private final Provider<BaseUserGlobal> baseUserGlobalProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<IAuthHelper> authHelperProvider;

  /**
   * This common API helper goes to a field on the common activity, not on YqdBaseActivity, even
   * though its type differs from apiHelper's only in the type argument.
   */
  private final Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider;

  private final Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider;

  /**
   * The third-party helper has its own concrete type rather than the shared helper interface, so
   * it cannot be mixed up with the two interface-typed helpers above.
   */
  private final Provider<BananaThirdPartRetrofitApiHelp<IBananaThirdPartApiHelper>> thirdPartRetrofitApiHelpProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public YqdBaseActivity_MembersInjector(
      Provider<Gson> gsonProvider,
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<IUserSession> userSessionProvider,
      Provider<BaseUserGlobal> baseUserGlobalProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<IAuthHelper> authHelperProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider,
      Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider,
      Provider<BananaThirdPartRetrofitApiHelp<IBananaThirdPartApiHelper>> thirdPartRetrofitApiHelpProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationGlobalProvider = applicationGlobalProvider;
    this.userSessionProvider = userSessionProvider;
    this.baseUserGlobalProvider = baseUserGlobalProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.authHelperProvider = authHelperProvider;
    this.commonApiHelperProvider = commonApiHelperProvider;
    this.apiHelperProvider = apiHelperProvider;
    this.thirdPartRetrofitApiHelpProvider = thirdPartRetrofitApiHelpProvider;
  }

  @Override
  public void injectMembers(YqdBaseActivity instance) {
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAppGlobal(instance, applicationGlobalProvider.get());
    YqdCommonActivity_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    YqdCommonActivity_MembersInjector.injectUserGlobal(instance, baseUserGlobalProvider.get());
    // These two are wrapped with DoubleCheck.lazy, so the activity receives a Lazy handle: the
    // provider is not called until the first get() on it, and that first value is cached for later
    // calls. All the other fields are resolved right away.
    YqdCommonActivity_MembersInjector.injectPermissionHelper(instance, DoubleCheck.lazy(permissionHelperProvider));
    YqdCommonActivity_MembersInjector.injectAuthHelper(instance, DoubleCheck.lazy(authHelperProvider));
    YqdCommonActivity_MembersInjector.injectCommonApiHelper(instance, commonApiHelperProvider.get());
    // The class's own fields come last, after every inherited field has been set.
    injectApiHelper(instance, apiHelperProvider.get());
    injectThirdPartRetrofitApiHelp(instance, thirdPartRetrofitApiHelpProvider.get());
  }

  /**
   * Takes the same parameters in the same order as the constructor; the two
   * IBananaRetrofitApiHelper providers differ only in their type argument, and the generic types
   * are what the compiler checks them by.
   */
  public static MembersInjector<YqdBaseActivity> create(Provider<Gson> gsonProvider,
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<IUserSession> userSessionProvider,
      Provider<BaseUserGlobal> baseUserGlobalProvider,
      Provider<PermissionHelper> permissionHelperProvider, Provider<IAuthHelper> authHelperProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider,
      Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider,
      Provider<BananaThirdPartRetrofitApiHelp<IBananaThirdPartApiHelper>> thirdPartRetrofitApiHelpProvider) {
    return new YqdBaseActivity_MembersInjector(gsonProvider, applicationGlobalProvider, userSessionProvider, baseUserGlobalProvider, permissionHelperProvider, authHelperProvider, commonApiHelperProvider, apiHelperProvider, thirdPartRetrofitApiHelpProvider);
  }

  /**
   * A plain field write; the activity's helper fields are public, so code in any package can call
   * these setters to replace a single helper.
   */
  @InjectedFieldSignature("com.lanvano.banana.infrastructure.YqdBaseActivity.apiHelper")
  public static void injectApiHelper(YqdBaseActivity instance,
      IBananaRetrofitApiHelper<YqdApiInterface> apiHelper) {
    instance.apiHelper = apiHelper;
  }

  @InjectedFieldSignature("com.lanvano.banana.infrastructure.YqdBaseActivity.thirdPartRetrofitApiHelp")
  public static void injectThirdPartRetrofitApiHelp(YqdBaseActivity instance,
      BananaThirdPartRetrofitApiHelp<IBananaThirdPartApiHelper> thirdPartRetrofitApiHelp) {
    instance.thirdPartRetrofitApiHelp = thirdPartRetrofitApiHelp;
  }
}
