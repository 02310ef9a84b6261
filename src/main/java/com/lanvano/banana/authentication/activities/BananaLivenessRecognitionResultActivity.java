/*
 * Shows the outcome of a face liveness check and carries its data through server verification,
 * image upload and a scene-specific submission. On start it shows a loading dialog and runs two
 * requests at once: one verifies the detection result and pairs the decoded reply with the
 * liveness files read from the SDK, and the other fetches an upload token chosen by scene.
 * Whichever of the two finishes last starts the upload of every liveness frame, plus the optional
 * best image, to cloud storage. The file names and storage replies are kept in shared fields. When
 * all uploads complete, the scene picks one of four submission calls, which either finish the
 * screen, log the user out after a mobile change, or show a retry button. The retry button set by
 * the upload-failure path repeats only the token fetch and upload, reusing the stored verification
 * result.
 */
package com.lanvano.banana.authentication.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvano.banana.R;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.EventLiveSuccess;
import com.lanvano.banana.models.FaceIdVerifyCombinedResult;
import com.lanvano.banana.models.UploadLivingInfoResponse;
import com.lanvano.banana.utilities.AuthConfirmBackDialogUtils;
import com.caldevio.android.bananalibrary.net.ApiErrorException;
import com.lanvano.generalloanlib.commons.YqdBaseResponseCode;
import com.lanvano.generalloanlib.models.FaceIdDetectResult;
import com.lanvano.generalloanlib.models.FaceIdError;
import com.lanvano.generalloanlib.models.FaceIdVerifyResponse;
import com.lanvano.generalloanlib.models.LivingInfo;
import com.lanvano.generalloanlib.models.response.GetQiniuUploadTokenResponse;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.models.response.YqdUpdateContactMobileNumberResponse;
import com.lanvano.generalloanlib.module.arouter.UriHandler;
import com.lanvano.generalloanlib.module.qiniu.QiNiuByteArrayObservable;
import com.lanvano.generalloanlib.module.qiniu.QiNiuFileObservable;
import com.lanvano.generalloanlib.module.qiniu.bean.QiNiuResponse;
import com.lanvano.generalloanlib.module.user.YqdChangeLoginMobileNumberActivity;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.utils.YqdSharedPreferenceCompatUtils;
import com.lanvano.supertoolkit.customtools.MD5Util;
import com.lanvano.supertoolkit.formattools.MobileNumberFormatUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.megvii.meglive_sdk.result.LivenessFile;
import com.megvii.meglive_sdk.result.LivenessFileResult;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.caldevio.android.bananalibrary.infrastructure.ServerSetting;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * handleIntent reports false when the parcelable detection-result extra is missing, so the screen
 * depends on being launched with that extra, as start does.
 */
public class BananaLivenessRecognitionResultActivity extends YqdBaseActivity {

    /**
     * The order id read under this key is forwarded to the verification call and, in the loan
     * scene, to the order submission.
     */
    public static final String orderIdKey = "orderId";

    private static final String faceIdDetectResultKey = "faceIdDetectRes";

    /**
     * Bundle key under which contactTokenExpired survives activity recreation.
     */
    private static final String userContactTokenExpiredKey = "isUserContactTokenExpired";

    private static final int maxRetryCount = 3;

    @BindView(R.id.iv_result_image)
    ImageView ivResult;

    @BindView(R.id.tv_result)
    TextView tvResult;

    /**
     * Its tag selects the click action: Boolean true repeats the upload, while any other value
     * closes the screen or opens the mobile-change screen.
     */
    @BindView(R.id.btn_re_upload_identity_info)
    Button btnReUploadIdentityInfo;

    /**
     * Read from the intent; supplies the bizToken, sign, raw live data and the local file path
     * that the SDK reads liveness files from.
     */
    private FaceIdDetectResult faceIdDetectResult;

    /**
     * Assigned on the main thread together with livenessFileResult; holds the decoded best image
     * and its MD5, which the submissions send.
     */
    private FaceIdVerifyResponse verifyResponse;

    /**
     * Created in init; its image name list is cleared and refilled on each upload attempt, then
     * sent as JSON by every submission.
     */
    private LivingInfo livingInfo;

    /**
     * Stays null until verification and file extraction both succeed, so tryUploadFiles cannot
     * start uploading before that.
     */
    private LivenessFileResult livenessFileResult;

