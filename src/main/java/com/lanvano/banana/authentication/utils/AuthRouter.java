/*
 * Keeps an ordered queue of authentication steps and opens the screen for the step at its head.
 * setStepsWithOptions fills the queue with only those entries whose step id is in the id set for
 * the chosen mode (normal or pre-credit supplement), and it records the mode and an in-flow flag
 * that later calls read. proceed and launchCurrentStep route the head step without removing it,
 * and callers advance with moveToNextStep. The two refresh steps are the exception: they dequeue
 * themselves once their refresh reports success. An optional IAuthNextCallback is fired when a
 * step's routing has been handed off, or at once when the queue is empty, and the singleton scope
 * lets every injected user share one queue.
 */
package com.lanvano.banana.authentication.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvano.banana.activities.BananaConfirmLoanActivity;
import com.lanvano.banana.authentication.activities.BananaContactInfoActivity;
import com.lanvano.banana.authentication.activities.BananaIdentityCardInputActivity;
import com.lanvano.banana.authentication.activities.BananaIdentityCardPreviewActivity;
import com.lanvano.banana.authentication.activities.BananaIdentityCardVerifyActivity;
import com.lanvano.banana.authentication.activities.BananaLivenessRecognitionPreviewV2Activity;
import com.lanvano.banana.authentication.activities.BananaPreCreditIdentityVerifyActivity;
import com.lanvano.banana.authentication.activities.BananaVerificationResultActivity;
import com.lanvano.banana.authentication.activities.BananaVerificationResultActivityV2;
import com.lanvano.banana.authentication.activities.YqdBindBankCardActivityV3;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.UserGlobal;
import com.lanvano.banana.modules.loan.YqdLoanResultActivity;
import com.lanvano.generalloanlib.infrastructure.BaseUserGlobal;
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity;
import com.lanvano.generalloanlib.interfaces.IAuthNextCallback;
import com.lanvano.generalloanlib.interfaces.IAuthRouter;
import com.lanvano.generalloanlib.models.AuthStepVO;
import com.lanvano.generalloanlib.models.EventOpenConfirmLoanPage;
import com.lanvano.generalloanlib.models.RefreshAuthExptEnum;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.supertoolkit.customtools.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

/**
 * 鉴权步骤路由
 * 使用单例模式，保持步骤列表的状态一致性
 */
@Singleton
public class AuthRouter implements IAuthRouter {

    /**
     * 普通鉴权流程的步骤
     */
    public static class AuthSteps {
        /**
         * Most positive ids are single bits (1 << 8 is 256 for CONFIRM_LOAN). Which of them the
         * router accepts is fixed by the constructor, not by these declarations.
         */
        public static final int ID_CARD = 1;
        @Deprecated
        public static final int LIVENESS = 1 << 1;
        public static final int BIND_BANK_CARD = 1 << 2;
        @Deprecated
        public static final int STEP_8 = 1 << 3;
        public static final int CONTACT_INFO = 1 << 4;
        public static final int STEP_32 = 1 << 5;
        public static final int STEP_64 = 1 << 6;
        @Deprecated
        public static final int STEP_128 = 1 << 7;
        public static final int CONFIRM_LOAN = 1 << 8;
        @Deprecated
        public static final int STEP_4096 = 1 << 12;
        @Deprecated
        public static final int STEP_8192 = 1 << 13;
        @Deprecated
        public static final int STEP_16384 = 1 << 14;
        @Deprecated
        public static final int STEP_65536 = 1 << 16;

        public static final int VERIFICATION_RESULT = 1 << 19;
        @Deprecated
        public static final int STEP_1048576 = 1 << 20;
        @Deprecated
        public static final int STEP_2097152 = 1 << 21;
        @Deprecated
        public static final int STEP_4194304 = 1 << 22;
        @Deprecated
        public static final int STEP_8388608 = 1 << 23;

        public static final int VERIFICATION_RESULT_V2 = 1 << 24;
        public static final int COMMON_WEB_PAGE = 1 << 25;
        public static final int STEP_67108864 = 1 << 26;
        /** 刷新授信状态后打开确认借款页 */
        public static final int REFRESH_AUTH_CONFIRM_LOAN = 1 << 27;
        /** 刷新鉴权后继续下一步 */
        public static final int REFRESH_AUTH = 1 << 28;

        /**
         * Negative ids are separate steps from their positive counterparts. LIVENESS_VERIFY is -2
         * and LIVENESS is 2, and each has its own routing case.
         */
        public static final int ID_CARD_VERIFY = -1;

