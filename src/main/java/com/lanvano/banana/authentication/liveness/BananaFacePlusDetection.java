/*
 * Runs a face liveness check with the MegLive SDK and reports through
 * FacePlusPlusLivenessCallback, tagging every callback with scene and sessionId. startDetect shows
 * a loading dialog and opens a Sentry transaction in livenessSpan, then prepareDetection loads the
 * model path and a biz token together on the IO thread. runPreDetect hands the result to
 * MegLiveManager.preDetect. On success, startLivenessDetection checks the front camera and starts
 * detection, and onDetectResult maps the SDK result code to a span status and a callback. Failure
 * and result paths finish livenessSpan with a matching status, and analytics events record the
 * start, init failures and the result.
 */
package com.lanvano.banana.authentication.liveness;

import android.hardware.Camera;

import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.generalloanlib.models.FaceIdBizTokenResponse;
import com.lanvano.generalloanlib.models.FaceIdDetectResult;
import com.lanvano.generalloanlib.models.FaceIdPreDetectParam;
import com.lanvano.generalloanlib.models.LivenessScene;
import com.lanvano.generalloanlib.module.faceid.FaceIdSdk;
import com.lanvano.generalloanlib.module.sentry.SentryConstant;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.caldevio.android.bananalibrary.net.ApiErrorException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.io.IOException;
import java.net.ConnectException;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import retrofit2.Response;

public class BananaFacePlusDetection implements BananaLivenessDetection {
    public final String sessionId;
    private final YqdBaseActivity activity;
    private final FacePlusPlusLivenessCallback callback;
    private final String scene;
    /**
     * Created in startDetect before any other step, so it is non-null on every path that finishes
     * it; the class must be entered through startDetect.
     */
    private ISpan livenessSpan;

    public BananaFacePlusDetection(YqdBaseActivity activity, String scene, String sessionId, FacePlusPlusLivenessCallback callback) {
        this.activity = activity;
        this.scene = scene;
        this.sessionId = sessionId;
        this.callback = callback;
    }

    /**
     * Runs as the zip function. A null body becomes a ConnectException and an unsuccessful
     * response becomes an ApiErrorException, and both end in the subscriber's onError. Otherwise
     * the biz token and sign are combined with the model path.
     */
    private static FaceIdPreDetectParam buildPreDetectParam(String modelPath, Response<FaceIdBizTokenResponse> response) throws Exception {
        FaceIdBizTokenResponse preDetectResponse = response.body();
        if (preDetectResponse == null) throw new ConnectException();
        if (!preDetectResponse.isSuccess()) throw new ApiErrorException(preDetectResponse);
        return new FaceIdPreDetectParam(modelPath, preDetectResponse.body.bizToken, preDetectResponse.body.sign);
    }

    private void onDetectResult(FaceIdPreDetectParam preDetectParam, String token, int resultCode, String resultMessage, String imageData, String deltaData) {
        // Only 1000 is treated as success. 6000 finishes the span as CANCELLED and reports failure
        // with no toast or result event. Any other code shows a toast and tracks checkOK=false.
        if (resultCode == 1000) {
            // 检测成功
            ThirdPartEventUtils.trackObjectEventWithContext(activity, "zebra_uv_mgface_recognition_flow_result", MapsKt.mapOf(new Pair<>("checkOK", "true")), null);
            livenessSpan.finish(SpanStatus.OK);
            // The result combines the SDK's image, delta data and token with the sign from the
            // biz-token response.
            callback.onDetectSuccess(new FaceIdDetectResult(imageData, deltaData, token, preDetectParam.sign), this.scene, this.sessionId);
        } else if (resultCode == 6000) {
            livenessSpan.finish(SpanStatus.CANCELLED);
            callback.onDetectFailed(resultCode, resultMessage, this.scene, this.sessionId);
        } else {
            livenessSpan.finish(SpanStatus.INTERNAL_ERROR);
            callback.onDetectFailed(resultCode, resultMessage, this.scene, this.sessionId);
            BaseUtils.showToastNow(activity, "人脸识别失败请重试");
            ThirdPartEventUtils.trackObjectEventWithContext(activity, "zebra_uv_mgface_recognition_flow_result", MapsKt.mapOf(new Pair<>("checkOK", "false")), null);
        }
    }

    private Observable<Response<FaceIdBizTokenResponse>> requestBizToken() {
        // The mobile-change scenes and login-risk scenes ask for the token from the endpoint that
        // needs no login. All other scenes use the logged-in endpoint.
        if ("CHANGE_MOBILE".equals(this.scene) || "CHANGE_ABANDON_MOBILE".equals(this.scene) || LivenessScene.isLoginRisk(this.scene)) {
            return this.activity.commonApiHelper.getRetrofitApiHelper().getFaceIdBizTokenWithoutLogin();
        }
        return this.activity.commonApiHelper.getRetrofitApiHelper().getFaceIdBizToken();
    }

