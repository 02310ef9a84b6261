/*
 * Shows the screen that comes before face liveness detection. The screen is opened through an
 * ARouter path, and a scene string decides how it behaves. handleIntent injects the intent extras
 * and defaults scene. init then uses scene to choose one of two detector implementations, and each
 * detector's success callback opens the result screen that matches it. The start button needs the
 * protocol checkbox, or agreement in a confirm dialog, before it asks for camera permission, and a
 * grant calls the detector's startDetect. initData fetches text prompts that set up the checkbox
 * and an optional chain of skip dialogs. Resume, pause and clicks send analytics events, and an
 * EventLiveSuccess event closes the screen.
 */
package com.lanvano.banana.authentication.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvano.banana.R;
import com.lanvano.banana.authentication.liveness.BananaFacePlusDetection;
import com.lanvano.banana.authentication.liveness.BananaLivenessDetection;
import com.lanvano.banana.authentication.liveness.BananaTencentFaceDetection;
import com.lanvano.banana.authentication.liveness.FacePlusPlusLivenessCallback;
import com.lanvano.banana.authentication.liveness.TencentLivenessCallback;
import com.lanvano.banana.authentication.utils.AuthTipBarHelper;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.infrastructure.YqdSharedPreferences;
import com.lanvano.banana.models.EventLiveSuccess;
import com.lanvano.banana.models.UserGlobal;
import com.lanvano.banana.models.request.WbFaceDetectResult;
import com.lanvano.banana.utilities.AuthConfirmBackDialogUtils;
import com.lanvano.generalloanlib.interfaces.IAuthRouter;
import com.lanvano.generalloanlib.models.AuthStepVO;
import com.lanvano.generalloanlib.models.CustomerServiceEnterSourceEnum;
import com.lanvano.generalloanlib.models.FaceIdDetectResult;
import com.lanvano.generalloanlib.models.LivenessScene;
import com.lanvano.generalloanlib.models.TextPrompt;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.module.customerservice.CustomerServiceToolbarHelper;
import com.lanvano.generalloanlib.permission.PermissionDialogHelper;
import com.lanvano.generalloanlib.permission.PermissionsCallbackHelper;
import com.lanvano.generalloanlib.permission.PrivacyDataNoticeDialogHelper;
import com.lanvano.generalloanlib.utils.TextPromptUtils;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.widgets.MarkdownCheckBox;
import com.lanvano.generalloanlib.widgets.dialog.BaseDialog;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionDenied;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionGranted;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.AutoTrackHelper;

import io.reactivex.annotations.NonNull;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * This route path is the same one openUri compares against when it decides whether a link should
 * open the privacy notice dialog.
 */
@Route(path = "/auth/livenessRecognition")
public class BananaLivenessRecognitionPreviewV2Activity extends YqdBaseActivity {

    /**
     * Drives the title, back behaviour, detector choice and the analytics page_type. handleIntent
     * sets it to AUTH_LIVEINESS when no extra supplies it.
     */
    @Autowired
    public String scene;

    @Autowired
    public String orderId;

    /**
     * Holds the message for the fallback dialog built in showLivingPromptDialog. A null or empty
     * value means no dialog is built.
     */
    @Autowired
    public String popupMsg;

    @BindView(R.id.btn_start_recognition)
    Button btnSubmit;

    @BindView(R.id.cb_protocol)
    MarkdownCheckBox cbProtocol;

    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;

    @BindView(R.id.tv_auth_tip_bar)
    TextView tvAuthTipBar;

    @BindView(R.id.tv_header_tip)
    TextView tvHeaderTip;

    /**
     * Holds the permission request state. requestCameraPermission may replace it with a
     * camera-only helper, and onDestroy asks whichever helper is current to check its callbacks.
     */
    private PermissionsCallbackHelper permissionHelper;

