/*
 * Base activity for the app's screens: it asks the application component to inject its API
 * helpers, offers a refresh of the user info held in userGlobal without a loading indicator, and
 * wraps navigation for a result with back-navigation and action-provider options.
 */
package com.lanvano.banana.infrastructure;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.lanvano.banana.network.IBananaThirdPartApiHelper;
import com.lanvano.banana.network.YqdApiInterface;
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity;
import com.lanvano.generalloanlib.models.response.UserResponse;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.caldevio.android.bananalibrary.net.BananaThirdPartRetrofitApiHelp;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;
import com.caldevio.android.bananalibrary.net.ICallBack;

import javax.inject.Inject;

public abstract class YqdBaseActivity extends YqdCommonActivity implements ICallBack<YqdBaseResponse> {

    @Inject
    public IBananaRetrofitApiHelper<YqdApiInterface> apiHelper;
    @Inject
    public BananaThirdPartRetrofitApiHelp<IBananaThirdPartApiHelper> thirdPartRetrofitApiHelp;

    private static Postcard applyNavigationOptions(boolean canGoBack, String actionProvider, Postcard postcard) {
        postcard.withBoolean("canGoBack", canGoBack);
        // TextUtils.isEmpty treats null and "" the same, so routeTo(uri, 100, false, null) sends
        // only canGoBack=false and no actionProvider extra at all.
        if (!TextUtils.isEmpty(actionProvider)) {
            postcard.withString("actionProvider", actionProvider);
        }
        return postcard;
    }

    protected void refreshUserInfo() {
        // The request goes through the injected helper, so daggerInject must have run first or
        // apiHelper is null; failures get YqdObserver's default handling, because only onSuccess
        // is overridden.
        apiHelper.getRetrofitApiHelper().fetchUserInfo().subscribe(new YqdObserver<UserResponse>(this) {

            @Override
            protected boolean isShowLoading() {
                return false;
            }

            @Override
            public void onSuccess(UserResponse response) {
                // userGlobal is the field inherited from the common activity, and the fetched
                // response is passed straight to it.
                userGlobal.updateUserInfo(response);
            }
        });
    }

    @Override
    protected void daggerInject() {
        BananaApplication.get(this).getApplicationComponent().injectBaseActivity(this);
    }

    protected void routeTo(String uri, int requestCode, boolean canGoBack, String actionProvider) {
        UriHandler.navigateForResultWithOptions(this, uri, requestCode, postcard -> applyNavigationOptions(canGoBack, actionProvider, postcard));
    }
}
