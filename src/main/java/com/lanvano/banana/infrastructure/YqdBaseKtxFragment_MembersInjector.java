/*
 * Injects all five fields of a YqdBaseKtxFragment directly, because every field belongs to that
 * class rather than to a parent with its own injector. Unlike the other fragment injector, it
 * supplies a UserGlobal from the app's models package instead of a BaseUserGlobal, and it sets no
 * API helpers. PermissionHelper is wrapped in Lazy, so it is built only when first used.
 */
package com.lanvano.banana.infrastructure;

import com.google.gson.Gson;
import com.lanvano.banana.models.UserGlobal;
import com.lanvano.generalloanlib.infrastructure.IUserSession;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper;
import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class YqdBaseKtxFragment_MembersInjector implements MembersInjector<YqdBaseKtxFragment> {
  private final Provider<IUserSession> userSessionProvider;

  private final Provider<ApplicationGlobal> applicationGlobalProvider;

  /**
   * Typed as the concrete UserGlobal, so the binding graph must offer exactly that type. A binding
   * for BaseUserGlobal alone does not satisfy it.
   */
  private final Provider<UserGlobal> userGlobalProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  public YqdBaseKtxFragment_MembersInjector(Provider<IUserSession> userSessionProvider,
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<UserGlobal> userGlobalProvider, Provider<Gson> gsonProvider,
      Provider<PermissionHelper> permissionHelperProvider) {
    this.userSessionProvider = userSessionProvider;
    this.applicationGlobalProvider = applicationGlobalProvider;
    this.userGlobalProvider = userGlobalProvider;
    this.gsonProvider = gsonProvider;
    this.permissionHelperProvider = permissionHelperProvider;
  }

  public static MembersInjector<YqdBaseKtxFragment> create(
      Provider<IUserSession> userSessionProvider,
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<UserGlobal> userGlobalProvider, Provider<Gson> gsonProvider,
      Provider<PermissionHelper> permissionHelperProvider) {
    return new YqdBaseKtxFragment_MembersInjector(userSessionProvider, applicationGlobalProvider, userGlobalProvider, gsonProvider, permissionHelperProvider);
  }

  @Override
  public void injectMembers(YqdBaseKtxFragment instance) {
    // Values are fetched and assigned in this order. The permission helper is the only one whose
    // provider is not called during injection.
    injectUserSession(instance, userSessionProvider.get());
    injectAppGlobal(instance, applicationGlobalProvider.get());
    injectUserGlobal(instance, userGlobalProvider.get());
    injectGson(instance, gsonProvider.get());
    // DoubleCheck.lazy returns a wrapper that calls the provider on its first get and reuses that
    // result for every later get.
    injectPermissionHelper(instance, DoubleCheck.lazy(permissionHelperProvider));
  }

  /**
   * Each setter is a plain field assignment with no checks, so a null from a provider is stored as
   * is.
   */
  @InjectedFieldSignature("com.lanvano.banana.infrastructure.YqdBaseKtxFragment.userSession")
  public static void injectUserSession(YqdBaseKtxFragment instance, IUserSession userSession) {
    instance.userSession = userSession;
  }

  @InjectedFieldSignature("com.lanvano.banana.infrastructure.YqdBaseKtxFragment.appGlobal")
  public static void injectAppGlobal(YqdBaseKtxFragment instance, ApplicationGlobal appGlobal) {
    instance.appGlobal = appGlobal;
  }

  @InjectedFieldSignature("com.lanvano.banana.infrastructure.YqdBaseKtxFragment.userGlobal")
  public static void injectUserGlobal(YqdBaseKtxFragment instance, UserGlobal userGlobal) {
    instance.userGlobal = userGlobal;
  }

  @InjectedFieldSignature("com.lanvano.banana.infrastructure.YqdBaseKtxFragment.gson")
  public static void injectGson(YqdBaseKtxFragment instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * The field holds a Lazy<PermissionHelper>, so fragment code must call get to reach the helper
   * itself.
   */
  @InjectedFieldSignature("com.lanvano.banana.infrastructure.YqdBaseKtxFragment.permissionHelper")
  public static void injectPermissionHelper(YqdBaseKtxFragment instance,
      Lazy<PermissionHelper> permissionHelper) {
    instance.permissionHelper = permissionHelper;
  }
}
