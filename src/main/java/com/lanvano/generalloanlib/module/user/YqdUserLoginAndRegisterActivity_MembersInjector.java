/*
 * Dagger members injector that fills the fields of a YqdUserLoginAndRegisterActivity. It holds one
 * Provider per dependency. injectMembers pulls each value and writes it through the base
 * activities' injectors first, then sets this activity's own privacyAgreeAction. The permission
 * and auth helpers are wrapped as lazy values, so they are resolved only when the activity first
 * uses them.
 */
package com.lanvano.generalloanlib.module.user;

import com.google.gson.Gson;
import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal;
import com.lanvano.generalloanlib.infrastructure.IUserSession;
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity_MembersInjector;
import com.lanvano.generalloanlib.interfaces.IAuthHelper;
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

@QualifierMetadata
@DaggerGenerated
public final class YqdUserLoginAndRegisterActivity_MembersInjector implements MembersInjector<YqdUserLoginAndRegisterActivity> {
  /**
   * Providers are held instead of values, so each injectMembers call asks every provider again;
   * whether that yields a shared or a new object depends on the provider's binding.
   */
  private final Provider<Gson> gson;

  private final Provider<ApplicationGlobal> applicationGlobal;

  private final Provider<IUserSession> userSession;

  private final Provider<BaseUserGlobal> baseUserGlobal;

  private final Provider<PermissionHelper> permissionHelper;

  private final Provider<IAuthHelper> authHelper;

  private final Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> retrofitApiHelper;

  private final Provider<PrivacyAgreeAction> privacyAgreeAction;

  public YqdUserLoginAndRegisterActivity_MembersInjector(
      Provider<Gson> gson, Provider<ApplicationGlobal> applicationGlobal,
      Provider<IUserSession> userSession, Provider<BaseUserGlobal> baseUserGlobal,
      Provider<PermissionHelper> permissionHelper, Provider<IAuthHelper> authHelper,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> retrofitApiHelper,
      Provider<PrivacyAgreeAction> privacyAgreeAction) {
    this.gson = gson;
    this.applicationGlobal = applicationGlobal;
    this.userSession = userSession;
    this.baseUserGlobal = baseUserGlobal;
    this.permissionHelper = permissionHelper;
    this.authHelper = authHelper;
    this.retrofitApiHelper = retrofitApiHelper;
    this.privacyAgreeAction = privacyAgreeAction;
  }

  /**
   * Static factory taking the same providers as the constructor.
   */
  public static MembersInjector<YqdUserLoginAndRegisterActivity> create(
      Provider<Gson> gson, Provider<ApplicationGlobal> applicationGlobal,
      Provider<IUserSession> userSession, Provider<BaseUserGlobal> baseUserGlobal,
      Provider<PermissionHelper> permissionHelper, Provider<IAuthHelper> authHelper,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> retrofitApiHelper,
      Provider<PrivacyAgreeAction> privacyAgreeAction) {
    return new YqdUserLoginAndRegisterActivity_MembersInjector(gson, applicationGlobal, userSession, baseUserGlobal, permissionHelper, authHelper, retrofitApiHelper, privacyAgreeAction);
  }

  @Override
  public void injectMembers(YqdUserLoginAndRegisterActivity instance) {
    // Fields of the outermost base class are written first, then those of YqdCommonActivity, then
    // this activity's own field.
    BaseActivity_MembersInjector.injectGson(instance, gson.get());
    BaseActivity_MembersInjector.injectAppGlobal(instance, applicationGlobal.get());
    YqdCommonActivity_MembersInjector.injectUserSession(instance, userSession.get());
    YqdCommonActivity_MembersInjector.injectUserGlobal(instance, baseUserGlobal.get());
    // DoubleCheck.lazy wraps the provider in a Lazy that calls get() on first use and caches the
    // value, so PermissionHelper is not built during injection.
    YqdCommonActivity_MembersInjector.injectPermissionHelper(instance, DoubleCheck.lazy(permissionHelper));
    YqdCommonActivity_MembersInjector.injectAuthHelper(instance, DoubleCheck.lazy(authHelper));
    // Passed to injectCommonApiHelper, which fills YqdCommonActivity's common API helper.
    YqdCommonActivity_MembersInjector.injectCommonApiHelper(instance, retrofitApiHelper.get());
    injectPrivacyAgreeAction(instance, privacyAgreeAction.get());
  }

  /**
   * Assigns the field directly, so privacyAgreeAction in the activity must stay non-private for
   * this to compile.
   */
  @InjectedFieldSignature("com.lanvano.generalloanlib.module.user.YqdUserLoginAndRegisterActivity.privacyAgreeAction")
  public static void injectPrivacyAgreeAction(YqdUserLoginAndRegisterActivity instance,
      PrivacyAgreeAction privacyAgreeAction) {
    instance.privacyAgreeAction = privacyAgreeAction;
  }
}
