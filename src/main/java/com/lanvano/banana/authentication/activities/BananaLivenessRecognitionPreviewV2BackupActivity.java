/*
 * Runs the pre-check page for face liveness capture. It reads "scene" and "orderId" from the
 * launching intent, and scene defaults to "AUTH_LIVEINESS". While a loading dialog is shown, it
 * fetches a liveness license on an IO thread and loads text prompts that decide whether a consent
 * checkbox row appears; a failed or erroring license check shows a toast and finishes the page.
 * Tapping start either shows a consent dialog or requests camera permission, and a granted
 * permission launches LivenessActivity. Capture results arrive over EventBus: valid data opens the
 * result page with scene and orderId, and EventLiveSuccess closes this page.
 */
package com.lanvano.banana.authentication.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvano.banana.R;
import com.lanvano.banana.authentication.utils.AuthTipBarHelper;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.EventLiveSuccess;
import com.lanvano.banana.utilities.AuthConfirmBackDialogUtils;
import com.lanvano.generalloanlib.models.TextPrompt;
import com.lanvano.generalloanlib.models.YqdDialogLayoutRes;
import com.lanvano.generalloanlib.permission.PermissionDialogHelper;
import com.lanvano.generalloanlib.permission.PrivacyDataNoticeDialogHelper;
import com.lanvano.generalloanlib.utils.TextPromptUtils;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.supertoolkit.formattools.SpannableUtils;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionDenied;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionGranted;
import com.lanvano.supertoolkit.resourcetools.DeviceUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.FaceLivenessData;
import com.megvii.livenesslib.LivenessActivity;
import com.selberio.statistics.AutoTrackHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活体识别预览页
 */
public class BananaLivenessRecognitionPreviewV2BackupActivity extends YqdBaseActivity {

    @BindView(R.id.tv_header_tip)
    TextView tvHeaderTip;

    @BindView(R.id.rl_protocol)
    RelativeLayout rlProtocol;

    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;

    @BindView(R.id.tv_protocols)
    TextView tvProtocol;

    @BindView(R.id.btn_start_recognition)
    Button btnSubmit;

    // 由 ARouter 从 Intent 的 "scene" 注入
    public String scene;

    // 由 ARouter 从 Intent 的 "orderId" 注入
    public String orderId;

    @BindView(R.id.tv_auth_tip_bar)
    TextView tvAuthTipBar;

    /**
     * Consent settings from the server prompt. This stays null when the prompt or its defaultCheck
     * is absent, and onStartClicked then never shows the confirm dialog.
     */
    private TextPrompt.DefaultCheck defaultCheck;

    @Override
    protected int getLayoutID() {
        return R.layout.layout_yqd_liveness_recognition_preview_v2;
    }

    @Override
    protected boolean handleIntent() {
        // Injection fills scene and orderId from the intent extras and must come before the null
        // check, so the default is applied only when the "scene" extra is absent.
        ARouter.getInstance().inject(this);
        if (scene == null) {
            scene = "AUTH_LIVEINESS";
        }
        return true;
    }

    @Override
    protected void init() {
        super.init();
        ThirdPartEventUtils.logUmengEventWithLabel(this, "livenessShow", "V2Backup");
        // The literal "AUTH_LIVEINESS" must match the same string used in handleIntent,
        // onStartClicked and onBackPressed for the auth-scene behavior to stay consistent.
        if ("AUTH_LIVEINESS".equals(scene)) {
            ThirdPartEventUtils.trackEvent(this, "onLivenessAuthPageShow");
        }
    }

    @Override
    protected void initView() {
        // Both phone-change scenes show the header tip and the change-login-phone title; every
        // other scene, including the default, hides the tip and uses the face recognition title.
        if ("CHANGE_MOBILE".equals(scene) || "CHANGE_ABANDON_MOBILE".equals(scene)) {
            tvHeaderTip.setVisibility(View.VISIBLE);
            setTitle("修改登录手机号");
        } else {
            tvHeaderTip.setVisibility(View.GONE);
            setTitle("人脸识别");
        }
        // Tapping anywhere on the row toggles the box. The checkbox listener only records
        // analytics, and consent is read from isChecked when start is tapped.
        rlProtocol.setOnClickListener(this::toggleProtocol);
        cbProtocol.setOnCheckedChangeListener(BananaLivenessRecognitionPreviewV2BackupActivity::onProtocolCheckChanged);
        AuthTipBarHelper.applyTipBarInfo(tvAuthTipBar, authHelper.get().getAuthRouter().getCurrentStep().loanAuthStepInfo);
    }

    private void toggleProtocol(View view) {
        cbProtocol.toggle();
        AutoTrackHelper.trackViewOnClick(view);
    }

