/*
 * Declares the application-wide Dagger graph. It is built from the application, network,
 * user-session and privacy-agreement modules and scoped Singleton, so Singleton bindings are
 * shared for as long as the component lives. Callers either take the SubApplicationComponent from
 * it or pass an object to one of the inject methods, which fill that object's @Inject members from
 * the graph. ApplicationModule's only constructor takes an Application, so an instance of it has
 * to be supplied when the component is built.
 */
package com.lanvano.banana.infrastructure.dependency.components;

import com.lanvano.banana.activities.BananaLaunchActivity;
import com.lanvano.banana.infrastructure.BananaApplication;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.infrastructure.YqdBaseAndroidViewModel;
import com.lanvano.banana.infrastructure.YqdBaseFragment;
import com.lanvano.banana.infrastructure.YqdBaseKtxActivity;
import com.lanvano.banana.infrastructure.YqdBaseKtxFragment;
import com.lanvano.banana.infrastructure.dependency.modules.ApplicationModule;
import com.lanvano.banana.infrastructure.dependency.modules.NetworkModule;
import com.lanvano.banana.infrastructure.dependency.modules.PrivacyAgreeActionModule;
import com.lanvano.banana.infrastructure.dependency.modules.UserSessionModule;
import com.lanvano.banana.loanmarket.activities.LoanMktBaseActivity;
import com.lanvano.banana.modules.imageLoader.BananaGlideModule;
import com.lanvano.banana.modules.webpage.YqdWebPageFragment;
import com.lanvano.banana.modules.wxapi.WXEntryBaseActivity;
import com.lanvano.banana.push.YqdPushMessageService;
import com.lanvano.generalloanlib.infrastructure.dependency.SubApplicationComponent;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        ApplicationModule.class,
        NetworkModule.class,
        UserSessionModule.class,
        PrivacyAgreeActionModule.class
})
public interface ApplicationComponent {

    SubApplicationComponent getSubApplicationComponent();

    // Members injection follows the declared parameter type. Only @Inject members visible on that
    // type and its supertypes are filled, so a subclass's own @Inject fields need a method of
    // their own here.
    void injectFragment(YqdBaseFragment baseFragment);

    void injectBaseActivity(YqdBaseActivity baseActivity);

    void injectKtxActivity(YqdBaseKtxActivity baseActivity);

    void injectKtxFragment(YqdBaseKtxFragment baseFragment);

    void injectLoanMktActivity(LoanMktBaseActivity baseActivity);

    void injectApplication(BananaApplication application);

    void injectWebPageFragment(YqdWebPageFragment webPageFragment);

    void injectViewModel(YqdBaseAndroidViewModel yqdBaseAndroidViewModel);

    void injectGlideModule(BananaGlideModule glideModule);

    void injectLaunchActivity(BananaLaunchActivity launchActivity);

    void injectWxEntryActivity(WXEntryBaseActivity wxEntryActivity);

    void injectPushService(YqdPushMessageService pushService);
}
