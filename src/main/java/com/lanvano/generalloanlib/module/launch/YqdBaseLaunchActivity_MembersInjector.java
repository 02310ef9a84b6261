/*
 * Fills the injected fields of a YqdBaseLaunchActivity from eight providers through the Dagger
 * MembersInjector contract. Injection runs in three layers: the two fields that
 * BaseActivity_MembersInjector sets, then the five that YqdCommonActivity_MembersInjector sets,
 * and last the privacyAgreeAction field that belongs to the launch activity. The constructor only
 * stores the providers, so nothing is resolved until injectMembers is called. Six values are
 * fetched at injection time. The permission helper and auth helper are handed over as lazy
 * wrappers.
 */
package com.lanvano.generalloanlib.module.launch;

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
public final class YqdBaseLaunchActivity_MembersInjector implements MembersInjector<YqdBaseLaunchActivity> {
   private final Provider<Gson> gsonProvider;
   private final Provider<ApplicationGlobal> applicationGlobalProvider;
   private final Provider<IUserSession> userSessionProvider;
   private final Provider<BaseUserGlobal> baseUserGlobalProvider;
   private final Provider<PermissionHelper> permissionHelperProvider;
   private final Provider<IAuthHelper> authHelperProvider;
   private final Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider;
   private final Provider<PrivacyAgreeAction> privacyAgreeActionProvider;

   /**
    * Only stores the providers without calling get on any of them, so building the injector has no
    * side effects on the graph.
    */
   public YqdBaseLaunchActivity_MembersInjector(
      Provider<Gson> gsonProvider,
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<IUserSession> userSessionProvider,
      Provider<BaseUserGlobal> baseUserGlobalProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<IAuthHelper> authHelperProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider,
      Provider<PrivacyAgreeAction> privacyAgreeActionProvider
   ) {
      this.gsonProvider = gsonProvider;
      this.applicationGlobalProvider = applicationGlobalProvider;
      this.userSessionProvider = userSessionProvider;
      this.baseUserGlobalProvider = baseUserGlobalProvider;
      this.permissionHelperProvider = permissionHelperProvider;
      this.authHelperProvider = authHelperProvider;
      this.commonApiHelperProvider = commonApiHelperProvider;
      this.privacyAgreeActionProvider = privacyAgreeActionProvider;
   }

   /**
    * Sets fields from the base class layers first and the launch activity's own field last; each
    * eager get here may return a new object or a shared one, depending on the provider's scope.
    */
   @Override
   public void injectMembers(YqdBaseLaunchActivity instance) {
      BaseActivity_MembersInjector.injectGson(instance, this.gsonProvider.get());
      BaseActivity_MembersInjector.injectAppGlobal(instance, this.applicationGlobalProvider.get());
      YqdCommonActivity_MembersInjector.injectUserSession(instance, this.userSessionProvider.get());
      YqdCommonActivity_MembersInjector.injectUserGlobal(instance, this.baseUserGlobalProvider.get());
      // DoubleCheck.lazy defers permissionHelperProvider.get until the activity first calls get on
      // the Lazy, then caches that one instance for later calls.
      YqdCommonActivity_MembersInjector.injectPermissionHelper(instance, DoubleCheck.lazy(this.permissionHelperProvider));
      YqdCommonActivity_MembersInjector.injectAuthHelper(instance, DoubleCheck.lazy(this.authHelperProvider));
      YqdCommonActivity_MembersInjector.injectCommonApiHelper(instance, this.commonApiHelperProvider.get());
      injectPrivacyAgreeAction(instance, this.privacyAgreeActionProvider.get());
   }

   /**
    * Static factory that does the same as the constructor and returns it typed as the
    * MembersInjector interface.
    */
   public static MembersInjector<YqdBaseLaunchActivity> create(
      Provider<Gson> gsonProvider,
      Provider<ApplicationGlobal> applicationGlobalProvider,
      Provider<IUserSession> userSessionProvider,
      Provider<BaseUserGlobal> baseUserGlobalProvider,
      Provider<PermissionHelper> permissionHelperProvider,
      Provider<IAuthHelper> authHelperProvider,
      Provider<IBananaRetrofitApiHelper<IYqdCommonApi>> commonApiHelperProvider,
      Provider<PrivacyAgreeAction> privacyAgreeActionProvider
   ) {
      return new YqdBaseLaunchActivity_MembersInjector(
         gsonProvider,
         applicationGlobalProvider,
         userSessionProvider,
         baseUserGlobalProvider,
         permissionHelperProvider,
         authHelperProvider,
         commonApiHelperProvider,
         privacyAgreeActionProvider
      );
   }

   /**
    * Assigns the field directly, so YqdBaseLaunchActivity.privacyAgreeAction must stay visible
    * from this package; the annotation records which field this method writes.
    */
   @InjectedFieldSignature("com.lanvano.generalloanlib.module.launch.YqdBaseLaunchActivity.privacyAgreeAction")
   public static void injectPrivacyAgreeAction(YqdBaseLaunchActivity instance, PrivacyAgreeAction privacyAgreeAction) {
      instance.privacyAgreeAction = privacyAgreeAction;
   }
}
