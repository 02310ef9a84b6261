/*
 * Shows the result screen after a liveness capture. It fetches an upload token, uploads every
 * captured image to Qiniu storage in parallel, then submits the liveness record to the backend
 * call chosen by the scene extra. The two mobile-change scenes use the contact-mobile token and
 * endpoint, LOAN_PROCESSING posts with the order id, and any other scene uses the general liveness
 * upload. The token and upload callbacks fill livingInfo, qiniuResponses and bestImageMd5, and
 * only the submit methods read them. Failures reveal a button whose tag, together with
 * tokenExpired, decides whether a click retries the upload, reopens the mobile-change page or
 * closes the screen.
 */
package com.lanvano.banana.authentication.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvano.banana.R;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.infrastructure.YqdSharedPreferences;
import com.lanvano.banana.models.EventLiveSuccess;
import com.lanvano.banana.utilities.AuthConfirmBackDialogUtils;
import com.lanvano.generalloanlib.commons.YqdBaseResponseCode;
import com.lanvano.generalloanlib.models.EventLoginOrRegisterEnd;
import com.lanvano.generalloanlib.models.LivingInfo;
import com.lanvano.generalloanlib.models.LoginState;
import com.lanvano.generalloanlib.models.response.GetQiniuUploadTokenResponse;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.models.response.YqdUpdateContactMobileNumberResponse;
import com.lanvano.generalloanlib.module.qiniu.QiNiuByteArrayObservable;
import com.lanvano.generalloanlib.module.qiniu.bean.QiNiuResponse;
import com.lanvano.generalloanlib.module.user.YqdChangeLoginMobileNumberActivity;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils;
import com.lanvano.supertoolkit.customtools.MD5Util;
import com.lanvano.supertoolkit.formattools.MobileNumberFormatUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.megvii.livenesslib.FaceLivenessData;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.caldevio.android.bananalibrary.infrastructure.ServerSetting;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 活体检测结果页面
 */
public class BananaLivenessRecognitionResultV2BackupActivity extends YqdBaseActivity {

    /**
     * Used both as the intent extra name and as the request parameter name for the order id.
     */
    public static final String ORDER_ID_KEY = "orderId";
    /**
     * One button with three roles: it retries the upload, returns to the mobile-change page, or
     * closes the screen, depending on its tag and on tokenExpired.
     */
    @BindView(R.id.btn_re_upload_identity_info)
    Button btnReUploadIdentityInfo;

    @BindView(R.id.tv_result)
    TextView tvResult;

    /**
     * Intent extra that carries the serializable FaceLivenessData from the starter methods.
     */
    private static final String FACE_DATA_KEY = "NEW_FACE_DATA";
    private static final String TOKEN_EXPIRED_KEY = "isTokenExpired";
    /**
     * Each image upload is resubscribed up to this many times after a failure before the merged
     * stream errors.
     */
    private static final int RETRY_COUNT = 3;

    private FaceLivenessData faceLivenessData;
    private LivingInfo livingInfo;
    /**
     * Holds one ResponseInfo string per uploaded image, in the order the uploads finish; it is
     * sent as a JSON list.
     */
    private List<String> qiniuResponses = new ArrayList<>();
    private String bestImageMd5;
    /**
     * Stops a second batch from starting while one is in flight; it is cleared on upload error or
     * completion.
     */
    private boolean uploading = false;
    /**
     * Set when the server answers with SECURE_API_UNAUTHORIZED_USER_CONTACT, and saved across
     * recreation.
     */
    private boolean tokenExpired;
    private String scene;
    private String orderId;

    @Override
    protected boolean handleIntent() {
        // The return value only reports whether the face data extra was present; the scene and
        // order id may be null.
        faceLivenessData = (FaceLivenessData) getIntent().getSerializableExtra(FACE_DATA_KEY);
        scene = getIntent().getStringExtra("scene");
        // Callers that pass no scene get the default authentication flow.
        if (scene == null) {
            scene = "AUTH_LIVEINESS";
        }
        orderId = getIntent().getStringExtra(ORDER_ID_KEY);
        return faceLivenessData != null;
    }

