/*
 * Uploads the images from a face liveness capture and reports the result to the server.
 * handleIntent reads the liveness data, the scene and the order id. initData shows a loading
 * dialog and fetches an upload token, and the token response starts a parallel upload of every
 * captured image. When all uploads finish, submitResult chooses one of three report calls based on
 * scene. On failure, the re-upload button appears; its tag and the tokenExpired flag decide what a
 * click does. The fields livingInfo, qiniuResponses and uploading carry state between these
 * asynchronous steps.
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

import com.lanvano.banana.R;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.EventLiveSuccess;
import com.lanvano.banana.utilities.AuthConfirmBackDialogUtils;
import com.lanvano.generalloanlib.commons.YqdBaseResponseCode;
import com.lanvano.generalloanlib.models.LivingInfo;
import com.lanvano.generalloanlib.models.response.GetQiniuUploadTokenResponse;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.models.response.YqdUpdateContactMobileNumberResponse;
import com.lanvano.generalloanlib.module.qiniu.QiNiuByteArrayObservable;
import com.lanvano.generalloanlib.module.qiniu.bean.QiNiuResponse;
import com.lanvano.generalloanlib.module.user.YqdChangeLoginMobileNumberActivity;
import com.lanvano.generalloanlib.network.YqdObserver;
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

public class BananaLivenessRecognitionResultBackupActivity extends YqdBaseActivity {
    private static final String NEW_FACE_DATA_EXTRA = "NEW_FACE_DATA";
    private static final String TOKEN_EXPIRED_EXTRA = "isTokenExpired";
    /**
     * Each image's upload is resubscribed up to 3 more times after an error, so one image gets at
     * most 4 attempts.
     */
    private static final int RETRY_COUNT = 3;
    public static final String ORDER_ID = "orderId";

    /**
     * This is the only required extra; handleIntent returns false when it is absent.
     */
    private FaceLivenessData faceLivenessData;
    @BindView(R.id.btn_re_upload_identity_info)
    Button btnReUploadIdentityInfo;
    @BindView(R.id.tv_result)
    TextView tvResult;

    private String orderId;
    private String scene;
    private LivingInfo livingInfo;

    /**
     * Holds the MD5 of the "image_best" bytes, or a fixed marker string when hashing throws.
     */
    private String bestImageMd5;

    /**
     * Survives instance-state saving. It is set only when the server returns the
     * unauthorized-user-contact code, and it sends a button click in a mobile-change scene to the
     * change-mobile screen.
     */
    private boolean tokenExpired;

    /**
     * Holds one ResponseInfo string per finished upload; the report calls send it as a JSON list.
     */
    private List<String> qiniuResponses = new ArrayList<>();
    /**
     * Stops a second upload batch from starting while one is in flight. It is reset on upload
     * error or completion.
     */
    private boolean uploading = false;

    @Override
    protected boolean handleIntent() {
        faceLivenessData = (FaceLivenessData) getIntent().getSerializableExtra(NEW_FACE_DATA_EXTRA);
        String sceneExtra = getIntent().getStringExtra("scene");
        // A missing scene becomes "AUTH_LIVEINESS", the same value that onBackPressed checks and
        // that the short start overload passes.
        scene = sceneExtra == null ? "AUTH_LIVEINESS" : sceneExtra;
        orderId = getIntent().getStringExtra(ORDER_ID);
        return faceLivenessData != null;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_yqd_liveness_recognition_result;
    }

    @Override
    protected void initView() {
        if ("CHANGE_MOBILE".equals(scene) || "CHANGE_ABANDON_MOBILE".equals(scene)) {
            setTitle("修改登录手机号");
        } else {
            setTitle("人脸识别");
        }
        tvResult.setText("人脸识别成功");
    }

    @Override
    protected void initData() {
        initLivingInfo();
        // The dialog is dismissed on upload error and on the loan or general report responses.
        showLoadingDialog();
        fetchUploadToken();
    }

    @Override
    protected void saveParams(Bundle outSate) {
        super.saveParams(outSate);
        outSate.putBoolean(TOKEN_EXPIRED_EXTRA, tokenExpired);
    }

    @Override
    protected void restoreParams(Bundle saveInstanceState) {
        super.restoreParams(saveInstanceState);
        // Defaults to false when nothing was saved.
        tokenExpired = saveInstanceState.getBoolean(TOKEN_EXPIRED_EXTRA, false);
    }

    private void initLivingInfo() {
        livingInfo = new LivingInfo();
    }

    private void fetchUploadToken() {
        // Mobile-change scenes get the token from commonApiHelper, all others from apiHelper.
        if ("CHANGE_MOBILE".equals(scene) || "CHANGE_ABANDON_MOBILE".equals(scene)) {
            fetchContactUploadToken();
        } else {
            fetchQiniuToken();
        }
    }

    private void fetchContactUploadToken() {
        commonApiHelper.getRetrofitApiHelper()
                .getQiniuUploadTokenForUpdateContactMobile()
                .subscribe(new YqdObserver<GetQiniuUploadTokenResponse>(BananaLivenessRecognitionResultBackupActivity.this) {
                    @Override
                    public void onSuccess(GetQiniuUploadTokenResponse getQiNiuTokenResponse) {
                        handleTokenResponse(getQiNiuTokenResponse);
                    }

                    @Override
                    protected void handleError(Throwable throwable, GetQiniuUploadTokenResponse errorResponse) {
                        super.handleError(throwable, errorResponse);
                        // Shows the server status detail and the retry button. fetchQiniuToken has
                        // no such override, so on its failures only the base handler runs.
                        showError(errorResponse);
                    }
                });
    }

    private void fetchQiniuToken() {
        apiHelper.getApi().getQiNiuToken()
                .subscribe(new YqdObserver<GetQiniuUploadTokenResponse>(BananaLivenessRecognitionResultBackupActivity.this) {
                    @Override
                    public void onSuccess(GetQiniuUploadTokenResponse getQiNiuTokenResponse) {
                        handleTokenResponse(getQiNiuTokenResponse);
                    }
                });
    }

    private void handleTokenResponse(GetQiniuUploadTokenResponse getQiNiuTokenResponse) {
        // Uploading starts first. The delta and the MD5 are kept for the report step, which runs
        // only after the merged upload completes.
        uploadImages(getQiNiuTokenResponse.body.uploadToken);
        livingInfo.delta = faceLivenessData.delta;
        try {
            // Any exception here, such as from a missing "image_best" entry, falls back to the
            // marker string, so the report always gets a value.
            bestImageMd5 = MD5Util.md5(faceLivenessData.liveImageDatum.get("image_best"));
        } catch (Exception err) {
            bestImageMd5 = "getBestImageMd5Fail";
        }
    }

    private void uploadImages(String token) {
        // A token response that arrives while a batch is running is ignored.
        if (uploading) {
            return;
        }
        uploading = true;
        // Both lists are cleared so that a retry does not carry names or responses over from a
        // failed attempt.
        livingInfo.livingImageList.clear();
        qiniuResponses.clear();

        UploadManager uploadManager = new UploadManager(ServerSetting.qiniu().build());

        List<Observable<QiNiuResponse>> imageList = new ArrayList<>();
        for (String key : faceLivenessData.liveImageDatum.keySet()) {
            // Example: last four digits "1234", key "image_best" and millis 123456789 give
            // "1234_living_image_best_123456789.jpg". The millis part keeps retries from reusing a
            // name.
            String fileName = String.format(Locale.CHINA, "%s_living_%s_%d.jpg", getFormattedMobile(), key, System.currentTimeMillis());
            // Names are recorded before any upload finishes. They are sent only when the whole
            // merged batch succeeds.
            livingInfo.livingImageList.add(fileName);
            imageList.add(
                    new QiNiuByteArrayObservable(
                            uploadManager,
                            faceLivenessData.liveImageDatum.get(key),
                            fileName,
                            token,
                            null
                    ).retry(RETRY_COUNT)
            );
        }

        // merge runs all uploads at once. An image that still fails after its retries, or a gap of
        // more than a minute without a result, ends the batch through onUploadError. Otherwise
        // onUploadComplete fires after the last image.
        onSubscribe(Observable.merge(imageList)
                .timeout(1L, TimeUnit.MINUTES)
                .subscribe(this::onImageUploaded, this::onUploadError, this::onUploadComplete)
        );
    }

    private void onImageUploaded(QiNiuResponse response) throws Exception {
        ResponseInfo info = response.getInfo();
        qiniuResponses.add(info.toString());
    }

    private void onUploadError(Throwable throwable) throws Exception {
        // Button changes go through runOnUiThread, because this callback comes from the upload
        // stream.
        showRetryOnUiThread();
        dismissLoadingDialog();
        BaseUtils.showToast(BananaLivenessRecognitionResultBackupActivity.this, "请求超时，请在稳定网络下操作");
        // Clearing the flag lets a retry click start a new batch.
        uploading = false;
    }

    private void onUploadComplete() throws Exception {
        uploading = false;
        // Reached only when every image upload has emitted and completed.
        submitResult();
    }

    private void showRetryOnUiThread() {
        runOnUiThread(this::showRetryButton);
    }

    private void showRetryButton() {
        // 标记按钮点击后重新上传
        btnReUploadIdentityInfo.setTag(true);
        // A true tag makes the next click fetch a new token and upload again, rather than finish
        // or open the change-mobile screen.
        btnReUploadIdentityInfo.setText("重新上传");
        btnReUploadIdentityInfo.setVisibility(View.VISIBLE);
    }

    private String getFormattedMobile() {
        String fileNamePhoneNumber;
        if ("CHANGE_MOBILE".equals(scene) || "CHANGE_ABANDON_MOBILE".equals(scene)) {
            // Mobile-change scenes prefix file names with the contact number's last four digits.
            // All other scenes use the login number.
            fileNamePhoneNumber = MobileNumberFormatUtils.getLastFourDigits(userGlobal.contactMobileNumber);
        } else {
            fileNamePhoneNumber = MobileNumberFormatUtils.getLastFourDigits(userGlobal.mobileNumber);
        }
        return fileNamePhoneNumber;
    }

    private void submitResult() {
        // Mobile-change scenes verify the capture and update the contact mobile. "LOAN_PROCESSING"
        // reports against orderId. Any other scene, including the default, uses the general
        // report.
        if ("CHANGE_MOBILE".equals(scene) || "CHANGE_ABANDON_MOBILE".equals(scene)) {
            submitContactChange();
        } else if ("LOAN_PROCESSING".equals(scene)) {
            submitLoanProcessing();
        } else {
            uploadLiveInfo();
        }
    }

    /**
     * 贷款流程中的活体数据上报
     */
    private void submitLoanProcessing() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", userGlobal.appId);
        params.put("livingInfo", gson.toJson(livingInfo));
        params.put("bestImageMd5", bestImageMd5);
        params.put("qiniuResponseList", gson.toJson(qiniuResponses));
        // This carries the same parameters as uploadLiveInfo plus orderId, which may be null when
        // start was called without one.
        params.put("orderId", orderId);
        apiHelper.getApi().uploadOrderLiveInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<YqdBaseResponse>(BananaLivenessRecognitionResultBackupActivity.this) {
                    @Override
                    public void onSuccess(YqdBaseResponse response) {
                        dismissLoadingDialog();
                        // RESULT_OK tells the caller that the order report succeeded.
                        finishAfterUpload();
                    }

                    @Override
                    protected void handleError(Throwable throwable, YqdBaseResponse errorResponse) {
                        super.handleError(throwable, errorResponse);
                        dismissLoadingDialog();
                        showRetryOnUiThread();
                    }
                });
    }

    private void finishAfterUpload() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 修改登录手机号，放弃原号码时更换登录手机号中的活体数据上报
     */
    private void submitContactChange() {
        HashMap<String, Object> params = new HashMap<>();

        params.put("livingInfo", gson.toJson(livingInfo));
        params.put("channelName", appGlobal.channelName);
        // Only mobile-change scenes reach this method, so scene is sent only for
        // "CHANGE_ABANDON_MOBILE".
        if (!"CHANGE_MOBILE".equals(scene)) {
            params.put("scene", scene);
        }

        commonApiHelper.getRetrofitApiHelper()
                .checkLivingInfoAndUpdateContactMobile(params)
                .subscribe(new YqdObserver<YqdUpdateContactMobileNumberResponse>(BananaLivenessRecognitionResultBackupActivity.this) {
                    @Override
                    public void onSuccess(YqdUpdateContactMobileNumberResponse response) {
                        handleContactChangeSuccess(response);
                    }

                    @Override
                    protected void handleError(Throwable throwable, YqdUpdateContactMobileNumberResponse errorResponse) {
                        showError(errorResponse);
                        super.handleError(throwable, errorResponse);
                    }
                });
    }

    private void handleContactChangeSuccess(YqdUpdateContactMobileNumberResponse response) {
        // The success message is optional. The event, logout and navigation below run either way.
        if (response.body != null
                && !TextUtils.isEmpty(response.body.successMsg)) {
            tvResult.setText(response.body.successMsg);
            tvResult.setVisibility(View.VISIBLE);
            BaseUtils.showToast(getApplicationContext(), response.body.successMsg);
        }

        EventBus.getDefault().post(new EventLiveSuccess());

        if ("CHANGE_ABANDON_MOBILE".equals(scene)) {
            // When the old number is abandoned, the current login mobile is saved under
            // "userMobile" before logout.
            YqdSharedPreferenceCompatUtils.putStringValue(this, "userMobile", userGlobal.mobileNumber);
        }

        // The user is logged out and sent to the login page after a successful change.
        logout();
        openLoginOrRegisterPage();
    }

    private void showError(YqdBaseResponse response) {
        if (response != null && response.status != null) {
            tvResult.setText(response.status.detail);
            tvResult.setVisibility(View.VISIBLE);
            // Only this status code marks the token expired; other errors just show their detail.
            if (response.status.code == YqdBaseResponseCode.SECURE_API_UNAUTHORIZED_USER_CONTACT.getCode()) {
                tokenExpired = true;
            }
        }
        // The tag is left as it is here, so unless an upload failure set it earlier, a click
        // either opens the change-mobile screen or finishes.
        btnReUploadIdentityInfo.setText("重新识别");
        btnReUploadIdentityInfo.setVisibility(View.VISIBLE);
    }

    private void uploadLiveInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", userGlobal.appId);
        params.put("livingInfo", gson.toJson(livingInfo));
        params.put("bestImageMd5", bestImageMd5);
        params.put("qiniuResponseList", gson.toJson(qiniuResponses));
        apiHelper.getApi().uploadLiveInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<YqdBaseResponse>(BananaLivenessRecognitionResultBackupActivity.this) {
                    @Override
                    public void onSuccess(YqdBaseResponse response) {
                        dismissLoadingDialog();
                        onLiveInfoUploaded(response);
                    }

                    @Override
                    protected void handleError(Throwable throwable, YqdBaseResponse errorResponse) {
                        super.handleError(throwable, errorResponse);
                        dismissLoadingDialog();
                        showRetryOnUiThread();
                    }
                });
    }

    private void onLiveInfoUploaded(YqdBaseResponse response) {
        // continueAuth gets finish as a callback, and finish is also called directly below.
        authHelper.get().continueAuth(BananaLivenessRecognitionResultBackupActivity.this, this::finish);
        EventBus.getDefault().post(new EventLiveSuccess());

        finish();
    }

    @OnClick(R.id.btn_re_upload_identity_info)
    public void reUploadIdentityInfo(View view) {
        // This is a fast-click check on top of the binding's debounced listener.
        if (BaseUtils.isFastClick()) {
            return;
        }

        // setTag(true) autoboxes through Boolean.valueOf to Boolean.TRUE, so the identity
        // comparison holds for the tag set in showRetryButton.
        if (view.getTag() == Boolean.TRUE) {
            showLoadingDialog();
            fetchUploadToken();
        } else if (("CHANGE_MOBILE".equals(scene) || "CHANGE_ABANDON_MOBILE".equals(scene))
                && tokenExpired) {
            openChangeLoginMobile();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Only the default authentication scene shows the confirm-back dialog; it passes "2" and
        // the current auth scene. Other scenes go back normally.
        if ("AUTH_LIVEINESS".equals(scene)) {
            AuthConfirmBackDialogUtils.showAuthBackDialogSimple(this, userGlobal.authScene
                    , String.valueOf(2),
                    apiHelper.getApi().getAuthBackDialogInfo(String.valueOf(2), userGlobal.authScene));
        } else {
            super.onBackPressed();
        }
    }

    private void openChangeLoginMobile() {
        Intent intent = new Intent(getContext(), YqdChangeLoginMobileNumberActivity.class);
        // An existing change-mobile screen in the back stack is reused, and the activities above
        // it are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("scene", scene);
        getContext().startActivity(intent);
    }

    public static void start(Activity activity, FaceLivenessData newFaceLivenessData) {
        // Uses the default authentication scene and no order id.
        start(activity, newFaceLivenessData, "AUTH_LIVEINESS", null);
    }

    public static void start(Activity activity, FaceLivenessData newFaceLivenessData, String scene, String orderId) {
        Intent intent = new Intent(activity, BananaLivenessRecognitionResultBackupActivity.class);
        intent.putExtra(NEW_FACE_DATA_EXTRA, newFaceLivenessData);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra("scene", scene);
        activity.startActivity(intent);
    }
}