    private static void onProtocolCheckChanged(CompoundButton buttonView, boolean isChecked) {
        AutoTrackHelper.trackViewOnCheckedChanged(buttonView, isChecked);
    }

    private void bindProtocol() {
        // With no prompt config, the row is hidden and the box is checked, so starting goes
        // straight to the permission request. With config but no defaultCheck, the row is hidden
        // and defaultCheck stays null.
        if (userGlobal.textPrompt == null || userGlobal.textPrompt.faceRecognitionReparation == null) {
            // 默认全部为勾选
            rlProtocol.setVisibility(View.GONE);
            cbProtocol.setChecked(true);
        } else if (userGlobal.textPrompt.faceRecognitionReparation.defaultCheck != null) {
            defaultCheck = userGlobal.textPrompt.faceRecognitionReparation.defaultCheck;
            // 文案为null和空字符串也不展示
            if (TextUtils.isEmpty(defaultCheck.text) && TextUtils.isEmpty(defaultCheck.textV2)) {
                rlProtocol.setVisibility(View.GONE);
            } else {
                rlProtocol.setVisibility(View.VISIBLE);
                cbProtocol.setChecked(defaultCheck.isChecked);
                // textV2 takes precedence over text. Its highlighted substring becomes a colored
                // clickable span, and LinkMovementMethod is what lets that span receive taps.
                if (!TextUtils.isEmpty(defaultCheck.textV2)) {
                    SpannableString ss = SpannableUtils.createClickableMatches(
                            defaultCheck.textV2,
                            Collections.singletonList(defaultCheck.textV2HighLightText),
                            ActivityCompat.getColor(this, R.color.c_547aeb),
                            position -> showFaceExplain(position)
                    );
                    tvProtocol.setText(ss);
                    tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    tvProtocol.setText(defaultCheck.text);
                }
            }
        } else {
            rlProtocol.setVisibility(View.GONE);
        }
    }

    /**
     * The match position is ignored; because only one highlight is passed, every tap opens the
     * same face-identify privacy notice.
     */
    private void showFaceExplain(int position) {
        PrivacyDataNoticeDialogHelper.showPrivacyDataNoticeDialog(this, "FACE_IDENTIFY_EXPLAIN");
    }

    @Override
    protected void initData() {
        // The loading dialog is dismissed only by the license stream's completion callback. On
        // error RxJava skips completion, but showAuthFailure finishes the page instead. The text
        // prompt load does not touch the dialog.
        showLoadingDialog();
        checkLicense();
        loadTextPrompt();
    }

    private void onTextPromptLoaded(TextPrompt textPrompt) {
        bindProtocol();
    }

    private void loadTextPrompt() {
        TextPromptUtils.fetchTextPrompt(this, this::onTextPromptLoaded);
    }