    @Override
    protected void init() {
        super.init();
        // The analytics event fires only for the default authentication scene.
        if ("AUTH_LIVEINESS".equals(scene)) {
            ThirdPartEventUtils.trackEvent(this, "onLivenessVerifySuccess");
        }
    }

    @Override
    protected void initView() {
        if ("CHANGE_MOBILE".equals(scene)
                || "CHANGE_ABANDON_MOBILE".equals(scene)) {
            setTitle("修改登录手机号");
        } else {
            setTitle("人脸识别");
        }
        tvResult.setText("人脸识别成功");
    }

    @Override
    protected void initData() {
        // livingInfo must exist before the upload starts, because uploadImages clears and fills
        // its image list.
        createLivingInfo();
        // The upload-error callback and the general and order submit callbacks dismiss this
        // dialog.
        showLoadingDialog();
        uploadByScene();
    }

    @Override
    protected void saveParams(Bundle outState) {
        super.saveParams(outState);
        // Only tokenExpired survives recreation, so after a rotation a click can still route back
        // to the mobile-change page.
        outState.putBoolean(TOKEN_EXPIRED_KEY, tokenExpired);
    }

    @Override
    protected void restoreParams(Bundle savedInstanceState) {
        super.restoreParams(savedInstanceState);
        tokenExpired = savedInstanceState.getBoolean(TOKEN_EXPIRED_KEY, false);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_yqd_liveness_recognition_result_v2;
    }

    /**
     * Starts empty; delta is copied in once the upload token arrives.
     */
    private void createLivingInfo() {
        livingInfo = new LivingInfo();

    }

    private void uploadByScene() {
        if ("CHANGE_MOBILE".equals(scene)
                || "CHANGE_ABANDON_MOBILE".equals(scene)) {
            uploadForContactChange();
        } else {
            requestQiniuToken();
        }
    }

    private void uploadForContactChange() {
        // On failure, onRequestFailed shows the server detail and the button, without the retry
        // tag.
        commonApiHelper.getRetrofitApiHelper().getQiniuUploadTokenForUpdateContactMobile().subscribe(new YqdObserver<GetQiniuUploadTokenResponse>(this) {
            @Override
            public void onSuccess(GetQiniuUploadTokenResponse response) {
                onTokenReceived(response);
            }

            @Override
            protected void handleError(Throwable e, GetQiniuUploadTokenResponse response) {
                super.handleError(e, response);
                onRequestFailed(response);
            }
        });
    }

    private void requestQiniuToken() {
        // No handleError override, so a failed token request is handled only by YqdObserver's
        // default handling.
        apiHelper.getApi().getQiNiuToken().
                subscribe(new YqdObserver<GetQiniuUploadTokenResponse>(this) {
                    @Override
                    public void onSuccess(GetQiniuUploadTokenResponse response) {
                        onTokenReceived(response);
                    }
                });
    }

    private void onTokenReceived(GetQiniuUploadTokenResponse response) {
        final String token = response.body.uploadToken;
        uploadImages(token);
        // delta and bestImageMd5 are read only by the submit methods, which run after the merged
        // upload completes.
        livingInfo.delta = faceLivenessData.delta;

        try {
            // Hashes the bytes stored under "image_best"; any exception replaces the hash with a
            // marker string, so the request still carries a value.
            bestImageMd5 = MD5Util.md5(faceLivenessData.liveImageDatum.get("image_best"));
        } catch (Exception e) {
            bestImageMd5 = "getBestImageMd5Fail";
        }
    }