    private void reportInitFailure(Throwable throwable) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // ConnectException is also an IOException, so a null token body from buildPreDetectParam
        // is recorded under "saveModel" as well.
        if (throwable instanceof IOException) {
            hashMap.put("saveModel", throwable.toString());
        } else {
            hashMap.put("getToken", "exception");
        }
        ThirdPartEventUtils.trackObjectEventWithContext(activity, "zebra_uv_mgface_recognition_sdk_init_failed", hashMap, null);
    }

    private void prepareDetection() {
        ThirdPartEventUtils.trackEvent(activity, "zebra_uv_mgface_recognition_flow_start");
        // zip emits only after both sources emit. Any error from either source or from
        // buildPreDetectParam goes to onError. observeOn makes the callbacks and the SDK call run
        // on the main thread.
        Observable.zip(FaceIdSdk.getModelPath(activity), requestBizToken(),
                        BananaFacePlusDetection::buildPreDetectParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FaceIdPreDetectParam>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        reportInitFailure(e);
                        livenessSpan.finish(SpanStatus.INTERNAL_ERROR);
                        callback.onPrepareResult(false, scene, sessionId);
                        activity.onError(null, e);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        activity.onSubscribe(d);
                    }

                    @Override
                    public void onNext(@NonNull FaceIdPreDetectParam faceIdPreDetectParam) {
                        runPreDetect(faceIdPreDetectParam);
                    }
                });
    }

    private void startLivenessDetection(FaceIdPreDetectParam faceIdPreDetectParam) {
        try {
            // Reads info for camera id CAMERA_FACING_FRONT only as a probe. Any exception aborts
            // with a toast and an UNAVAILABLE span, and no prepare result is sent to the callback.
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, cameraInfo);
        } catch (Exception e) {
            ThirdPartEventUtils.logUmengEvent(activity, "livenessUnknownCameraId");
            BaseUtils.showToastNow(activity, "相机当前不可用，请关闭正在使用相机的应用或稍后再试");
            livenessSpan.finish(SpanStatus.UNAVAILABLE);
            return;
        }

        // Prepare success is reported only after the camera probe passes and just before detection
        // starts.
        callback.onPrepareResult(true, scene, sessionId);
        MegLiveManager.getInstance().startDetectForLivenessFile(
                (token, resultCode, resultMessage, imageData, deltaData) ->
                        onDetectResult(faceIdPreDetectParam, token, resultCode, resultMessage, imageData, deltaData));
    }

    /**
     * Set in the SDK's onPreStart and cleared in onPreFinish. While it is true, runPreDetect
     * ignores new parameters.
     */
    private boolean preDetectRunning = false;

    private void runPreDetect(@NonNull FaceIdPreDetectParam faceIdPreDetectParam) {
        if (preDetectRunning) return;
        MegLiveManager.getInstance().preDetect(activity, faceIdPreDetectParam.bizToken, "zh", "https://api.megvii.com", faceIdPreDetectParam.modelPath, new PreCallback() {
            @Override
            public void onPreStart() {
                preDetectRunning = true;
            }

            @Override
            public void onPreFinish(String token, int errorCode, String errorMessage) {
                preDetectRunning = false;
                // The dialog shown by startDetect is dismissed here whatever errorCode is.
                activity.dismissLoadingDialog();
                if (errorCode == 1000) {
                    // errorCode 1000 is treated as a successful pre-detection and moves on to the
                    // camera check.
                    startLivenessDetection(faceIdPreDetectParam);
                } else {
                    callback.onPrepareResult(false, scene, sessionId);
                    HashMap<String, Object> hashMap = new HashMap<>();
                    // The error code is recorded under both "preDetect" and "errorType".
                    hashMap.put("preDetect", String.valueOf(errorCode));
                    hashMap.put("errorMessage", errorMessage);
                    hashMap.put("errorType", String.valueOf(errorCode));
                    ThirdPartEventUtils.trackObjectEventWithContext(activity, "zebra_uv_mgface_recognition_sdk_init_failed", hashMap, null);
                    livenessSpan.finish(SpanStatus.INTERNAL_ERROR);
                    BaseUtils.showToastNow(activity, "初始化失败请重试");
                }
            }
        });
    }

    @Override
    public void startDetect() {
        activity.showLoadingDialog();
        // The span has to exist before prepareDetection, because its error paths call
        // livenessSpan.finish.
        livenessSpan = Sentry.startTransaction("zebra_faceLiving_time_consuming", "monitor");
        livenessSpan.setTag("faceLivingType", SentryConstant.FaceLivingType.FACE_PLUS.name());
        prepareDetection();
    }
}
