/*
 * Hosts a web page in a YqdWebPageFragment under a native toolbar that the page can reconfigure at
 * run time. onCreate resolves the URL from the intent and reads its inAuth flag before the base
 * setup; setContentView picks the toolbar layout by that flag, and handleIntent returns false when
 * no URL was resolved. Page script calls the public setters to change the subtitle, menus, refresh
 * icon, mask and back dialogs, and to start bank-card OCR. Back presses pass through a fixed chain
 * of handlers, each of which may consume the press, before the page finishes with result code
 * 2003. Bank-card images arrive from the OCR screen, the photo picker or EventBus; they are
 * uploaded, and the OCR body is returned through a stored jsbridge callback.
 */
package com.lanvano.banana.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.JsonSyntaxException;
import com.lanvano.banana.R;
import com.lanvano.banana.common.dialog.RecommendProductDialog;
import com.lanvano.banana.common.widgets.AndroidBug5497Workaround;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.AuthSuccessEvent;
import com.lanvano.banana.models.AuthToolbarParams;
import com.lanvano.banana.models.DisplayPlace;
import com.lanvano.banana.models.ToolbarMaskParams;
import com.lanvano.banana.models.WebSubtitleData;
import com.lanvano.banana.models.response.RecommendLoanProductResponse;
import com.lanvano.banana.modules.share.common.BananaShareUtil;
import com.lanvano.banana.modules.webpage.WebViewToolbarMenuHelper;
import com.lanvano.banana.modules.webpage.YqdWebPageFragment;
import com.lanvano.banana.utilities.AuthConfirmBackDialogUtils;
import com.lanvano.banana.utilities.CleanDataResultCallback;
import com.lanvano.banana.utilities.YqdUtils;
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig;
import com.lanvano.generalloanlib.interfaces.ICommonPicDialogData;
import com.lanvano.generalloanlib.models.AuthStepVO;
import com.lanvano.generalloanlib.models.BankCardOcrResponse;
import com.lanvano.generalloanlib.models.EventLoginOrRegisterEnd;
import com.lanvano.generalloanlib.models.HxcgActionProviderEnum;
import com.lanvano.generalloanlib.models.LoanProductItem;
import com.lanvano.generalloanlib.models.TextPrompt;
import com.lanvano.generalloanlib.models.WebPageMenuConfig;
import com.lanvano.generalloanlib.models.WebUrlConfig;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.module.customerservice.CustomerServiceToolbarHelper;
import com.lanvano.generalloanlib.module.web.jsbridge.JsBridgeMethodConstants;
import com.lanvano.generalloanlib.module.screenshot.ScreenshotDetector;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.AlmerixCrashReportUtils;
import com.lanvano.generalloanlib.utils.ImageUtil;
import com.lanvano.generalloanlib.utils.LoanUriUtil;
import com.lanvano.generalloanlib.utils.ScreenAdaptationHelper;
import com.lanvano.generalloanlib.utils.ScreenAdaptationHelper.BlacklistType;
import com.lanvano.generalloanlib.utils.TextPromptUtils;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.widgets.dialog.CommonPicDialog;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.formattools.SpannableUtils;
import com.lanvano.supertoolkit.imagetools.BitmapUtil;
import com.lanvano.supertoolkit.resourcetools.DeviceUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.lanvano.supertoolkit.widgets.StatusBarCompat;
import com.megvii.idcardlib.BankCardDetectActivity;
import com.megvii.idcardlib.event.EventBankCardImageGetSuccess;
import com.megvii.idcardlib.model.OcrDetectConfig;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;
import com.rensavex.VDIResult;
import com.tencent.smtt.sdk.WebView;
import com.caldevio.android.bananalibrary.common.imageLoader.Imager;
import com.selberio.statistics.ActivityHistoryHelper;
import com.selberio.statistics.autotrack.TrackDataApi;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/base/webPage")
public class YqdWebPageActivity extends YqdBaseActivity implements YqdWebPageFragment.OnWebViewClientCallback {
    /**
     * Query parameter in currentUrl that selects the auth toolbar layout, turns off the URL's
     * toolbar colours and hides the progress bar.
     */
    private static final String IN_AUTH_KEY = "inAuth";
    /**
     * Created with the activity, so methods can reach it before initFragment gives it arguments
     * and attaches it to the container.
     */
    private final YqdWebPageFragment webPageFragment = new YqdWebPageFragment();
    /**
     * Set from outside before the request 1013 screen is launched; onActivityResult reports "true"
     * or "false" to it and then clears it.
     */
    public CleanDataResultCallback cleanDataCallback;
    /**
     * Receives the OCR body as JSON. Both startBankCardOcr and pickImage store here, and it is
     * cleared after an upload succeeds or fails or when no bitmap arrives.
     */
    public CallBackFunction bankCardCallback;
    /**
     * Read only for request 1015, where it receives an isSuccess JSON flag.
     */
    public CallBackFunction pickImageCallback;
    /**
     * Taken from the hiddenNavigationBar query parameter. When true, the toolbar is hidden, and
     * only showToolbarIfHidden and hideToolbarIfHidden toggle it afterwards.
     */
    private boolean hiddenNavigationBar;
    /**
     * elapsedRealtime in milliseconds at the last onResume; onPause turns the difference into
     * whole seconds.
     */
    private long resumeTimestamp;
    /**
     * When false, back presses skip the web view's history and go straight to handleBack.
     */
    private boolean canGoBack = true;
    /**
     * When false, system back presses are counted but otherwise ignored.
     */
    private boolean navigationVisible = true;
    /**
     * Views found in setContentView. subtitleView exists only in the auth layout, so the setters
     * check for null before using these.
     */
    private FrameLayout toolbarLayout;
    private TextView subtitleView;
    private TextView menuItemView;
    private ImageView rightIconView;

