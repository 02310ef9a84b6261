/*
 * Shows the screen shown before a face liveness capture. It reads scene and orderId from the
 * launch extras, checks the liveness SDK license in the background, and loads text prompts that
 * decide whether a consent checkbox gates the start button. Tapping start asks for camera
 * permission and, once it is granted, opens the SDK capture activity. Captured data comes back as
 * an event-bus event and is forwarded, with scene and orderId, to the result activity; a later
 * EventLiveSuccess event closes this screen. A failed license check logs an analytics event, sets
 * a stored "authFailed" flag, reports an exception and finishes the activity; the next successful
 * check clears that flag.
 */
package com.lanvano.banana.authentication.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.lanvano.generalloanlib.permission.PermissionDialogHelper;
import com.lanvano.generalloanlib.permission.PrivacyDataNoticeDialogHelper;
import com.lanvano.generalloanlib.utils.FaceIDUtils;
import com.lanvano.generalloanlib.utils.AlmerixCrashReportUtils;
import com.lanvano.generalloanlib.utils.TextPromptUtils;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils;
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
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BananaLivenessRecognitionPreviewBackupActivity extends YqdBaseActivity {
    @BindView(R.id.tv_header_tip)
    TextView tvHeaderTip;

    @BindView(R.id.rl_protocol)
    RelativeLayout rlProtocol;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.tv_protocols)
    TextView tvProtocol;

    @BindView(R.id.tv_bottom_tip)
    TextView tvBottomTip;
    @BindView(R.id.btn_start_recognition)
    Button btnSubmit;

    @BindView(R.id.tv_auth_tip_bar)
    TextView tvAuthTipBar;
    /**
     * Filled from the intent extras by the ARouter injection in handleIntent; a key missing from
     * the extras leaves the field as it was, so scene then gets the default and orderId stays
     * null.
     */
    public String scene;
    public String orderId;

    @Override
    protected boolean handleIntent() {
        // Injection must run before the null check, or a scene passed in the extras would be
        // overwritten by the default.
        ARouter.getInstance().inject(this);
        // The default is the auth scene, which onBackPressed tests to show a confirm dialog
        // instead of leaving at once.
        if (scene == null) {
            scene = "AUTH_LIVEINESS";
        }
        return true;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_yqd_liveness_recognition_preview;
    }

    @Override
    protected boolean isNeedToUseEventBus() {
        return true;
    }

    @Override
    protected void init() {
        super.init();
        ThirdPartEventUtils.logUmengEventWithLabel(this, "livenessShow", "V1Backup");
    }

    @Override
    protected void initView() {
        // Only the two mobile-change scenes show the header tip and use the mobile-change title;
        // every other scene, the default included, hides the tip and uses the face recognition
        // title.
        if ("CHANGE_MOBILE".equals(scene)
                || "CHANGE_ABANDON_MOBILE".equals(scene)) {
            tvHeaderTip.setVisibility(View.VISIBLE);
            setTitle("修改登录手机号");
        } else {
            tvHeaderTip.setVisibility(View.GONE);
            setTitle("人脸识别");
        }
        // A tap anywhere on the protocol row toggles the checkbox, which in turn fires the checked
        // listener below.
        rlProtocol.setOnClickListener(view -> {
            cbProtocol.toggle();
            AutoTrackHelper.trackViewOnClick(view);
        });
        // The start button is enabled only while the consent box is checked; setChecked calls from
        // updateProtocolView also reach this listener when they change the state.
        cbProtocol.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                btnSubmit.setBackgroundResource(R.drawable.btn_default_material);
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setBackgroundResource(R.drawable.btn_shape_rectangle_ccc);
                btnSubmit.setEnabled(false);
            }
            AutoTrackHelper.trackViewOnCheckedChanged(buttonView, isChecked);
        });
        // Fills the tip bar from the step info of the auth router's current step.
        AuthTipBarHelper.applyTipBarInfo(tvAuthTipBar, authHelper.get().getAuthRouter().getCurrentStep().loanAuthStepInfo);
    }

    /**
     * Consent is required only when the prompt carries a default-check block with some text. With
     * no prompt, no face-recognition block, no default-check block, or neither text set, the row
     * is hidden and the box forced checked so the button is usable. Otherwise the row shows with
     * the server's initial checked value. Example: textV2 set gives a clickable span on its
     * highlight text; text set with textV2 empty gives plain text.
     */
    private void updateProtocolView() {
        if (userGlobal.textPrompt == null
                || userGlobal.textPrompt.faceRecognitionReparation == null) {
            rlProtocol.setVisibility(View.GONE);
            cbProtocol.setChecked(true);
            return;
        }
        if (userGlobal.textPrompt.faceRecognitionReparation.defaultCheck != null) {
            TextPrompt.DefaultCheck defaultCheck = userGlobal.textPrompt.faceRecognitionReparation.defaultCheck;
            if (TextUtils.isEmpty(defaultCheck.text)
                    && TextUtils.isEmpty(defaultCheck.textV2)) {
                rlProtocol.setVisibility(View.GONE);
                cbProtocol.setChecked(true);
            } else {
                rlProtocol.setVisibility(View.VISIBLE);
                cbProtocol.setChecked(defaultCheck.isChecked);
                if (!TextUtils.isEmpty(defaultCheck.textV2)) {
                    SpannableString spannableString = SpannableUtils.createClickableMatches(
                            defaultCheck.textV2,
                            Collections.singletonList(defaultCheck.textV2HighLightText),
                            ActivityCompat.getColor(this, R.color.c_547aeb),
                            this::onFaceExplainClick
                    );
                    tvProtocol.setText(spannableString);
                    tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    tvProtocol.setText(defaultCheck.text);
                }
            }
        } else {
            rlProtocol.setVisibility(View.GONE);
            cbProtocol.setChecked(true);
        }

        // Skipped when the early return fires, so the bottom tip is set only when a
        // face-recognition block exists.
        tvBottomTip.setText(userGlobal.textPrompt.faceRecognitionReparation.bottom);

    }

    /**
     * The int from the clickable span is ignored; the single highlighted match opens the same
     * notice dialog.
     */
    private void onFaceExplainClick(int i) {
        PrivacyDataNoticeDialogHelper.showPrivacyDataNoticeDialog(this, "FACE_IDENTIFY_EXPLAIN");
    }

    @Override
    protected void initData() {
        // The loading dialog is dismissed by the license check's completion callback; the text
        // prompt fetch runs alongside and does not touch it.
        showLoadingDialog();
        initLicenseCheck();
        loadTextPrompt();
    }

    /**
     * The argument is unused; updateProtocolView reads userGlobal.textPrompt instead.
     */
    private void onTextPromptLoaded(TextPrompt textPrompt) {
        updateProtocolView();
    }

    private void loadTextPrompt() {
        TextPromptUtils.fetchTextPrompt(this, this::onTextPromptLoaded);
    }

    /**
     * 判断人脸license是否过期
     */
    private void initLicenseCheck() {
        // The Manager is built on the calling thread when just() is evaluated. Registration and
        // the network license fetch, keyed by the device's internal UUID, run on an IO thread. The
        // verdict arrives on the main thread, and an exception anywhere in the chain is treated as
        // a failure.
        compositeDisposable.add(Flowable.just(new Manager(this, false)).subscribeOn(Schedulers.io())
                .map(manager -> {
                    LivenessLicenseManager license = new LivenessLicenseManager(getContext());
                    manager.registerLicenseManager(license);
                    manager.takeLicenseFromNetwork(DeviceUtils.getInternalUuid(getContext()));
                    // Read after the network fetch, so a value of 0 or below counts as no valid
                    // license.
                    return license.checkCachedLicense() > 0;
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(licenseValid -> {
                            if (!licenseValid) {
                                onAuthFailed();
                            } else {
                                onAuthSuccess();
                            }
                        }, e -> onAuthFailed(),
                        this::dismissLoadingDialog));
    }

    private void onAuthSuccess() {
        // onAuthFailed sets this flag, so the recovery event is logged on the first success after
        // a failure, and clearing the flag stops it from being logged again.
        if (YqdSharedPreferenceCompatUtils.getBooleanValue(this, "authFailed", false)) {
            // 新人脸失败后，第一次成功调用这个
            YqdSharedPreferenceCompatUtils.putBooleanValue(this, "authFailed", false);
            ThirdPartEventUtils.logUmengEventWithLabel(this,
                    "reauthSuccess",
                    "liveness"
            );
        }
    }

    private void onAuthFailed() {
        HashMap<String, String> params = new HashMap<>();
        // Records, as a string, whether the local clock was flagged as more than five minutes
        // ahead; the reported exception message carries the same value.
        params.put("liveness", String.valueOf(userGlobal.isLocalTimeFasterThanNetTime5min));
        ThirdPartEventUtils.logUmengEventWithMap(this, "authFailed", params);
        YqdSharedPreferenceCompatUtils.putBooleanValue(this, "authFailed", true);
        FaceIDUtils.runFaceIdNetworkCheck();
        AlmerixCrashReportUtils.reportException(
                new IllegalStateException("Face++联网授权失败，本地时间是否异常" + userGlobal.isLocalTimeFasterThanNetTime5min)
        );
        BaseUtils.showToast(getContext(), "联网授权失败，请检查网络或联系客服");
        // Any license failure closes the screen, so capture cannot be started without a valid
        // license.
        finish();
    }

    /**
     * Called through the permission annotation once the camera is granted; this screen gets the
     * capture result in onEventFaceLivenessData.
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
        // Rapid repeated taps are dropped, so only one permission request is made.
        if (BaseUtils.isFastClick()) {
            return;
        }
        PermissionDialogHelper.requestPermissionsForActivity(this, "FACE_IDENTIFY_PERMISSION", Manifest.permission.CAMERA);

    }

    @Override
    public void onBackPressed() {
        // Only the auth scene asks for confirmation before leaving. The dialog receives authScene,
        // the value "2", and a request for its content built from the same two values.
        if ("AUTH_LIVEINESS".equals(scene)) {
            AuthConfirmBackDialogUtils.showAuthBackDialogSimple(
                    this,
                    userGlobal.authScene,
                    String.valueOf(2),
                    apiHelper.getRetrofitApiHelper()
                            .getAuthBackDialogInfo(String.valueOf(2), userGlobal.authScene)
            );
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFaceLivenessData(FaceLivenessData faceLivenessData) {
        // Null or invalid capture data shows an error toast and keeps the user here to try again.
        if (faceLivenessData == null
                || !faceLivenessData.isDataValid()) {
            BaseUtils.showToast(this, getString(R.string.face_liveness_error));
            return;
        }

        // This screen stays open after forwarding and closes only when an EventLiveSuccess event
        // arrives.
        BananaLivenessRecognitionResultBackupActivity.start(
                this,
                faceLivenessData,
                scene,
                orderId
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLiveSuccess(EventLiveSuccess eventLiveSuccess) {
        finish();
    }

    /**
     * Sets no extras, so scene takes the auth default and orderId stays null.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BananaLivenessRecognitionPreviewBackupActivity.class);
        context.startActivity(intent);
    }
}
