/*
 * Fills every injectable field of a LoanMktBaseActivity from ten providers held for the injector's
 * lifetime. create and the constructor take the providers in the same order; injectMembers then
 * writes the fields inherited from BaseActivity, YqdCommonActivity and YqdBaseActivity through
 * their own injectors before setting mktApiHelper itself. The permission and auth helpers are
 * handed over as Lazy wrappers and resolved only when the activity first asks for them; the other
 * eight are fetched on each injection.
 */
package com.lanvano.banana.loanmarket.activities;

import com.google.gson.Gson;
import com.lanvano.banana.infrastructure.YqdBaseActivity_MembersInjector;
import com.lanvano.banana.network.IBananaThirdPartApiHelper;
import com.lanvano.loanmarketsdk.network.LoanMktApiInterface;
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
public final class LoanMktBaseActivity_MembersInjector
    implements MembersInjector<LoanMktBaseActivity> {
  /**
   * Providers are stored, not their values, so each injectMembers call asks them again; whether
   * that yields a shared or a fresh object depends on each binding's scope.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<ApplicationGlobal> appGlobalProvider;

  private final Provider<IUserSession> userSessionProvider;

  private final Provider<BaseUserGlobal> userGlobalProvider;

  private final Provider<PermissionHelper> permissionHelperProvider;

  private final Provider<IAuthHelper> authHelperProvider;

  private final Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider;

  private final Provider<IBananaRetrofitApiHelper<YqdApiInterface>> yqdApiHelperProvider;

  private final Provider<BananaThirdPartRetrofitApiHelp<IBananaThirdPartApiHelper>> thirdPartApiHelperProvider;

  private final Provider<IBananaRetrofitApiHelper<LoanMktApiInterface>> mktApiHelperProvider;

  public LoanMktBaseActivity_MembersInjector(Provider<Gson> gsonProvider,
      Provider<ApplicationGlobal> appGlobalProvider, Provider<IUserSession> userSessionProvider,
      Provider<BaseUserGlobal> userGlobalProvider,
      Provider<PermissionHelper> permissionHelperProvider, Provider<IAuthHelper> authHelperProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider,
      Provider<IBananaRetrofitApiHelper<YqdApiInterface>> yqdApiHelperProvider,
      Provider<BananaThirdPartRetrofitApiHelp<IBananaThirdPartApiHelper>> thirdPartApiHelperProvider,
      Provider<IBananaRetrofitApiHelper<LoanMktApiInterface>> mktApiHelperProvider) {
    // Assignments only; no provider is called until injectMembers runs.
    this.gsonProvider = gsonProvider;
    this.appGlobalProvider = appGlobalProvider;
    this.userSessionProvider = userSessionProvider;
    this.userGlobalProvider = userGlobalProvider;
    this.permissionHelperProvider = permissionHelperProvider;
    this.authHelperProvider = authHelperProvider;
    this.commonApiHelperProvider = commonApiHelperProvider;
    this.yqdApiHelperProvider = yqdApiHelperProvider;
    this.thirdPartApiHelperProvider = thirdPartApiHelperProvider;
    this.mktApiHelperProvider = mktApiHelperProvider;
  }

  /**
   * Fields are written base class first, ending with this class's own field.
   */
  @Override
  public void injectMembers(LoanMktBaseActivity instance) {
    // A provider that throws stops injection here and leaves the later fields unset.
    BaseActivity_MembersInjector.injectGson(instance, gsonProvider.get());
    BaseActivity_MembersInjector.injectAppGlobal(instance, appGlobalProvider.get());
    YqdCommonActivity_MembersInjector.injectUserSession(instance, userSessionProvider.get());
    YqdCommonActivity_MembersInjector.injectUserGlobal(instance, userGlobalProvider.get());
    // DoubleCheck.lazy calls the provider at most once and caches the result in a thread-safe way,
    // so repeated get calls on the activity's Lazy return the same helper.
    YqdCommonActivity_MembersInjector.injectPermissionHelper(instance, DoubleCheck.lazy(permissionHelperProvider));
    YqdCommonActivity_MembersInjector.injectAuthHelper(instance, DoubleCheck.lazy(authHelperProvider));
    YqdCommonActivity_MembersInjector.injectCommonApiHelper(instance, commonApiHelperProvider.get());
    // apiHelper is the field YqdBasePresenter later copies as yqdApiHelper.
    YqdBaseActivity_MembersInjector.injectApiHelper(instance, yqdApiHelperProvider.get());
    YqdBaseActivity_MembersInjector.injectThirdPartRetrofitApiHelp(instance, thirdPartApiHelperProvider.get());
    // Only this field is declared by LoanMktBaseActivity itself; the other nine belong to its
    // ancestors.
    injectMktApiHelper(instance, mktApiHelperProvider.get());
  }

  /**
   * Static factory that forwards the ten providers to the constructor in the same order.
   */
  public static MembersInjector<LoanMktBaseActivity> create(Provider<Gson> gsonProvider,
      Provider<ApplicationGlobal> appGlobalProvider, Provider<IUserSession> userSessionProvider,
      Provider<BaseUserGlobal> userGlobalProvider,
      Provider<PermissionHelper> permissionHelperProvider, Provider<IAuthHelper> authHelperProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider,
      Provider<IBananaRetrofitApiHelper<YqdApiInterface>> yqdApiHelperProvider,
      Provider<BananaThirdPartRetrofitApiHelp<IBananaThirdPartApiHelper>> thirdPartApiHelperProvider,
      Provider<IBananaRetrofitApiHelper<LoanMktApiInterface>> mktApiHelperProvider) {
    return new LoanMktBaseActivity_MembersInjector(gsonProvider, appGlobalProvider,
        userSessionProvider, userGlobalProvider, permissionHelperProvider, authHelperProvider,
        commonApiHelperProvider, yqdApiHelperProvider, thirdPartApiHelperProvider, mktApiHelperProvider);
  }

  /**
   * Writes the package-private field directly, which works only because this class sits in the
   * same package as LoanMktBaseActivity; the annotation records the field it targets.
   */
  @InjectedFieldSignature("com.lanvano.banana.loanmarket.activities.LoanMktBaseActivity.mktApiHelper")
  public static void injectMktApiHelper(LoanMktBaseActivity instance,
      IBananaRetrofitApiHelper<LoanMktApiInterface> mktApiHelper) {
    // No null check: a null helper is stored as is.
    instance.mktApiHelper = mktApiHelper;
  }
}
