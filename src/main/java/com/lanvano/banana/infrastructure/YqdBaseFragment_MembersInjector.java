/*
 * Injects a YqdBaseFragment in two layers. The seven fields declared by its YqdCommonFragment
 * parent are set through that parent's generated static setters, and then the fragment's own
 * apiHelper is set here. Providers are captured once in create and queried again on every
 * injectMembers call. Two of the dependencies arrive wrapped in Lazy, so they are not built during
 * injection.
 */
package com.lanvano.banana.infrastructure;

import com.google.gson.Gson;
import com.lanvano.banana.network.YqdApiInterface;
import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal;
import com.lanvano.generalloanlib.infrastructure.IUserSession;
import com.lanvano.generalloanlib.infrastructure.YqdCommonFragment_MembersInjector;
import com.lanvano.generalloanlib.interfaces.IAuthHelper;
import com.lanvano.generalloanlib.network.IYqdCommonApi;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper;
import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class YqdBaseFragment_MembersInjector implements MembersInjector<YqdBaseFragment> {
  /**
   * There are eight providers: the first seven feed fields of the parent class, and the last one
   * feeds this class's apiHelper.
   */
  private final Provider<IUserSession> userSessionProvider;

  private final Provider<ApplicationGlobal> applicationGlobalProvider;

  private final Provider<BaseUserGlobal> baseUserGlobalProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<IAuthHelper> authHelperProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider;

  private final Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider;

  public YqdBaseFragment_MembersInjector(Provider<IUserSession> userSessionProvider,
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<BaseUserGlobal> baseUserGlobalProvider, Provider<Gson> gsonProvider,
      Provider<IAuthHelper> authHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider,
      Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider) {
    this.userSessionProvider = userSessionProvider;
    this.applicationGlobalProvider = applicationGlobalProvider;
    this.baseUserGlobalProvider = baseUserGlobalProvider;
    this.gsonProvider = gsonProvider;
    this.authHelperProvider = authHelperProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.commonApiHelperProvider = commonApiHelperProvider;
    this.apiHelperProvider = apiHelperProvider;
  }

  public static MembersInjector<YqdBaseFragment> create(
      Provider<IUserSession> userSessionProvider,
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<BaseUserGlobal> baseUserGlobalProvider, Provider<Gson> gsonProvider,
      Provider<IAuthHelper> authHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider,
      Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider) {
    // Arguments are passed through in the same order the constructor declares them.
    return new YqdBaseFragment_MembersInjector(userSessionProvider, applicationGlobalProvider, baseUserGlobalProvider, gsonProvider, authHelperProvider, permissionHelperProvider, commonApiHelperProvider, apiHelperProvider);
  }

  @Override
  public void injectMembers(YqdBaseFragment instance) {
    // Parent fields are filled first by reusing YqdCommonFragment_MembersInjector's setters. This
    // keeps one definition of how each inherited field is set.
    YqdCommonFragment_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    YqdCommonFragment_MembersInjector.injectAppGlobal(instance, applicationGlobalProvider.get());
    YqdCommonFragment_MembersInjector.injectUserGlobal(instance, baseUserGlobalProvider.get());
    YqdCommonFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    // DoubleCheck.lazy does not call authHelperProvider here. The first get on the returned Lazy
    // calls it, and later gets return that same cached object. For example, two gets on the same
    // fragment yield one instance.
    YqdCommonFragment_MembersInjector.injectAuthHelper(instance, DoubleCheck.lazy(authHelperProvider));
    // The permission helper gets the same deferred, cache-once treatment as the auth helper above.
    YqdCommonFragment_MembersInjector.injectPermissionHelper(instance, DoubleCheck.lazy(permissionHelperProvider));
    YqdCommonFragment_MembersInjector.injectCommonApiHelper(instance, commonApiHelperProvider.get());
    // The subclass field goes last, after every inherited one has been set.
    injectApiHelper(instance, apiHelperProvider.get());
  }

  /**
   * Setter for the only field this class adds. Being public and static, it can be called by an
   * injector for a further subclass, in the same way this class calls its parent's setters.
   */
  @InjectedFieldSignature("com.lanvano.banana.infrastructure.YqdBaseFragment.apiHelper")
  public static void injectApiHelper(YqdBaseFragment instance,
      IBananaRetrofitApiHelper<YqdApiInterface> apiHelper) {
    instance.apiHelper = apiHelper;
  }
}