    private void uploadImages(String token) {
        // A token that arrives while a batch is in flight is ignored.
        if (uploading) {
            return;
        }
        uploading = true;
        // Clearing both lists keeps the keys and responses of a failed attempt out of a retried
        // submission.
        livingInfo.livingImageList.clear();
        qiniuResponses.clear();
        UploadManager uploadManager = new UploadManager(ServerSetting.qiniu().build());
        List<Observable<QiNiuResponse>> observableList = new ArrayList<>();
        for (String imageType : faceLivenessData.liveImageDatum.keySet()) {
            // For example, last four digits "1234", type "image_best" and time 1000 give
            // "1234_living_image_best_1000.jpg"; the fixed locale keeps the number formatting the
            // same on every device.
            String key = String.format(
                    Locale.CHINA,
                    "%s_living_%s_%d.jpg",
                    getMobileNumberForKey(),
                    imageType,
                    System.currentTimeMillis());
            // The key is recorded before its upload succeeds, so the list holds every key
            // attempted in this batch.
            livingInfo.livingImageList.add(key);
            observableList.add(new QiNiuByteArrayObservable(
                    uploadManager,
                    faceLivenessData.liveImageDatum.get(imageType),
                    key,
                    token,
                    null
            ).retry(RETRY_COUNT));
        }

        // merge runs all uploads at once. An error that outlasts the retries, or a minute passing
        // without the next response, ends the stream in onUploadError. Completion comes only after
        // every upload has completed, and the subscription is passed to onSubscribe.
        onSubscribe(Observable.merge(observableList)
                .timeout(1, TimeUnit.MINUTES)
                .subscribe(this::onImageUploaded,
                        this::onUploadError,
                        this::onUploadComplete));
    }

    private void onImageUploaded(QiNiuResponse response) throws Exception {
        ResponseInfo info = response.getInfo();
        // No observeOn is applied to the upload stream, so these callbacks run on whatever thread
        // emits; that is why the button changes are posted with runOnUiThread.
        qiniuResponses.add(info.toString());
    }

    private void onUploadError(Throwable throwable) throws Exception {
        // The toast names a timeout whatever the actual error was.
        showRetryOnUiThread();
        dismissLoadingDialog();
        BaseUtils.showToast(this, "请求超时，请在稳定网络下操作");
        uploading = false;
    }

    private void onUploadComplete() throws Exception {
        // The flag is reset before submitting so that a later retry can start a new batch.
        uploading = false;
        submitLivenessResult();
    }

    private void showRetryOnUiThread() {
        runOnUiThread(this::showReUploadButton);
    }

    private void showReUploadButton() {
        // A TRUE tag puts the click handler into retry mode.
        btnReUploadIdentityInfo.setTag(true);
        btnReUploadIdentityInfo.setText("重新上传");
        btnReUploadIdentityInfo.setVisibility(View.VISIBLE);
    }

    private String getMobileNumberForKey() {
        if ("CHANGE_MOBILE".equals(scene)
                || "CHANGE_ABANDON_MOBILE".equals(scene)) {
            // The mobile-change scenes name files after the contact mobile's last four digits; all
            // other scenes use the login mobile.
            return MobileNumberFormatUtils.getLastFourDigits(userGlobal.contactMobileNumber);
        }
        return MobileNumberFormatUtils.getLastFourDigits(userGlobal.mobileNumber);
    }

    private void submitLivenessResult() {
        // Only the two mobile-change scenes use the contact endpoint; LOAN_PROCESSING adds the
        // order id; every other scene uses the general upload.
        if ("CHANGE_MOBILE".equals(scene)
                || "CHANGE_ABANDON_MOBILE".equals(scene)) {
            submitContactChange();
        } else if ("LOAN_PROCESSING".equals(scene)) {
            submitOrderLiveInfo();
        } else {
            submitLiveInfo();
        }
    }

    private void submitOrderLiveInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", userGlobal.appId);
        params.put("livingInfo", gson.toJson(livingInfo));
        params.put("bestImageMd5", bestImageMd5);
        params.put("qiniuResponseList", gson.toJson(qiniuResponses));
        // The same payload as submitLiveInfo, plus the order id taken from the intent.
        params.put(ORDER_ID_KEY, orderId);

