/*
 * Drives the result page that follows a face liveness capture. It sends the captured data to the
 * server for verification, extracts the liveness image files, uploads them with the best image to
 * Qiniu or OSS, and reports the uploaded file names to a server endpoint chosen by the scene
 * string. Verification and the upload-token fetch start together in initData and run
 * independently; each stores its result in a field and calls the ready checks, so the upload
 * starts from whichever of the two finishes last. Upload completion feeds dispatchUploadByScene,
 * whose per-scene handlers set the result icon, text and retry button, then finish, continue auth,
 * log in or navigate.
 */
package com.lanvano.banana.authentication.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.almerix.android.analyticskit.AlmerixAnalyticsKit;
import com.lanvano.banana.R;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.infrastructure.YqdSharedPreferences;
import com.lanvano.banana.models.EventLiveSuccess;
import com.lanvano.banana.models.FaceIdVerifyCombinedResult;
import com.lanvano.banana.models.UploadLivingInfoResponse;
import com.lanvano.banana.utilities.AuthConfirmBackDialogUtils;
import com.lanvano.generalloanlib.commons.YqdBaseResponseCode;
import com.lanvano.generalloanlib.models.ByteArrayUploadModel;
import com.lanvano.generalloanlib.models.EventLoginOrRegisterEnd;
import com.lanvano.generalloanlib.models.FaceIdDetectResult;
import com.lanvano.generalloanlib.models.FaceIdError;
import com.lanvano.generalloanlib.models.FaceIdVerifyResponse;
import com.lanvano.generalloanlib.models.FileUploadModel;
import com.lanvano.generalloanlib.models.LivenessScene;
import com.lanvano.generalloanlib.models.LivingInfo;
import com.lanvano.generalloanlib.models.LoginState;
import com.lanvano.generalloanlib.models.OSSResponse;
import com.lanvano.generalloanlib.models.SensorLoginType;
import com.lanvano.generalloanlib.models.UploadTokenModel;
import com.lanvano.generalloanlib.models.UploadTokenResponse;
import com.lanvano.generalloanlib.models.response.GetQiniuUploadTokenResponse;
import com.lanvano.generalloanlib.models.response.UserResponse;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.models.response.YqdUpdateContactMobileNumberResponse;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.module.oss.OSSHelper;
import com.lanvano.generalloanlib.module.qiniu.QiNiuByteArrayObservable;
import com.lanvano.generalloanlib.module.qiniu.QiNiuFileObservable;
import com.lanvano.generalloanlib.module.qiniu.bean.QiNiuResponse;
import com.lanvano.generalloanlib.module.user.YqdChangeLoginMobileNumberActivity;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils;
import com.lanvano.generalloanlib.utils.referrer.ReferrerHelper;
import com.lanvano.supertoolkit.customtools.MD5Util;
import com.lanvano.supertoolkit.formattools.MobileNumberFormatUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.megvii.meglive_sdk.result.LivenessFile;
import com.megvii.meglive_sdk.result.LivenessFileResult;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.caldevio.android.bananalibrary.infrastructure.ServerSetting;
import com.caldevio.android.bananalibrary.net.ApiErrorException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * The route path here must match the literal that getRoutePath returns.
 */
@Route(path = "/auth/faceLivenessRecognitionResult")
public class BananaLivenessRecognitionResultV2Activity extends YqdBaseActivity {
    /**
     * Intent extra keys. The "scene" extra is written as a bare literal in both launch and
     * handleIntent rather than a constant, so those two places must change together.
     */
    private static final String KEY_FACE_ID_DETECT_RESULT = "faceIdDetectRes";
    public static final String KEY_ORDER_ID = "orderId";
    private static final String KEY_IS_USER_CONTACT_TOKEN_EXPIRED = "isUserContactTokenExpired";
    /**
     * Passed to retry on each single-file Qiniu upload, so a failing file is resubscribed up to
     * three more times (four attempts in all) before the merged upload errors.
     */
    private static final int MAX_RETRY_COUNT = 3;

