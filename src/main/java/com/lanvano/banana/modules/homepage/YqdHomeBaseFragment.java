/*
 * Base home fragment that holds the home response body and decides what a loan-card tap leads to.
 * The body arrives through the fragment arguments or setHomeBody, and applyHomeData hands it to
 * the subclass's onHomeDataLoaded once status info and an activity are present. A tap enters
 * through onLoanCardClick or handleHomeBody. Users whose loan is blocked are sent into
 * authentication. Others go to handleLoanCardClick, which picks a popup, a refresh-authentication
 * request, a redirect or a loan screen, and falls back to the braavos card's button when the given
 * one is missing or unavailable. Where a branch reports its outcome, it does so through the
 * optional INavigationCallback: true when a step was taken, false when no button applied or a
 * request failed.
 */
package com.lanvano.banana.modules.homepage;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvano.banana.R;
import com.lanvano.banana.activities.BananaConfirmLoanActivity;
import com.lanvano.banana.activities.BananaFakeHomeActivity;
import com.lanvano.banana.activities.BananaMainActivity;
import com.lanvano.banana.infrastructure.YqdBaseFragment;
import com.lanvano.banana.models.BananaHomeComponent;
import com.lanvano.banana.models.HomeUserStatusEnum;
import com.lanvano.banana.models.PersonalInfoVO;
import com.lanvano.banana.models.UserGlobal;
import com.lanvano.banana.models.response.BananaCreditsStatus;
import com.lanvano.banana.models.response.BananaHomeResponse;
import com.lanvano.banana.models.response.BananaHomeResponse.HomeBody;
import com.lanvano.banana.models.response.BananaHomeResponse.LoanCardButtonVO;
import com.lanvano.banana.models.response.BananaHomeResponse.LoanCardV4;
import com.lanvano.banana.models.response.RedirectUrlResponse;
import com.lanvano.banana.modules.loan.YqdLoanResultActivity;
import com.lanvano.banana.utilities.HomeUserStatusHelper;
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity;
import com.lanvano.generalloanlib.interfaces.INavigationCallback;
import com.lanvano.generalloanlib.models.AuthScene;
import com.lanvano.generalloanlib.models.AuthStepResponse;
import com.lanvano.generalloanlib.models.AuthStepVO;
import com.lanvano.generalloanlib.models.WebAuthStep;
import com.lanvano.generalloanlib.models.WebAuthStepResponse;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public abstract class YqdHomeBaseFragment extends YqdBaseFragment {

    /**
     * Argument key for the serialized HomeBody. initData reads it and setHomeBody writes it, so
     * both stay on this one key.
     */
    protected static final String ARG_HOME_DATA = "banana_home_data";

    /**
     * True when the host is BananaFakeHomeActivity. It is computed in onCreate before the
     * superclass runs.
     */
    protected boolean isFakeHome = false;

    /**
     * Current home response. handleLoanCardClick dereferences it in its fallback and loan-screen
     * branches, so it must be non-null there; onLoanCardClick guards this with a toast.
     */
    protected BananaHomeResponse.HomeBody homeBody;
    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void initData() {
        // Restores the body from the arguments, so getArguments() must be non-null. A missing key
        // leaves homeBody null, which applyHomeData then ignores.
        homeBody = (BananaHomeResponse.HomeBody) getArguments().getSerializable(ARG_HOME_DATA);
    }


    public boolean onBackPressed() {
        return false;
    }

    @Override
    protected void initViews() {
        // Delivers the body read in initData to the subclass, subject to applyHomeData's checks.
        applyHomeData();
    }

    /**
     * Calls onHomeDataLoaded only when the body, its loanStatusInfo and the host activity are all
     * present. Otherwise nothing happens until a later setHomeBody or initViews.
     */
    private void applyHomeData() {
        if (this.homeBody != null && this.homeBody.loanStatusInfo != null && getActivity() != null) {
            onHomeDataLoaded(this.homeBody);
        }
    }
    /**
     * navigate change mobile number
     */
    private boolean navigateToChangeMobile(DialogInterface dialogInterface, int i) {
        // Opens the change-login-mobile route through ARouter from the host activity. The dialog
        // arguments are not used.
        ARouter.getInstance()
                .build("/setting/changeLoginMobileNumber")
                .navigation(activity);
        return true;
    }


    /**
     * asks the user to change the invalidated mobile number
     */
    private void showInvalidMobileDialog() {
        // Builds the invalid-mobile prompt with a close icon and a confirm button that opens the
        // change-mobile route via navigateToChangeMobile.
        final YqdDialog.Builder builder = new YqdDialog.Builder(activity);
        builder.setTitle("提示弹窗")
                .setMessage("检测到您的手机号已失效，为保证安全请修改手机号后借款")
                .setPositiveButton("确认", (dialogInterface, i) -> navigateToChangeMobile(dialogInterface, i))
                .setUseIconCloseButton(true)
                .create();
    }

    /**
     * Checks the button in priority order. A popupComponent (main activity only) shows a single
     * dialog and returns without reporting. popupInfo with content shows a markdown popup, and
     * popupMsg shows a plain message. refreshSwitch, unless skipRefresh is set, starts refresh
     * authentication. redirectUrl either asks the server for a URL or navigates directly.
     * Otherwise a loan screen opens according to user status. A null or unavailable button falls
     * through to the braavos card's button.
     */
    private void handleLoanCardClick(YqdCommonActivity activity,
                                LoanCardButtonVO button,
                                boolean skipRefresh,
                                INavigationCallback onNavigationHandled,
                                String applyCreditPageSource) {
        // Clears increaseCoupon at the start of every tap, whatever branch follows.
        userGlobal.increaseCoupon = null;
        boolean refreshSkip = false;
        if (button != null && button.available) {
            if (button.popupComponent != null && this.activity instanceof BananaMainActivity) {
                ((BananaMainActivity) this.activity).singleDialogHelper.showDialog(button.popupComponent, YqdHomeBaseFragment::returnNullUnit, BananaSingleDialogHelper.DefaultDialogEventListener.INSTANCE);
                return;
            }
            final PersonalInfoVO.PopupInfo popupInfo = button.popupInfo;
            //弹窗处理
            if (popupInfo != null && !TextUtils.isEmpty(popupInfo.content)) {
                showPopupDialog(button);
            } else if (!TextUtils.isEmpty(button.popupMsg)) {
                showPopupMessage(button.popupMsg);
                if (onNavigationHandled != null) {
                    onNavigationHandled.onNavigationHandled(true);
                }
            } else if (button.refreshSwitch && !skipRefresh) {
                startRefreshAuth(activity, onNavigationHandled);
            } else if (!TextUtils.isEmpty(button.redirectUrl)) {
                // Both flags come from the redirect URL's query. Boolean.parseBoolean yields false
                // for a missing or non-"true" value, so a query with only useV2=true gives useV2
                // true and refreshSkip false. An exception is printed and leaves any unassigned
                // flag false.
                boolean useV2 = false;
                try {
                    Uri uri = Uri.parse(button.redirectUrl);
                    useV2 = Boolean.parseBoolean(uri.getQueryParameter("useV2"));
                    refreshSkip = Boolean.parseBoolean(uri.getQueryParameter("refreshSkip"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (useV2) {
                    // Example: a redirect URL whose query has useV2=true and refreshSkip=true,
                    // with source S, sends origin set to the full URL, refreshSkip=true and
                    // triggerSource=S. An absent flag or empty source omits its key.
                    HashMap<String, String> paramMap = new HashMap<>();
                    paramMap.put("origin", button.redirectUrl);
                    if (refreshSkip) {
                        paramMap.put("refreshSkip", "true");
                    }
                    if (!TextUtils.isEmpty(applyCreditPageSource)) {
                        paramMap.put("triggerSource", applyCreditPageSource);
                    }
                    requestRedirectUrl(activity, paramMap, onNavigationHandled);
                } else {
                    // Direct navigation marks the auth scene as a home refresh before handing the
                    // URL to UriHandler.
                    userGlobal.authScene = AuthScene.HOME_TO_REFRESH;
                    UriHandler.navigate(getContext(), button.redirectUrl);
                    if (onNavigationHandled != null) {
                        onNavigationHandled.onNavigationHandled(true);
                    }
                }
            } else {
                // A missing loanStatusInfo passes null to fromName. Only LOAN_PROCESSING opens the
                // loan result screen; any other status opens confirm-loan.
                HomeUserStatusEnum status = HomeUserStatusEnum.fromName(homeBody.loanStatusInfo != null ? homeBody.loanStatusInfo.userStatus : null);
                if (status == HomeUserStatusEnum.LOAN_PROCESSING) {
                    YqdLoanResultActivity.launch(activity);
                } else {
                    BananaConfirmLoanActivity.launchDefault(activity);
                }
                if (onNavigationHandled != null) {
                    onNavigationHandled.onNavigationHandled(true);
                }
            }
        } else {
            // Fallback order: the first home component that is a braavos LoanCardV4; if none,
            // braavosLoanCardComponentV4 for the "V4" theme or braavosLoanCard otherwise. Its
            // button goes to the simpler handleLoanCardButton, and false is reported when no
            // button exists.
            LoanCardV4 braavosCard = CollectionUtils.isEmpty(homeBody.homeComponents) ? null : (LoanCardV4) CollectionsKt.firstOrNull(homeBody.homeComponents, YqdHomeBaseFragment::isBraavosCard);
            LoanCardButtonVO loanCardButtonVO = null;
            if (braavosCard != null) {
                loanCardButtonVO = braavosCard.button;
            } else {
                if ("V4".equals(homeBody.theme)) {
                    if (homeBody.braavosLoanCardComponentV4 != null) {
                        loanCardButtonVO = homeBody.braavosLoanCardComponentV4.button;
                    }
                } else {
                    if (homeBody.braavosLoanCard != null) {
                        loanCardButtonVO = homeBody.braavosLoanCard.button;
                    }
                }
            }
            if (loanCardButtonVO != null) {
                this.handleLoanCardButton(loanCardButtonVO, skipRefresh, onNavigationHandled);
            } else {
                if (onNavigationHandled != null) {
                    onNavigationHandled.onNavigationHandled(false);
                }
            }
        }
    }

    /**
     * Kotlin function callback passed to showDialog; it returns null.
     */
    private static Unit returnNullUnit() {
        return null;
    }

    /**
     * Predicate for firstOrNull that matches LoanCardV4 components flagged isBraavosLoanCard. It
     * returns a boxed Boolean to fit the Kotlin function type.
     */
    private static java.lang.Boolean isBraavosCard(BananaHomeComponent component) {
        return (component instanceof LoanCardV4) && ((LoanCardV4) component).isBraavosLoanCard;
    }

    /**
     * Shows a loading dialog and asks the server for the confirm-loan redirect with the given
     * parameters. On success it opens the returned URL as a web page and reports true. Errors go
     * to the observer's default handling and report false.
     */
    private void requestRedirectUrl(YqdCommonActivity activity, HashMap<String, String> paramMap, INavigationCallback onNavigationHandled) {
        activity.showLoadingDialog();
        apiHelper.getRetrofitApiHelper()
                .getRedirectUrlForConfirmLoan(paramMap)
                .subscribe(new YqdObserver<RedirectUrlResponse>(activity) {

                    @Override
                    public void onSuccess(RedirectUrlResponse response) {
                        activity.dismissLoadingDialog();
                        YqdHomeBaseFragment.this.jumpToWebPage(response.getBody().getRedirectUrl());
                        if (onNavigationHandled != null) {
                            onNavigationHandled.onNavigationHandled(true);
                        }
                    }

                    @Override
                    protected void handleError(Throwable tr, RedirectUrlResponse response) {
                        super.handleError(tr, response);
                        if (onNavigationHandled != null) {
                            onNavigationHandled.onNavigationHandled(false);
                        }
                    }
                });
    }

    /**
     * Builds the markdown popup from popupInfo. Confirm and cancel buttons are added only when
     * configured, each navigating to its own redirectUrl, and the close icon follows showClose.
     * Show and dismiss are forwarded to the main activity's dialog choreographer, so the host must
     * be a BananaMainActivity.
     */
    private void showPopupDialog(LoanCardButtonVO button) {
        YqdDialog.Builder builder = new YqdDialog.Builder(activity)
                .setTitle(button.popupInfo.title)
                .setMessage(button.popupInfo.content)
                .setMarkdownEnabled(true);
        if (button.popupInfo.confirmButton != null) {
            builder.setPositiveButton(button.popupInfo.confirmButton.getButtonText(),
                    (dialog, which) -> onConfirmButtonClick(button, dialog, which));
        }
        if (button.popupInfo.cancelButton != null) {
            builder.setNegativeButton(button.popupInfo.cancelButton.getButtonText(),
                    (dialog, which) -> onCancelButtonClick(button, dialog, which));
        }
        builder.setUseIconCloseButton(button.popupInfo.showClose);
        Dialog dialog = builder.build();
        dialog.setOnShowListener(dialogInterface -> onPopupShow(dialogInterface));
        dialog.setOnDismissListener(dialogInterface -> onPopupDismiss(dialogInterface));
        dialog.show();
    }

    private boolean onConfirmButtonClick(LoanCardButtonVO button, DialogInterface dialogInterface, int which) {
        UriHandler.navigate(activity, button.popupInfo.confirmButton.getRedirectUrl());
        return true;
    }

    private boolean onCancelButtonClick(LoanCardButtonVO button, DialogInterface dialogInterface, int which) {
        UriHandler.navigate(activity, button.popupInfo.cancelButton.getRedirectUrl());
        return true;
    }

    /**
     * Tells the choreographer a home dialog is visible; onPopupDismiss reports the matching
     * dismissal.
     */
    private void onPopupShow(DialogInterface dialogInterface) {
        ((BananaMainActivity) activity).homeDialogChoreographer.onDialogShown();
    }

    private void onPopupDismiss(DialogInterface dialogInterface) {
        ((BananaMainActivity) activity).homeDialogChoreographer.onDialogDismissed();
    }

    /**
     * Sets the auth scene to home refresh before the request is sent. On success with a valid
     * mobile, it resets the unfinished steps and starts auth; with an invalid mobile, it shows the
     * change-number prompt. Both success cases report true, while errors report false.
     */
    private void startRefreshAuth(YqdCommonActivity activity, INavigationCallback onNavigationHandled) {
        activity.showLoadingDialog();
        userGlobal.authScene = AuthScene.HOME_TO_REFRESH;
        apiHelper.getRetrofitApiHelper()
                .fetchRefreshAuthInfoStep()
                .subscribe(new YqdObserver<AuthStepResponse>(activity) {
                    @Override
                    public void onSuccess(AuthStepResponse response) {
                        activity.dismissLoadingDialog();
                        if (response.body.isValidMobile) {
                            // The unfinished steps restart the primary flow from its first step.
                            authHelper.get().resetAuthSteps(response.body.authUnfinishedStepInfos);
                            authHelper.get().startAuth(YqdHomeBaseFragment.this.activity);
                        } else {
                            showMobileDialogFor(YqdHomeBaseFragment.this);
                        }
                        if (onNavigationHandled != null) {
                            onNavigationHandled.onNavigationHandled(true);
                        }
                    }

                    @Override
                    protected void handleError(Throwable tr, AuthStepResponse response) {
                        super.handleError(tr, response);
                        if (onNavigationHandled != null) {
                            onNavigationHandled.onNavigationHandled(false);
                        }
                    }
                });
    }

    /**
     * Predicate matching any LoanCardV4, braavos or not; handleHomeBody filters out braavos cards
     * afterwards.
     */
    private static java.lang.Boolean isLoanCardV4(BananaHomeComponent component) {
        return (component instanceof LoanCardV4);
    }

    /**
     * Receives the body once applyHomeData's checks pass, and may run again on each setHomeBody.
     */
    protected abstract void onHomeDataLoaded(BananaHomeResponse.HomeBody homeBody);

    /**
     * Callers send a blocked user to startAuth. In a pre-credit status, the user is blocked only
     * while the pre-credit is not submitted; otherwise when creditsStatus maps to NOT_APPLIED. A
     * null body or null loanStatusInfo is never blocked.
     */
    public boolean isLoanBlocked(BananaHomeResponse.HomeBody homeBody) {
        if (homeBody != null && homeBody.loanStatusInfo != null) {
            if (HomeUserStatusHelper.isPreCreditStatus(homeBody.loanStatusInfo.userStatus)) {
                return HomeUserStatusHelper.isPreCreditNotSubmitted(homeBody.loanStatusInfo.userStatus);
            } else {
                BananaCreditsStatus status = BananaCreditsStatus.fromName(homeBody.loanStatusInfo.creditsStatus);
                if (status == BananaCreditsStatus.NOT_APPLIED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Handles a tap against this fragment's own body. A null body only shows a toast and reports
     * nothing. A blocked user starts authentication and reports true at once. Everyone else goes
     * to handleLoanCardClick with refresh allowed.
     */
    public void onLoanCardClick(YqdCommonActivity activity,
                                LoanCardButtonVO button,
                                INavigationCallback onNavigationHandled,
                                String applyCreditPageSource) {
        if (homeBody == null) {
            BaseUtils.showToastNow(this.activity, "数据异常，请刷新后再试");
            return;
        }
        if (isLoanBlocked(homeBody)) {
            startAuth(activity);
            if (onNavigationHandled != null) {
                onNavigationHandled.onNavigationHandled(true);
            }
        } else {
            handleLoanCardClick(activity, button, false, onNavigationHandled, applyCreditPageSource);
        }
    }

    /**
     * Simpler handler used for the braavos fallback, with no popupInfo or useV2 handling. It
     * checks popupMsg, then refresh authentication unless skipRefresh, then jumpToWebPage on
     * redirectUrl. A null or unavailable button, or one with none of these set, reports false.
     */
    protected void handleLoanCardButton(LoanCardButtonVO button,
                                        boolean skipRefresh,
                                        INavigationCallback onNavigationHandled) {
        if (button != null && button.available) {
            if (!TextUtils.isEmpty(button.popupMsg)) {
                showPopupMessage(button.popupMsg);
                if (onNavigationHandled != null) {
                    onNavigationHandled.onNavigationHandled(true);
                }
            } else if (button.refreshSwitch && !skipRefresh) {
                startRefreshAuth(activity, onNavigationHandled);
            } else if (!TextUtils.isEmpty(button.redirectUrl)) {
                jumpToWebPage(button.redirectUrl);
                if (onNavigationHandled != null) {
                    onNavigationHandled.onNavigationHandled(true);
                }
            } else {
                if (onNavigationHandled != null) {
                    onNavigationHandled.onNavigationHandled(false);
                }
            }
        } else {
            if (onNavigationHandled != null) {
                onNavigationHandled.onNavigationHandled(false);
            }
        }
    }

    /**
     * Shows a one-button message dialog whose button has no listener, and notifies the main
     * activity's choreographer on show and dismiss.
     */
    protected void showPopupMessage(String massage) {
        //show popup dialog
        Dialog dialog = new YqdDialog.Builder(activity, R.style.CommonAlertDialog)
                .setMessage(massage)
                .setPositiveButton2("知道了", null)
                .build();
        dialog.setOnShowListener(dialogInterface -> onMessageShow(dialogInterface));
        dialog.setOnDismissListener(dialogInterface -> onMessageDismiss(dialogInterface));
        dialog.show();
    }
    private void onMessageShow(DialogInterface dialogInterface) {
        ((BananaMainActivity) activity).homeDialogChoreographer.onDialogShown();
    }

    private void onMessageDismiss(DialogInterface dialogInterface) {
        ((BananaMainActivity) activity).homeDialogChoreographer.onDialogDismissed();
    }

    /**
     * Chooses the web-based or step-based auth flow from useNewAuthProcess; the cast requires
     * userGlobal to be a UserGlobal.
     */
    protected void startAuth(YqdCommonActivity activity) {
        boolean useNewAuthProcess = ((UserGlobal) userGlobal).useNewAuthProcess;
        if (useNewAuthProcess) {
            startWebAuth(activity);
        } else {
            startAuthStep(activity);
        }
    }
    /**
     * Stores the tip info first, then picks the step list in priority order: authSteps, then
     * preCreditUnfinishedSteps, then a reset from authUnfinishedStepInfos. The loading dialog is
     * dismissed only after auth starts.
     */
    protected void startAuthStep(YqdCommonActivity activity) {
        activity.showLoadingDialog();
        userGlobal.authScene = AuthScene.AUTH;
        apiHelper.getRetrofitApiHelper().fetchAuthStep()
                .subscribe(new YqdObserver<AuthStepResponse>(activity) {
                    @Override
                    public void onSuccess(AuthStepResponse response) {
                        List<AuthStepVO> preCreditSteps = response.body.preCreditUnfinishedSteps;
                        authHelper.get().setAuthTipInfo(response.body.tipInfo);
                        if (response.body.authSteps != null) {
                            authHelper.get().setAuthStepList(response.body.authSteps);
                        } else if (preCreditSteps != null) {
                            authHelper.get().setAuthStepList(preCreditSteps);
                        } else {
                            authHelper.get().resetAuthSteps(response.body.authUnfinishedStepInfos);
                        }
                        authHelper.get().startAuth(YqdHomeBaseFragment.this.activity);
                        activity.dismissLoadingDialog();
                    }
                });
    }

    /**
     * Fetches the web auth step and navigates to its URL; a null body only dismisses the loading
     * dialog.
     */
    protected void startWebAuth(YqdCommonActivity activity) {
        activity.showLoadingDialog();
        userGlobal.authScene = AuthScene.AUTH;
        apiHelper.getRetrofitApiHelper().fetchWebAuthStep()
                .subscribe(new YqdObserver<WebAuthStepResponse>(activity) {
                    @Override
                    public void onSuccess(WebAuthStepResponse response) {
                        activity.dismissLoadingDialog();
                        WebAuthStep body = response.getBody();
                        if (body != null) {
                            UriHandler.navigate(activity, body.getUrl());
                        }
                    }
                });
    }

    /**
     * After the same blocked check as onLoanCardClick, resolves the main loan card's button and
     * passes it to handleLoanCardClick; homeBody must be non-null. An explicit loanCardV4 wins,
     * otherwise the first LoanCardV4 component is used. If that card is braavos, its button stays
     * null, so handleLoanCardClick takes the braavos fallback. With no card, the theme picks
     * loanCardComponentV4 for "V4" or loanCard otherwise. The fallback and status checks inside
     * handleLoanCardClick read the fragment's homeBody field, not this parameter.
     */
    public void handleHomeBody(YqdCommonActivity activity,
                               HomeBody homeBody,
                               boolean skipRefresh,
                               INavigationCallback onNavigationHandled,
                               LoanCardV4 loanCardV4,
                               String applyCreditPageSource) {

        if (isLoanBlocked(homeBody)) {
            startAuth(activity);
            if (onNavigationHandled != null) {
                onNavigationHandled.onNavigationHandled(true);
            }
        } else {
            LoanCardV4 loanCard = loanCardV4 != null
                    ? loanCardV4
                    : (CollectionUtils.isEmpty(homeBody.homeComponents)
                    ? null
                    : (LoanCardV4) CollectionsKt.firstOrNull(homeBody.homeComponents, YqdHomeBaseFragment::isLoanCardV4));
            LoanCardButtonVO loanCardButtonVO = null;
            if (loanCard != null) {
                if (!loanCard.isBraavosLoanCard) {
                    loanCardButtonVO = loanCard.button;
                }
            } else {

                if ("V4".equals(homeBody.theme)) {
                    if (homeBody.loanCardComponentV4 != null) {
                        loanCardButtonVO = homeBody.loanCardComponentV4.button;
                    }
                } else {
                    if (homeBody.loanCard != null) {
                        loanCardButtonVO = homeBody.loanCard.button;
                    }
                }
            }

            handleLoanCardClick(activity,
                    loanCardButtonVO,
                    skipRefresh,
                    onNavigationHandled,
                    applyCreditPageSource);
        }

    }

    /**
     * Same as handleHomeBody with refresh allowed and the card looked up from the body.
     */
    public void handleHomeBodyDefault(YqdCommonActivity activity,
                                      HomeBody homeBody,
                                      INavigationCallback onNavigationHandled,
                                      String applyCreditPageSource) {
        handleHomeBody(activity, homeBody, false, onNavigationHandled, null, applyCreditPageSource);
    }

    /**
     * Writes the body back into the arguments so a later initData restores this body rather than
     * an older one, then applies it. getArguments() must be non-null.
     */
    public void setHomeBody(BananaHomeResponse.HomeBody homeBody) {
        getArguments().putSerializable(ARG_HOME_DATA, homeBody);
        this.homeBody = homeBody;
        applyHomeData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        isFakeHome = activity instanceof BananaFakeHomeActivity;
        super.onCreate(savedInstanceState);
    }

    /**
     * Shows the invalid-mobile prompt on the given fragment; startRefreshAuth calls it when the
     * server reports an invalid mobile.
     */
    static void showMobileDialogFor(YqdHomeBaseFragment homeBaseFragment) {
        homeBaseFragment.showInvalidMobileDialog();
    }
}
