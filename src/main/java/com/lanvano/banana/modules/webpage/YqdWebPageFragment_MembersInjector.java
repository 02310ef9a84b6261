/*
 * Dagger members injector that sets the fields YqdWebPageFragment receives, both those injected
 * through YqdCommonFragment and YqdBaseFragment and its own. It holds one provider per dependency,
 * and injectMembers writes them in a fixed order: seven fields through YqdCommonFragment's static
 * injectors, then the API helper through YqdBaseFragment's injector, and last the fragment's
 * localWebResourceManager. Most fields get a value taken from their provider at injection time,
 * while the auth and permission helpers get Lazy wrappers instead. create is a static alternative
 * to the constructor.
 */
package com.lanvano.banana.modules.webpage;

import com.google.gson.Gson;
import com.lanvano.banana.infrastructure.YqdBaseFragment_MembersInjector;
import com.lanvano.banana.network.YqdApiInterface;
import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;
import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal;
import com.lanvano.generalloanlib.infrastructure.IUserSession;
import com.lanvano.generalloanlib.infrastructure.YqdCommonFragment_MembersInjector;
import com.lanvano.generalloanlib.interfaces.IAuthHelper;
import com.lanvano.generalloanlib.module.web.localresource.LocalWebResourceManager;
import com.lanvano.generalloanlib.network.IYqdCommonApi;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class YqdWebPageFragment_MembersInjector implements MembersInjector<YqdWebPageFragment> {
  /**
   * One provider per injected field; the constructor and create take them in the same positional
   * order as these fields.
   */
  private final Provider<IUserSession> userSessionProvider;

  private final Provider<ApplicationGlobal> applicationGlobalProvider;

  private final Provider<BaseUserGlobal> baseUserGlobalProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Only this provider and the permission helper provider are wrapped in Lazy during injection, so
   * neither is called when the fragment is injected.
   */
  private final Provider<IAuthHelper> authHelperProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider;

  private final Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider;

  private final Provider<LocalWebResourceManager> localWebResourceManagerProvider;

  public YqdWebPageFragment_MembersInjector(Provider<IUserSession> userSessionProvider,
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<BaseUserGlobal> baseUserGlobalProvider, Provider<Gson> gsonProvider,
      Provider<IAuthHelper> authHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider,
      Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider,
      Provider<LocalWebResourceManager> localWebResourceManagerProvider) {
    this.userSessionProvider = userSessionProvider;
    this.applicationGlobalProvider = applicationGlobalProvider;
    this.baseUserGlobalProvider = baseUserGlobalProvider;
    this.gsonProvider = gsonProvider;
    this.authHelperProvider = authHelperProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.commonApiHelperProvider = commonApiHelperProvider;
    this.apiHelperProvider = apiHelperProvider;
    this.localWebResourceManagerProvider = localWebResourceManagerProvider;
  }

  @Override
  public void injectMembers(YqdWebPageFragment instance) {
    // Fields handled by the parent classes' injectors are written first, before the fragment's own
    // field at the end.
    YqdCommonFragment_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    YqdCommonFragment_MembersInjector.injectAppGlobal(instance, applicationGlobalProvider.get());
    YqdCommonFragment_MembersInjector.injectUserGlobal(instance, baseUserGlobalProvider.get());
    YqdCommonFragment_MembersInjector.injectGson(instance, gsonProvider.get());
    // DoubleCheck.lazy builds the helper on the first Lazy.get() and returns that same instance
    // afterwards, deferring its construction past injection.
    YqdCommonFragment_MembersInjector.injectAuthHelper(instance, DoubleCheck.lazy(authHelperProvider));
    YqdCommonFragment_MembersInjector.injectPermissionHelper(instance, DoubleCheck.lazy(permissionHelperProvider));
    // Two retrofit helpers are injected: the one typed for IYqdCommonApi goes to the
    // YqdCommonFragment field, and the one typed for YqdApiInterface to the YqdBaseFragment field.
    YqdCommonFragment_MembersInjector.injectCommonApiHelper(instance, commonApiHelperProvider.get());
    YqdBaseFragment_MembersInjector.injectApiHelper(instance, apiHelperProvider.get());
    // Taken from the provider on each injection; with a Singleton-scoped provider every fragment
    // shares one manager.
    injectLocalWebResourceManager(instance, localWebResourceManagerProvider.get());
  }

  public static MembersInjector<YqdWebPageFragment> create(
      Provider<IUserSession> userSessionProvider,
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<BaseUserGlobal> baseUserGlobalProvider, Provider<Gson> gsonProvider,
      Provider<IAuthHelper> authHelperProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider,
      Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider,
      Provider<LocalWebResourceManager> localWebResourceManagerProvider) {
    return new YqdWebPageFragment_MembersInjector(userSessionProvider, applicationGlobalProvider, baseUserGlobalProvider, gsonProvider, authHelperProvider, permissionHelperProvider, commonApiHelperProvider, apiHelperProvider, localWebResourceManagerProvider);
  }

  /**
   * Writes the field directly, so it must stay visible from this package; the annotation records
   * which field this method targets.
   */
  @InjectedFieldSignature("com.lanvano.banana.modules.webpage.YqdWebPageFragment.localWebResourceManager")
  public static void injectLocalWebResourceManager(YqdWebPageFragment instance,
      LocalWebResourceManager localWebResourceManager) {
    instance.localWebResourceManager = localWebResourceManager;
  }
}