        // observeOn the main thread lets the callbacks touch the dialog and the views directly.
        apiHelper.getApi().uploadOrderLiveInfo(params).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new YqdObserver<YqdBaseResponse>(this) {
                    @Override
                    public void onSuccess(YqdBaseResponse response) {
                        dismissLoadingDialog();
                        finishAfterSubmit();
                    }

                    @Override
                    protected void handleError(Throwable e, YqdBaseResponse response) {
                        super.handleError(e, response);
                        dismissLoadingDialog();
                        showRetryOnUiThread();
                    }
                });
    }

    private void finishAfterSubmit() {
        // Reports RESULT_OK and then closes this screen.
        setResult(RESULT_OK);
        finish();
    }

    private void submitContactChange() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("livingInfo", gson.toJson(livingInfo));
        params.put("channelName", appGlobal.channelName);
        // Only the two mobile-change scenes reach here, so this sends "scene" only for
        // CHANGE_ABANDON_MOBILE.
        if (!"CHANGE_MOBILE".equals(scene)) {
            params.put("scene", scene);
        }

        commonApiHelper.getRetrofitApiHelper().checkLivingInfoAndUpdateContactMobile(params).
                subscribe(new YqdObserver<YqdUpdateContactMobileNumberResponse>(this) {
                    @Override
                    public void onSuccess(YqdUpdateContactMobileNumberResponse response) {
                        onContactChangeSuccess(response);
                    }

                    @Override
                    protected void handleError(Throwable e, YqdUpdateContactMobileNumberResponse response) {
                        // The failure text and the button are set before the base error handling
                        // runs.
                        onRequestFailed(response);
                        super.handleError(e, response);
                    }
                });
    }

    private void onContactChangeSuccess(YqdUpdateContactMobileNumberResponse response) {
        // The success message is shown only when the body exists and the message is non-empty.
        if (response.body != null && !TextUtils.isEmpty(response.body.successMsg)) {
            tvResult.setText(response.body.successMsg);
            tvResult.setVisibility(View.VISIBLE);
            BaseUtils.showToast(getApplicationContext(), response.body.successMsg);
        }
        EventBus.getDefault().post(new EventLiveSuccess());
        // For the abandon scene, the current login mobile is stored under the "userMobile"
        // preference.
        if ("CHANGE_ABANDON_MOBILE".equals(scene)) {
            YqdSharedPreferenceCompatUtils.putStringValue(this, "userMobile",
                    userGlobal.mobileNumber);
        }

        // 返回了新的用户信息时直接更新并回到首页，否则重新登录
        if (YqdSharedPreferences.getModifyMobileNumberAutoFillSwitch() && response.body != null && response.body.userInfo != null) {
            // Needs both the switch and a returned userInfo; the app then opens the main page on
            // the HOME tab and asks it to open the loan page after refreshing.
            userGlobal.updateUserInfo(response.body.userInfo);
            EventBus.getDefault().post(new EventLoginOrRegisterEnd(LoginState.LOGIN_SUCCESS));
            ARouter.getInstance().build("/base/mainPage").
                    withString("action",
                            "switchTab")
                    .withString("mainPageTabName",
                            "HOME")
                    .withBoolean("openLoanPageAfterRefresh", true)
                    .navigation(this);
        } else {
            // Otherwise the session is ended and the user has to sign in again.
            logout();
            openLoginOrRegisterPage();
        }
    }

    private void onRequestFailed(YqdBaseResponse response) {
        // With a null response, or one without a status, only the button text and visibility
        // change; the result text keeps its previous value.
        if (response != null && response.status != null) {
            tvResult.setText(response.status.detail);
            tvResult.setVisibility(View.VISIBLE);
            if (response.status.code == YqdBaseResponseCode.SECURE_API_UNAUTHORIZED_USER_CONTACT.getCode()) {
                tokenExpired = true;
            }
        }
        // No tag is set here, so a click follows the tokenExpired or finish branch unless an
        // earlier upload error already tagged the button.
        btnReUploadIdentityInfo.setText("重新识别");
        btnReUploadIdentityInfo.setVisibility(View.VISIBLE);

    }


    private void submitLiveInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", userGlobal.appId);
        params.put("livingInfo", gson.toJson(livingInfo));
        params.put("bestImageMd5", bestImageMd5);
        params.put("qiniuResponseList", gson.toJson(qiniuResponses));

        apiHelper.getApi().uploadLiveInfo(params).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new YqdObserver<YqdBaseResponse>(this) {
                    @Override
                    public void onSuccess(YqdBaseResponse response) {
                        dismissLoadingDialog();
                        onAuthSuccess(response);
                    }

                    @Override
                    protected void handleError(Throwable e, YqdBaseResponse response) {
                        super.handleError(e, response);
                        dismissLoadingDialog();
                        showRetryOnUiThread();
                    }
                });
    }

    private void onAuthSuccess(YqdBaseResponse response) {
        if ("AUTH_LIVEINESS".equals(scene)) {
            ThirdPartEventUtils.trackEvent(this, "onLivenessAuthSuccess");
        }
        // continueAuth receives finish as a callback, yet the activity also finishes right after
        // posting the event.
        authHelper.get().continueAuth(this, this::finish);
        EventBus.getDefault().post(new EventLiveSuccess());
        finish();
    }


    @OnClick(R.id.btn_re_upload_identity_info)
    public void reUploadIdentityInfo(View view) {
        // Repeated taps inside BaseUtils' fast-click window are ignored.
        if (BaseUtils.isFastClick()) {
            return;
        }
        // 上传失败时按钮带有标记，点击后重新上传
        if (view.getTag() == Boolean.TRUE) {
            showLoadingDialog();
            uploadByScene();
        } else if (("CHANGE_MOBILE".equals(scene)
                || "CHANGE_ABANDON_MOBILE".equals(scene)) && tokenExpired) {
            // When the contact token has expired, the user goes back to the mobile-change page
            // rather than retrying.
            openChangeMobilePage();
        } else {
            // Any other untagged click just closes the screen.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if ("AUTH_LIVEINESS".equals(scene)) {
            // In the default authentication scene, Back shows a confirmation dialog with step "2"
            // instead of leaving, and the dialog's info request is built up front.
            AuthConfirmBackDialogUtils.showAuthBackDialogSimple(this,
                    userGlobal.authScene,
                    String.valueOf(2),
                    apiHelper.getApi().getAuthBackDialogInfo(String.valueOf(2), userGlobal.authScene));
        } else {
            super.onBackPressed();
        }
    }

    private void openChangeMobilePage() {
        Intent intent = new Intent(getContext(), YqdChangeLoginMobileNumberActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing mobile-change page in the task and removes
        // the activities above it, this one included.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("scene", scene);
        getContext().startActivity(intent);
    }


    public static void start(Activity activity, FaceLivenessData data) {
        // Uses the default authentication scene with no order id.
        startWithScene(activity, data, "AUTH_LIVEINESS", null);
    }

    public static void startWithScene(
            Activity activity,
            FaceLivenessData data,
            String scene,
            String orderId) {
        Intent intent = new Intent(activity, BananaLivenessRecognitionResultV2BackupActivity.class);
        intent.putExtra(FACE_DATA_KEY, data);
        intent.putExtra(ORDER_ID_KEY, orderId);
        intent.putExtra("scene", scene);
        // Uses a plain startActivity, so no caller receives the RESULT_OK set in finishAfterSubmit
        // through these starters.
        activity.startActivity(intent);
    }

    @Override
    protected boolean isNeumorphismStyle() {
        return true;
    }
}