    /**
     * Filled by whichever token request the scene selects; while null or empty, no upload starts.
     */
    private String uploadToken;

    /**
     * Blocks a second upload while one is running; only the merged upload's error or completion
     * handler resets it.
     */
    private boolean uploading;

    /**
     * Set when a contact-mobile failure carries the unauthorized-contact code; it makes the retry
     * button open the mobile-change screen instead of closing.
     */
    private boolean contactTokenExpired;

    /**
     * Storage reply strings, added in the order uploads finish, which need not match the order of
     * names in livingInfo.
     */
    private final List<String> qiniuResponses = new ArrayList<>();

    /**
     * Compared against fixed strings throughout; the two mobile-change scenes share the no-login
     * verify endpoint, the contact token, the contact number for file names and the contact
     * submission.
     */
    private String scene;

    private String orderId;

    /**
     * Adds no intent flags; orderId and scene may be null, and a null scene becomes the default in
     * handleIntent.
     */
    public static void start(Context context, FaceIdDetectResult faceIdDetectResult, String orderId, String scene) {
        Intent intent = new Intent(context, BananaLivenessRecognitionResultActivity.class);
        intent.putExtra(faceIdDetectResultKey, faceIdDetectResult);
        // This literal must stay equal to orderIdKey, which handleIntent uses to read the
        // extra back.
        intent.putExtra("orderId", orderId);
        intent.putExtra("scene", scene);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_yqd_liveness_recognition_result;
    }

    @Override
    protected boolean handleIntent() {
        faceIdDetectResult = getIntent().getParcelableExtra(faceIdDetectResultKey);
        scene = getIntent().getStringExtra("scene");
        if (scene == null) {
            // scene 是 null 的情况下使用默认值
            scene = "AUTH_LIVEINESS";
        }
        orderId = getIntent().getStringExtra(orderIdKey);
        return faceIdDetectResult != null;
    }

    @Override
    protected void init() {
        super.init();
        livingInfo = new LivingInfo();
    }

    @Override
    protected void initView() {
        if ("CHANGE_MOBILE".equals(scene) || "CHANGE_ABANDON_MOBILE".equals(scene)) {
            setTitle("修改登录手机号");
        } else {
            setTitle("人脸识别");
        }
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        requestFaceVerify();
        uploadByScene();
    }

    @Override
    protected void saveParams(Bundle outState) {
        super.saveParams(outState);
        outState.putBoolean(userContactTokenExpiredKey, contactTokenExpired);
    }

    @Override
    protected void restoreParams(Bundle savedInstanceState) {
        super.restoreParams(savedInstanceState);
        contactTokenExpired = savedInstanceState.getBoolean(userContactTokenExpiredKey, false);
    }

