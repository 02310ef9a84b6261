/*
 * Contract for an object that holds authentication step data and starts the authentication flow.
 * Step lists, ids and tip info are supplied through setters that accept null. The main and
 * supplementary flows are reached through the two router getters, and the flow methods take an
 * Android Context.
 */
package com.lanvano.generalloanlib.interfaces;

import android.content.Context;

import androidx.annotation.Nullable;

import com.lanvano.generalloanlib.models.AuthStepResponse;
import com.lanvano.generalloanlib.models.AuthStepVO;
import com.lanvano.generalloanlib.models.SupplementAuthStep;
import com.lanvano.generalloanlib.models.SupplementParamsVO;

import java.util.List;

/**
 * Manages the app's authentication steps.
 */
public interface IAuthHelper {

    void clear();

    // 供外部赋值
    void setAuthStepList(@Nullable List<AuthStepVO> authStepListV1);

    void setAuthStepVOs(@Nullable List<AuthStepVO> stepVOs);

    void setAuthTipInfo(@Nullable AuthStepResponse.AuthTipInfo authTipInfo);

    void setAuthStepIds(@Nullable List<Integer> stepIds);

    /**
     * The flag says whether existing step lists should be reset when these steps are applied.
     */
    void setAuthStepsWithFlag(@Nullable List<AuthStepVO> authSteps, boolean shouldResetLists);

    void resetAuthSteps(@Nullable List<AuthStepVO> authSteps);

    IAuthRouter getAuthRouter();

    ISupplementAuthRouter getSupplementAuthRouter();

    // 启动方法
    void startAuth(Context context);

    /**
     * Takes the calling Context and an IAuthNextCallback used to signal completion.
     */
    void nextAuthStep(Context fromContext, IAuthNextCallback callback);

    void continueAuth(Context fromContext, IAuthNextCallback callback);

    void launchAuthPage(final Context context);

    void launchSupplementAuth(Context context);

    AuthStepResponse.AuthTipInfo getAuthTipInfo();

    @Deprecated
    void startLegacyAuth(Context context);

    // 补充认证的方法
    void setSupplementSteps(@Nullable List<SupplementAuthStep> steps, SupplementParamsVO paramsVO);
}
