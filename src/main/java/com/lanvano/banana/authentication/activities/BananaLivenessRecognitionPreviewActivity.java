/*
 * Runs the face-liveness preview screen: it reads the caller's scene and order id, fills a consent
 * row, and once the box is checked and the camera is granted, combines a model path with a server
 * token, pre-detects, detects and hands the result to the result activity. The scene picks the
 * title, whether the header tip shows, which token endpoint is called and what back does. The sign
 * from the token response is kept in a field between the token step and onDetectFinish, because
 * the detection callback does not carry it. An EventLiveSuccess on the event bus closes the
 * screen.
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
import com.caldevio.android.bananalibrary.net.ApiErrorException;
import com.lanvano.generalloanlib.models.FaceIdBizTokenResponse;
import com.lanvano.generalloanlib.models.FaceIdDetectResult;
import com.lanvano.generalloanlib.models.FaceIdPreDetectParam;
import com.lanvano.generalloanlib.models.TextPrompt;
import com.lanvano.generalloanlib.module.faceid.FaceIdSdk;
import com.lanvano.generalloanlib.permission.PermissionDialogHelper;
import com.lanvano.generalloanlib.permission.PrivacyDataNoticeDialogHelper;
import com.lanvano.generalloanlib.utils.TextPromptUtils;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.supertoolkit.formattools.SpannableUtils;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionDenied;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionGranted;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.selberio.statistics.AutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.ConnectException;
import java.util.Collections;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class BananaLivenessRecognitionPreviewActivity extends YqdBaseActivity {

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
   * Filled from the "scene" extra; handleIntent replaces null with "AUTH_LIVEINESS", and the value
   * is compared against the two mobile-change scenes and that default.
   */
  public String scene;

  /**
   * Read from the "orderId" extra; it is only passed on to the result activity and can stay null.
   */
  public String orderId;

  /**
   * Set in onNext before preDetect runs, and read when detection finishes.
   */
  private String sign;

  /**
   * Starts without extras, so scene becomes "AUTH_LIVEINESS" and orderId stays null.
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, BananaLivenessRecognitionPreviewActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected boolean handleIntent() {
    // Injection must come before the null check, because it keeps the current value when the extra
    // is missing, for example when the screen is opened through start.
    ARouter.getInstance().inject(this);

    if (scene == null) {
      scene = "AUTH_LIVEINESS";
    }
    return true;
  }

  @Override
  protected void init() {
    super.init();
    ThirdPartEventUtils.logUmengEventWithLabel(this, "livenessShow", "V1");
  }

  @Override
  protected boolean isNeedToUseEventBus() {
    return true;
  }

  @Override
  protected int getLayoutID() {
    return R.layout.layout_yqd_liveness_recognition_preview;
  }

  @Override
  protected void initView() {
    // Both mobile-change scenes show the header tip and one title; every other scene, including
    // the default, hides it and uses the other title.
    if ("CHANGE_MOBILE".equals(scene) || "CHANGE_ABANDON_MOBILE".equals(scene)) {
      tvHeaderTip.setVisibility(View.VISIBLE);
      setTitle("修改登录手机号");
    } else {
      tvHeaderTip.setVisibility(View.GONE);
      setTitle("人脸识别");
    }

    // Tapping anywhere on the row toggles the box, which fires onAgreementCheckedChanged just as a
    // direct tap does.
    rlProtocol.setOnClickListener(this::onProtocolClicked);
    cbProtocol.setOnCheckedChangeListener(this::onAgreementCheckedChanged);

    AuthTipBarHelper.applyTipBarInfo(tvAuthTipBar, authHelper.get().getAuthRouter().getCurrentStep().loanAuthStepInfo);
  }

  private void onProtocolClicked(View v) {
    cbProtocol.toggle();
    AutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * The start button follows the box: checked enables it with the default background, and
   * unchecked disables it with the rectangle shape.
   */
  private void onAgreementCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      btnSubmit.setBackgroundResource(R.drawable.btn_default_material);
      btnSubmit.setEnabled(true);
    } else {
      btnSubmit.setBackgroundResource(R.drawable.btn_shape_rectangle_ccc);
      btnSubmit.setEnabled(false);
    }
    AutoTrackHelper.trackViewOnCheckedChanged(buttonView, isChecked);
  }

  /**
   * Whenever the row is hidden, the box is forced checked so the button stays usable.
   */
  private void showFaceRecognitionPrompt() {
    // The row is hidden and the box checked in three cases: no prompt or no reparation, no
    // defaultCheck, or both texts empty. For example, text "" and textV2 null give a hidden row
    // and a checked box.
    if (userGlobal.textPrompt != null
        && userGlobal.textPrompt.faceRecognitionReparation != null) {

      if (userGlobal.textPrompt.faceRecognitionReparation.defaultCheck != null) {
        final TextPrompt.DefaultCheck defaultCheck = userGlobal.textPrompt.faceRecognitionReparation.defaultCheck;
        if (TextUtils.isEmpty(defaultCheck.text)
            && TextUtils.isEmpty(defaultCheck.textV2)) {
          rlProtocol.setVisibility(View.GONE);
          cbProtocol.setChecked(true);
        } else {
          rlProtocol.setVisibility(View.VISIBLE);
          // setChecked calls the listener only when the state changes, so the button is updated
          // only if isChecked differs from the box's current state.
          cbProtocol.setChecked(defaultCheck.isChecked);

          // textV2 takes precedence over text, and its highlighted phrase becomes a link to the
          // privacy notice; LinkMovementMethod is what makes that span clickable.
          if (!TextUtils.isEmpty(defaultCheck.textV2)) {
            final SpannableString spannableString = SpannableUtils.createClickableMatches(
                defaultCheck.textV2,
                Collections.singletonList(defaultCheck.textV2HighLightText),
                ActivityCompat.getColor(this, R.color.c_547aeb),
                this::showPrivacyNotice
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
      // The bottom tip is set whenever the reparation block exists, even when the row is hidden.
      tvBottomTip.setText(userGlobal.textPrompt.faceRecognitionReparation.bottom);
    } else {
      rlProtocol.setVisibility(View.GONE);
      cbProtocol.setChecked(true);
    }
  }

  /**
   * privacyType is ignored, so every link opens the same notice key.
   */
  private void showPrivacyNotice(int privacyType) {
    PrivacyDataNoticeDialogHelper.showPrivacyDataNoticeDialog(this, "FACE_IDENTIFY_EXPLAIN");
  }

  @Override
  protected void initData() {
    // The consent row and bottom tip are filled only when the fetch calls back through
    // onTextPromptLoaded.
    loadTextPrompt();
  }

  /**
   * The argument is not used; the prompt is read from userGlobal.textPrompt.
   */
  private void onTextPromptLoaded(TextPrompt textPrompt) {
    showFaceRecognitionPrompt();
  }

  private void loadTextPrompt() {
    TextPromptUtils.fetchTextPrompt(this, this::onTextPromptLoaded);
  }

  /**
   * Reached from the permission request in onStartClicked; the loading dialog stays up until
   * onPreFinish dismisses it.
   */
  @PermissionGranted(Manifest.permission.CAMERA)
  public void onPermissionGranted() {
    showLoadingDialog();
    startLiveness();
  }

  @PermissionDenied(Manifest.permission.CAMERA)
  public void cameraPermissionDenied() {
    BaseUtils.showToast(this, getResources().getString(R.string.permission_denied_camera));
  }

  private void startLiveness() {
    ThirdPartEventUtils.trackEvent(this, "livenessStart");
    // zip waits for one item from each source and pairs them through buildPreDetectParam; an error
    // from either source or from that function ends the chain in onError. The work runs on the io
    // scheduler and results arrive on the main thread.
    Observable
        .zip(
            FaceIdSdk.getModelPath(this),
            createBizTokenObservable(),
            BananaLivenessRecognitionPreviewActivity::buildPreDetectParam)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<FaceIdPreDetectParam>() {
          @Override
          public void onSubscribe(Disposable d) {
            // Adds the subscription to the activity's compositeDisposable, so it can be cleared
            // together with the activity's other subscriptions.
            compositeDisposable.add(d);
          }

          @Override
          public void onNext(FaceIdPreDetectParam faceIdPreDetectParam) {
            sign = faceIdPreDetectParam.sign;

            preDetect(faceIdPreDetectParam);
          }

          @Override
          public void onError(Throwable e) {
            // The failure is logged before the shared error handling runs, and that handling
            // receives no call context.
            trackFailure(e);
            BananaLivenessRecognitionPreviewActivity.this.onError(null, e);
          }

          @Override
          public void onComplete() {
          }
        });
  }

  /**
   * A null body throws ConnectException and an unsuccessful body throws ApiErrorException; because
   * they are thrown inside the zip function, both arrive in onError.
   */
  private static FaceIdPreDetectParam buildPreDetectParam(
      String modelPath,
      Response<FaceIdBizTokenResponse> response
  ) throws Exception {
    FaceIdBizTokenResponse bizTokenResponse = response.body();
    if (bizTokenResponse == null) {
      throw new ConnectException();
    }
    if (!bizTokenResponse.isSuccess()) {
      throw new ApiErrorException(bizTokenResponse);
    }
    return new FaceIdPreDetectParam(
        modelPath,
        bizTokenResponse.body.bizToken,
        bizTokenResponse.body.sign);
  }

  private Observable<Response<FaceIdBizTokenResponse>> createBizTokenObservable() {
    if ("CHANGE_MOBILE".equals(scene)
        || "CHANGE_ABANDON_MOBILE".equals(scene)) {
      return apiHelper.getApi().getChangeMobileBizToken();
    }
    return apiHelper.getApi().getLivenessBizToken();
  }

  /**
   * IOException is filed under "saveModel", and everything else under "getToken". ConnectException
   * is an IOException, so a null token body from buildPreDetectParam is logged as "saveModel" with
   * its toString.
   */
  private void trackFailure(Throwable e) {
    HashMap<String, String> attr = new HashMap<>();
    if (e instanceof IOException) {
      attr.put("saveModel", e.toString());
    } else {
      attr.put("getToken", "exception");
    }
    ThirdPartEventUtils.logUmengEventWithMap(this, "livenessFailed", attr);
  }

  private void preDetect(FaceIdPreDetectParam param) {
    PreCallback preCallback = new PreCallback() {
      @Override
      public void onPreStart() {
      }

      @Override
      public void onPreFinish(String bizToken, int code, String message) {
        dismissLoadingDialog();
        // Only code 1000 goes on to detection; any other code is logged with its value and shows a
        // toast.
        if (code == 1000) {
          startDetect();
        } else {
          HashMap<String, String> attr = new HashMap<>();
          attr.put("preDetect", String.valueOf(code));
          ThirdPartEventUtils.logUmengEventWithMap(getContext(), "livenessFailed", attr);
          BaseUtils.showToast(BananaLivenessRecognitionPreviewActivity.this, "初始化失败请重试");
        }
      }
    };

    MegLiveManager.getInstance().preDetect(
        this,
        param.bizToken,
        "zh",
        "https://api.megvii.com",
        param.modelPath,
        preCallback
    );
  }

  private void startDetect() {
    MegLiveManager.getInstance().startDetectForLivenessFile(this::onDetectFinish);
  }

  /**
   * Code 1000 opens the result activity with the sign saved earlier; code 6000 ends silently, and
   * any other code is logged and shows a toast.
   */
  private void onDetectFinish(String bizToken, int errorCode, String errorMessage, String dataPath, String livenessPath) {

    if (errorCode == 1000) {
      ThirdPartEventUtils.trackEvent(this, "livenessReady");
      BananaLivenessRecognitionResultActivity.start(
          this,
          new FaceIdDetectResult(dataPath, livenessPath, bizToken, sign),
          orderId,
          scene
      );
    } else if (errorCode != 6000) {
      HashMap<String, String> attr = new HashMap<>();
      attr.put("detect", String.valueOf(errorCode));
      ThirdPartEventUtils.logUmengEventWithMap(getContext(), "livenessFailed", attr);
      BaseUtils.showToast(this, "人脸识别失败请重试");
    }
  }

  @OnClick(R.id.btn_start_recognition)
  public void onStartClicked() {
    // Adds a fast-click guard on top of the binding's debouncing listener.
    if (BaseUtils.isFastClick()) {
      return;
    }

    // The outcome arrives through the annotated onPermissionGranted or cameraPermissionDenied
    // method.
    PermissionDialogHelper.requestPermissionsForActivity(this, "FACE_IDENTIFY_PERMISSION", Manifest.permission.CAMERA);
  }

  @Override
  public void onBackPressed() {
    // In the default scene, back shows a confirmation dialog instead of leaving, and the dialog
    // info is requested with the value "2" and the user's auth scene.
    if ("AUTH_LIVEINESS".equals(scene)) {
      AuthConfirmBackDialogUtils.showAuthBackDialogSimple(this, userGlobal.authScene,
          String.valueOf(2), apiHelper.getRetrofitApiHelper().getAuthBackDialogInfo(String.valueOf(2), userGlobal.authScene));
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Delivered on the main thread; it needs isNeedToUseEventBus to return true so that the activity
   * is subscribed.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventLiveSuccess(EventLiveSuccess event) {
    finish();
  }
}