    @BindView(R.id.iv_result_image)
    ImageView ivResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.btn_re_upload_identity_info)
    Button btnReUploadIdentityInfo;

    /**
     * Parcelable capture result from the intent. Its bizToken, sign, liveData and filePath feed
     * verification and every upload request, and handleIntent returns false when it is missing.
     */
    private FaceIdDetectResult faceIdDetectResult;

    private LivingInfo livingInfo;
    /**
     * verifyFace's onNext sets these two together. The ready checks test only livenessFileResult,
     * so the upload methods rely on faceIdVerifyResponse being set whenever an upload starts.
     */
    private LivenessFileResult livenessFileResult;
    private FaceIdVerifyResponse faceIdVerifyResponse;

    private String orderId;
    private String scene;
    /**
     * Stops a second upload from starting while one runs. uploadQiniuFiles and uploadOssFiles set
     * it on entry, and only the upload error and complete callbacks clear it.
     */
    private boolean isUploading;
    /**
     * uploadQiniuIfReady needs this to be non-empty and uploadOssIfReady needs ossUploadToken to
     * be non-null, so after verification only the path whose token has arrived starts.
     */
    private String uploadToken;
    private UploadTokenModel ossUploadToken;
    /**
     * Holds the string form of each per-file upload response from either Qiniu or OSS, in the
     * order the merged uploads emit them, which need not match livingImageList. It is cleared at
     * the start of each upload and sent as qiniuResponseList.
     */
    private final List<String> qiniuResponses = new ArrayList<>();
    /**
     * onResume sets this from elapsedRealtime, and onPause turns the time since then into whole
     * seconds.
     */
    private long pageStartTime = 0;
    /**
     * showUploadFailure sets this when the server answers with the unauthorized-contact code. In
     * change-mobile scenes it makes the retry button open the change-mobile page, and
     * saveParams/restoreParams keep it across activity recreation.
     */
    private boolean isContactTokenExpired;

    /**
     * Starts the page with the capture result, order id and scene; handleIntent later replaces a
     * null scene with AUTH_LIVEINESS.
     */
    public static void launch(Context context, FaceIdDetectResult faceIdDetectResult, String orderId, String scene) {
        Intent intent = new Intent(context, BananaLivenessRecognitionResultV2Activity.class);
        intent.putExtra(KEY_FACE_ID_DETECT_RESULT, faceIdDetectResult);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra("scene", scene);
        context.startActivity(intent);
    }

    /**
     * Reads the extras. A missing scene defaults to AUTH_LIVEINESS, and the method returns false
     * only when the capture result is absent.
     */
    @Override
    protected boolean handleIntent() {
        faceIdDetectResult = getIntent().getParcelableExtra(KEY_FACE_ID_DETECT_RESULT);
        scene = getIntent().getStringExtra("scene");
        if (scene == null) {
            scene = "AUTH_LIVEINESS";
        }
        orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        return faceIdDetectResult != null;
    }

    @Override
    protected void init() {
        // Creates the LivingInfo whose livingImageList the upload methods fill and whose JSON form
        // every server submission carries.
        super.init();
        livingInfo = new LivingInfo();
    }

    @Override
    protected void initData() {
        // The loading dialog shown here stays up across both verification and upload until a
        // result or failure handler dismisses it.
        showLoadingDialog();
        // verifyFace returns at once; its network and extraction work runs on the io scheduler
        // while the token request below proceeds in parallel.
        verifyFace();
        // 根据配置选择 OSS 或七牛上传
        if (OSSHelper.isDiverted()) {
            startOssUpload();
        } else {
            startQiniuUpload();
        }
    }

    @Override
    protected void initView() {
        // Both change-mobile scenes get the "change login mobile number" title; every other scene
        // gets the face recognition title.
        if ("CHANGE_MOBILE".equals(scene) || "CHANGE_ABANDON_MOBILE".equals(scene)) {
            setTitle("修改登录手机号");
        } else {
            setTitle("人脸识别");
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_yqd_liveness_recognition_result_v2;
    }

    @Override
    protected boolean isNeumorphismStyle() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Only AUTH_LIVEINESS intercepts back. It shows the confirm-back dialog, passing the auth
        // scene and the dialog-info request, and every other scene falls through to the default
        // back behaviour.
        if ("AUTH_LIVEINESS".equals(scene)) {
            AuthConfirmBackDialogUtils.showAuthBackDialogSimple(this, userGlobal.authScene,
                String.valueOf(2), apiHelper.getRetrofitApiHelper().getAuthBackDialogInfo(String.valueOf(2), userGlobal.authScene));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Whole seconds since the last onResume, truncated by integer division; for example,
        // 12,500 ms on screen gives 12.
        long duration = (SystemClock.elapsedRealtime() - pageStartTime) / 1000;
        ThirdPartEventUtils.trackSensorsEventDefault("login_b4311_leave", object -> {
            object.put("requirement_id", 649);
            object.put("track_sign", "alogin.b4311.leave.login_b4311_leave");
            object.put("duration", duration);
            object.put("page_type", scene);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the on-screen timer on each resume, so the leave event in onPause measures only
        // the latest visible stretch.
        pageStartTime = SystemClock.elapsedRealtime();
        ThirdPartEventUtils.trackSensorsEventDefault("login_b4311_pageview", object -> {
            object.put("requirement_id", 649);
            object.put("track_sign", "alogin.b4311.pageview.login_b4311_pageview");
            object.put("page_type", scene);
        });
    }

    /**
     * The button tag chooses the action. TRUE, which only showUploadRetryable sets, re-runs the
     * token fetch and upload and reuses the verification result already held. Any other tag,
     * including the null tag before any failure, finishes the page, except in change-mobile scenes
     * with an expired contact token, where it opens the change-mobile page. isFastClick drops
     * rapid repeat taps.
     */
    @OnClick(R.id.btn_re_upload_identity_info)
    public void reUploadIdentityInfo(View view) {
        if (BaseUtils.isFastClick()) {
            return;
        }

        // This is a reference comparison. setTag(true) autoboxes through Boolean.valueOf, which
        // returns the Boolean.TRUE instance, so the identity check matches.
        if (view.getTag() == Boolean.TRUE) {
            showLoadingDialog();
            tvResult.setText("认证中...");
            ivResult.setImageResource(R.drawable.ic_processiong);
            if (OSSHelper.isDiverted()) {
                startOssUpload();
            } else {
                startQiniuUpload();
            }
        } else if ("CHANGE_MOBILE".equals(scene) || "CHANGE_ABANDON_MOBILE".equals(scene)) {
            if (isContactTokenExpired) {
                openChangeMobilePage();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP means that if the change-mobile activity is already in the task,
     * the activities above it are removed and the existing instance receives the intent instead of
     * a new one being created.
     */
    private void openChangeMobilePage() {
        Intent intent = new Intent(getContext(), YqdChangeLoginMobileNumberActivity.class);
        //去ChangeMobileActivity前移除中间页面
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("scene", scene);
        getContext().startActivity(intent);
    }

    /**
     * A token failure tracks an event, dismisses the dialog, shows the failure state and reports
     * the page drawn, and no upload starts. On success the token is stored and the upload starts
     * only if verification has already delivered the liveness files; otherwise verifyFace's onNext
     * starts it later.
     */
    private void startQiniuUpload() {
        fetchQiniuUploadToken().subscribe(new YqdObserver<GetQiniuUploadTokenResponse>(this) {
            @Override
            protected void handleError(Throwable e, GetQiniuUploadTokenResponse apiError) {
                super.handleError(e, apiError);
                ThirdPartEventUtils.trackEvent(BananaLivenessRecognitionResultV2Activity.this, "zebra_uv_mgface_fetch_qiniukeys_failed");
                dismissLoadingDialog();
                showUploadFailure(apiError);
                reportFullyDisplayed();
            }

            @Override
            public void onSuccess(GetQiniuUploadTokenResponse response) {
                uploadToken = response.body.uploadToken;
                uploadQiniuIfReady();
            }
        });
    }

    private void startOssUpload() {
        // OSS counterpart of startQiniuUpload. It records the same failure event name, and a
        // success waits in uploadOssIfReady for verification in the same way.
        fetchFileUploadToken().subscribe(new YqdObserver<UploadTokenResponse>(this) {
            @Override
            protected void handleError(Throwable e, UploadTokenResponse apiError) {
                super.handleError(e, apiError);
                ThirdPartEventUtils.trackEvent(BananaLivenessRecognitionResultV2Activity.this, "zebra_uv_mgface_fetch_qiniukeys_failed");
                dismissLoadingDialog();
                showUploadFailure(apiError);
                reportFullyDisplayed();
            }

            @Override
            public void onSuccess(UploadTokenResponse response) {
                ossUploadToken = response.getBody();
                uploadOssIfReady();
            }
        });
    }

    /**
     * Flags the contact token as expired when the status code equals
     * SECURE_API_UNAUTHORIZED_USER_CONTACT. The visible text ends as the fixed upload-failed
     * message. This method never sets the button tag, so a later click acts on whatever tag an
     * earlier failure left, and while the tag is still null the click finishes the page or routes
     * to the change-mobile page instead of re-uploading.
     */
    private void showUploadFailure(YqdBaseResponse apiError) {
        if (apiError != null && apiError.status != null) {
            tvResult.setText(apiError.status.detail);
            tvResult.setVisibility(View.VISIBLE);
            if (apiError.status.code == YqdBaseResponseCode.SECURE_API_UNAUTHORIZED_USER_CONTACT.getCode()) {
                isContactTokenExpired = true;
            }
        }
        tvResult.setText("上传失败");
        ivResult.setImageResource(R.drawable.ic_fail);
        btnReUploadIdentityInfo.setText("重新识别");
        btnReUploadIdentityInfo.setVisibility(View.VISIBLE);
    }

    private void showUploadFailure() {
        // The upload error callbacks can run off the main thread, so the view changes are posted
        // with runOnUiThread.
        runOnUiThread(this::showUploadRetryable);
        ThirdPartEventUtils.trackEvent(this, "zebra_uv_mgface_fetch_qiniukeys_failed");
    }

    private void showUploadRetryable() {
        tvResult.setText("上传失败");
        ivResult.setImageResource(R.drawable.ic_fail);
        // Tag TRUE makes the next click repeat the upload with the existing verification result
        // instead of leaving the page.
        btnReUploadIdentityInfo.setTag(true);
        btnReUploadIdentityInfo.setText("重新上传");
        btnReUploadIdentityInfo.setVisibility(View.VISIBLE);
    }

    private void showVerifyFailure() {
        // Posted to the UI thread because it is reached from network callbacks.
        runOnUiThread(this::showVerifyFailedRetryable);
    }

    private void showVerifyFailedRetryable() {
        tvResult.setText("人脸识别失败");
        ivResult.setImageResource(R.drawable.ic_fail);
        // Tag false means a click finishes the page, or opens the change-mobile page when the
        // contact token expired, so this retry-recognition label leads out of the page rather than
        // re-uploading.
        btnReUploadIdentityInfo.setTag(false);
        btnReUploadIdentityInfo.setText("重新识别");
        btnReUploadIdentityInfo.setVisibility(View.VISIBLE);
    }

    private Observable<Response<GetQiniuUploadTokenResponse>> fetchQiniuUploadToken() {
        // Change-mobile scenes are tested first, so they use the contact-mobile endpoint even
        // where isLoginRisk would also accept them. Login-risk scenes use the no-login endpoint,
        // and all other scenes use the logged-in apiHelper.
        if ("CHANGE_MOBILE".equals(scene) || "CHANGE_ABANDON_MOBILE".equals(scene)) {
            return commonApiHelper.getRetrofitApiHelper().getQiniuUploadTokenForUpdateContactMobile();
        }
        if (LivenessScene.isLoginRisk(scene)) {
            return commonApiHelper.getRetrofitApiHelper().getQiniuUploadTokenWithoutLogin();
        }
        return apiHelper.getRetrofitApiHelper().getQiNiuToken();
    }

    private Observable<Response<UploadTokenResponse>> fetchFileUploadToken() {
        // Endpoint choice follows the same order as fetchQiniuUploadToken, and each call passes
        // the same "ZEBRA-APP" argument.
        if ("CHANGE_MOBILE".equals(scene) || "CHANGE_ABANDON_MOBILE".equals(scene)) {
            return commonApiHelper.getRetrofitApiHelper().getFileUploadTokenForContactMobile("ZEBRA-APP");
        }
        if (LivenessScene.isLoginRisk(scene)) {
            return commonApiHelper.getRetrofitApiHelper().getFileUploadTokenWithoutLogin("ZEBRA-APP");
        }
        return apiHelper.getRetrofitApiHelper().getFileUploadToken("ZEBRA-APP");
    }

    // 活体文件与上传凭证都就绪后才开始上传
    private void uploadQiniuIfReady() {
        if (livenessFileResult != null && !TextUtils.isEmpty(uploadToken)) {
            uploadQiniuFiles();
        }
    }

    /**
     * OSS form of the same readiness check; it needs a non-null token object rather than a
     * non-empty string.
     */
    private void uploadOssIfReady() {
        if (livenessFileResult != null && ossUploadToken != null) {
            uploadOssFiles();
        }
    }

    /**
     * Builds one upload observable per liveness file plus one for the best image, adds each target
     * name to livingImageList in that order, and merges them so all uploads run at once. With
     * prefix 1234 and time T, the second file becomes 1234_living_action2_T.jpg and the best image
     * 1234_living_best_T.jpg. Each success goes to onQiniuFileUploaded, a final error to
     * onQiniuUploadError, and completion to onQiniuUploadComplete.
     */
    private void uploadQiniuFiles() {
        if (isUploading) {
            return;
        }
        isUploading = true;
        // Clearing both lists makes a retry replace the previous attempt's names and responses
        // instead of appending to them.
        livingInfo.livingImageList.clear();
        qiniuResponses.clear();
        UploadManager uploadManager = new UploadManager(ServerSetting.qiniu().build());
        List<Observable<QiNiuResponse>> observables = new ArrayList<>();
        LivenessFile[] livenessFiles = livenessFileResult.getLivenessFiles();
        // A null file array adds nothing here. An empty merge completes at once, so the scene
        // upload still runs, with only the best image or with no files.
        if (livenessFiles != null) {
            for (int i = 0; i < livenessFiles.length; i++) {
                LivenessFile livenessFile = livenessFiles[i];
                String fileName = String.format(Locale.CHINA, "%s_living_action%d_%d.jpg",
                    buildFileNamePrefix(), i + 1, System.currentTimeMillis());
                livingInfo.livingImageList.add(fileName);
                observables.add(new QiNiuFileObservable(uploadManager, livenessFile.getPath(), fileName, uploadToken, null).retry(MAX_RETRY_COUNT));
            }
        }
        // bestImageByte is set only by parseVerifyResponse when bestImage is non-empty; otherwise
        // no best image is uploaded or named.
        if (faceIdVerifyResponse.body.bestImageByte != null) {
            String fileName = String.format(Locale.CHINA, "%s_living_best_%d.jpg",
                buildFileNamePrefix(), System.currentTimeMillis());
            livingInfo.livingImageList.add(fileName);
            observables.add(new QiNiuByteArrayObservable(uploadManager, faceIdVerifyResponse.body.bestImageByte, fileName, uploadToken, null).retry(MAX_RETRY_COUNT));
        }
        // timeout(1, MINUTES) bounds the wait before each next emission, not the total time. The
        // merge errors when a minute passes without another file finishing.
        onSubscribe(Observable.merge(observables).timeout(1, TimeUnit.MINUTES).subscribe(
            this::onQiniuFileUploaded, this::onQiniuUploadError, this::onQiniuUploadComplete));
    }

    /**
     * Follows the same steps as uploadQiniuFiles, but every name starts with the key prefix from
     * generateKeyPrefix(ossUploadToken), and the files and bytes are handed as lists to OSSHelper,
     * which returns the observables to merge. No retry is applied to them here.
     */
    private void uploadOssFiles() {
        if (isUploading) {
            return;
        }
        isUploading = true;
        String middlePath = OSSHelper.generateKeyPrefix(ossUploadToken);
        livingInfo.livingImageList.clear();
        qiniuResponses.clear();
        LivenessFile[] livenessFiles = livenessFileResult.getLivenessFiles();

        List<FileUploadModel> fileList = new ArrayList<>();
        List<ByteArrayUploadModel> byteArrayList = new ArrayList<>();

        if (livenessFiles != null) {
            for (int i = 0; i < livenessFiles.length; i++) {
                LivenessFile livenessFile = livenessFiles[i];
                String fileName = middlePath + String.format(Locale.CHINA, "%s_living_action%d_%d.jpg",
                    buildFileNamePrefix(), i + 1, System.currentTimeMillis());
                livingInfo.livingImageList.add(fileName);
                fileList.add(new FileUploadModel(fileName, livenessFile.getPath()));
            }
        }
        if (faceIdVerifyResponse.body.bestImageByte != null) {
            String fileName = middlePath + String.format(Locale.CHINA, "%s_living_best_%d.jpg",
                buildFileNamePrefix(), System.currentTimeMillis());
            livingInfo.livingImageList.add(fileName);
            byteArrayList.add(new ByteArrayUploadModel(fileName, faceIdVerifyResponse.body.bestImageByte));
        }

        List<Observable<? extends OSSResponse>> observables = null;
        // If building the uploads throws, the storage-permission message is shown, the dialog is
        // dismissed, and no upload is subscribed.
        try {
            observables = OSSHelper.uploadFilesAndByteArrays(getApplicationContext(), ossUploadToken, fileList, byteArrayList, null);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoadingDialog();
            BaseUtils.showToastNow(getApplicationContext(), getString(R.string.permission_denied_storage));
            return;
        }
        onSubscribe(Observable.merge(observables).timeout(1, TimeUnit.MINUTES).subscribe(
            this::onOssFileUploaded, this::onOssUploadError, this::onOssUploadComplete));
    }

    /**
     * Change-mobile scenes use the contact mobile number and other scenes the account mobile
     * number. A non-empty number is reduced by getLastFourDigits, while an empty or null one
     * becomes a random UUID. The upload loops call this once per file, so without a number each
     * file gets a different UUID.
     */
    private String buildFileNamePrefix() {
        String uniqueString;
        if ("CHANGE_MOBILE".equals(scene) || "CHANGE_ABANDON_MOBILE".equals(scene)) {
            uniqueString = userGlobal.contactMobileNumber;
        } else {
            uniqueString = userGlobal.mobileNumber;
        }
        if (TextUtils.isEmpty(uniqueString)) {
            uniqueString = UUID.randomUUID().toString();
        } else {
            uniqueString = MobileNumberFormatUtils.getLastFourDigits(uniqueString);
        }
        return uniqueString;
    }

    /**
     * Stores the string form of the Qiniu ResponseInfo for the qiniuResponseList parameter.
     */
    private void onQiniuFileUploaded(QiNiuResponse qiNiuResponse) throws Exception {
        ResponseInfo info = qiNiuResponse.getInfo();
        String response = info.toString();
        qiniuResponses.add(response);
    }

    /**
     * Adds a null entry when OSS gives no raw response, so the list keeps one entry per finished
     * file; gson writes that entry as null.
     */
    private void onOssFileUploaded(OSSResponse qiNiuResponse) throws Exception {
        Object qiNiuRawInfo = qiNiuResponse.getRawResponse();

        String response = null;
        if (qiNiuRawInfo != null) {
            response = qiNiuRawInfo.toString();
        }

        qiniuResponses.add(response);
    }

    /**
     * Handles any error that ends the merged upload, timeout included. It clears isUploading so a
     * retry can start, switches to the re-upload state and shows the unstable-network toast
     * whatever the error type.
     */
    private void onQiniuUploadError(Throwable ex) throws Exception {
        isUploading = false;
        showUploadFailure();
        dismissLoadingDialog();
        BaseUtils.postToastSafely(this, "请求超时，请在稳定网络下操作");
    }

    private void onOssUploadError(Throwable ex) throws Exception {
        isUploading = false;
        showUploadFailure();
        dismissLoadingDialog();
        BaseUtils.postToastSafely(this, "请求超时，请在稳定网络下操作");
    }

    /**
     * Runs only after every merged upload has succeeded; isUploading is cleared first, then the
     * scene-specific submission starts.
     */
    private void onQiniuUploadComplete() throws Exception {
        isUploading = false;
        dispatchUploadByScene();
    }

    private void onOssUploadComplete() throws Exception {
        isUploading = false;
        dispatchUploadByScene();
    }

    /**
     * Sends the verify request, parses it on io, then uses concatMap to run the MegLive file
     * extraction with the server's key, all subscribed on io and delivered on the main thread.
     * Success stores both results and tries both upload paths. Any failure (network, null body,
     * API error or non-1000 code) shows the failure state, passes the error to the base onError
     * and finishes the page.
     */
    private void verifyFace() {
        requestFaceIdVerify().observeOn(Schedulers.io()).map(
            BananaLivenessRecognitionResultV2Activity::parseVerifyResponse
        ).concatMap(
            this::createVerifyObservable
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FaceIdVerifyCombinedResult>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(@NonNull FaceIdVerifyCombinedResult faceIdVerifyCombinedResult) {
                livenessFileResult = faceIdVerifyCombinedResult.livenessFileResult;
                faceIdVerifyResponse = faceIdVerifyCombinedResult.verifyResponse;
                // Calling both checks is harmless, because each proceeds only when its own token
                // has already arrived.
                uploadOssIfReady();
                uploadQiniuIfReady();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                tvResult.setText("认证失败");
                ivResult.setImageResource(R.drawable.ic_fail);
                BananaLivenessRecognitionResultV2Activity.this.onError(null, e);
                finish();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * A null body is raised as ConnectException and an unsuccessful one as ApiErrorException
     * wrapping the response. On success the Base64 bestImage is decoded to bytes and hashed with
     * MD5; if hashing throws, a fixed marker string is sent as the MD5 instead.
     */
    private static FaceIdVerifyResponse parseVerifyResponse(Response<FaceIdVerifyResponse> faceIdVerifyResponseResponse) throws Exception {
        FaceIdVerifyResponse faceIdVerifyResponse = faceIdVerifyResponseResponse.body();
        if (faceIdVerifyResponse == null) {
            throw new ConnectException();
        } else if (!faceIdVerifyResponse.isSuccess()) {
            throw new ApiErrorException(faceIdVerifyResponse);
        } else {
            if (!TextUtils.isEmpty(faceIdVerifyResponse.body.bestImage)) {
                faceIdVerifyResponse.body.bestImageByte = Base64.decode(
                    faceIdVerifyResponse.body.bestImage.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
                try {
                    faceIdVerifyResponse.body.bestImageMd5 = MD5Util.md5(faceIdVerifyResponse.body.bestImageByte);
                } catch (Exception e) {
                    faceIdVerifyResponse.body.bestImageMd5 = "getBestImageMd5Fail";
                }
            }
            return faceIdVerifyResponse;
        }
    }

    private ObservableSource<FaceIdVerifyCombinedResult> createVerifyObservable(FaceIdVerifyResponse faceIdVerifyResponse) throws Exception {
        return Observable.create(emitter -> verifyLiveness(faceIdVerifyResponse, emitter));
    }

    /**
     * Extracts the liveness files from the capture's filePath using the key returned by
     * verification. Any result code other than 1000 becomes a FaceIdError carrying that code. An
     * exception thrown by getLivenessFiles inside Observable.create reaches the subscriber's
     * onError.
     */
    private void verifyLiveness(FaceIdVerifyResponse faceIdVerifyResponse, ObservableEmitter<FaceIdVerifyCombinedResult> emitter) throws Exception {
        LivenessFileResult livenessFileResult = MegLiveManager.getInstance().getLivenessFiles(faceIdDetectResult.filePath, faceIdVerifyResponse.body.key);
        if (livenessFileResult.getResultCode() != 1000) {
            emitter.onError(new FaceIdError(livenessFileResult.getResultCode()));
        } else {
            emitter.onNext(new FaceIdVerifyCombinedResult(faceIdVerifyResponse, livenessFileResult));
            emitter.onComplete();
        }
    }

    /**
     * liveData is UTF-8 encoded and Base64 encoded before sending. checkAttack is "false" only for
     * LOAN_PROCESSING and "true" otherwise, and orderId may be null when the intent had none. Both
     * change-mobile and login-risk scenes use the no-login verify endpoint, and all calls go
     * through commonApiHelper.
     */
    private Observable<Response<FaceIdVerifyResponse>> requestFaceIdVerify() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("bizToken", faceIdDetectResult.bizToken);
        parameters.put("megliveData", Base64.encodeToString(faceIdDetectResult.liveData.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
        parameters.put("checkAttack", String.valueOf(!"LOAN_PROCESSING".equals(scene)));
        parameters.put("orderId", orderId);
        parameters.put("sign", faceIdDetectResult.sign);
        parameters.put("scene", scene);

        if ("CHANGE_MOBILE".equals(scene) || "CHANGE_ABANDON_MOBILE".equals(scene)) {
            return commonApiHelper.getRetrofitApiHelper().verifyFaceIdWithoutLogin(parameters);
        } else if (LivenessScene.isLoginRisk(scene)) {
            return commonApiHelper.getRetrofitApiHelper().verifyFaceIdWithoutLogin(parameters);
        } else {
            return commonApiHelper.getRetrofitApiHelper().verifyFaceId(parameters);
        }
    }

    private static final String LOGIN_LOGIN_RESULT = "login_login_result";

    /**
     * The reason is the server's status detail, or empty when there is none. After sending the
     * event this clears isLoginVerifyLiving, which uploadLivingInfoWithoutLogin set before its
     * request.
     */
    private void reportLoginResult(YqdBaseResponse yqdBaseResponse) {
        String reason = "";
        if (yqdBaseResponse != null && yqdBaseResponse.status != null) {
            reason = yqdBaseResponse.status.detail;
        }

        final String trackReason = reason;
        ThirdPartEventUtils.trackSensorsEventDefault(LOGIN_LOGIN_RESULT, object -> putLoginTrackParams(trackReason, object));
        userGlobal.isLoginVerifyLiving = false;
    }

    /**
     * result is always 0, since every caller of reportLoginResult is a failure path.
     */
    private void putLoginTrackParams(String reason, JSONObject jsonObject) throws Exception {
        jsonObject.put("requirement_id", 285);
        jsonObject.put("track_sign", "alogin.result.login_login_result.1777");
        jsonObject.put("type", userGlobal.sensorLoginType.toString());
        jsonObject.put("is_logged_alive", 1);
        jsonObject.put("result", 0);
        jsonObject.put("reason", reason);
    }

    /**
     * The order of checks decides overlaps: change-mobile scenes, then LOAN_PROCESSING, then
     * AUTH_LIVEINESS, then login-risk scenes, with all remaining scenes going to the generic scene
     * upload. The success event is tracked before the submission is sent.
     */
    private void dispatchUploadByScene() {
        ThirdPartEventUtils.trackEvent(this, "zebra_uv_mgface_fetch_qiniukeys_success");
        if ("CHANGE_MOBILE".equals(scene) || "CHANGE_ABANDON_MOBILE".equals(scene)) {
            submitLivingInfoForChangeMobile();
        } else if ("LOAN_PROCESSING".equals(scene)) {
            uploadOrderLiveInfo();
        } else if ("AUTH_LIVEINESS".equals(scene)) {
            uploadLiveInfoForAuth();
        } else if (LivenessScene.isLoginRisk(scene)) {
            uploadLivingInfoWithoutLogin();
        } else {
            uploadLivingInfoForScene();
        }
    }

    /**
     * Generic scene submission. A failure switches the button to tag false, which leaves the page
     * on click, and a server answer goes to handleLivingInfoResponse.
     */
    private void uploadLivingInfoForScene() {
        HashMap<String, Object> parameters = buildUploadParams();
        apiHelper.getRetrofitApiHelper().uploadLivingInfoForScene(parameters).subscribe(new YqdObserver<UploadLivingInfoResponse>(this) {
            @Override
            protected void handleError(Throwable e, UploadLivingInfoResponse apiError) {
                super.handleError(e, apiError);
                showVerifyFailure();
                reportLivingInfoUploadFailed();
            }

            @Override
            public void onSuccess(UploadLivingInfoResponse response) {
                handleLivingInfoResponse(response);
            }
        });
    }

    private void uploadLivingInfoWithoutLogin() {
        final HashMap<String, Object> parameters = buildUploadParams();
        // Set before the request; reportLoginResult clears it on the failure paths.
        userGlobal.isLoginVerifyLiving = true;
        apiHelper.getRetrofitApiHelper().uploadLivingInfoBySceneWithoutLogin(parameters).subscribe(new YqdObserver<UploadLivingInfoResponse>(this) {
            @Override
            protected void handleError(Throwable e, UploadLivingInfoResponse apiError) {
                super.handleError(e, apiError);
                reportLivingInfoUploadFailed();
                showVerifyFailure();
                reportLoginResult(apiError);
            }

            @Override
            public void onSuccess(UploadLivingInfoResponse response) {
                handleLoginLivingResponse(response);
            }
        });
    }

    /**
     * The body's success flag, not the HTTP result, decides between the login success and failure
     * handling.
     */
    private void handleLoginLivingResponse(UploadLivingInfoResponse response) {
        dismissLoadingDialog();
        if (response.getBody().getSuccess()) {
            handleLoginLivingSuccess(response);
        } else {
            handleLoginLivingFailure(response);
        }
    }

    /**
     * Finishes the page in both branches. Only with user info present does it update the global
     * user and post the login-success and live-success events.
     */
    private void handleLoginLivingSuccess(UploadLivingInfoResponse response) {
        if (response.getBody().getUserInfo() == null) {
            BaseUtils.showToastNow(this, "数据异常，请稍后再试");
            reportLivingInfoUploadFailed();
            reportLoginResult(response);
        } else {
            reportLivingInfoUploadSuccess();
            tvResult.setText("人脸识别成功");
            ivResult.setImageResource(R.drawable.ic_success);
            UserResponse userResponse = response.getBody().getUserInfo();
            userGlobal.updateUserInfo(userResponse);
            EventBus.getDefault().post(new EventLoginOrRegisterEnd(LoginState.LOGIN_SUCCESS));
            EventBus.getDefault().post(new EventLiveSuccess());
        }
        finish();
    }

    /**
     * continueLiving decides the outcome. When it is true the button shows with tag false, so a
     * click finishes the page; when it is false the button is hidden and EventLiveSuccess is
     * posted, as on success.
     */
    private void handleLoginLivingFailure(UploadLivingInfoResponse response) {
        reportLivingInfoUploadFailed();
        reportLoginResult(response);
        tvResult.setText("人脸识别失败");
        ivResult.setImageResource(R.drawable.ic_fail);
        if (response.getBody().getContinueLiving()) {
            btnReUploadIdentityInfo.setTag(false);
            btnReUploadIdentityInfo.setText("重新识别");
            btnReUploadIdentityInfo.setVisibility(View.VISIBLE);
        } else {
            btnReUploadIdentityInfo.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventLiveSuccess());
        }
    }

    /**
     * Reached only from the two change-mobile scenes, so the scene parameter is sent only for
     * CHANGE_ABANDON_MOBILE. Unlike the other submissions it sends no best-image MD5 or response
     * list. Its failure path uses showUploadFailure(apiError), which can flag the expired contact
     * token so the button opens the change-mobile page.
     */
    private void submitLivingInfoForChangeMobile() {
        userGlobal.sensorLoginType = SensorLoginType.hblogin;
        final HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("livingInfo", gson.toJson(livingInfo));
        parameters.put("channelName", appGlobal.channelName);
        if (!"CHANGE_MOBILE".equals(scene)) {
            parameters.put("scene", scene);
        }
        parameters.put("faceVersion", "V3");
        parameters.put("bizToken", faceIdDetectResult.bizToken);
        parameters.put("resultCode", faceIdVerifyResponse.body.resultCode);
        parameters.put("attackResult", faceIdVerifyResponse.body.attackResult);
        parameters.put("marketinginfo", ReferrerHelper.getReferrerInfo(this));
        commonApiHelper.getRetrofitApiHelper().checkLivingInfoAndUpdateContactMobile(parameters).subscribe(new YqdObserver<YqdUpdateContactMobileNumberResponse>(this) {
            @Override
            protected void handleError(Throwable e, YqdUpdateContactMobileNumberResponse apiError) {
                super.handleError(e, apiError);
                showUploadFailure(apiError);
                reportLivingInfoUploadFailed();
                reportLoginResult(apiError);
            }

            @Override
            public void onSuccess(YqdUpdateContactMobileNumberResponse yqdUpdateContactMobileNumberResponse) {
                handleContactMobileUpdateSuccess(yqdUpdateContactMobileNumberResponse);
                reportLivingInfoUploadSuccess();
            }
        });
    }

    /**
     * A non-empty successMsg goes to a toast and the text view, and the text is then set to the
     * success message. With the auto-fill switch on and user info returned, the user is updated in
     * place and sent to the home tab with the loan page flagged to open. Otherwise the user is
     * logged out and sent to the login page. This method does not finish the page itself.
     */
    private void handleContactMobileUpdateSuccess(YqdUpdateContactMobileNumberResponse response) {
        if (response.body != null && !TextUtils.isEmpty(response.body.successMsg)) {
            tvResult.setText(response.body.successMsg);
            tvResult.setVisibility(View.VISIBLE);
            BaseUtils.showToastNow(getApplicationContext(), response.body.successMsg);
        }
        EventBus.getDefault().post(new EventLiveSuccess());
        // 记住用户的手机号
        if ("CHANGE_ABANDON_MOBILE".equals(scene)) {
            // Saves the current account mobile number under "userMobile", and only for
            // CHANGE_ABANDON_MOBILE.
            YqdSharedPreferenceCompatUtils.putStringValue(this, "userMobile", userGlobal.mobileNumber);
        }
        tvResult.setText("人脸识别成功");
        ivResult.setImageResource(R.drawable.ic_success);
        if (YqdSharedPreferences.getModifyMobileNumberAutoFillSwitch()
            && response.body.userInfo != null) {
            userGlobal.updateUserInfo(response.body.userInfo);
            EventBus.getDefault().post(new EventLoginOrRegisterEnd(LoginState.LOGIN_SUCCESS));
            ARouter.getInstance().build("/base/mainPage").withString("action", "switchTab")
                .withString("mainPageTabName", "HOME")
                .withBoolean("openLoanPageAfterRefresh", true)
                .navigation(this);
        } else {
            AlmerixAnalyticsKit.trackComponentWithProperties("change_login_mobile_success");
            ThirdPartEventUtils.reportMonitorOk("zebra_change_mobile_success");
            logout();
            openLoginOrRegisterPage();
        }
    }

    /**
     * These are the parameters shared by the scene-based uploads. uploadLiveInfoForAuth builds the
     * same set without scene, and uploadOrderLiveInfo adds orderId.
     */
    private HashMap<String, Object> buildUploadParams() {
        // livingInfo and qiniuResponses are serialized with gson when this is called, so they
        // reflect the upload that has just completed.
        final HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("appId", userGlobal.appId);
        parameters.put("faceVersion", "V3");
        parameters.put("bizToken", faceIdDetectResult.bizToken);
        parameters.put("livingInfo", gson.toJson(livingInfo));
        parameters.put("bestImageMd5", faceIdVerifyResponse.body.bestImageMd5);
        parameters.put("qiniuResponseList", gson.toJson(qiniuResponses));
        parameters.put("resultCode", faceIdVerifyResponse.body.resultCode);
        parameters.put("attackResult", faceIdVerifyResponse.body.attackResult);
        parameters.put("scene", scene);
        return parameters;
    }

    private void handleLivingInfoResponse(UploadLivingInfoResponse response) {
        // The dialog is dismissed before branching, so both the success and failure views show
        // without it.
        dismissLoadingDialog();

        if (response.getBody().getSuccess()) {
            handleLivingInfoSuccess(response);
        } else {
            showLivingInfoFailure(response);
        }
    }

    /**
     * Reports success and shows the success state before the redirect and the scene-dependent
     * finish.
     */
    private void handleLivingInfoSuccess(UploadLivingInfoResponse response) {
        reportLivingInfoUploadSuccess();
        tvResult.setText("人脸识别成功");
        ivResult.setImageResource(R.drawable.ic_success);
        UriHandler.navigate(this, response.getBody().getRedirectUrl());
        EventBus.getDefault().post(new EventLiveSuccess());
        // These scenes continue the auth flow, and the page finishes only when continueAuth
        // calls back. The redirect URL is navigated first in every case.
        if ("PRE_CREDIT_LIVING".equals(scene)
            || "IDENTITY_RETAIN_NO_PHOTO".equals(scene)
            || "REFRESH_LIVING_INFO".equals(scene)) {
            authHelper.get().continueAuth(this, this::finish);
        } else {
            finish();
        }
    }

    /**
     * Same outcome as handleLoginLivingFailure, but without the login-result report.
     */
    private void showLivingInfoFailure(UploadLivingInfoResponse response) {
        reportLivingInfoUploadFailed();
        tvResult.setText("人脸识别失败");
        ivResult.setImageResource(R.drawable.ic_fail);
        if (response.getBody().getContinueLiving()) {
            btnReUploadIdentityInfo.setTag(false);
            btnReUploadIdentityInfo.setText("重新识别");
            btnReUploadIdentityInfo.setVisibility(View.VISIBLE);
        } else {
            btnReUploadIdentityInfo.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventLiveSuccess());
        }
    }

    /**
     * Sends the same fields as buildUploadParams except scene. A success continues the auth flow
     * through handleLivingVerifySuccess, and a failure switches the button to tag false.
     */
    private void uploadLiveInfoForAuth() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("appId", userGlobal.appId);
        parameters.put("faceVersion", "V3");
        parameters.put("bizToken", faceIdDetectResult.bizToken);
        parameters.put("bestImageMd5", faceIdVerifyResponse.body.bestImageMd5);
        parameters.put("livingInfo", gson.toJson(livingInfo));
        parameters.put("qiniuResponseList", gson.toJson(qiniuResponses));
        parameters.put("resultCode", faceIdVerifyResponse.body.resultCode);
        parameters.put("attackResult", faceIdVerifyResponse.body.attackResult);
        apiHelper.getRetrofitApiHelper().uploadLiveInfo(parameters).subscribe(new YqdObserver<YqdBaseResponse>(this) {
            @Override
            protected void handleError(Throwable e, YqdBaseResponse apiError) {
                super.handleError(e, apiError);
                dismissLoadingDialog();
                showVerifyFailure();
                reportLivingInfoUploadFailed();
            }

            @Override
            public void onSuccess(YqdBaseResponse yqdBaseResponse) {
                dismissLoadingDialog();
                handleLivingVerifySuccess(yqdBaseResponse);
                reportLivingInfoUploadSuccess();
            }
        });
    }

    /**
     * LOAN_PROCESSING submission carrying the orderId from the intent, sent without a scene field.
     * A success jumps to the main page and finishes.
     */
    private void uploadOrderLiveInfo() {
        HashMap<String, Object> parameters = new HashMap<>();
        parameters.put("appId", userGlobal.appId);
        parameters.put("livingInfo", gson.toJson(livingInfo));
        parameters.put("qiniuResponseList", gson.toJson(qiniuResponses));
        parameters.put("orderId", orderId);
        parameters.put("faceVersion", "V3");
        parameters.put("bizToken", faceIdDetectResult.bizToken);
        parameters.put("bestImageMd5", faceIdVerifyResponse.body.bestImageMd5);
        parameters.put("resultCode", faceIdVerifyResponse.body.resultCode);
        parameters.put("attackResult", faceIdVerifyResponse.body.attackResult);
        apiHelper.getRetrofitApiHelper().uploadOrderLiveInfo(parameters).subscribe(new YqdObserver<YqdBaseResponse>(this) {
            @Override
            protected void handleError(Throwable e, YqdBaseResponse apiError) {
                super.handleError(e, apiError);
                dismissLoadingDialog();
                showVerifyFailure();
                reportLivingInfoUploadFailed();
            }

            @Override
            public void onSuccess(YqdBaseResponse yqdBaseResponse) {
                dismissLoadingDialog();
                handleOrderUploadSuccess();
                reportLivingInfoUploadSuccess();
            }
        });
    }

    /**
     * Every outcome calls reportFullyDisplayed, the Activity method that marks the page as fully
     * drawn, so the signal is sent whichever branch runs.
     */
    private void reportLivingInfoUploadFailed() {
        ThirdPartEventUtils.trackEvent(this, "zebra_uv_mgface_livingInfo_upload_failed");
        reportFullyDisplayed();
    }

    private void reportLivingInfoUploadSuccess() {
        ThirdPartEventUtils.trackEvent(this, "zebra_uv_mgface_livingInfo_upload_success");
        reportFullyDisplayed();
    }

    /**
     * The page finishes only when continueAuth invokes the finish callback.
     */
    private void handleLivingVerifySuccess(YqdBaseResponse yqdBaseResponse) {
        tvResult.setText("人脸识别成功");
        ivResult.setImageResource(R.drawable.ic_success);
        EventBus.getDefault().post(new EventLiveSuccess());
        authHelper.get().continueAuth(this, this::finish);
    }

    /**
     * jumpToMainPage runs before finish, so the navigation starts while this activity still
     * exists.
     */
    private void handleOrderUploadSuccess() {
        tvResult.setText("人脸识别成功");
        ivResult.setImageResource(R.drawable.ic_success);
        jumpToMainPage();
        finish();
    }

    @Override
    protected void restoreParams(@NonNull Bundle savedInstanceState) {
        // Restores the expired-contact flag, defaulting to false, so a click after recreation
        // still routes to the change-mobile page.
        super.restoreParams(savedInstanceState);
        isContactTokenExpired = savedInstanceState.getBoolean(KEY_IS_USER_CONTACT_TOKEN_EXPIRED, false);
    }

    @Override
    protected void saveParams(@NonNull Bundle outState) {
        super.saveParams(outState);
        // Saves the flag that restoreParams reads back under the same key.
        outState.putBoolean(KEY_IS_USER_CONTACT_TOKEN_EXPIRED, isContactTokenExpired);
    }

    @Override
    public String getRoutePath() {
        return "/auth/faceLivenessRecognitionResult";
    }
}