        public static final int LIVENESS_VERIFY = -(1 << 1);
        public static final int WEB_STEP_NEG_4 = -(1 << 2);
        public static final int WEB_STEP_NEG_16 = -(1 << 4);
        public static final int STEP_NEG_65536 = -(1 << 16);
        /**
         * STEP_3 and STEP_5 are in neither accepted set by name, so normal mode drops them. In
         * supplement mode the values 3 and 5 pass because they equal PreCreditAuthSteps ids.
         */
        public static final int STEP_3 = 3;
        public static final int STEP_5 = 5;
    }

    /**
     * 前置授信流程的步骤
     */
    public static class PreCreditAuthSteps {
        /**
         * These ids overlap numerically with AuthSteps, so 1 is both ID_CARD and ID_CARD_INPUT.
         * supplementMode, not the id, decides which meaning applies.
         */
        public static final int ID_CARD_INPUT = 1;
        public static final int LIVENESS = 2;
        public static final int WEB_STEP_3 = 3;
        public static final int WEB_STEP_4 = 4;
        public static final int SUPPLEMENT_INFO = 5;
        public static final int WEB_STEP_6 = 6;
        public static final int WEB_STEP_7 = 7;
        public static final int LOAN_RESULT = 8;
    }

    /**
     * Step ids accepted in normal mode. The constructor fills this set and it is not changed
     * after.
     */
    private final Set<Integer> normalStepIds = new ArraySet<>();
    /**
     * Step ids accepted in supplement mode, the pre-credit values 1 to 8.
     */
    private final Set<Integer> supplementStepIds = new ArraySet<>();
    /**
     * Queue of steps still to route, with index 0 as the current step. getSteps returns this same
     * list, so a caller that edits it edits the queue.
     */
    private final List<AuthStepVO> pendingSteps = new ArrayList<>();
    /**
     * Snapshot of the queue taken right after filtering, which later dequeues don't touch. It is
     * null until the first non-empty list is set, keeps its old value when an empty list is set,
     * and is not reset by clear.
     */
    private List<AuthStepVO> filteredSteps;
    /**
     * Returned as-is by hasNextStep. It is set by setStepsWithOptions and reset to false by clear.
     */
    private boolean inAuthFlow;
    /**
     * Selects both the id filter used when steps are set and the routing switch used by proceed.
     */
    private boolean supplementMode;

    @Inject
    public UserGlobal userGlobal;

    @Inject
    public AuthRouter() {
        // The accepted normal ids include STEP_32, STEP_64, STEP_65536 and STEP_NEG_65536, which
        // routeAuthStep has no case for. Such a step stays at the head, opens nothing and does not
        // fire the callback.
        normalStepIds.add(AuthSteps.ID_CARD);
        normalStepIds.add(AuthSteps.LIVENESS);
        normalStepIds.add(AuthSteps.BIND_BANK_CARD);
        normalStepIds.add(AuthSteps.CONTACT_INFO);
        normalStepIds.add(AuthSteps.STEP_32);
        normalStepIds.add(AuthSteps.STEP_64);
        normalStepIds.add(AuthSteps.CONFIRM_LOAN);
        normalStepIds.add(AuthSteps.VERIFICATION_RESULT_V2);
        normalStepIds.add(AuthSteps.COMMON_WEB_PAGE);
        normalStepIds.add(AuthSteps.REFRESH_AUTH_CONFIRM_LOAN);
        normalStepIds.add(AuthSteps.REFRESH_AUTH);
        normalStepIds.add(AuthSteps.ID_CARD_VERIFY);
        normalStepIds.add(AuthSteps.LIVENESS_VERIFY);
        normalStepIds.add(AuthSteps.WEB_STEP_NEG_4);
        normalStepIds.add(AuthSteps.WEB_STEP_NEG_16);
        normalStepIds.add(AuthSteps.STEP_NEG_65536);
        normalStepIds.add(AuthSteps.STEP_65536);
        normalStepIds.add(AuthSteps.VERIFICATION_RESULT);

        // All eight pre-credit ids are accepted, and each of them has a case in
        // routeSupplementStep.
        supplementStepIds.add(PreCreditAuthSteps.ID_CARD_INPUT);
        supplementStepIds.add(PreCreditAuthSteps.LIVENESS);
        supplementStepIds.add(PreCreditAuthSteps.WEB_STEP_3);
        supplementStepIds.add(PreCreditAuthSteps.WEB_STEP_4);
        supplementStepIds.add(PreCreditAuthSteps.SUPPLEMENT_INFO);
        supplementStepIds.add(PreCreditAuthSteps.WEB_STEP_7);
        supplementStepIds.add(PreCreditAuthSteps.LOAN_RESULT);
        supplementStepIds.add(PreCreditAuthSteps.WEB_STEP_6);
    }

