/*
 * Fills the four injected fields of a YqdBaseAndroidViewModel from Dagger providers. A component
 * builds one injector through create, handing over the providers once. Each injectMembers call
 * then asks every provider for a value and passes it to a static per-field setter. The setters
 * assign the fields directly, so those fields cannot be private in the view model class.
 */
package com.lanvano.banana.infrastructure;

import com.lanvano.banana.network.YqdApiInterface;
import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal;
import com.lanvano.generalloanlib.network.IYqdCommonApi;
import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata lists no qualifiers, so each dependency here is matched by its type
 * alone.
 */
@DaggerGenerated
@QualifierMetadata
public final class YqdBaseAndroidViewModel_MembersInjector implements MembersInjector<YqdBaseAndroidViewModel> {
  /**
   * Providers are stored rather than values, so each injection gets whatever the binding yields at
   * that moment, either a new object or a scoped shared one.
   */
  private final Provider<ApplicationGlobal> applicationGlobalProvider;

  private final Provider<BaseUserGlobal> baseUserGlobalProvider;

  private final Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider;

  private final Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider;

  public YqdBaseAndroidViewModel_MembersInjector(
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<BaseUserGlobal> baseUserGlobalProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider,
      Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider) {
    this.applicationGlobalProvider = applicationGlobalProvider;
    this.baseUserGlobalProvider = baseUserGlobalProvider;
    this.commonApiHelperProvider = commonApiHelperProvider;
    this.apiHelperProvider = apiHelperProvider;
  }

  /**
   * Static factory that stands in for the constructor. It does no checks, so a null provider fails
   * only later, when injectMembers calls get on it.
   */
  public static MembersInjector<YqdBaseAndroidViewModel> create(
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<BaseUserGlobal> baseUserGlobalProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider,
      Provider<IBananaRetrofitApiHelper<YqdApiInterface>> apiHelperProvider) {
    return new YqdBaseAndroidViewModel_MembersInjector(applicationGlobalProvider, baseUserGlobalProvider, commonApiHelperProvider, apiHelperProvider);
  }

  @Override
  public void injectMembers(YqdBaseAndroidViewModel instance) {
    // Providers are queried in this fixed order, so any work done while building these objects
    // happens in this sequence. If one provider throws, the fields earlier in the list are already
    // set and the later ones stay unset.
    injectAppGlobal(instance, applicationGlobalProvider.get());
    injectUserGlobal(instance, baseUserGlobalProvider.get());
    injectCommonApiHelper(instance, commonApiHelperProvider.get());
    injectApiHelper(instance, apiHelperProvider.get());
  }

  /**
   * The annotation names the target field so tooling can tie this setter to it. The body is a
   * plain assignment with no null check.
   */
  @InjectedFieldSignature("com.lanvano.banana.infrastructure.YqdBaseAndroidViewModel.appGlobal")
  public static void injectAppGlobal(YqdBaseAndroidViewModel instance,
      ApplicationGlobal appGlobal) {
    instance.appGlobal = appGlobal;
  }

  @InjectedFieldSignature("com.lanvano.banana.infrastructure.YqdBaseAndroidViewModel.userGlobal")
  public static void injectUserGlobal(YqdBaseAndroidViewModel instance,
      BaseUserGlobal userGlobal) {
    instance.userGlobal = userGlobal;
  }

  @InjectedFieldSignature("com.lanvano.banana.infrastructure.YqdBaseAndroidViewModel.commonApiHelper")
  public static void injectCommonApiHelper(YqdBaseAndroidViewModel instance,
      IBananaRetrofitApiHelper<IYqdCommonApi> commonApiHelper) {
    instance.commonApiHelper = commonApiHelper;
  }

  @InjectedFieldSignature("com.lanvano.banana.infrastructure.YqdBaseAndroidViewModel.apiHelper")
  public static void injectApiHelper(YqdBaseAndroidViewModel instance,
      IBananaRetrofitApiHelper<YqdApiInterface> apiHelper) {
    instance.apiHelper = apiHelper;
  }
}
