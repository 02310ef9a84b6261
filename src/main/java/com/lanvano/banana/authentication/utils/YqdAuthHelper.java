/*
 * Coordinates three authentication routers: a primary step router, a supplement router and a V2
 * router it builds itself. It forwards step lists and navigation calls to whichever router
 * applies. Each entry method records a state value, and continueAuth later reads that value to
 * choose which router advances and proceeds. startAuth and nextAuthStep select the primary router,
 * launchSupplementAuth selects the supplement router and launchAuthPage selects routerV2. Tip info
 * is only stored here and handed back as set.
 */
package com.lanvano.banana.authentication.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import com.lanvano.generalloanlib.interfaces.IAuthHelper;
import com.lanvano.generalloanlib.interfaces.IAuthNextCallback;
import com.lanvano.generalloanlib.interfaces.IAuthRouter;
import com.lanvano.generalloanlib.interfaces.ISupplementAuthRouter;
import com.lanvano.generalloanlib.models.AuthStepResponse;
import com.lanvano.generalloanlib.models.AuthStepVO;
import com.lanvano.generalloanlib.models.SupplementAuthStep;
import com.lanvano.generalloanlib.models.SupplementParamsVO;

import java.util.List;

public final class YqdAuthHelper implements IAuthHelper {
    private static final int STATE_PRIMARY = 1;
    private static final int STATE_SUPPLEMENT = 2;
    private static final int STATE_NEXT = 4;
    private static final int STATE_V2 = 8;

    private IAuthRouter primaryRouter;
    private ISupplementAuthRouter supplementRouter;
    private IAuthRouter routerV2;
    /**
     * Holds one of the STATE_ constants and is 0 until an entry method runs; while it is 0,
     * continueAuth matches no case and does nothing.
     */
    private int state;
    private AuthStepResponse.AuthTipInfo tipInfo;

    public YqdAuthHelper(IAuthRouter primaryRouter, ISupplementAuthRouter supplementRouter) {
        this.primaryRouter = primaryRouter;
        this.supplementRouter = supplementRouter;
        // Unlike the other two routers, this one is not passed in by the caller, so every helper
        // owns its own AuthRouterV2.
        routerV2 = new AuthRouterV2();
    }

    @Override
    public void clear() {
        primaryRouter.clear();
        supplementRouter.clear();
        routerV2.clear();
    }

    @Override
    public void startAuth(Context context) {
        state = STATE_PRIMARY;
        primaryRouter.startRouting(context);
    }

    @Override
    public IAuthRouter getAuthRouter() {
        // Only the V2 state exposes routerV2; the initial, primary, next and supplement states all
        // return the primary router.
        if (state == STATE_V2) {
            return routerV2;
        } else {
            return primaryRouter;
        }
    }

    @Override
    public void nextAuthStep(Context context, IAuthNextCallback callback) {
        // Unlike continueAuth, this proceeds from the primary router's current step without moving
        // to the next step first.
        state = STATE_NEXT;
        primaryRouter.proceed(context, callback);
    }

    @Override
    public void continueAuth(Context context, IAuthNextCallback callback) {
        switch (state) {
            case STATE_PRIMARY:
            case STATE_NEXT:
                // The primary router moves one step before proceeding, and the supplement branch
                // does the same with its own router, while the V2 branch only proceeds.
                primaryRouter.moveToNextStep();
                primaryRouter.proceed(context, callback);
                break;

            case STATE_SUPPLEMENT:
                supplementRouter.moveToNextSupplement();
                supplementRouter.proceedSupplement(context, callback);
                break;

            case STATE_V2:
                routerV2.proceed(context, callback);
                break;
        }
    }

    @Override
    public void launchAuthPage(Context context) {
        state = STATE_V2;
        routerV2.startRouting(context);
    }

    @Override
    public void launchSupplementAuth(Context context) {
        state = STATE_SUPPLEMENT;
        // Passes a null callback, so nothing is notified through a callback when the supplement
        // flow proceeds.
        supplementRouter.proceedSupplement(context, null);
    }

    @Override
    public void setAuthStepList(@Nullable List<AuthStepVO> stepList) {
        primaryRouter.setSteps(stepList);
    }

    @Override
    public ISupplementAuthRouter getSupplementAuthRouter() {
        return supplementRouter;
    }

    @Override
    public void setAuthStepIds(@Nullable List<Integer> stepIds) {
        primaryRouter.setSteps(AuthStepVO.makeAuthStepList(stepIds));
    }

    @Override
    public void startLegacyAuth(Context context) {
        // Reuses continueAuth with a null callback, so its effect depends on the state left by the
        // last entry method.
        continueAuth(context, null);
    }

    @Override
    public void setAuthStepVOs(@Nullable List<AuthStepVO> steps) {
        routerV2.setSteps(steps);
    }

    @Override
    public AuthStepResponse.AuthTipInfo getAuthTipInfo() {
        return tipInfo;
    }

    @Override
    public void setSupplementSteps(@Nullable List<SupplementAuthStep> steps, SupplementParamsVO paramsVO) {
        supplementRouter.setSupplementStepList(steps, paramsVO);
    }

    @Override
    public void setAuthTipInfo(@Nullable AuthStepResponse.AuthTipInfo authTipInfo) {
        // A null argument keeps the earlier tip info instead of clearing it.
        if (authTipInfo != null) {
            tipInfo = authTipInfo;
        }
    }

    @Override
    public void setAuthStepsWithFlag(@Nullable List<AuthStepVO> steps, boolean allDone) {
        // Differs from resetAuthSteps only in the last two options: here the caller chooses
        // allDone and the last flag is false, while a reset fixes allDone to false and the last
        // flag to true.
        primaryRouter.setStepsWithOptions(steps, allDone, false);
    }

    @Override
    public void resetAuthSteps(@Nullable List<AuthStepVO> steps) {
        primaryRouter.setStepsWithOptions(steps, false, true);
    }
}