    /**
     * The HTTP call and the SDK file read both run on the io scheduler, and observeOn moves the
     * combined result and any error to the main thread before fields are touched.
     */
    private void requestFaceVerify() {

        buildVerifyRequest()
                .observeOn(Schedulers.io())
                .map(BananaLivenessRecognitionResultActivity::verifyFaceIdResponse)
                .concatMap((Function<FaceIdVerifyResponse, ObservableSource<Object>>) this::toLivenessObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object o) {
                        // The raw Observer receives Object, so each item is cast back to the
                        // combined result built in emitLivenessResult.
                        onCombinedResult((FaceIdVerifyCombinedResult) o);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    // Assigns both fields before tryUploadFiles, so verifyResponse is ready
                    // whenever the upload gate opens.
                    public void onCombinedResult(FaceIdVerifyCombinedResult result) {
                        livenessFileResult = result.livenessFileResult;
                        verifyResponse = result.verifyResponse;
                        tryUploadFiles();
                    }

                    @Override
                    public void onError(Throwable e) {
                        reportLivenessFailure(e);
                        tvResult.setText("认证失败");
                        ivResult.setImageResource(R.drawable.yqd_ico_face_no_dark_env);
                        BananaLivenessRecognitionResultActivity.this.onError(null, e);
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A missing body is raised as ConnectException and an unsuccessful reply as ApiErrorException;
     * both surface in the observer's onError. A non-empty bestImage is Base64-decoded to bytes and
     * hashed; otherwise bestImageByte is not set here and no best-image upload happens.
     */
    private static FaceIdVerifyResponse verifyFaceIdResponse(Response<FaceIdVerifyResponse> response) throws Exception {
        FaceIdVerifyResponse res = response.body();
        if (res == null) {
            throw new ConnectException();
        } else if (!res.isSuccess()) {
            throw new ApiErrorException(res);
        }
        if (!TextUtils.isEmpty(res.body.bestImage)) {
            res.body.bestImageByte = Base64.decode(res.body.bestImage.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            try {
                res.body.bestImageMd5 = MD5Util.md5(res.body.bestImageByte);
            } catch (Exception e) {
                // A failed hash sends this fixed text as bestImageMd5 instead of aborting the
                // flow.
                res.body.bestImageMd5 = "getBestImageMd5Fail";
            }
        }
        return res;
    }

    /**
     * Observable.create defers the SDK call until subscription, so inside concatMap it runs on the
     * io scheduler rather than on the caller's thread.
     */
    private ObservableSource toLivenessObservable(final FaceIdVerifyResponse response) throws Exception {
        return Observable.create((ObservableOnSubscribe<Object>) e -> emitLivenessResult(response, e));
    }

    private void emitLivenessResult(FaceIdVerifyResponse response, ObservableEmitter e) throws Exception {
        // Combines the local detection file path with the key returned by the server to obtain the
        // liveness files.
        LivenessFileResult livenessFileResult = MegLiveManager.getInstance().getLivenessFiles(faceIdDetectResult.filePath, response.body.key);
        // Only result code 1000 emits the combined result; any other code becomes a FaceIdError
        // whose code reportLivenessFailure logs.
        if (livenessFileResult.getResultCode() == 1000) {
            e.onNext(new FaceIdVerifyCombinedResult(response, livenessFileResult));
            e.onComplete();
        } else {
            e.onError(new FaceIdError(livenessFileResult.getResultCode()));
        }
    }

    /**
     * checkAttack is "false" only for LOAN_PROCESSING; for example, the default AUTH_LIVEINESS
     * scene sends "true". Base64.DEFAULT inserts line breaks into the encoded live data. The
     * mobile-change scenes call the endpoint that needs no login.
     */
    private Observable<Response<FaceIdVerifyResponse>> buildVerifyRequest() {
        HashMap<String, String> params = new HashMap<>();
        params.put("bizToken", faceIdDetectResult.bizToken);
        params.put("megliveData", Base64.encodeToString(faceIdDetectResult.liveData.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
        params.put("checkAttack", String.valueOf(!"LOAN_PROCESSING".equals(scene)));
        params.put("orderId", orderId);
        params.put("sign", faceIdDetectResult.sign);
        params.put("scene", scene);
        if ("CHANGE_MOBILE".equals(scene) || "CHANGE_ABANDON_MOBILE".equals(scene)) {
            return commonApiHelper.getRetrofitApiHelper().verifyFaceIdWithoutLogin(params);
        } else {
            return commonApiHelper.getRetrofitApiHelper().verifyFaceId(params);
        }
    }

    /**
     * A FaceIdError logs its SDK code under getFile; any other error logs verify=exception, both
     * under the same analytics event name.
     */
    private void reportLivenessFailure(Throwable e) {
        final HashMap<String, String> paramsMap = new HashMap<>();
        if (e instanceof FaceIdError) {
            paramsMap.put("getFile", String.valueOf(((FaceIdError) e).errorCode));
        } else {
            paramsMap.put("verify", "exception");
        }
        ThirdPartEventUtils.logUmengEventWithMap(getContext(), "livenessFailed", paramsMap);
    }

    /**
     * Also called by the retry button, which reaches the upload again through a fresh token.
     */
    private void uploadByScene() {
        if ("CHANGE_MOBILE".equals(scene) || "CHANGE_ABANDON_MOBILE".equals(scene)) {
            fetchContactUploadToken();
        } else {
            fetchQiNiuToken();
        }
    }


    /**
     * A failure goes to the contact-mobile failure UI, which may mark the contact token as
     * expired.
     */
    private void fetchContactUploadToken() {
        commonApiHelper.getRetrofitApiHelper().getQiniuUploadTokenForUpdateContactMobile()
                .subscribe(new YqdObserver<GetQiniuUploadTokenResponse>(this) {
                    @Override
                    public void onSuccess(GetQiniuUploadTokenResponse response) {
                        uploadToken = response.body.uploadToken;
                        tryUploadFiles();
                    }

                    @Override
                    protected void handleError(Throwable e, GetQiniuUploadTokenResponse response) {
                        super.handleError(e, response);
                        BananaLivenessRecognitionResultActivity.this.dismissLoadingDialog();
                        onContactMobileUpdateFailed(response);
                    }
                });
    }

    /**
     * A failure shows the upload-failed UI, whose button tag makes the next click fetch a token
     * and upload again.
     */
    private void fetchQiNiuToken() {
        apiHelper.getApi().getQiNiuToken().subscribe(new YqdObserver<GetQiniuUploadTokenResponse>(this) {
            @Override
            public void onSuccess(GetQiniuUploadTokenResponse response) {
                uploadToken = response.body.uploadToken;
                tryUploadFiles();
            }

            @Override
            protected void handleError(Throwable e, GetQiniuUploadTokenResponse response) {
                super.handleError(e, response);
                BananaLivenessRecognitionResultActivity.this.dismissLoadingDialog();
                onUploadFailed();
            }
        });
    }

    /**
     * Both the face verification and the upload-token request are started together in
     * initData, and both call this when they finish. The upload starts only once
     * livenessFileResult and uploadToken are both set, whichever arrives last. Because
     * livenessFileResult and verifyResponse are assigned together, verifyResponse is non-null
     * whenever this passes.
     */
    private void tryUploadFiles() {
        if (livenessFileResult == null || TextUtils.isEmpty(uploadToken)) {
            return;
        }
        uploadLivenessFiles();
    }

    /**
     * Builds one upload per liveness file plus one for the best image, all with the same token and
     * a new UploadManager, and runs them concurrently.
     */
    private void uploadLivenessFiles() {
        if (uploading) {
            return;
        }
        uploading = true;
        // Both lists are cleared because a retry runs this again and must not send names or
        // replies from the failed attempt.
        livingInfo.livingImageList.clear();
        qiniuResponses.clear();
        UploadManager uploadManager = new UploadManager(ServerSetting.qiniu().build());
        List<Observable<QiNiuResponse>> observables = new ArrayList<>();
        LivenessFile[] livenessFiles = livenessFileResult.getLivenessFiles();
        if (livenessFiles != null) {
            for (int i = 0; i < livenessFiles.length; i++) {
                LivenessFile livenessFile = livenessFiles[i];
                // With a number ending 1234, the second file (i = 1) is named like
                // 1234_living_action2_<millis>.jpg.
                String fName = String.format(Locale.CHINA, "%s_living_action%d_%d.jpg", getPhoneNumberForFileName(), i + 1, System.currentTimeMillis());
                livingInfo.livingImageList.add(fName);
                // retry(3L) resubscribes up to three more times after an error, so each file gets
                // up to four attempts before the merged stream fails.
                observables.add(new QiNiuFileObservable(uploadManager, livenessFile.getPath(), fName, uploadToken, null).retry(3L));
            }
        }
        // Present only when the verify reply carried a non-empty bestImage.
        if (verifyResponse.body.bestImageByte != null) {
            String fName = String.format(Locale.CHINA, "%s_living_best_%d.jpg", getPhoneNumberForFileName(), System.currentTimeMillis());
            livingInfo.livingImageList.add(fName);
            observables.add(new QiNiuByteArrayObservable(uploadManager, verifyResponse.body.bestImageByte, fName, uploadToken, null).retry(3L));
        }
        // merge emits in completion order, and timeout fails the whole batch if no item arrives
        // for a minute. With no files and no best image, the empty merge completes at once and
        // goes straight to submission with empty lists.
        onSubscribe(Observable.merge(observables)
                .timeout(1, TimeUnit.MINUTES)
                .subscribe(this::onUploadResult, this::onUploadError, this::onAllUploadsDone)
        );
    }

    /**
     * Called once per finished upload; the reply text is later sent as qiniuResponseList.
     */
    private void onUploadResult(QiNiuResponse qiNiuResponse) throws Exception {
        ResponseInfo info = qiNiuResponse.getInfo();
        qiniuResponses.add(info.toString());
    }

    /**
     * One failing upload ends the merged stream; clearing uploading lets the retry button start a
     * new batch.
     */
    private void onUploadError(Throwable throwable) throws Exception {

        uploading = false;
        onUploadFailed();
        dismissLoadingDialog();

        BaseUtils.showToast(getContext(), "请求超时，请在稳定网络下操作");
    }

    /**
     * Reached only after every upload has emitted and completed; the scene then picks the
     * submission.
     */
    private void onAllUploadsDone() throws Exception {
        uploading = false;
        onLivenessSuccess();
    }

    /**
     * Posts the UI change with runOnUiThread because it can be called from upload callbacks off
     * the main thread, then logs upload=exception.
     */
    private void onUploadFailed() {
        runOnUiThread(this::showUploadFailedUi);

        final HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("upload", "exception");
        ThirdPartEventUtils.logUmengEventWithMap(getContext(), "livenessFailed", paramsMap);
    }

    /**
     * Tag true makes the next button click fetch a token and upload again instead of closing.
     */
    private void showUploadFailedUi() {
        tvResult.setText("上传失败");
        ivResult.setImageResource(R.drawable.yqd_ico_face_no_dark_env);
        btnReUploadIdentityInfo.setTag(true);
        btnReUploadIdentityInfo.setText("重新上传");
        btnReUploadIdentityInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Mobile-change scenes name files after the contact number's last four digits; other scenes
     * use the login number.
     */
    private String getPhoneNumberForFileName() {
        if ("CHANGE_MOBILE".equals(scene) || "CHANGE_ABANDON_MOBILE".equals(scene)) {
            return MobileNumberFormatUtils.getLastFourDigits(userGlobal.contactMobileNumber);
        } else {
            return MobileNumberFormatUtils.getLastFourDigits(userGlobal.mobileNumber);
        }
    }

    /**
     * AUTH_LIVEINESS is also what a missing scene extra turns into; any scene not matched
     * explicitly uses the generic scene submission.
     */
    private void onLivenessSuccess() {
        ThirdPartEventUtils.logUmengEvent(this, "livenessSuccess");
        if ("CHANGE_MOBILE".equals(scene) || "CHANGE_ABANDON_MOBILE".equals(scene)) {
            updateContactMobile();
        } else if("LOAN_PROCESSING".equals(scene)){
             uploadOrderLiveInfo();
        }else if("AUTH_LIVEINESS".equals(scene)){
             uploadLiveInfo();
        }else{
            uploadLivingInfoForScene();
        }
    }

    /**
     * Generic submission for scenes without a dedicated endpoint; the server's body success flag
     * decides the outcome.
     */
    private void uploadLivingInfoForScene() {
        HashMap<String, Object> paramsMap = buildSceneParams();
        apiHelper.getApi().uploadLivingInfoForScene(paramsMap).subscribe(new YqdObserver<UploadLivingInfoResponse>(this) {
            @Override
            public void onSuccess(UploadLivingInfoResponse response) {
                onLivingInfoUploaded(response);
            }

            @Override
            protected void handleError(Throwable e, UploadLivingInfoResponse response) {
                super.handleError(e, response);
                onUploadFailed();
            }
        });
    }

    /**
     * Tag false makes the button close the screen, or open mobile change when the contact token
     * expired.
     */
    private void showRecognitionFailedUi() {
        tvResult.setText("人脸识别失败");
        ivResult.setImageResource(R.drawable.yqd_ico_face_no_dark_env);
        btnReUploadIdentityInfo.setTag(false);
        btnReUploadIdentityInfo.setText("重新识别");
        btnReUploadIdentityInfo.setVisibility(View.VISIBLE);
    }

    /**
     * Navigates to the server's redirect URL, posts the success event, then finishes.
     */
    private void showSuccessAndFinish(UploadLivingInfoResponse response) {
        tvResult.setText("人脸识别成功");
        ivResult.setImageResource(R.drawable.yqd_ico_face_success);
        UriHandler.navigate(this, response.getBody().getRedirectUrl());
        EventBus.getDefault().post(new EventLiveSuccess());
        finish();
    }

    /**
     * A reply that arrives but reports failure shows the recognition-failed UI, whose button does
     * not retry the upload.
     */
    private void onLivingInfoUploaded(UploadLivingInfoResponse response) {
        dismissLoadingDialog();
        if (response.getBody().getSuccess()) {
            showSuccessAndFinish(response);
        } else {
            showRecognitionFailedUi();
        }
    }

    /**
     * Same payload as uploadLiveInfo plus the scene, so the server can tell which scene the check
     * served.
     */
    private HashMap<String, Object> buildSceneParams() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("appId", userGlobal.appId);
        paramsMap.put("faceVersion", "V3");
        paramsMap.put("bizToken", faceIdDetectResult.bizToken);
        paramsMap.put("livingInfo", gson.toJson(livingInfo));
        paramsMap.put("bestImageMd5", verifyResponse.body.bestImageMd5);
        paramsMap.put("qiniuResponseList", gson.toJson(qiniuResponses));
        paramsMap.put("resultCode", verifyResponse.body.resultCode);
        paramsMap.put("attackResult", verifyResponse.body.attackResult);
        paramsMap.put("scene", scene);
        return paramsMap;
    }

    /**
     * Unlike uploadLiveInfo, this adds the order id and sends no scene.
     */
    private void uploadOrderLiveInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", userGlobal.appId);
        params.put("livingInfo", gson.toJson(livingInfo));
        params.put("bestImageMd5", verifyResponse.body.bestImageMd5);
        params.put("qiniuResponseList", gson.toJson(qiniuResponses));
        // 附加字段
        params.put("orderId", orderId);
        params.put("faceVersion", "V3");
        params.put("bizToken", faceIdDetectResult.bizToken);
        params.put("resultCode", verifyResponse.body.resultCode);
        params.put("attackResult", verifyResponse.body.attackResult);
        apiHelper.getApi()
                .uploadOrderLiveInfo(params)
                .subscribe(new YqdObserver<YqdBaseResponse>(this) {
                    @Override
                    public void onSuccess(YqdBaseResponse yqdBaseResponse) {
                        dismissLoadingDialog();
                        showSuccessAndFinishOrder();
                    }

                    @Override
                    protected void handleError(Throwable e, YqdBaseResponse response) {
                        super.handleError(e, response);
                        dismissLoadingDialog();
                        onUploadFailed();
                    }
                });
    }

    /**
     * Reports RESULT_OK and finishes without posting the success event or navigating.
     */
    private void showSuccessAndFinishOrder() {
        tvResult.setText("人脸识别成功");
        ivResult.setImageResource(R.drawable.yqd_ico_face_success);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Only reached in the two mobile-change scenes, so the scene field is sent only for
     * CHANGE_ABANDON_MOBILE. Neither the best-image MD5 nor the storage replies are included.
     */
    private void updateContactMobile() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("livingInfo", gson.toJson(livingInfo));
        params.put("channelName", appGlobal.channelName);
        if (!"CHANGE_MOBILE".equals(scene)) {
            params.put("scene", scene);
        }
        params.put("faceVersion", "V3");
        params.put("bizToken", faceIdDetectResult.bizToken);
        params.put("resultCode", verifyResponse.body.resultCode);
        params.put("attackResult", verifyResponse.body.attackResult);
        commonApiHelper.getRetrofitApiHelper().checkLivingInfoAndUpdateContactMobile(params).subscribe(new YqdObserver<YqdUpdateContactMobileNumberResponse>(this) {
            @Override
            public void onSuccess(YqdUpdateContactMobileNumberResponse response) {
                onContactMobileUpdated(response);
            }

            @Override
            protected void handleError(Throwable e, YqdUpdateContactMobileNumberResponse yqdBaseResponse) {
                super.handleError(e, yqdBaseResponse);
                onContactMobileUpdateFailed(yqdBaseResponse);
            }
        });
    }

    /**
     * A non-empty server successMsg is shown and toasted before the success event is posted.
     */
    private void onContactMobileUpdated(YqdUpdateContactMobileNumberResponse yqdBaseResponse) {

        if (yqdBaseResponse.body != null && !TextUtils.isEmpty(yqdBaseResponse.body.successMsg)) {
            tvResult.setText(yqdBaseResponse.body.successMsg);
            tvResult.setVisibility(View.VISIBLE);
            BaseUtils.showToast(getApplicationContext(), yqdBaseResponse.body.successMsg);
        }

        EventBus.getDefault().post(new EventLiveSuccess());

        if ("CHANGE_ABANDON_MOBILE".equals(scene)) {
            // The mobile number is stored before logout runs, in the abandon-mobile
            // scene only.
            YqdSharedPreferenceCompatUtils.putStringValue(this, "userMobile", userGlobal.mobileNumber);
        }
        tvResult.setText("人脸识别成功");
        ivResult.setImageResource(R.drawable.yqd_ico_face_success);
        // Logs out, then opens the login or register page for the changed number.
        logout();
        openLoginOrRegisterPage();
    }

    /**
     * The response can be null when the error has no parsed body, in which case only the generic
     * failure UI is applied.
     */
    private void onContactMobileUpdateFailed(YqdBaseResponse yqdBaseResponse) {
        if (yqdBaseResponse != null && yqdBaseResponse.status != null) {
            tvResult.setText(yqdBaseResponse.status.detail);
            tvResult.setVisibility(View.VISIBLE);
            if (yqdBaseResponse.status.code == YqdBaseResponseCode.SECURE_API_UNAUTHORIZED_USER_CONTACT.getCode()) {
                contactTokenExpired = true;
            }
        }


        tvResult.setText("上传失败");
        ivResult.setImageResource(R.drawable.yqd_ico_face_no_dark_env);
        btnReUploadIdentityInfo.setText("重新识别");
        btnReUploadIdentityInfo.setVisibility(View.VISIBLE);
    }


    /**
     * Submission for AUTH_LIVEINESS; success hands over to the auth helper, and failure shows the
     * upload-failed UI.
     */
    private void uploadLiveInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appId", userGlobal.appId);
        params.put("faceVersion", "V3");
        params.put("bizToken", faceIdDetectResult.bizToken);
        params.put("livingInfo", gson.toJson(livingInfo));
        params.put("bestImageMd5", verifyResponse.body.bestImageMd5);
        params.put("qiniuResponseList", gson.toJson(qiniuResponses));
        params.put("resultCode", verifyResponse.body.resultCode);
        params.put("attackResult", verifyResponse.body.attackResult);
        apiHelper.getApi()
                .uploadLiveInfo(params)
                .subscribe(new YqdObserver<YqdBaseResponse>(this) {
                    @Override
                    public void onSuccess(YqdBaseResponse yqdBaseResponse) {
                        dismissLoadingDialog();
                        onLiveUploadSuccess(yqdBaseResponse);
                    }

                    @Override
                    protected void handleError(Throwable e, YqdBaseResponse response) {
                        super.handleError(e, response);
                        dismissLoadingDialog();
                        onUploadFailed();
                    }
                });
    }

    /**
     * continueAuth receives finish as a callback, yet the screen also posts the success event and
     * finishes right away.
     */
    private void onLiveUploadSuccess(YqdBaseResponse yqdBaseResponse) {
        tvResult.setText("人脸识别成功");
        ivResult.setImageResource(R.drawable.yqd_ico_face_success);
        authHelper.get().continueAuth(this, this::finish);
        EventBus.getDefault().post(new EventLiveSuccess());
        finish();
    }

    @OnClick(R.id.btn_re_upload_identity_info)
    public void reUploadIdentityInfo(View view) {
        if (BaseUtils.isFastClick()) {
            return;
        }
        if (view.getTag() == Boolean.TRUE) {
            showLoadingDialog();
            tvResult.setText("认证中...");
            ivResult.setImageResource(R.drawable.yqd_ico_face_success);
            uploadByScene();
        } else {
            // An expired contact token in a mobile-change scene sends the user back to re-enter
            // the number, without finishing this screen; otherwise the screen closes.
            if (("CHANGE_MOBILE".equals(scene) || "CHANGE_ABANDON_MOBILE".equals(scene)) && contactTokenExpired) {
                openChangeMobileActivity();
            } else {
                finish();
            }
        }
    }

    private void openChangeMobileActivity() {
        Intent intent = new Intent(getContext(), YqdChangeLoginMobileNumberActivity.class);
        // If the mobile-change screen is already in the task, CLEAR_TOP closes the activities
        // above it and SINGLE_TOP delivers this intent to the existing instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("scene", scene);
        getContext().startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // In AUTH_LIVEINESS, back opens a confirmation dialog fed by a server request instead of
        // leaving; other scenes go back normally.
        if ("AUTH_LIVEINESS".equals(scene)) {
            AuthConfirmBackDialogUtils.showAuthBackDialogSimple(this, userGlobal.authScene, String.valueOf(2),
                    apiHelper.getApi().getAuthBackDialogInfo(String.valueOf(2), userGlobal.authScene));
        } else {
            super.onBackPressed();
        }
    }
}
