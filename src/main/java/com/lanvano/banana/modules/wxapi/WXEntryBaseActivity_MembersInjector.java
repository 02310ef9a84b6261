/*
 * Sets the two injected fields of WXEntryBaseActivity, userGlobal and commonApiHelper, from
 * providers given at construction. injectMembers asks each provider for a value on every call, so
 * whether activities share an object depends on how the providers are scoped. Each static inject
 * method assigns one field directly and needs no injector instance. That is why the target fields
 * must be visible outside their class.
 */
package com.lanvano.banana.modules.wxapi;

import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal;
import com.lanvano.generalloanlib.network.IYqdCommonApi;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WXEntryBaseActivity_MembersInjector implements MembersInjector<WXEntryBaseActivity> {
  private final Provider<BaseUserGlobal> userGlobalProvider;

  private final Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider;

  public WXEntryBaseActivity_MembersInjector(Provider<BaseUserGlobal> userGlobalProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider) {
    this.userGlobalProvider = userGlobalProvider;
    this.commonApiHelperProvider = commonApiHelperProvider;
  }

  // Static factory with the same effect as the constructor.
  public static MembersInjector<WXEntryBaseActivity> create(
      Provider<BaseUserGlobal> userGlobalProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider) {
    return new WXEntryBaseActivity_MembersInjector(userGlobalProvider, commonApiHelperProvider);
  }

  @Override
  public void injectMembers(WXEntryBaseActivity instance) {
    // Each call fetches fresh values from both providers, userGlobal first.
    injectUserGlobal(instance, userGlobalProvider.get());
    injectCommonApiHelper(instance, commonApiHelperProvider.get());
  }

  @InjectedFieldSignature("com.lanvano.banana.modules.wxapi.WXEntryBaseActivity.userGlobal")
  public static void injectUserGlobal(
      WXEntryBaseActivity instance, BaseUserGlobal userGlobal) {
    instance.userGlobal = userGlobal;
  }

  @InjectedFieldSignature("com.lanvano.banana.modules.wxapi.WXEntryBaseActivity.commonApiHelper")
  public static void injectCommonApiHelper(
      WXEntryBaseActivity instance,
      IBananaRetrofitApiHelper<IYqdCommonApi> commonApiHelper) {
    instance.commonApiHelper = commonApiHelper;
  }
}