    /**
     * Resolved once in parseIntentUrl, including any appended spm parameter, and never changed
     * afterwards.
     */
    private String currentUrl;
    /**
     * Name passed to HxcgActionProviderEnum.fromName on back; handleIntent falls back to DEFAULT
     * when the extra is empty.
     */
    private String actionProvider;
    private String headerTip;
    private boolean canSkip;
    private boolean inAuthFlow;
    /**
     * Boxed value from a serializable extra; it stays null when the extra is absent, and initData
     * checks for that before comparing.
     */
    private Integer authStep;
    private String webPageTitle;
    /**
     * True when the page was opened through startAuthPage; back then shows the auth confirm dialog
     * before the recommend dialog is considered.
     */
    private boolean loanmarketAuth;
    @BindView(R.id.tv_header_tip)
    TextView tvHeaderTip;
    /**
     * Supplied by the page; back shows it only when isShow() is true.
     */
    private ICommonPicDialogData backDialogData;
    /**
     * Read from the intent; its isShow flag and button URL decide the path handleSkip takes.
     */
    private ICommonPicDialogData skipDialogData;
    @BindView(R.id.v_toolbar_mask)
    View vToolbarMask;
    /**
     * A non-empty key gives the auth back dialog priority over every other back handler.
     */
    private String authBackDialogKey;
    /**
     * Filled asynchronously by loadDialogProducts. While it is null or empty, the recommend dialog
     * is not offered on back.
     */
    private ArrayList<LoanProductItem> recommendProducts;
    private Animation rotateAnimation;
    private boolean recommendEnabled = false;
    /**
     * Set once a license check succeeds, so later OCR requests on this activity instance skip the
     * network check.
     */
    private boolean bankCardLicenseChecked = false;
    private RecyclerView contentRecyclerView;
    /**
     * Set by any touch or back press. If it is still false at onDestroy, the URL is tracked as a
     * route-through page.
     */
    private boolean userTouched = false;
    private boolean resumed = false;
    private boolean inAuthPage;

    /**
     * An empty URL is ignored. Otherwise navigation goes through UriHandler with loanmarketAuth
     * set to true on the postcard.
     */
    public static void startAuthPage(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        UriHandler.navigateWithOptions(context, url, YqdWebPageActivity::withAuthFlag);
    }

    /**
     * Changes the given postcard in place and returns that same instance, as navigateWithOptions
     * expects.
     */
    private static Postcard withAuthFlag(Postcard input) {
        input.withBoolean("loanmarketAuth", true);
        return input;
    }

    // Consumes clicks so they do not reach the views below the mask.
    private void onMaskClick(View view) {
    }

    /**
     * Pads the toolbar's top by the status bar height, because setTranslucentStatusBar lays
     * content out under the status bar. The insets are returned unconsumed so child views still
     * receive them.
     */
    private WindowInsetsCompat onApplyInsets(View v, WindowInsetsCompat insets) {
        int statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        toolbarLayout.setPadding(0, statusBarHeight, 0, 0);
        return insets;
    }