    @Override
    public void setSteps(@Nullable List<AuthStepVO> steps) {
        // Normal mode with the in-flow flag cleared.
        setStepsWithOptions(steps, false, false);
    }

    @Override
    public void setStepsWithOptions(@Nullable List<AuthStepVO> stepList, boolean inAuthFlow, boolean supplementMode) {
        // Example: in normal mode, a list with steps 1, 3 and 16 yields the queue [1, 16], because
        // 3 is not in normalStepIds. In supplement mode the same list yields [1, 3], because 16 is
        // outside 1 to 8.
        this.inAuthFlow = inAuthFlow;
        this.supplementMode = supplementMode;
        // The queue is emptied even when the new list is null or empty, which leaves nothing to
        // route.
        pendingSteps.clear();

        // 根据模式选择对应的 stepIds 集合
        final Set<Integer> allowedStepIds = supplementMode ? supplementStepIds : normalStepIds;

        // filteredSteps is replaced only when the input has entries.
        if (!CollectionUtils.isEmpty(stepList)) {
            for (AuthStepVO step : stepList) {
                // Entries keep their input order, and duplicate ids are all kept.
                if (allowedStepIds.contains(step.step)) {
                    pendingSteps.add(step);
                }
            }
            filteredSteps = new ArrayList<>(pendingSteps);
        }
    }

    @Override
    public List<AuthStepVO> getSteps() {
        // Returns the live queue, not a copy.
        return pendingSteps;
    }

    @Override
    public List<AuthStepVO> getCompletedSteps() {
        // Returns the post-filter snapshot, which still includes steps already dequeued and may be
        // null.
        return filteredSteps;
    }

    @Override
    public void startRouting(Context context) {
        launchCurrentStep(context);
    }

    @Override
    public boolean hasNextStep() {
        // Reports the flag given to setStepsWithOptions, not whether the queue holds more entries.
        return inAuthFlow;
    }

    @Override
    public void launchCurrentStep(Context context) {
        proceed(context, null);
    }

    @Override
    public void moveToNextStep() {
        // Removing from an empty queue does nothing.
        if (pendingSteps.isEmpty()) {
            return;
        }
        pendingSteps.remove(0);
    }

    @Override
    public AuthStepVO getCurrentStep() {
        if (pendingSteps.isEmpty()) {
            // An empty queue yields a fresh blank step instead of null, so callers always receive
            // an object.
            return new AuthStepVO();
        }
        return pendingSteps.get(0);
    }

    @Override
    public void proceed(Context context, IAuthNextCallback callback) {
        // With nothing left, the callback fires right away, so an empty flow counts as finished.
        if (pendingSteps.isEmpty()) {
            notifyComplete(callback);
            return;
        }
        // The head is routed but not removed. Advancing is left to moveToNextStep, which the
        // refresh cases call themselves.
        AuthStepVO step = pendingSteps.get(0);
        if (supplementMode) {
            routeSupplementStep(context, step, callback);
        } else {
            routeAuthStep(context, step, callback);
        }
    }

    @Override
    public void clear() {
        // filteredSteps is left as it was.
        pendingSteps.clear();
        inAuthFlow = false;
        supplementMode = false;
    }

    @Override
    public AuthStepVO getNextStep() {
        // Needs a head plus at least one more entry. With zero or one step this returns null,
        // unlike getCurrentStep.
        if (pendingSteps.size() < 2) {
            return null;
        }
        return pendingSteps.get(1);
    }

