/*
 * Holds a queue of supplement steps and opens the screen for the step at its head.
 * setSupplementStepList stores the params and refills the queue in input order, keeping only ids
 * in the static allow-list. proceedSupplement routes the head without removing it and then fires
 * the callback unless the queue was empty, and callers advance with moveToNextSupplement. The
 * queue and allow-list are static, so every instance shares them, while params and lastRedirectUrl
 * belong to each instance.
 */
package com.lanvano.banana.authentication.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lanvano.banana.activities.BananaConfirmLoanActivity;
import com.lanvano.banana.authentication.activities.BananaContactInfoActivity;
import com.lanvano.banana.authentication.activities.BananaIdentityCardPreviewActivity;
import com.lanvano.banana.authentication.activities.BananaLivenessRecognitionPreviewV2Activity;
import com.lanvano.banana.authentication.activities.BananaVerificationResultActivity;
import com.lanvano.banana.models.UserGlobal;
import com.lanvano.banana.models.event.BackToConfirmLoanPageEvent;
import com.lanvano.generalloanlib.interfaces.IAuthNextCallback;
import com.lanvano.generalloanlib.interfaces.ISupplementAuthRouter;
import com.lanvano.generalloanlib.models.RefreshWebPageEvent;
import com.lanvano.generalloanlib.models.SupplementAuthStep;
import com.lanvano.generalloanlib.models.SupplementParamsVO;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.supertoolkit.customtools.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

/**
 * 补件服务路由
 */
@Singleton
public class SupplementAuthRouter implements ISupplementAuthRouter {

    /**
     * Ids not listed here are dropped when steps are set. 109 is accepted but has no routing case,
     * so it opens nothing yet still fires the callback.
     */
    private static final List<Integer> allowedStepIds = new ArrayList<>();
    /**
     * URL of the last step-100 page opened in INCREASE_CREDIT state. The next step-100 route in
     * ORIGIN state compares against it and then clears it.
     */
    private String lastRedirectUrl;
    /**
     * Static queue of steps still to route, with index 0 as the current step.
     */
    private static final List<SupplementAuthStep> pendingSteps = new ArrayList<>();

    @Inject
    public UserGlobal userGlobal;
    /**
     * Set by setSupplementStepList and read only by step 100 for its retrialJsState. clear does
     * not reset it.
     */
    private SupplementParamsVO params;

    static {
        // 支持的补件步骤 stepId
        allowedStepIds.add(100);
        allowedStepIds.add(101);
        allowedStepIds.add(102);
        allowedStepIds.add(103);
        allowedStepIds.add(105);
        allowedStepIds.add(109);
        allowedStepIds.add(110);
    }

    @Inject
    public SupplementAuthRouter() {
    }

    @Override
    public void moveToNextSupplement() {
        // Removing from an empty queue does nothing.
        if (pendingSteps.isEmpty()) {
            return;
        }
        pendingSteps.remove(0);
    }

    @Override
    public SupplementAuthStep getCurrentSupplementStep() {
        if (pendingSteps.isEmpty()) {
            // Returns null on an empty queue, unlike AuthRouter, which returns a blank step.
            return null;
        }
        return pendingSteps.get(0);
    }

    @Override
    public void proceedSupplement(Context context, IAuthNextCallback IAuthNextCallback) {
        // An empty queue returns without firing the callback.
        if (pendingSteps.isEmpty()) {
            return;
        }
        SupplementAuthStep step = pendingSteps.get(0);
        // An id with no case falls through, and the callback below still fires.
        switch (step.stepId) {
            case 105:
                BananaConfirmLoanActivity.launchDefault(context);
                break;
            case 103:
                BananaContactInfoActivity.start(context);
                break;
            case 101:
                BananaIdentityCardPreviewActivity.start(context);
                break;
            case 102:
                BananaLivenessRecognitionPreviewV2Activity.start(context);
                break;
            case 100:
                // A blank redirect URL opens nothing.
                if (!TextUtils.isEmpty(step.redirectUrl)) {
                    SupplementParamsVO params = this.params;
                    // Compares host and path only. If the remembered and current URLs differ only
                    // in their query string, the open page is refreshed by event rather than a new
                    // one being opened.
                    if (params != null && "ORIGIN".equals(params.retrialJsState) && lastRedirectUrl != null) {
                        Uri previous = Uri.parse(lastRedirectUrl);
                        Uri current = Uri.parse(step.redirectUrl);
                        if (previous.getHost().equals(current.getHost()) && previous.getPath().equals(current.getPath())) {
                            // 跳转到相同的页面则刷新页面
                            EventBus.getDefault().post(new RefreshWebPageEvent(step.redirectUrl));
                        } else {
                            // A different page is opened, and then the confirm-loan page is told
                            // to return by event.
                            UriHandler.navigate(context, step.redirectUrl);
                            EventBus.getDefault().post(new BackToConfirmLoanPageEvent());
                        }
                        // Cleared after either branch, so each remembered URL is compared at most
                        // once.
                        lastRedirectUrl = null;
                    } else if (this.params != null && "INCREASE_CREDIT".equals(this.params.retrialJsState)) {
                        // Remembered so that a later step-100 route in ORIGIN state can tell
                        // whether it targets the same page.
                        this.lastRedirectUrl = step.redirectUrl;
                        UriHandler.navigate(context, step.redirectUrl);
                    } else {
                        UriHandler.navigate(context, step.redirectUrl);
                        // Any other state, or ORIGIN with nothing remembered, opens the URL and
                        // forgets the last one.
                        lastRedirectUrl = null;
                    }
                }
                break;
            case 110:
                BananaVerificationResultActivity.start(context);
                break;
        }
        // Fires for every non-empty queue, including ids that opened nothing.
        notifyComplete(IAuthNextCallback);
    }

    private void notifyComplete(IAuthNextCallback IAuthNextCallback) {
        if (IAuthNextCallback != null) {
            IAuthNextCallback.onComplete();
        }
    }

    @Override
    public void clear() {
        // Only empties the queue. params and lastRedirectUrl keep their values.
        pendingSteps.clear();
    }

    @Override
    public void setSupplementStepList(List<SupplementAuthStep> steps, SupplementParamsVO params) {
        this.params = params;
        // The shared queue is emptied even when the new list is null or empty.
        pendingSteps.clear();
        if (!CollectionUtils.isEmpty(steps)) {
            for (SupplementAuthStep step : steps) {
                // Duplicate ids are all kept.
                if (allowedStepIds.contains(step.stepId)) {
                    pendingSteps.add(step);
                }
            }
        }
    }
}