    /**
     * Chosen once in init by useTencentDetection. startDetect is called on it only after the
     * camera permission is granted.
     */
    private BananaLivenessDetection livenessDetection;
    private CustomerServiceToolbarHelper customerServiceHelper;
    /**
     * Stores the elapsed-realtime milliseconds of the last onResume, so onPause can work out how
     * long the page was visible.
     */
    private long lastResumeTime = 0;

    /**
     * Launches without a scene extra, so handleIntent falls back to AUTH_LIVEINESS.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BananaLivenessRecognitionPreviewV2Activity.class);
        context.startActivity(intent);
    }

    /**
     * Puts scene under the same "scene" key that the generated injector reads.
     */
    public static void startWithScene(Context context, String scene) {
        Intent intent = new Intent(context, BananaLivenessRecognitionPreviewV2Activity.class);
        intent.putExtra("scene", scene);
        context.startActivity(intent);
    }

    @Override
    protected boolean handleIntent() {
        // The injector leaves a field unchanged when its extra is absent, so the null check below
        // still catches a missing scene.
        ARouter.getInstance().inject(this);
        if (scene == null) {
            scene = "AUTH_LIVEINESS";
        }
        return true;
    }

    @Override
    protected void init() {
        super.init();
        // Starts with the permission set that userGlobal provides. requestCameraPermission narrows
        // it to the camera alone after a combined request has already run.
        permissionHelper = new PermissionsCallbackHelper(userGlobal.getCameraOrWithStoragePermissions());
        customerServiceHelper = new CustomerServiceToolbarHelper(this, CustomerServiceEnterSourceEnum.FACE_IDENTITY);
        // Both detectors get the same scene and orderId. Each success callback opens the result
        // activity that belongs to that detector type and passes it the detection result.
        livenessDetection = useTencentDetection() ? new BananaTencentFaceDetection(this, scene, orderId, new TencentLivenessCallback() {
            @Override
            public void onPrepareResult(boolean isSuccess, @NotNull String scene) {
            }

            @Override
            public void onDetectSuccess(@NonNull WbFaceDetectResult ret, @NonNull String scene) {
                BananaLivenessRecognitionTencentResultActivity.launch(BananaLivenessRecognitionPreviewV2Activity.this, ret, scene);
            }

            @Override
            public void onDetectFailed(@androidx.annotation.NonNull WbFaceDetectResult err, @androidx.annotation.NonNull String scene) {
            }
        }) : new BananaFacePlusDetection(this, scene, orderId, new FacePlusPlusLivenessCallback() {
            @Override
            public void onDetectFailed(@Nullable Integer errorCode, @Nullable String errorMessage, @androidx.annotation.NonNull String scene, @Nullable String orderId) {

            }

            @Override
            public void onDetectSuccess(@androidx.annotation.NonNull FaceIdDetectResult ret, @androidx.annotation.NonNull String scene, @Nullable String orderId) {
                // Passes the orderId reported by the callback, not the orderId field, together
                // with scene.
                BananaLivenessRecognitionResultV2Activity.launch(BananaLivenessRecognitionPreviewV2Activity.this, ret, orderId, scene);

            }

            @Override
            public void onPrepareResult(boolean isDetectFace, @androidx.annotation.NonNull String scene, @Nullable String orderId) {

            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_yqd_liveness_recognition_preview_v2;
    }

    @Override
    protected boolean isNeedToUseEventBus() {
        return true;
    }

    @Override
    protected boolean isNeumorphismStyle() {
        return true;
    }

    /**
     * Runs on the main thread when an EventLiveSuccess is posted and closes this screen, because
     * detection has already succeeded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLiveSuccess(EventLiveSuccess event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Guards against a destroy that happens before init has assigned the helper.
        if (permissionHelper != null) {
            permissionHelper.checkCallbacksComplete();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Computes the seconds spent on the page with integer division. For example, resuming at
        // 10000 ms and pausing at 73500 ms gives 63500 / 1000 = 63, so the fractional second is
        // dropped.
        Long duration = (SystemClock.elapsedRealtime() - lastResumeTime) / 1000;
        ThirdPartEventUtils.trackSensorsEventDefault("login_b3914_leave", object -> fillLeaveTrack(duration, object));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resets the start time on every resume, so each leave event measures only the most recent
        // visible period.
        lastResumeTime = SystemClock.elapsedRealtime();
        ThirdPartEventUtils.trackSensorsEventDefault("login_b3914_pageview", this::fillPageViewTrack);
    }

    @Override
    protected void initData() {
        // Starts the text-prompt fetch, whose callback sets up the protocol checkbox and the skip
        // menu. It then stops the tracing that onCreate began.
        loadTextPrompt();
        stopTTFDTracing();
    }

    @Override
    protected void initView() {
        // The two mobile-change scenes show the header tip and their own title. Every other scene
        // hides the tip, and only AUTH_LIVEINESS also gets the customer-service entrance icon.
        if ("CHANGE_MOBILE".equals(scene) || "CHANGE_ABANDON_MOBILE".equals(scene)) {
            tvHeaderTip.setVisibility(View.VISIBLE);
            setTitle("修改登录手机号");
        } else {
            tvHeaderTip.setVisibility(View.GONE);
            setTitle("人脸识别");
            if ("AUTH_LIVEINESS".equals(scene)) {
                customerServiceHelper.bindServiceEntrance(ivRightIcon);
            }
        }
        // Fires on any change of checked state, not only user taps. That includes the setChecked
        // call in onAgreeProtocolClick, so agreeing in the dialog also sends this click event.
        cbProtocol.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            ThirdPartEventUtils.trackSensorsEventDefault("login_b3914_d3916_click", object -> fillD3916ClickTrack(object));
            SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            AutoTrackHelper.trackViewOnCheckedChanged(compoundButton, isChecked);
        });
        // Shows the current step's prompt dialog, or the popupMsg dialog when that step has none.
        showPreCreditDialog();
        IAuthRouter authRoute = authHelper.get().getAuthRouter();
        // The auth tip bar is refreshed only for the scenes that LivenessScene.isAuthOrRefresh
        // accepts.
        if (LivenessScene.isAuthOrRefresh(scene)) {
            AuthTipBarHelper.refreshTipBar(tvAuthTipBar, authRoute);
        }
        AuthStepVO authStepVO = authRoute.getCurrentStep();
        // The current step's toast appears only when the step info exists and its text is not
        // empty.
        if (authStepVO.loanAuthStepInfo != null && !TextUtils.isEmpty(authStepVO.loanAuthStepInfo.toast)) {
            BaseUtils.showToast(this, authStepVO.loanAuthStepInfo.toast);
        }
    }

    @Override
    public void onBackPressed() {
        // In these two scenes, leaving goes through a confirm-back dialog built from a server
        // request instead of closing directly. The same value "2" is passed to both the dialog and
        // the request.
        if ("AUTH_LIVEINESS".equals(scene) || "IDENTITY_RETAIN_NO_PHOTO".equals(scene)) {
            AuthConfirmBackDialogUtils.showAuthBackDialogSimple(this, userGlobal.authScene, String.valueOf(2),
                    apiHelper.getRetrofitApiHelper().getAuthBackDialogInfo(String.valueOf(2), userGlobal.authScene));
        } else {
            // Every other scene closes the usual way.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so it covers the base setup, and initData stops it.
        startTTFDTracing();
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btn_start_recognition)
    public void onStartClicked() {
        // Ignores rapid repeated taps, so one burst of taps starts at most one permission request
        // or dialog.
        if (BaseUtils.isFastClick()) {
            return;
        }
        // The click is tracked before the checkbox is checked, so every accepted tap is counted
        // whatever happens next.
        trackD3915Click();
        if (cbProtocol.isChecked()) {
            requestCameraPermission();
        } else {
            // With no confirm markdown configured, a tap on an unchecked box does nothing more.
            // This check also proves getDefaultCheck is non-null, which is why the requireNonNull
            // below cannot throw.
            if (hasNoProtocolConfirmDialog()) {
                return;
            }
            new YqdDialog.Builder(this)
                    .setTopIconRes(R.drawable.ic_dialog_top_privacy)
                    .setId("dialog_protocol_confirm")
                    .setTitle(getString(R.string.dialog_privacy_policy_protected_title, getString(R.string.APP_NAME)))
                    .setMessage(Objects.requireNonNull(getDefaultCheck()).protocolConfirmDialogMd)
                    .setMarkdownEnabled(true)
                    .setLinkResolver(this::onProtocolDialogLinkClick)
                    .setContentStyle(YqdDialog.ContentStyle.Title18NormalLong.INSTANCE)
                    .setPositiveButton("同意", this::onAgreeProtocolClick)
                    .setNegativeButton("不同意", BananaLivenessRecognitionPreviewV2Activity::onDisagreeProtocolClick)
                    .build()
                    .show();
            // Logged only when the confirm dialog was actually built.
            ThirdPartEventUtils.trackEvent(this, "zebra_uv_liveness_page_protocol_dialog_show");
        }
    }

    @PermissionGranted("android.permission.CAMERA")
    public void onPermissionGranted() {
        // Hands stopLiveness to the helper, which decides when to run it. Both handlers are
        // matched to the camera permission by their annotations.
        permissionHelper.onPermissionResult(this::stopLiveness);
    }

    @PermissionDenied("android.permission.CAMERA")
    public void cameraPermissionDenied() {
        permissionHelper.onPermissionResult(this::showPermissionDeniedToast);
    }


    /**
     * Returns a Unit-typed null so it can serve as the Kotlin function the permission helper
     * expects. It starts detection, not stops it.
     */
    private Unit stopLiveness() {
        livenessDetection.startDetect();
        return null;
    }

    private void loadTextPrompt() {
        // The fetch is asynchronous from this class's point of view, so onTextPromptLoaded does
        // the setup work, not loadTextPrompt itself.
        TextPromptUtils.fetchTextPrompt(this, this::onTextPromptLoaded);
    }

    private void onTextPromptLoaded(TextPrompt textPrompt) {
        initProtocolAndSkip();
    }

    /**
     * Without protocol markdown, the checkbox is hidden but checked, so onStartClicked goes
     * straight to the permission request. Otherwise the config sets its initial state and its
     * markdown links. The skip menu appears only when skip dialogs exist, the toolbar is found and
     * scene is AUTH_LIVEINESS.
     */
    private void initProtocolAndSkip() {
        TextPrompt.DefaultCheck defaultCheck = getDefaultCheck();
        if (defaultCheck == null || TextUtils.isEmpty(defaultCheck.protocolMd)) {
            cbProtocol.setVisibility(View.GONE);
            cbProtocol.setChecked(true);
        } else {
            cbProtocol.setVisibility(View.VISIBLE);
            cbProtocol.setChecked(defaultCheck.isChecked);
            cbProtocol.renderMarkdown(defaultCheck.protocolMd, (view, mdUrl) -> onCheckBoxLinkClick(view, mdUrl));
        }
        TextPrompt textPrompt = userGlobal.textPrompt;
        if (textPrompt != null && textPrompt.faceRecognitionReparation != null && !CollectionUtils.isEmpty(textPrompt.faceRecognitionReparation.skipDialogs)) {
            View toolbar = findViewById(R.id.neu_toolbar);
            if (toolbar != null && "AUTH_LIVEINESS".equals(scene)) {
                TextView tvRightMenu = toolbar.findViewById(R.id.tv_right_menu);
                tvRightMenu.setVisibility(View.VISIBLE);
                tvRightMenu.setTextColor(ContextCompat.getColor(this, R.color.c_8d8ea6));
                tvRightMenu.setText("\u8df3\u200b\u8fc7");
                ThirdPartEventUtils.trackEvent(this, "zebra_uv_liveness_page_skip_show");
                tvRightMenu.setOnClickListener(this::onSkipClicked);
            }
        }
    }

    @SensorsDataInstrumented
    private void onSkipClicked(View v) {
        ThirdPartEventUtils.trackEvent(this, "zebra_uv_liveness_page_skip_click");
        // Always starts the chain at the first dialog. The menu is only shown when the list is not
        // empty, and showSkipDialog also guards the index.
        showSkipDialog(userGlobal.textPrompt.faceRecognitionReparation.skipDialogs, 0);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AutoTrackHelper.trackViewOnClick(v);
    }

    private void requestCameraPermission() {
        // Fall back to requesting the camera permission alone once a combined request has already been made
        if (permissionHelper.getPermissions().size() > 1 && permissionHelper.getCallbackCount() > 0) {
            permissionHelper = new PermissionsCallbackHelper(new String[]{"android.permission.CAMERA"});
        }
        // Requests whatever permissions the current helper holds. The results come back to the
        // CAMERA-annotated handlers above.
        PermissionDialogHelper.requestPermissionsForActivity(this, "FACE_IDENTIFY_PERMISSION", permissionHelper.getPermissionArray());
    }

    private Unit showPermissionDeniedToast() {
        // Shows the denial toast only when the permission guide dialog flag on the concrete
        // UserGlobal is off.
        if (!((UserGlobal) userGlobal).permissionGuideDialogEnable) {
            BaseUtils.showToast(this, getResources().getString(R.string.permission_denied_camera));
        }
        return null;
    }

    private void onProtocolDialogLinkClick(View dialog, String mdUrl) {
        openUri(mdUrl);
    }

    private static boolean onDisagreeProtocolClick(DialogInterface dialog, int which) {
        return true;
    }

    /**
     * Agreeing checks the box and then asks for permission, exactly as if the user had ticked it
     * first.
     */
    private boolean onAgreeProtocolClick(DialogInterface dialog, int which) {
        cbProtocol.setChecked(true);
        requestCameraPermission();
        return true;
    }

    private boolean hasNoProtocolConfirmDialog() {
        TextPrompt.DefaultCheck defaultCheck = getDefaultCheck();
        return defaultCheck == null || TextUtils.isEmpty(defaultCheck.protocolConfirmDialogMd);
    }

    /**
     * Returns null when the prompts or their face recognition section are missing. Otherwise it
     * picks the config variant for the detector that useTencentDetection selects, so the checkbox
     * and dialog text match the detector that will run.
     */
    private TextPrompt.DefaultCheck getDefaultCheck() {
        TextPrompt textPrompt = userGlobal.textPrompt;
        if (textPrompt == null) {
            return null;
        }
        if (textPrompt.faceRecognitionReparation == null) {
            return null;
        }
        if (useTencentDetection()) {
            return textPrompt.faceRecognitionReparation.defaultCheckTencent;
        } else {
            return textPrompt.faceRecognitionReparation.defaultCheck;
        }
    }

    private void onCheckBoxLinkClick(View view, String mdUrl) {
        openUri(mdUrl);
    }

    /**
     * A link with this scheme prefix, whose path is this screen's route and whose action is
     * SHOW_PRIVACY_NOTICE_DIALOG, opens the privacy notice with a key that matches the detector.
     * Every other link, including other in-app links, goes to UriHandler.navigate.
     */
    private void openUri(String mdUrl) {
        if (mdUrl.startsWith("zebra://app.example")) {
            Uri uri = Uri.parse(mdUrl);
            if ("/auth/livenessRecognition".equals(uri.getPath())
                    && "SHOW_PRIVACY_NOTICE_DIALOG".equals(uri.getQueryParameter("action"))) {
                PrivacyDataNoticeDialogHelper.showPrivacyDataNoticeDialog(this, useTencentDetection() ? "FACE_IDENTIFY_TENCENT_EXPLAIN" : "FACE_IDENTIFY_EXPLAIN");
                return;
            }
        }

        UriHandler.navigate(this, mdUrl);
    }

    /**
     * These are the scenes treated as core liveness scenes. PRE_LIVING_UPLOAD is also forced to
     * the BananaTencentFaceDetection branch in useTencentDetection.
     */
    private boolean isLivenessScene() {
        return "AUTH_LIVEINESS".equals(scene) || "IDENTITY_RETAIN_NO_PHOTO".equals(scene) || "PRE_LIVING_UPLOAD".equals(scene);
    }

    /**
     * Worked cases: PRE_LIVING_UPLOAD is true whatever the flags are. AUTH_LIVEINESS follows
     * getWbFaceVerifyGK. PRE_CREDIT_LIVING is neither a liveness scene nor a re-liveness scene, so
     * it is always false. Any other scene, such as CHANGE_MOBILE, counts as re-liveness and
     * follows getWbNonAuthFaceVerifyGK.
     */
    private boolean useTencentDetection() {
        boolean isLivenessScene = isLivenessScene();
        boolean isPreCreditLiving = "PRE_CREDIT_LIVING".equals(scene);
        boolean isPreLivingUpload = "PRE_LIVING_UPLOAD".equals(scene);
        boolean isReLiving = !isLivenessScene && !isPreCreditLiving;
        return isPreLivingUpload
                || (isLivenessScene && YqdSharedPreferences.getWbFaceVerifyGK())
                || (isReLiving && YqdSharedPreferences.getWbNonAuthFaceVerifyGK());
    }

    /**
     * Reads the prompt dialog from the current auth step and builds a dialog that cannot be
     * dismissed by back or by an outside touch. Both of its buttons only dismiss and track. When
     * the step has no prompt dialog, the popupMsg dialog is used instead.
     */
    private void showPreCreditDialog() {
        AuthStepVO.Info loanAuthStepInfo = authHelper.get().getAuthRouter().getCurrentStep().loanAuthStepInfo;
        AuthStepVO.PromptDialog promptDialog = loanAuthStepInfo == null ? null : loanAuthStepInfo.promptDialog;
        if (promptDialog == null) {
            showLivingPromptDialog();
            return;
        }
        new YqdDialog.Builder(this)
                .setTitle(promptDialog.title)
                .setMessage(promptDialog.message)
                .setId("dialog_pre_credit_living_prompt")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setNegativeButton2(promptDialog.cancelButton.buttonText, BananaLivenessRecognitionPreviewV2Activity::onPreCreditCancelClick)
                .setPositiveButton2(promptDialog.confirmButton.getButtonText(), BananaLivenessRecognitionPreviewV2Activity::onPreCreditConfirmClick)
                .setUseIconCloseButton(promptDialog.cancelButton.useIconCloseButton)
                .create();
        ThirdPartEventUtils.trackEvent(this, "zebra_uv_dialog_pre_credit_living_prompt_show");
    }

    private void showLivingPromptDialog() {
        // Nothing is built when popupMsg is null or empty.
        if (TextUtils.isEmpty(popupMsg)) {
            return;
        }
        new YqdDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage(popupMsg)
                .setId("dialog_living_prompt")
                .setPositiveButton("知道了", null)
                .create();
    }

    @SensorsDataInstrumented
    private static void onPreCreditCancelClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AutoTrackHelper.trackViewOnClick(dialog, which);
    }

    @SensorsDataInstrumented
    private static void onPreCreditConfirmClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AutoTrackHelper.trackViewOnClick(dialog, which);
    }

    /**
     * Builds one dialog in a chain, and a null list or an out-of-range index ends the chain
     * quietly. Declining moves on to the next index, and declining the last dialog calls
     * jumpToMainPage. With three dialogs, the declines go 0, 1, 2 and then the main page. Agreeing
     * only records the index, and each show and click event carries the index as a small JSON
     * string.
     */
    private void showSkipDialog(List<TextPrompt.SkipDialog> dialogs, int index) {
        if (dialogs == null || index < 0 || index >= dialogs.size()) {
            return;
        }
        TextPrompt.SkipDialog skipDialog = dialogs.get(index);
        new YqdDialog.Builder(this)
                .setMessage(skipDialog.contentMd)
                .setMarkdownEnabled(true)
                .setTitle(skipDialog.title)
                .setCancelable(false)
                .setContentStyle(YqdDialog.ContentStyle.Normal.INSTANCE)
                .setPositiveButton(skipDialog.agreeText, (dialog, which) -> onSkipDialogConfirmClick(index, dialog, which))
                .setTopIconRes(skipDialog.type.equals("FAILD") ? R.drawable.icon_dialog_top_fail : R.drawable.icon_dialog_top_warn)
                .setNegativeButton(skipDialog.disagreeText, new BaseDialog.OnClickListener() {
                    @Override
                    public boolean onClick(DialogInterface dialog, int which) {
                        if (index == dialogs.size() - 1) {
                            jumpToMainPage();
                        } else {
                            showSkipDialog(dialogs, index + 1);
                        }
                        ThirdPartEventUtils.trackEventAll(BananaLivenessRecognitionPreviewV2Activity.this, "zebra_uv_liveness_page_skip_dialog_cancel_click", "{\"index\":" + index + "}", null);
                        return true;
                    }
                })
                .create();
        ThirdPartEventUtils.trackEventAll(BananaLivenessRecognitionPreviewV2Activity.this, "zebra_uv_liveness_page_skip_dialog_show", "{\"index\":" + index + "}", null);
    }

    private boolean onSkipDialogConfirmClick(int index, DialogInterface dialog, int which) {
        ThirdPartEventUtils.trackEventAll(BananaLivenessRecognitionPreviewV2Activity.this, "zebra_uv_liveness_page_skip_dialog_confirm_click", "{\"index\":" + index + "}", null);
        return true;
    }

    private void trackD3915Click() {
        ThirdPartEventUtils.trackSensorsEventDefault("login_b3914_d3915_click", object -> fillD3915ClickTrack(object));
    }

    /**
     * Each fill method puts requirement_id, track_sign and page_type into the event's JSON. This
     * one and the other click and pageview fills turn a null scene into an empty string.
     */
    private void fillD3915ClickTrack(JSONObject object) throws Exception {
        object.put("requirement_id", 473);
        object.put("track_sign", "alogin.b3914.d3915.click.login_b3914_d3915_click");
        object.put("page_type", this.scene == null ? "" : this.scene);
    }

    private void fillD3916ClickTrack(JSONObject object) throws Exception {
        object.put("requirement_id", 473);
        object.put("track_sign", "alogin.b3914.d3916.click.login_b3914_d3916_click");
        object.put("page_type", this.scene == null ? "" : this.scene);
    }

    /**
     * Adds the visible time in whole seconds measured by onPause. Scene is put in as it stands,
     * and handleIntent has already replaced a null scene with AUTH_LIVEINESS.
     */
    private void fillLeaveTrack(Long duration, JSONObject object) throws Exception {
        object.put("requirement_id", 649);
        object.put("track_sign", "alogin.b3914.leave.login_b3914_leave");
        object.put("duration", duration);
        object.put("page_type", scene);
    }

    /**
     * Runs on every resume, unlike the click fills, which run only when their controls are used.
     */
    private void fillPageViewTrack(JSONObject object) throws Exception {
        object.put("requirement_id", 473);
        object.put("track_sign", "alogin.b3914.pageview.login_b3914_pageview");
        object.put("page_type", this.scene == null ? "" : this.scene);
    }
}