    /**
     * 路由普通鉴权步骤
     */
    private void routeAuthStep(Context context, AuthStepVO step, IAuthNextCallback callback) {
        // An id with no case here leaves the switch without launching anything and without firing
        // the callback.
        switch (step.step) {
            case AuthSteps.ID_CARD:
                BananaIdentityCardPreviewActivity.start(context);
                notifyComplete(callback);
                break;
            // Opens liveness without a scene, while LIVENESS (2) below passes the step's
            // userSceneEnum.
            case AuthSteps.LIVENESS_VERIFY:
                BananaLivenessRecognitionPreviewV2Activity.start(context);
                notifyComplete(callback);
                break;
            case AuthSteps.LIVENESS:
                BananaLivenessRecognitionPreviewV2Activity.startWithScene(context, step.userSceneEnum);
                notifyComplete(callback);
                break;
            case AuthSteps.ID_CARD_VERIFY:
                BananaIdentityCardVerifyActivity.start(context);
                notifyComplete(callback);
                break;
            case AuthSteps.CONTACT_INFO:
                if (step.loanAuthStepInfo == null) {
                    BananaContactInfoActivity.start(context);
                } else {
                    // Back-fill is requested only when the step is not skippable and its refresh
                    // type is SECOND_NEW_USER_FIRST or RELOAN_OPTIMIZATION_FIRST. The refresh type
                    // is passed through either way.
                    BananaContactInfoActivity.startWithBackFill(context,
                        !step.loanAuthStepInfo.skip && (step.loanAuthStepInfo.refreshAuthInfoType == RefreshAuthExptEnum.SECOND_NEW_USER_FIRST
                            || step.loanAuthStepInfo.refreshAuthInfoType == RefreshAuthExptEnum.RELOAN_OPTIMIZATION_FIRST),
                        step.loanAuthStepInfo.refreshAuthInfoType);
                }
                notifyComplete(callback);
                break;
            case AuthSteps.WEB_STEP_NEG_4:
            case AuthSteps.WEB_STEP_NEG_16: {
                // proceed passes pendingSteps.get(0) as step, so this is the same object. Its id
                // (-4 or -16) is forwarded to the web page as auth_step.
                AuthStepVO stepVO = pendingSteps.get(0);
                AuthStepVO.Info loanAuthStepInfo = stepVO.loanAuthStepInfo;
                // Without an action URL nothing opens, but the callback still fires.
                if (loanAuthStepInfo != null && !TextUtils.isEmpty(loanAuthStepInfo.actionUrl)) {
                    ARouter.getInstance().build("/base/webPage")
                        .withString("actionUrl", stepVO.loanAuthStepInfo.actionUrl)
                        .withInt("auth_step", stepVO.step)
                        .navigation(context);
                }
                notifyComplete(callback);
                break;
            }
            case AuthSteps.BIND_BANK_CARD:
                YqdBindBankCardActivityV3.launch(context, true);
                notifyComplete(callback);
                break;
            case AuthSteps.CONFIRM_LOAN:
                BananaConfirmLoanActivity.launchDefault(context);
                notifyComplete(callback);
                break;
            case AuthSteps.VERIFICATION_RESULT:
                BananaVerificationResultActivity.start(context);
                notifyComplete(callback);
                break;
            case AuthSteps.VERIFICATION_RESULT_V2:
                BananaVerificationResultActivityV2.start(context);
                notifyComplete(callback);
                break;
            case AuthSteps.REFRESH_AUTH_CONFIRM_LOAN:
                // The loading dialog needs a YqdBaseActivity. Any other context is sent to the
                // home tab, and the step stays queued without firing the callback.
                if (context instanceof YqdBaseActivity) {
                    YqdBaseActivity activity = (YqdBaseActivity) context;
                    activity.showLoadingDialog();
                    // 移动到确认页面
                    RefreshAuthUtils.refreshCreditsStatus(activity, () -> {
                        // On success the step is dequeued first, and then the confirm-loan page is
                        // requested by event. The callback fires only when that event's own
                        // callback runs, after the dialog is dismissed.
                        moveToNextStep();
                        EventBus.getDefault().post(new EventOpenConfirmLoanPage(true, (isSuccess) -> {
                            activity.dismissLoadingDialog();
                            notifyComplete(callback);
                        }));
                        // The lambdas return null to satisfy their value-returning callback type.
                        return null;
                    }, () -> {
                        // On failure the user goes to the main page, the step stays queued and the
                        // callback is not fired.
                        activity.dismissLoadingDialog();
                        activity.jumpToMainPage();
                        return null;
                    });
                } else {
                    UriHandler.navigate(context, UriHandler.getSwitchTabUrl("HOME"));
                }
                break;
            case AuthSteps.REFRESH_AUTH:
                // Same context rule as REFRESH_AUTH_CONFIRM_LOAN: a non-YqdBaseActivity goes to
                // the home tab and the step stays queued.
                if (context instanceof YqdBaseActivity) {
                    YqdBaseActivity activity = (YqdBaseActivity) context;
                    activity.showLoadingDialog();
                    RefreshAuthUtils.refreshAuth(activity, () -> {
                        // Dequeues itself and routes the next step recursively, so consecutive
                        // REFRESH_AUTH steps each run their own refresh. The dialog is dismissed
                        // before the next step opens; on an empty queue proceed fires the
                        // callback.
                        moveToNextStep();
                        activity.dismissLoadingDialog();
                        proceed(context, callback);
                        return null;
                    }, () -> {
                        // On failure the step stays queued and the callback is not fired.
                        activity.dismissLoadingDialog();
                        activity.jumpToMainPage();
                        return null;
                    });
                } else {
                    UriHandler.navigate(context, UriHandler.getSwitchTabUrl("HOME"));
                }
                break;
            case AuthSteps.COMMON_WEB_PAGE:
                AuthStepVO.Info loanAuthStepInfo = step.loanAuthStepInfo;
                // Navigates only when an action URL exists. The page receives the in-flow flag,
                // the skip flag, the title and the skip-confirm dialog data.
                if (loanAuthStepInfo != null && !TextUtils.isEmpty(loanAuthStepInfo.actionUrl)) {
                    Postcard postcard = ARouter.getInstance().build("/base/webPage")
                        .withString("actionUrl", step.loanAuthStepInfo.actionUrl)
                        .withBoolean("isInAuthFlow", true)
                        .withBoolean("isCanSkip", step.loanAuthStepInfo.skip)
                        .withString("webPageTitle", step.loanAuthStepInfo.title)
                        .withSerializable("webSkipConfirmDialogData", step.loanAuthStepInfo.dialog);

                    // For an Activity, overridePendingTransition(0, 0) right after starting the
                    // page turns off the transition animation.
                    if (context instanceof Activity) {
                        postcard.navigation(context);
                        ((Activity) context).overridePendingTransition(0, 0);
                    } else {
                        postcard.navigation(context);
                    }
                    // The show event is tracked only when a page was opened, with the whole step
                    // as its payload.
                    trackEvent(context, "zebra_uv_auth_common_web_show", step);
                }
                // Fires whether or not a page was opened.
                notifyComplete(callback);
                break;
        }
    }