    private void checkLicense() {
        // Flowable.just builds the Manager on the calling thread. subscribeOn moves only the
        // activateLicense map to IO, and results come back on the main thread to touch UI.
        Disposable disposable = Flowable.just(new Manager(this, false))
                .subscribeOn(Schedulers.io())
                .map(this::activateLicense)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLicenseResult, this::onLicenseError, this::dismissLoadingDialog);
        compositeDisposable.add(disposable);
    }

    /**
     * Registers the liveness license manager, requests a license from the network keyed by the
     * device's internal UUID, then reports true only if the cached-license check is above zero;
     * for example, a result of 0 gives false and the page closes. Thrown exceptions reach
     * onLicenseError.
     */
    private Boolean activateLicense(Manager manager) throws Exception {
        boolean checkLicensePackage;
        LivenessLicenseManager licenseManager = new LivenessLicenseManager(getContext());
        manager.registerLicenseManager(licenseManager);
        manager.takeLicenseFromNetwork(DeviceUtils.getInternalUuid(getContext()));
        checkLicensePackage = licenseManager.checkCachedLicense() > 0;
        return checkLicensePackage;
    }

    private void onLicenseResult(Boolean checkLicensePackage) throws Exception {
        if (!checkLicensePackage) {
            showAuthFailure();
        } else {
            clearAuthFailedFlag();
        }
    }

    private void onLicenseError(Throwable throwable) throws Exception {
        showAuthFailure();
    }

    /**
     * Clears the flag and logs "reauthSuccess" only when a previous failure left it true, so the
     * event is logged once per earlier failure.
     */
    private void clearAuthFailedFlag() {
        if (YqdSharedPreferenceCompatUtils.getBooleanValue(this, "authFailed", false)) {
            YqdSharedPreferenceCompatUtils.putBooleanValue(this, "authFailed", false);
            ThirdPartEventUtils.logUmengEventWithLabel(this, "reauthSuccess", "liveness");
        }
    }

    private void showAuthFailure() {
        BaseUtils.showLongToast(getContext(), "联网授权失败，请检查网络或联系客服");
        finish();
    }

    /**
     * Invoked by the permission toolkit through its annotations after a camera request made from
     * onStartClicked or onAgreeProtocol.
     */
    @PermissionGranted(Manifest.permission.CAMERA)
    public void onAllPermissionGranted() {
        LivenessActivity.startLivenessActivity(this);
    }

    @PermissionDenied(Manifest.permission.CAMERA)
    public void cameraPermissionDenied() {
        BaseUtils.showToast(this, getResources().getString(R.string.permission_denied_camera));
    }

    @OnClick(R.id.btn_start_recognition)
    public void onStartClicked() {
        // isFastClick drops rapid repeat taps in addition to the debouncing listener installed by
        // the view binding.
        if (BaseUtils.isFastClick()) {
            return;
        }
        // The confirm dialog appears only when the box is unchecked and a dialog text is
        // configured; an unchecked box with no dialog text still goes straight to the permission
        // request.
        if (!cbProtocol.isChecked() && defaultCheck != null && !TextUtils.isEmpty(defaultCheck.protocolConfirmDialog)) {
            new YqdDialog.Builder(this)
                    .setId("dialog_protocol_confirm")
                    .setLayoutRes(YqdDialogLayoutRes.COMMON_TEXT)
                    .setTitle("人脸识别")
                    .setMessage(buildProtocolConfirmText(), BananaLivenessRecognitionPreviewV2BackupActivity::setupLinkText)
                    .setPositiveButton("同意", (dialog, which) -> onAgreeProtocol(dialog, which))
                    .setNegativeButton("不同意", BananaLivenessRecognitionPreviewV2BackupActivity::onDisagreeProtocol)
                    .create().show();
        } else {
            PermissionDialogHelper.requestPermissionsForActivity(this, "FACE_IDENTIFY_PERMISSION", Manifest.permission.CAMERA);
        }

        // The click is tracked on every tap that passes the fast-click check, whether the dialog
        // or the permission path was taken.
        if ("AUTH_LIVEINESS".equals(scene)) {
            ThirdPartEventUtils.trackEvent(this, "onLivenessVerifyClicked");
        }
    }

    private static void setupLinkText(TextView textView) {
        textView.setGravity(Gravity.LEFT);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static boolean onDisagreeProtocol(DialogInterface dialog, int which) {
        return true;
    }

    /**
     * Checking the box means a later tap skips the dialog; the permission request then matches the
     * direct path.
     */
    private boolean onAgreeProtocol(DialogInterface dialog, int which) {
        cbProtocol.setChecked(true);
        PermissionDialogHelper.requestPermissionsForActivity(this, "FACE_IDENTIFY_PERMISSION", Manifest.permission.CAMERA);
        return true;
    }

    /**
     * Dereferences defaultCheck without a null check; it is called only from the dialog branch,
     * which has already confirmed that defaultCheck is non-null.
     */
    private CharSequence buildProtocolConfirmText() {
        return SpannableUtils.createClickableMatches(
                defaultCheck.protocolConfirmDialog,
                Collections.singletonList(defaultCheck.protocolConfirmDialogHighLight),
                ActivityCompat.getColor(this, R.color.c_547aeb),
                position -> showProtocolLink(position)
        );
    }

    private void showProtocolLink(int position) {
        PrivacyDataNoticeDialogHelper.showPrivacyDataNoticeDialog(this, "FACE_IDENTIFY_EXPLAIN");
    }

    @Override
    protected boolean isNeedToUseEventBus() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // In the auth scene, back shows a confirm dialog for step "2" of the current auth scene,
        // with its content fetched from the API; other scenes go back normally.
        if ("AUTH_LIVEINESS".equals(scene)) {
            AuthConfirmBackDialogUtils.showAuthBackDialogSimple(this, userGlobal.authScene, String.valueOf(2),
                    apiHelper.getRetrofitApiHelper().getAuthBackDialogInfo(String.valueOf(2), userGlobal.authScene));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean isNeumorphismStyle() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFaceLivenessData(FaceLivenessData data) {
        // Null or invalid capture data only shows an error toast and keeps this page open, so the
        // user can tap start again.
        if (data != null && data.isDataValid()) {
            BananaLivenessRecognitionResultV2BackupActivity.startWithScene(this, data, scene, orderId);
        } else {
            BaseUtils.showToast(this, getString(R.string.face_liveness_error));
        }
    }

    /**
     * 活体成功后，关闭此页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLiveSuccess(EventLiveSuccess event) {
        finish();
    }

    /**
     * Passes no extras, so scene falls back to "AUTH_LIVEINESS" and orderId stays null.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BananaLivenessRecognitionPreviewV2BackupActivity.class));
    }
}
