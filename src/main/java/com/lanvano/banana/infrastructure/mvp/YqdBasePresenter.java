/*
 * Base presenter that takes its shared collaborators from an already-injected YqdBaseActivity:
 * globals, user session, both API helpers, Gson, the activity's callback and a permission helper.
 * Subclasses reuse these protected references instead of injecting their own, so the activity must
 * finish its injection before any presenter is built.
 */
package com.lanvano.banana.infrastructure.mvp;

import com.google.gson.Gson;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.network.YqdApiInterface;
import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal;
import com.lanvano.generalloanlib.infrastructure.IUserSession;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.network.IYqdCommonApi;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionHelper;
import com.caldevio.android.bananalibrary.infrastructure.ApplicationGlobal;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;
import com.caldevio.android.bananalibrary.net.ICallBack;

public class YqdBasePresenter {

    protected ApplicationGlobal appGlobal;
    protected BaseUserGlobal userGlobal;
    protected IUserSession userSession;
    protected IBananaRetrofitApiHelper<YqdApiInterface> yqdApiHelper;
    protected IBananaRetrofitApiHelper<IYqdCommonApi> commonApiHelper;
    protected Gson gson;
    protected ICallBack<YqdBaseResponse> callBack;

    protected PermissionHelper permissionHelper;

    /**
     * References are copied once, so a later reassignment on the activity is not seen here.
     */
    public YqdBasePresenter(YqdBaseActivity activity){
        this.appGlobal = activity.appGlobal;
        this.userGlobal = activity.userGlobal;
        this.userSession = activity.userSession;
        this.yqdApiHelper = activity.apiHelper;
        this.commonApiHelper = activity.commonApiHelper;
        this.gson = activity.gson;
        this.callBack = activity.getCallBack();
        // Calling get here resolves the lazily held permission helper at construction rather than
        // on first use, and throws if the activity's field is still null.
        this.permissionHelper = activity.permissionHelper.get();
    }

    //判断用户是否已登录
    protected boolean isUserLoggedIn() {
        // False when no session was injected, so a missing session reads as logged out.
        return null != userSession && userSession.isLoggedIn();
    }
}