    /**
     * 路由补充资料步骤
     */
    private void routeSupplementStep(Context context, AuthStepVO step, IAuthNextCallback callback) {
        // Every id that passes the supplement filter (1 to 8) has a case here.
        switch (step.step) {
            case PreCreditAuthSteps.ID_CARD_INPUT:
                BananaIdentityCardInputActivity.start(context);
                notifyComplete(callback);
                break;
            case PreCreditAuthSteps.LIVENESS:
                Intent intent = new Intent(context, BananaLivenessRecognitionPreviewV2Activity.class);
                // The scene is passed as a raw string extra, not through startWithScene as in
                // normal mode.
                intent.putExtra("scene", "PRE_CREDIT_LIVING");
                context.startActivity(intent);
                notifyComplete(callback);
                break;
            case PreCreditAuthSteps.SUPPLEMENT_INFO:
                BananaPreCreditIdentityVerifyActivity.launch(context, "PRE_CREDIT_SUPPLEMENT");
                notifyComplete(callback);
                break;
            case PreCreditAuthSteps.LOAN_RESULT:
                // Only a YqdBaseActivity context is handled, and any other context does nothing
                // and skips the callback. The loan result screen opens, and the callback fires,
                // only once checkCreditsStatus runs its lambda.
                if (context instanceof YqdBaseActivity) {
                    PreCreditSupplementHelper.checkCreditsStatus((YqdBaseActivity) context, () -> {
                        YqdLoanResultActivity.launch(context);
                        notifyComplete(callback);
                        return null;
                    });
                }
                break;
            case PreCreditAuthSteps.WEB_STEP_3:
            case PreCreditAuthSteps.WEB_STEP_4:
            case PreCreditAuthSteps.WEB_STEP_6:
            case PreCreditAuthSteps.WEB_STEP_7:
                AuthStepVO.Info loanAuthStepInfo = step.loanAuthStepInfo;
                // The action URL goes straight to UriHandler instead of the web-page route used in
                // normal mode. Without a URL nothing opens, but the callback still fires.
                if (loanAuthStepInfo != null && !TextUtils.isEmpty(loanAuthStepInfo.actionUrl)) {
                    UriHandler.navigate(context, step.loanAuthStepInfo.actionUrl);
                }
                notifyComplete(callback);
                break;
        }
    }

    /**
     * 通知完成回调
     */
    private void notifyComplete(IAuthNextCallback callback) {
        // A null callback is allowed and ignored.
        if (callback != null) {
            callback.onComplete();
        }
    }

    /**
     * The user status sent with the event comes from the activity's userGlobal when the context is
     * a YqdCommonActivity. It is an empty string otherwise, or when that field is null.
     */
    private void trackEvent(Context context, String eventName, Object extraObj) {
        BaseUserGlobal Sensor = null;
        if (context instanceof YqdCommonActivity) {
            Sensor = ((YqdCommonActivity) context).userGlobal;
        }
        ThirdPartEventUtils.trackObjectEventWithContext(context,
            eventName,
            extraObj,
            Sensor == null ? "" : Sensor.eventUserStatus);
    }
}
