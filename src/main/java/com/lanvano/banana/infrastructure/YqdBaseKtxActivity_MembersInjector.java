/*
 * Injects a YqdBaseKtxActivity through three layers of generated setters. Gson and the application
 * global go through BaseKtxActivity_MembersInjector. The session, user global, permission and auth
 * helpers, and common API helper go through YqdCommonKtxActivity_MembersInjector. The activity's
 * own apiHelper is set by this class. The layering follows which class declares each field,
 * starting from the deepest base. Providers are kept from create and queried on each injectMembers
 * call.
 */
package com.lanvano.banana.infrastructure;

import com.google.gson.Gson;
import com.lanvano.banana.network.YqdApiInterface;
import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal;
import com.lanvano.generalloanlib.infrastructure.IUserSession;
import com.lanvano.generalloanlib.infrastructure.YqdCommonKtxActivity_MembersInjector;
import com.lanvano.generalloanlib.interfaces.IAuthHelper;
import com.lanvano.generalloanlib.network.IYqdCommonApi;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper;
import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;
import com.caldevio.android.bananalibrary.infrastructure.BaseKtxActivity_MembersInjector;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class YqdBaseKtxActivity_MembersInjector implements MembersInjector<YqdBaseKtxActivity> {
  /**
   * Providers are listed in the order injectMembers uses them, grouped by the class that declares
   * the field they feed, so this order differs from the fragment injector's.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<ApplicationGlobal> applicationGlobalProvider;

  private final Provider<IUserSession> userSessionProvider;

  private final Provider<BaseUserGlobal> baseUserGlobalProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<IAuthHelper> authHelperProvider;

  private final Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider;

  private final Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider;

  public YqdBaseKtxActivity_MembersInjector(Provider<Gson> gsonProvider,
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<IUserSession> userSessionProvider,
      Provider<BaseUserGlobal> baseUserGlobalProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<IAuthHelper> authHelperProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider,
      Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationGlobalProvider = applicationGlobalProvider;
    this.userSessionProvider = userSessionProvider;
    this.baseUserGlobalProvider = baseUserGlobalProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.authHelperProvider = authHelperProvider;
    this.commonApiHelperProvider = commonApiHelperProvider;
    this.apiHelperProvider = apiHelperProvider;
  }

  public static MembersInjector<YqdBaseKtxActivity> create(Provider<Gson> gsonProvider,
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<IUserSession> userSessionProvider,
      Provider<BaseUserGlobal> baseUserGlobalProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<IAuthHelper> authHelperProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider,
      Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider) {
    // Arguments are forwarded in the constructor's order. Because the two API helper providers
    // differ only in their type argument, passing them swapped would not compile.
    return new YqdBaseKtxActivity_MembersInjector(gsonProvider, applicationGlobalProvider, userSessionProvider, baseUserGlobalProvider, permissionHelperProvider, authHelperProvider, commonApiHelperProvider, apiHelperProvider);
  }

  @Override
  public void injectMembers(YqdBaseKtxActivity instance) {
    // The two fields of the deepest base class are filled first, using that class's own generated
    // setters.
    BaseKtxActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseKtxActivity_MembersInjector.injectAppGlobal(instance, applicationGlobalProvider.get());
    // Next come the fields declared by the middle class, YqdCommonKtxActivity.
    YqdCommonKtxActivity_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    YqdCommonKtxActivity_MembersInjector.injectUserGlobal(instance, baseUserGlobalProvider.get());
    // The permission and auth helpers are wrapped with DoubleCheck.lazy. Nothing is built here:
    // the first get on each Lazy calls its provider, and later gets return that cached object.
    YqdCommonKtxActivity_MembersInjector.injectPermissionHelper(instance, DoubleCheck.lazy(permissionHelperProvider));
    YqdCommonKtxActivity_MembersInjector.injectAuthHelper(instance, DoubleCheck.lazy(authHelperProvider));
    YqdCommonKtxActivity_MembersInjector.injectCommonApiHelper(instance, commonApiHelperProvider.get());
    // Only the field declared by YqdBaseKtxActivity itself is set by this class, after all
    // inherited ones.
    injectApiHelper(instance, apiHelperProvider.get());
  }

  /**
   * A public static setter, so injectors for subclasses of this activity can set the field without
   * repeating the assignment.
   */
  @InjectedFieldSignature("com.lanvano.banana.infrastructure.YqdBaseKtxActivity.apiHelper")
  public static void injectApiHelper(YqdBaseKtxActivity instance,
      IBananaRetrofitApiHelper<YqdApiInterface> apiHelper) {
    instance.apiHelper = apiHelper;
  }
}