    private void updateSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }

    /**
     * If the page's colour string fails to parse, the fallback resource colour is used, so a bad
     * colour never stops the subtitle from being shown.
     */
    private void setSubtitleText(WebSubtitleData subtitleData) {
        int highlightColor;
        try {
            highlightColor = Color.parseColor(subtitleData.getColor());
        } catch (Exception e) {
            highlightColor = ContextCompat.getColor(this, R.color.c_fa5757);
        }
        CharSequence text = SpannableUtils.colorMatches(subtitleData.getText(), subtitleData.getHighlights(), highlightColor, false);
        subtitleView.setText(text);
    }

    /**
     * Starts the contact-info skip dialog chain at its first entry.
     */
    private void onContractInfoSkipClick(TextPrompt.ContactInformation contactInformation, View view) {
        ThirdPartEventUtils.trackEvent(this, "zebra_uv_contract_info_page_skip_click");
        showContractSkipDialog(contactInformation.skipDialogs, 0);
    }

    /**
     * The skip menu item appears, and its show event is tracked, only when the prompt has at least
     * one skip dialog; otherwise the menu is left untouched.
     */
    private void showContactInfo(TextPrompt textPrompt) {
        TextPrompt.ContactInformation contactInformation = textPrompt.contactInformation;
        if (contactInformation != null && !CollectionUtils.isEmpty(contactInformation.skipDialogs)) {
            menuItemView.setVisibility(View.VISIBLE);
            ThirdPartEventUtils.trackEvent(this, "zebra_uv_contract_info_page_skip_show");
            menuItemView.setOnClickListener(view -> onContractInfoSkipClick(contactInformation, view));
        }
    }

    /**
     * Navigates to the configured skip URL and then finishes this page without setting a result.
     */
    private void onSkipClick(AuthStepVO.SkipConfig skipConfig, View view) {
        UriHandler.navigate(getContext(), skipConfig.skipUrl);
        this.finish();
    }

    /**
     * The negative button of the back confirm dialog leaves the page with result 2003, whereas the
     * positive button below only records the click and does not leave the page.
     */
    private void onAuthBackCancel(DialogInterface dialog, View view, ICommonPicDialogData data) {
        ThirdPartEventUtils.trackObjectEventWithContext(this, "zebra_uv_auth_in_review_back_dialog_click_cancel", backDialogData, userGlobal.eventUserStatus);
        finishWithResult();
    }

    private void onAuthBackConfirm(DialogInterface dialog, View view, ICommonPicDialogData data) {
        ThirdPartEventUtils.trackObjectEventWithContext(this, "zebra_uv_auth_in_review_back_dialog_click_confirm", backDialogData, userGlobal.eventUserStatus);
    }

    /**
     * Reloads the page and spins the refresh icon with the rotate animation loaded in initView.
     */
    private void onRefreshClick(View view) {
        webPageFragment.refreshPage();
        rightIconView.startAnimation(rotateAnimation);
    }

    /**
     * Tells the page about the menu click by loading a javascript: URL that calls the page's
     * messenger object.
     */
    private void onMenuClick(View view) {
        WebView wv = webPageFragment.getWebView();
        wv.loadUrl("javascript:window.YqgWebMessager.send('onNativeTitleBarMenuClicked')");
    }

    /**
     * Returns Unit because it is passed as a Kotlin function to WebViewToolbarMenuHelper. Nothing
     * is sent if the web view is not available yet.
     */
    private Unit onToolbarMenuClicked(String data) {
        WebView wv = webPageFragment.getWebView();
        if (wv != null) {
            String invokeMethod = JsBridgeMethodConstants.buildEscapedSendScript("onToolbarMenuClicked", data);
            wv.evaluateJavascript(invokeMethod, null);
        }
        return Unit.INSTANCE;
    }

    /**
     * Confirming that the user wants to leave an unfinished repayment exits with the same 2003
     * result as other exits.
     */
    private void onRepaymentConfirm(DialogInterface dialog, int which) {
        setResult(2003);
        finish();
    }

    /**
     * Left empty so that "continue" only closes the dialog and keeps the user on the page.
     */
    private void onContinueClick(DialogInterface dialog, int which) {
    }

    private void onRepaymentDetailClick(View view) {
        jumpToWebPage(WebUrlConfig.webRightTextInfo.repaymentDetailUrl);
    }

    private void onSkipButtonClick(View view) {
        handleSkip();
    }

    /**
     * The positive skip-dialog button only records the click; the page stays open.
     */
    private void onSkipDialogConfirm(DialogInterface dialog, View view, ICommonPicDialogData data) {
        ThirdPartEventUtils.trackObjectEventWithContext(this, "zebra_uv_auth_skip_dialog_click_confirm", skipDialogData, userGlobal.eventUserStatus);
    }

    private void onSkipDialogCancel(DialogInterface dialog, View view, ICommonPicDialogData data) {
        ThirdPartEventUtils.trackObjectEventWithContext(this, "zebra_uv_auth_skip_dialog_click_cancel", skipDialogData, userGlobal.eventUserStatus);
        // Outside the auth flow, the negative button only records the click. Inside it, the flow
        // advances to the next auth step, which finishes this page with result 2003.
        if (inAuthFlow) {
            authHelper.get().nextAuthStep(YqdWebPageActivity.this, this::finishWithResult);
        }

    }

    private boolean onContractDialogConfirm(int index, DialogInterface dialog, int which) {
        ThirdPartEventUtils.trackEventAll(this, "zebra_uv_contract_info_page_skip_dialog_confirm_click", "{\"index\":" + index + "}", null);
        return true;
    }

    /**
     * Walks the dialog chain on cancel. With three dialogs, cancelling index 0 shows index 1,
     * cancelling index 1 shows index 2, and cancelling index 2 (size − 1) jumps to the main page.
     */
    private boolean onContractDialogCancel(int index, List<TextPrompt.SkipDialog> skipDialogs, DialogInterface dialog, int which) {
        if (index == skipDialogs.size() - 1) {
            jumpToMainPage();
        } else {
            showContractSkipDialog(skipDialogs, index + 1);
        }
        ThirdPartEventUtils.trackEventAll(this, "zebra_uv_contract_info_page_skip_dialog_cancel_click", "{\"index\":" + index + "}", null);
        return true;
    }

    private void onRecommendDialogCancel(DialogInterface dialog, int which) {
        finishWithResult();
    }

    private void onRecommendItemClick(View view, int position, Object data) {
        finishWithResult();
    }

    /**
     * Shared exit for the back, skip and recommend paths, so the caller receives result code 2003
     * for each of them.
     */
    private void finishWithResult() {
        setResult(2003);
        finish();
    }

    /**
     * A non-empty actionUrl extra wins over url. The screen blacklist flag is computed from the
     * final URL, after any spm parameter has been appended.
     */
    private void parseIntentUrl() {
        if (TextUtils.isEmpty(getIntent().getStringExtra("actionUrl"))) {
            currentUrl = appendSpmParam(getIntent().getStringExtra("url"));
        } else {
            currentUrl = appendSpmParam(getIntent().getStringExtra("actionUrl"));
        }
        setScreenBlackList(isBlackListed(currentUrl));
    }

    /**
     * Returns true whenever a key is set. The dialog data request is built here, passed to the
     * util as an observable and shown by it.
     */
    private boolean showAuthBackDialog() {
        if (TextUtils.isEmpty(authBackDialogKey)) {
            return false;
        }
        AuthConfirmBackDialogUtils.showAuthBackDialogSimple(this, userGlobal.authScene, authBackDialogKey, apiHelper.getRetrofitApiHelper().getAuthBackDialogInfo(authBackDialogKey, userGlobal.authScene));
        return true;
    }

    /**
     * Returns false when the page has supplied no dialog data or has set isShow to false, so the
     * next handler in the chain runs.
     */
    private boolean tryShowBackConfirmDialog() {
        if (backDialogData != null && backDialogData.isShow()) {
            showBackConfirmDialog();
            return true;
        }
        return false;
    }

    /**
     * REPAYMENT and OPEN_ACCOUNT consume the back press with a dialog; any other provider,
     * including DEFAULT, lets the chain continue.
     */
    private boolean handleActionProviderBack() {
        HxcgActionProviderEnum providerEnum = HxcgActionProviderEnum.fromName(actionProvider);
        switch (providerEnum) {
            case REPAYMENT:
                showRepaymentConfirmDialog();
                return true;
            case OPEN_ACCOUNT:
                showAuthConfirmGoBackDialog();
                return true;
            default:
                return false;
        }
    }

    /**
     * loanmarketAuth takes priority. The recommend dialog needs both enableRecommendDialog to have
     * run and a non-empty product list from the server.
     */
    private boolean handleLoanMarketBack() {
        if (loanmarketAuth) {
            showAuthConfirmGoBackDialog();
            return true;
        } else if (recommendEnabled && !CollectionUtils.isEmpty(recommendProducts)) {
            showRecommendDialog();
            return true;
        }
        return false;
    }

    private boolean isBlackListed(String url) {
        return ScreenAdaptationHelper.getBlacklistType(this, url) != BlacklistType.NONE;
    }

    /**
     * Tries three paths in order: the confirm dialog when isShow is true, then the button URL
     * (opened before this page finishes), then the next auth step when in the auth flow. If none
     * applies, the click does nothing.
     */
    private void handleSkip() {
        if (skipDialogData != null && skipDialogData.isShow()) {
            showSkipConfirmDialog();
            return;
        }
        if (skipDialogData != null && !TextUtils.isEmpty(skipDialogData.getButtonUrl())) {
            jumpToWebPage(skipDialogData.getButtonUrl());
            finishWithResult();
            return;
        }
        if (inAuthFlow) {
            authHelper.get().nextAuthStep(YqdWebPageActivity.this, this::finishWithResult);
        }
    }

    /**
     * Falls back to a fixed dialog id when the page's data has none, so tracking always has an id.
     */
    private void showBackConfirmDialog() {
        new CommonPicDialog.Builder(this)
                .setData(backDialogData)
                .setDialogId(TextUtils.isEmpty(backDialogData.getDialogId()) ? "dialog_web_back_confirm" : backDialogData.getDialogId())
                .setPositiveClickListener(this::onAuthBackConfirm)
                .setNegativeClickListener(this::onAuthBackCancel)
                .show();
        ThirdPartEventUtils.trackObjectEventWithContext(this, "zebra_uv_auth_in_review_back_dialog_show", backDialogData, userGlobal.eventUserStatus);
    }

    /**
     * The view id is set on the created dialog before show() so that the tracking layer can tag
     * it.
     */
    private void showRepaymentConfirmDialog() {
        Dialog dialog = new YqdDialog.Builder(this, R.style.CommonAlertDialog)
                .setTitle("温馨提示")
                .setMessage("您的还款尚未完成，是否返回？")
                .setId("dialog_confirm_back")
                .setPositiveButton2("确认", this::onRepaymentConfirm)
                .setNegativeButton2("继续", this::onContinueClick)
                .create();
        TrackDataApi.getInstance().setViewID(dialog, "dialog_confirm_back");
        dialog.show();
    }

    private void showRecommendDialog() {
        new RecommendProductDialog.Builder(this)
                .setTitle("推荐更适合您的贷款产品")
                .setData(recommendProducts)
                .setOnNegativeClickListener(this::onRecommendDialogCancel)
                .setOnItemClickListener(this::onRecommendItemClick)
                .show();

    }

    /**
     * Same structure as showBackConfirmDialog, but with its own fallback id and skip events.
     */
    private void showSkipConfirmDialog() {
        new CommonPicDialog.Builder(this)
                .setData(skipDialogData)
                .setDialogId(TextUtils.isEmpty(skipDialogData.getDialogId()) ? "dialog_web_skip_confirm" : skipDialogData.getDialogId())
                .setPositiveClickListener(this::onSkipDialogConfirm)
                .setNegativeClickListener(this::onSkipDialogCancel)
                .show();
        ThirdPartEventUtils.trackObjectEventWithContext(this, "zebra_uv_auth_skip_dialog_show", skipDialogData, userGlobal.eventUserStatus);
    }

    /**
     * A null list or an out-of-range index makes this a no-op, which is also how a chain ends when
     * the index runs past the last entry.
     */
    private void showContractSkipDialog(List<TextPrompt.SkipDialog> skipDialogs, int index) {
        if (skipDialogs == null) {
            return;
        }
        if (index < 0 || index >= skipDialogs.size()) {
            return;
        }
        TextPrompt.SkipDialog skipDialog = skipDialogs.get(index);
        // The dialog is not cancelable, so the user must choose agree or disagree to move through
        // the chain. Its content is rendered as markdown.
        new YqdDialog.Builder(this)
                .setMessage(skipDialog.contentMd)
                .setMarkdownEnabled(true)
                .setTitle(skipDialog.title)
                .setCancelable(false)
                .setContentStyle(YqdDialog.ContentStyle.Normal.INSTANCE)
                .setPositiveButton(skipDialog.agreeText, (dialog, which) -> onContractDialogConfirm(index, dialog, which))
                .setTopIconRes(skipDialog.type.equals("FAILD") ? R.drawable.icon_dialog_top_fail : R.drawable.icon_dialog_top_warn)
                .setNegativeButton(skipDialog.disagreeText, (dialog, which) -> onContractDialogCancel(index, skipDialogs, dialog, which))
                .create();

        ThirdPartEventUtils.trackEventAll(this, "zebra_uv_contract_info_page_skip_dialog_show", "{\"index\":" + index + "}", null);
    }

    /**
     * The progress bar is turned on only for pages that are neither auth pages nor hiding the
     * navigation bar. The fragment is given this activity as its client callback before it is
     * attached.
     */
    private void initFragment() {
        Bundle data = new Bundle();
        data.putString("actionUrl", currentUrl);
        data.putBoolean("isShowProgressbar", !inAuthPage && !hiddenNavigationBar);
        data.putBoolean("hiddenToolbar", hiddenNavigationBar);
        webPageFragment.setArguments(data);
        webPageFragment.setWebViewClientCallback(this);
        // commitAllowingStateLoss lets the replace go through even when the activity's state has
        // already been saved, instead of throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, webPageFragment).commitAllowingStateLoss();
    }

    /**
     * An empty or null tip hides the banner; otherwise the banner shows the intent's text.
     */
    private void updateHeaderTip() {
        if (TextUtils.isEmpty(headerTip)) {
            tvHeaderTip.setVisibility(View.GONE);
        } else {
            tvHeaderTip.setText(headerTip);
            tvHeaderTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Colours come from the query without a leading '#'. For example, toolbarColor=FFFFFF becomes
     * #FFFFFF, with luminance 1.0, which is at least 0.5, so the status bar is set to light with
     * dark icons. An explicit statusBarLightContent=true gives a light status bar value of false
     * instead.
     */
    private void applyToolbarStyle() {
        if (TextUtils.isEmpty(currentUrl)) {
            return;
        }
        Uri uri = Uri.parse(currentUrl);
        String toolbarBackgroundColor = uri.getQueryParameter("toolbarColor");
        String toolbarTitleColor = uri.getQueryParameter("toolbarTitleColor");
        hiddenNavigationBar = Boolean.parseBoolean(uri.getQueryParameter("hiddenNavigationBar"));
        // Auth pages ignore the colour parameters, and both colours must be present before either
        // one is applied.
        if (!inAuthPage && !TextUtils.isEmpty(toolbarBackgroundColor) && !TextUtils.isEmpty(toolbarTitleColor)) {
            int backgroundColor;
            int titleColor;
            try {
                backgroundColor = Color.parseColor("#" + toolbarBackgroundColor);
                titleColor = Color.parseColor("#" + toolbarTitleColor);
            } catch (Exception e) {
                e.printStackTrace();
                // Returning here on a bad colour also skips the hiddenNavigationBar step below.
                return;
            }
            String inLightStatusBar = uri.getQueryParameter("statusBarLightContent");
            boolean isLightStatusBar = inLightStatusBar == null ? ColorUtils.calculateLuminance(backgroundColor) >= 0.5 : !Boolean.parseBoolean(inLightStatusBar);
            applyToolbarColors(backgroundColor, titleColor, isLightStatusBar);
        }
        if (hiddenNavigationBar) {
            toolbarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A missing inAuth parameter parses as false. An empty URL leaves inAuthPage false.
     */
    private void parseInAuthFlag() {
        if (!TextUtils.isEmpty(currentUrl)) {
            inAuthPage = Boolean.parseBoolean(Uri.parse(currentUrl).getQueryParameter(IN_AUTH_KEY));
        }
    }

    /**
     * Requests products for the list-dialog display place. Only a successful response replaces
     * recommendProducts.
     */
    private void loadDialogProducts() {
        apiHelper.getRetrofitApiHelper().getThirdPartyDialogProducts(DisplayPlace.LIST_DIALOG.name())
                .subscribe(new YqdObserver<RecommendLoanProductResponse>(this) {
                    @Override
                    public void onSuccess(RecommendLoanProductResponse result) {
                        recommendProducts = result.body.dialogProductList;
                    }
                });
    }

    /**
     * Sends the bitmap as JPEG bytes in a multipart field named "image", through the common API's
     * direct bank-card OCR call.
     */
    private ObservableSource uploadBankCardImage(Bitmap bankCardBitmap) throws Exception {
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", "image.jpg", RequestBody.create(ImageUtil.bitmapToBytes(bankCardBitmap), MultipartBody.FORM));
        return commonApiHelper.getRetrofitApiHelper().ocrBankCardDirect(part);
    }

    /**
     * Only trusted URLs are changed, and an existing spm parameter is kept. Otherwise spm is set
     * to the sdk type name, '~' and the current page name; with type A and page P that gives
     * spm=A~P. Any failure prints the error and returns the input URL.
     */
    private String appendSpmParam(String inputUrl) {
        if (!YqdUtils.isTrustedUrl(inputUrl)) {
            return inputUrl;
        }
        Uri uri = Uri.parse(inputUrl);
        try {
            String spm = uri.getQueryParameter("spm");
            if (TextUtils.isEmpty(spm)) {
                String pageName = ActivityHistoryHelper.getInstance().getCurrentPageName();
                String result = YqdBuildConfig.sdkType.name() + "~" + pageName;
                HashMap<String, String> map = new HashMap<>();
                map.put("spm", result);
                Uri newUri = LoanUriUtil.appendQueryParameters(uri, map);
                return newUri.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputUrl;
    }

    /**
     * Both values are set before super.onCreate, because setContentView picks the toolbar layout
     * by inAuthPage and handleIntent checks currentUrl.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        parseIntentUrl();
        parseInAuthFlag();
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the remaining intent extras and returns false when parseIntentUrl resolved no URL.
     */
    @Override
    protected boolean handleIntent() {
        actionProvider = getIntent().getStringExtra("actionProvider");
        canGoBack = getIntent().getBooleanExtra("canGoBack", true);
        headerTip = getIntent().getStringExtra("headerTip");
        loanmarketAuth = getIntent().getBooleanExtra("loanmarketAuth", false);
        canSkip = getIntent().getBooleanExtra("isCanSkip", false);
        webPageTitle = getIntent().getStringExtra("webPageTitle");
        inAuthFlow = getIntent().getBooleanExtra("isInAuthFlow", false);
        // Cast from a serializable extra; the result is null when the extra is absent.
        authStep = (Integer) getIntent().getSerializableExtra("auth_step");
        skipDialogData = (ICommonPicDialogData) getIntent().getSerializableExtra("webSkipConfirmDialogData");
        if (TextUtils.isEmpty(actionProvider)) {
            actionProvider = HxcgActionProviderEnum.DEFAULT.name();
        }
        return !TextUtils.isEmpty(currentUrl);
    }

    @Override
    protected void init() {
        // A translucent window format plus the keyboard-resize helper, so the web content adjusts
        // when the soft keyboard opens.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        AndroidBug5497Workaround.assistActivity(this, true);
    }

    @Override
    protected void initData() {
        // The text prompt is fetched only on auth pages whose step extra equals -16; a null step
        // is excluded first.
        if (inAuthPage && (authStep != null && authStep == -16)) {
            showTextPrompt();
        }
        reportFullyDisplayed();
    }

    @Override
    protected void initView() {

        // Overwrites the global flag on every open: true only when the URL path is exactly
        // /v2/cash-loan/loan-confirm, false otherwise.
        userGlobal.hasOpenedConfirmLoanPage = Uri.parse(currentUrl).getPath().equals("/v2/cash-loan/loan-confirm");


        // Loaded before initFragment so that the refresh icon can use it as soon as the page
        // enables refresh.
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
        vToolbarMask.setOnClickListener(YqdWebPageActivity.this::onMaskClick);
        updateHeaderTip();
        applyToolbarStyle();
        initFragment();
    }

    /**
     * The first call checks the OCR license off the main thread behind a loading dialog; once the
     * check succeeds, later calls open the detector directly. The captured image comes back
     * through onBankCardResult.
     */
    public void startBankCardOcr(CallBackFunction function, OcrDetectConfig ocrDetectConfig) {
        bankCardCallback = function;
        if (!bankCardLicenseChecked) {
            showLoadingDialog();
            checkAuthLicense(isLicenseChecked -> onLicenseChecked(ocrDetectConfig, isLicenseChecked), t -> onLicenseError(t));
        } else {
            launchBankCardDetect(ocrDetectConfig);
        }
    }

    /**
     * Stores the callback in bankCardCallback, so the picked image goes through the same OCR
     * upload when request 1014 returns.
     */
    public void pickImage(CallBackFunction function) {
        bankCardCallback = function;
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(photoPickerIntent, 1014);
    }

    /**
     * Marks the recommend dialog as allowed and starts loading its products; back shows the dialog
     * only after they have loaded.
     */
    public void enableRecommendDialog() {
        recommendEnabled = true;
        loadDialogProducts();
    }

    /**
     * Hiding the icon leaves its image and listener in place; showing it again rebinds both.
     */
    public void setRefreshVisible(boolean show) {
        if (menuItemView == null || rightIconView == null) {
            return;
        }
        if (show) {
            rightIconView.setVisibility(View.VISIBLE);
            rightIconView.setImageResource(R.drawable.icon_refresh);
            rightIconView.setOnClickListener(YqdWebPageActivity.this::onRefreshClick);
        } else {
            rightIconView.setVisibility(View.GONE);
        }
    }

    /**
     * Also controls system back: while hidden, onBackPressed returns right after counting the
     * press.
     */
    public void setNavigationVisible(boolean visible) {
        navigationVisible = visible;
        btnNavigation.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCanGoBack(boolean canGoBack) {
        this.canGoBack = canGoBack;
    }

    public void setAuthBackDialogKey(String key) {
        authBackDialogKey = key;
    }

    public void setBackDialogData(ICommonPicDialogData data) {
        backDialogData = data;
    }

    /**
     * The Manager is built on the calling thread by Flowable.just, while the network license fetch
     * in map runs on the io scheduler. Results are delivered on the main thread, and the
     * subscription is handed to onSubscribe.
     */
    public void checkAuthLicense(Consumer<Boolean> success, Consumer<Throwable> error) {
        onSubscribe(Flowable.just(new Manager(this, false)).map(it -> checkLicense(it)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(success, error));
    }

    /**
     * Registers the ID-card quality manager, fetches a license for this device's id, and reports
     * success when the cached license's expiry value is greater than zero.
     */
    private Boolean checkLicense(Manager manager) throws Exception {
        IDCardQualityLicenseManager idCardManager = new IDCardQualityLicenseManager(this);
        manager.registerLicenseManager(idCardManager);
        manager.takeLicenseFromNetwork(DeviceUtils.getInternalUuid(this));
        long expireTimeMillis = idCardManager.checkCachedLicense();
        if (expireTimeMillis > 0L) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * On width-limited screens the window's status bar colour is left unchanged, while the toolbar
     * colours and the light status bar flag are still applied.
     */
    public void applyToolbarColors(int backgroundColor, int titleColor, boolean isLightStatusBar) {
        if (!isScreenWidthLimited()) {
            getWindow().setStatusBarColor(backgroundColor);
        }
        toolbarLayout.setBackgroundColor(backgroundColor);
        tvToolbarTitle.setTextColor(titleColor);
        StatusBarCompat.setLightStatusBar(this, isLightStatusBar);
    }

    /**
     * Any failure, such as a bad colour string, is logged and reported, and the mask keeps its
     * current state.
     */
    public void applyToolbarMask(ToolbarMaskParams params) {
        try {
            if (params.hidden) {
                vToolbarMask.setVisibility(View.GONE);
            } else {
                int bgColor = Color.parseColor(params.color);
                vToolbarMask.setBackgroundColor(bgColor);
                vToolbarMask.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AlmerixCrashReportUtils.reportException(e);
        }

    }

    /**
     * Empty subtitles are ignored. The update is posted with runOnUiThread, which runs it at once
     * when already on the UI thread.
     */
    public void setSubtitle(String subtitle) {
        if (!TextUtils.isEmpty(subtitle) && subtitleView != null) {
            runOnUiThread(() -> updateSubtitle(subtitle));
        }
    }

    /**
     * Skipped when there is no data or the layout has no subtitle view (non-auth pages).
     */
    public void setSubtitleData(WebSubtitleData subtitleData) {
        if (subtitleData == null || subtitleView == null) {
            return;
        }
        runOnUiThread(() -> setSubtitleText(subtitleData));
    }

    /**
     * The types MORE, TEXT and IMAGE all share onMenuClick; unknown types and null results change
     * nothing. Malformed JSON is printed and ignored.
     */
    public void setMenuConfig(String menuConfigJson) {
        if (menuItemView == null || rightIconView == null) {
            return;
        }
        try {
            View.OnClickListener onMenuClickListener = YqdWebPageActivity.this::onMenuClick;
            WebPageMenuConfig webPageMenuConfig = gson.fromJson(menuConfigJson, WebPageMenuConfig.class);
            if (webPageMenuConfig == null) {
                return;
            }
            if ("MORE".equals(webPageMenuConfig.type)) {
                rightIconView.setVisibility(View.VISIBLE);
                rightIconView.setImageResource(R.drawable.icon_more);
                rightIconView.setOnClickListener(onMenuClickListener);
            } else if ("TEXT".equals(webPageMenuConfig.type)) {
                menuItemView.setVisibility(View.VISIBLE);
                menuItemView.setText(webPageMenuConfig.name);
                menuItemView.setOnClickListener(onMenuClickListener);
            } else if ("IMAGE".equals(webPageMenuConfig.type)) {
                rightIconView.setVisibility(View.VISIBLE);
                rightIconView.setOnClickListener(onMenuClickListener);
                Imager.getLoader().loadImage(getContext(), webPageMenuConfig.imageUrl, rightIconView);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Request 1012 returns early, so only that request skips the share handler at the end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1012, result 2004 closes this page; any other result reloads the current
        // URL.
        if (requestCode == 1012) {
            if (resultCode == 2004) {
                finish();
            } else {
                this.webPageFragment.reloadCurrentUrl();
            }
            return;
        }
        // For request 1013, a successful result reports "true" to the clean-data callback, a
        // failed result shows a retry toast and tracks the error, and result 0 reports "false" and
        // tracks the cancel.
        if (requestCode == 1013) {
            if (resultCode == RESULT_OK) {
                VDIResult vdiResult = data.getParcelableExtra("vdiResult");
                if (vdiResult.isSuccess()) {
                    BaseUtils.showToast(YqdWebPageActivity.this, "已提交认证");
                    if (cleanDataCallback != null) {
                        cleanDataCallback.onCallBack("true");

                    }
                } else {
                    BaseUtils.showToast(YqdWebPageActivity.this, "网络异常，请重试");
                    ThirdPartEventUtils.trackEventAll(this, "zebra_uv_increaseCenter_cleanData_error", String.format("{\"increaseCreditType\": \"%s\"}", cleanDataCallback == null ? "" : cleanDataCallback.getType()), null);
                }
            } else if (resultCode == 0) {
                if (cleanDataCallback != null) {
                    cleanDataCallback.onCallBack("false");
                    ThirdPartEventUtils.trackEventAll(this, "zebra_uv_increaseCenter_cleanData_cancel", String.format("{\"increaseCreditType\": \"%s\"}", cleanDataCallback.getType()), null);
                }
            }
            // Cleared after every 1013 result, so a later result cannot reach an old callback.
            cleanDataCallback = null;
        } else if (requestCode == 1014) {
            Bitmap bitmap = null;
            if (resultCode == RESULT_OK) {
                Uri selectedImage = data.getData();
                bitmap = BitmapUtil.decodeSampledUri(1080, selectedImage, this);
            }
            if (bankCardCallback != null) {
                handleBankCardBitmap(bitmap);
            }
        } else if (requestCode == 1015) {
            if (pickImageCallback != null) {
                String response = resultCode == RESULT_OK ? "{\"isSuccess\":true}" : "{\"isSuccess\":false}";
                pickImageCallback.onCallBack(response);
            }
        }
        // Every result other than 1012 is also offered to the share helper.
        BananaShareUtil.handleActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * A null bitmap ends the request at once. Otherwise the upload runs on the io scheduler with a
     * loading dialog, and the result is delivered on the main thread.
     */
    private void handleBankCardBitmap(Bitmap bankCardBitmap) {
        if (bankCardBitmap == null) {
            BaseUtils.showToast(this, "银行卡识别失败，请重试");
            bankCardCallback = null;
            return;
        }
        showLoadingDialog();
        Observable.just(bankCardBitmap)
                .flatMap(this::uploadBankCardImage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<BankCardOcrResponse>(this) {

                    @Override
                    protected void handleError(Throwable t, BankCardOcrResponse result) {
                        // Clears the callback after the base error handling, so a failed upload
                        // does not answer a later request.
                        super.handleError(t, result);
                        bankCardCallback = null;
                    }

                    @Override
                    public void onSuccess(BankCardOcrResponse result) {
                        // The callback receives only the response body as JSON, and is cleared so
                        // that each OCR request is answered once.
                        dismissLoadingDialog();
                        if (bankCardCallback != null) {
                            bankCardCallback.onCallBack(gson.toJson(result.getBody()));
                        }
                        bankCardCallback = null;
                    }
                });
    }

    /**
     * Starts the detector without a request code; its bitmap comes back as an EventBus event
     * instead of an activity result.
     */
    private void launchBankCardDetect(OcrDetectConfig ocrDetectConfig) {
        Intent intent = new Intent(this, BankCardDetectActivity.class);
        intent.putExtra("bankCardDetectConfig", ocrDetectConfig);
        startActivity(intent);
    }

    /**
     * Only a true result is cached in bankCardLicenseChecked; a false result shows a retry toast
     * and leaves the next call to check again.
     */
    private void onLicenseChecked(OcrDetectConfig ocrDetectConfig, Boolean isChecked) throws Exception {
        dismissLoadingDialog();
        if (isChecked) {
            bankCardLicenseChecked = true;
            launchBankCardDetect(ocrDetectConfig);
        } else {
            BaseUtils.showToast(this, "联网授权失败,请重试");
        }
    }

    private void onLicenseError(Throwable throwable) throws Exception {
        dismissLoadingDialog();
        BaseUtils.showToast(this, "联网授权失败,请重试");
    }

    /**
     * Order matters: mark the touch, drop rapid repeat presses, count the press, and then ignore
     * it when navigation is hidden. Only after that is the web view's history tried, when allowed,
     * before the handleBack chain.
     */
    @Override
    public void onBackPressed() {
        userTouched = true;
        if (BaseUtils.isFastClick()) {
            return;
        }
        this.webPageFragment.incrementBackClickCount();
        if (!navigationVisible) {
            return;
        }
        if (canGoBack && webPageFragment != null && webPageFragment.canGoBackInWebView()) {
            webPageFragment.goBack();
        } else {
            handleBack();
        }
    }

    /**
     * Handlers run in a fixed priority: auth back dialog, action provider, page-supplied confirm
     * dialog, loan market or recommend, and then the fragment itself. The first one that returns
     * true stops the chain; if none does, the page finishes with 2003.
     */
    public void handleBack() {
        if (showAuthBackDialog()) {
            return;
        }
        if (handleActionProviderBack()) {
            return;
        }
        if (tryShowBackConfirmDialog()) {
            return;
        }
        if (handleLoanMarketBack()) {
            return;
        }
        if (webPageFragment.onBackPressed()) {
            return;
        }
        finishWithResult();
    }

    /**
     * Records any touch before normal dispatch, so onDestroy can tell whether the user interacted
     * with the page.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        userTouched = true;
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A completed login reloads the current URL so the page sees the new session, and a cancelled
     * login closes the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginOrRegisterFinish(EventLoginOrRegisterEnd eventLoginOrRegisterEnd) {
        if (eventLoginOrRegisterEnd.isLoggedIn()) {
            if (webPageFragment != null) {
                webPageFragment.reloadCurrentUrl();
            }
        } else if (eventLoginOrRegisterEnd.isLoginCancel()) {
            finish();
        }
    }

    @Override
    protected boolean isNeedToUseEventBus() {
        return true;
    }

    /**
     * The bitmap from the detector is processed only while a bank-card request is pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankCardResult(EventBankCardImageGetSuccess bankCardResult) {
        Bitmap bankCardBitmap = bankCardResult.getBitmap();
        if (bankCardCallback != null) {
            handleBankCardBitmap(bankCardBitmap);
        }
    }

    /**
     * Advances to the next auth step and then finishes without setting the 2003 result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebAuthSuccess(AuthSuccessEvent event) {
        authHelper.get().nextAuthStep(YqdWebPageActivity.this, this::finish);
    }

    @Override
    public void onPageStarted(String url) {
        updateRightText(url);
    }

    /**
     * A URL that matches the configured pattern gets the repayment-detail link; otherwise, pages
     * opened with isCanSkip get the skip button. When neither applies, the menu item keeps its
     * earlier state.
     */
    private void updateRightText(String url) {
        if (menuItemView == null || rightIconView == null) {
            return;
        }
        if (!TextUtils.isEmpty(url) && WebUrlConfig.webRightTextInfo != null && url.matches(WebUrlConfig.webRightTextInfo.urlPattern)) {
            menuItemView.setVisibility(View.VISIBLE);
            menuItemView.setText(WebUrlConfig.webRightTextInfo.repaymentDetailText);
            menuItemView.setOnClickListener(YqdWebPageActivity.this::onRepaymentDetailClick);
        } else {
            if (canSkip) {
                menuItemView.setVisibility(View.VISIBLE);
                menuItemView.setText("跳\u200b过");
                menuItemView.setOnClickListener(YqdWebPageActivity.this::onSkipButtonClick);
            }
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_banana_web_page;
    }

    @Override
    protected boolean isNeumorphismStyle() {
        return true;
    }

    /**
     * The auth layout has the subtitle and uses iv_right_icon as the right icon. The normal layout
     * uses iv_menu_item instead and has the menu RecyclerView, which is null on auth pages.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        toolbarLayout = findViewById(R.id.fl_toolbar);
        LayoutInflater inflater = LayoutInflater.from(this);
        if (inAuthPage) {
            inflater.inflate(R.layout.toolbar_auth_web_page, toolbarLayout);
            subtitleView = findViewById(R.id.tv_subtitle);
            menuItemView = findViewById(R.id.tv_menu_item);
            rightIconView = findViewById(R.id.iv_right_icon);
        } else {
            inflater.inflate(R.layout.toolbar_web_page, toolbarLayout);
            menuItemView = findViewById(R.id.tv_menu_item);
            rightIconView = findViewById(R.id.iv_menu_item);
            contentRecyclerView = findViewById(R.id.rv_content);
        }
        btnNavigation = (ImageView) findViewById(R.id.tb_toolbar);
        tvToolbarTitle = (TextView) findViewById(R.id.tv_title);
        btnNavigation.setOnClickListener(this::onNavigationClick);
        // The insets listener is skipped when the navigation bar is hidden, so no status bar
        // padding is applied in that case.
        if (!hiddenNavigationBar) {
            ViewCompat.setOnApplyWindowInsetsListener(toolbarLayout, this::onApplyInsets);
        }
    }

    private void onNavigationClick(View view) {
        onNavigationIconClicked();
    }

    /**
     * The toolbar's back icon skips web view history and the navigationVisible check; it hides the
     * keyboard and goes straight to the handleBack chain.
     */
    @Override
    protected void onNavigationIconClicked() {
        if (BaseUtils.isFastClick()) {
            return;
        }
        hideSoftInput();
        handleBack();
    }

    /**
     * A page closed without any touch or back press is tracked with its URL.
     */
    @Override
    protected void onDestroy() {
        if (!userTouched) {
            ThirdPartEventUtils.trackEventAll(this, "webViewRoutePage", currentUrl, null);
        }
        super.onDestroy();
    }

    /**
     * On Android P and later the window is allowed to use the cutout area. The status bar is made
     * transparent with content laid out beneath it, which is why onApplyInsets pads the toolbar.
     */
    @Override
    protected void setTranslucentStatusBar() {
        super.setTranslucentStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        StatusBarCompat.setLightStatusBar(this, true);
    }

    /**
     * Has effect only when the URL asked to hide the navigation bar.
     */
    public void showToolbarIfHidden() {
        if (hiddenNavigationBar) {
            toolbarLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hideToolbarIfHidden() {
        if (hiddenNavigationBar) {
            toolbarLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The screenshot detector receives a supplier that reports the web view's live URL, falling
     * back to currentUrl when there is no web view yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        resumeTimestamp = SystemClock.elapsedRealtime();
        ScreenshotDetector.register(this, () -> webPageFragment.getWebView() != null ? webPageFragment.getWebView().getUrl() : currentUrl);
    }

    /**
     * The time since onResume is sent to the page as onPageLeave. For example, a resume at 10 000
     * ms and a pause at 73 500 ms give 63 500 / 1000 = 63 seconds, because integer division
     * truncates.
     */
    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        ScreenshotDetector.unregister(this);
        long durationSeconds = (SystemClock.elapsedRealtime() - resumeTimestamp) / 1000;
        Map<String, Object> params = new HashMap<>();
        params.put("duration", durationSeconds);


        WebView wv = webPageFragment.getWebView();
        if (wv != null) {
            String invokeMethod = JsBridgeMethodConstants.buildSendScriptWithData("onPageLeave", gson.toJson(params));
            wv.evaluateJavascript(invokeMethod, null);
        }
    }

    /**
     * The skip item appears only when the config's skip flag is set; it opens the skip URL and
     * finishes. The customer-service entrance is always bound to rightIconView, with the entry
     * source taken from the params.
     */
    public void setupAuthToolbar(AuthToolbarParams params) {
        if (params == null) {
            return;
        }
        AuthStepVO.SkipConfig skipConfig = params.getSkipConfig();
        if (skipConfig != null && skipConfig.skip) {
            menuItemView.setText("跳\u200b过");
            menuItemView.setOnClickListener(view -> onSkipClick(skipConfig, view));
            menuItemView.setVisibility(View.VISIBLE);
        }
        CustomerServiceToolbarHelper customerServiceToolbarHelper = new CustomerServiceToolbarHelper(this, params.getCustomerServiceEnterSourceEnum());
        customerServiceToolbarHelper.bindServiceEntrance(rightIconView);
    }

    /**
     * Posts the hide to the UI thread, so it can be called from any thread.
     */
    public void hideHeaderTipAsync() {
        runOnUiThread(this::hideHeaderTip);
    }

    private void hideHeaderTip() {
        tvHeaderTip.setVisibility(View.GONE);
    }

    /**
     * A title from the intent overrides every title the page later reports.
     */
    @Override
    public void setToolbarTitle(String title) {
        super.setToolbarTitle(TextUtils.isEmpty(webPageTitle) ? title : webPageTitle);
    }

    /**
     * The fetched prompt goes to showContactInfo, which may add the skip menu item.
     */
    public void showTextPrompt() {
        TextPromptUtils.fetchTextPrompt(this, this::showContactInfo);
    }

    /**
     * Renders the menu list into contentRecyclerView, which exists only in the non-auth toolbar
     * layout; clicks are forwarded to the page through onToolbarMenuClicked.
     */
    public void setToolbarMenus(List<WebPageMenuConfig> menuList) {
        WebViewToolbarMenuHelper.setupMenu(menuList, contentRecyclerView, this::onToolbarMenuClicked);
    }

    /**
     * Returns the URL as resolved at creation, not the web view's current address after in-page
     * navigation.
     */
    public String getCurrentUrl() {
        return currentUrl;
    }
}
