/*
 * Collects photos of both sides of an identity card and a face liveness result, then opens a
 * result screen with them. Card images come either from a camera scanner, delivered over EventBus,
 * or from a document picker. Each image is written to a JPEG on a background thread and its path
 * kept in a field. View tags on the three capture cards record which capture is pending across
 * permission and chooser callbacks. Submitting needs all three results: it uploads the front and
 * then the back for OCR, fills a FaceIdCard from both replies and checks it for blank fields. The
 * result screen's reply either starts authorization or names parts to redo, and redoing a part
 * clears its path so it must be captured again.
 */
package com.lanvano.banana.loanmarket.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvano.banana.R;
import com.lanvano.banana.common.dialog.IdentityCardFileChooserMenuDialog;
import com.lanvano.banana.loanmarket.utils.LoanMktAuthHelper;
import com.lanvano.banana.models.FaceIdCard;
import com.lanvano.loanmarketsdk.models.LoanMktAuthStatus;
import com.lanvano.banana.models.UserGlobal;
import com.lanvano.loanmarketsdk.models.response.LoanMktAuthNotificationResponse;
import com.lanvano.banana.modules.loanmkt.LoanMktFaceLivenessHelper;
import com.lanvano.banana.utilities.OpenImageDocumentContract;
import com.lanvano.generalloanlib.commons.YqdGeneralConfigKey;
import com.lanvano.generalloanlib.infrastructure.PageRoutes;
import com.lanvano.generalloanlib.models.AppConfigResponse;
import com.lanvano.generalloanlib.models.CashLoanConfigResponse;
import com.lanvano.generalloanlib.models.FaceIdBizTokenResponse;
import com.lanvano.generalloanlib.models.FaceIdDetectResult;
import com.lanvano.generalloanlib.models.FaceIdOcrV3Response;
import com.lanvano.generalloanlib.models.FaceIdOcrV3VO;
import com.lanvano.generalloanlib.models.FaceIdPreDetectParam;
import com.lanvano.generalloanlib.models.IdCertPopupConfig;
import com.lanvano.generalloanlib.models.IdCertPopupInfo;
import com.lanvano.generalloanlib.models.TextPrompt;
import com.lanvano.generalloanlib.models.YqdResponseStatus;
import com.lanvano.generalloanlib.module.faceid.FaceIdSdk;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.permission.PermissionDialogHelper;
import com.lanvano.generalloanlib.permission.PermissionsCallbackHelper;
import com.lanvano.generalloanlib.permission.PrivacyDataNoticeDialogHelper;
import com.lanvano.generalloanlib.utils.AlmerixCrashReportUtils;
import com.lanvano.generalloanlib.utils.ImageUtil;
import com.lanvano.generalloanlib.utils.TextPromptUtils;
import com.lanvano.generalloanlib.utils.YqdCommonUtils;
import com.lanvano.generalloanlib.widgets.dialog.IdCardNotAroundDialog;
import com.lanvano.supertoolkit.customtools.CollectionUtils;
import com.lanvano.supertoolkit.customtools.ScreenUtils;
import com.lanvano.supertoolkit.formattools.SpannableUtils;
import com.lanvano.supertoolkit.imagetools.BitmapUtil;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionDenied;
import com.lanvano.supertoolkit.permissiontools.permission.PermissionGranted;
import com.lanvano.supertoolkit.resourcetools.DeviceUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.megvii.idcardlib.IDCardImageEvent;
import com.megvii.idcardlib.IDCardQualityConfig;
import com.megvii.idcardlib.IDCardScanActivity;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.idcardquality.bean.IDCardAttr;
import com.megvii.licensemanager.Manager;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.caldevio.android.bananalibrary.infrastructure.Logger;
import com.caldevio.android.bananalibrary.net.ApiErrorException;
import com.selberio.statistics.AutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import kotlin.Unit;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

/**
 * 信息认证 -- 证件照和活体照片
 */

@Route(path = PageRoutes.LoanMarket.ID_CARD_PREVIEW)
public class LoanmktIdCardPreviewActivity extends LoanMktBaseActivity {
    /**
     * The tag of each of the three capture cards serves as a pending flag: Boolean.TRUE marks the
     * part that the next permission grant or picked image belongs to.
     */
    @BindView(R.id.cv_preview_front)
    CardView cvPreviewFront;
    @BindView(R.id.tv_idcard_front_failed)
    TextView tvFrontFailed;
    @BindView(R.id.tv_front_tip)
    TextView tvFrontTip;
    @BindView(R.id.cv_preview_back)
    CardView cvPreviewBack;
    @BindView(R.id.tv_idcard_back_failed)
    TextView tvBackFailed;
    @BindView(R.id.tv_back_tip)
    TextView tvBackTip;
    @BindView(R.id.cv_liveness)
    CardView cvLiveness;
    @BindView(R.id.tv_liveness_failed)
    TextView tvLivenessFailed;
    @BindView(R.id.tv_liveness_tip)
    TextView tvLivenessTip;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_protocols)
    TextView tvProtocols;
    @BindView(R.id.rl_protocol)
    ViewGroup rgProtocolContainer;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;

    /**
     * Hidden unless the remote config supplies a popup, as decided in showNotAroundEntry.
     */
    @BindView(R.id.tv_not_around)
    TextView tvNotAround;

    @BindView(R.id.vf_notification)
    ViewFlipper viewFlipper;
    @BindView(R.id.rl_notification_container)
    RelativeLayout rlNotificationContainer;

    /**
     * Intent extra keys read in handleIntent; launch fills only productIdKey.
     */
    protected static final String productIdKey = "productId";
    protected static final String certStatusKey = "certStatus";

    private String productId;
    private String certStatus;
    /**
     * Set by saveIdImageAsync once its background write returns, and cleared by showFrontFailed or
     * showBackFailed. submitIdCards treats null as not yet captured, so a side counts as missing
     * until its save thread has finished.
     */
    private String frontImagePath;
    private String backImagePath;
    /**
     * The portrait crop from the scanner's front event; a front image picked from the gallery does
     * not set it.
     */
    private String portraitImagePath;

    /**
     * Created on the first successful front OCR and filled by both OCR replies; it is also saved
     * and restored with instance state.
     */
    private FaceIdCard faceIdCard;

    /**
     * Written by the license thread in checkLicense; the scan methods refuse to start while it is
     * false.
     */
    private boolean licenseValid;
    /**
     * Stays null until fetchAppConfig succeeds; until then the scan methods pass a null quality
     * config.
     */
    private AppConfigResponse appConfig;

    /**
     * Computed in showNotifications before any view is built, because createNotificationView reads
     * it for top and bottom padding.
     */
    private int notificationPadding;

    /**
     * Non-null only after a liveness run returned code 1000; showLivenessFailed resets it, and
     * while it is null submit is blocked.
     */
    private FaceIdDetectResult livenessResult;

    /**
     * Created in init from userGlobal's camera or camera-plus-storage set. Its array is what every
     * camera permission request asks for, and grant and deny results are passed through it.
     */
    private PermissionsCallbackHelper permissionsHelper;

    /**
     * Starts this screen with the product id stored under productIdKey, where handleIntent reads
     * it back.
     */
    public static void launch(Activity activity, String productId) {
        Intent intent = new Intent(activity, LoanmktIdCardPreviewActivity.class);
        intent.putExtra(productIdKey, productId);
        activity.startActivity(intent);
    }

    /**
     * The result is only stored; a later scan uses it if it has arrived by then.
     */
    private void fetchAppConfig() {
        commonApiHelper.getRetrofitApiHelper().getAppConfigInfo()
                .subscribe(new YqdObserver<AppConfigResponse>(this) {
                    @Override
                    public void onSuccess(AppConfigResponse appConfigResponse) {
                        appConfig = appConfigResponse;
                    }
                });
    }

    /**
     * Asks for the two keys from buildConfigParams; only the ID-cert popup entry of the reply is
     * read.
     */
    private void fetchCashLoanConfig() {
        commonApiHelper.getRetrofitApiHelper().getBraavosConfigByKeys(buildConfigParams())
                .subscribe(new YqdObserver<CashLoanConfigResponse>(this) {
                    @Override
                    public void onSuccess(CashLoanConfigResponse cashLoanConfigResponse) {
                        showNotAroundEntry(cashLoanConfigResponse);
                    }
                });
    }

    /**
     * The entry is shown only when both the popup config and its popupInfo exist. The click
     * listener captures this config, so the dialog uses the same texts.
     */
    private void showNotAroundEntry(CashLoanConfigResponse resp) {
        IdCertPopupConfig info = resp.getBody().getYqd_routing_id_cert_popup();

        if (info == null || info.getPopupInfo() == null) {
            tvNotAround.setVisibility(View.GONE);
        } else {
            tvNotAround.setVisibility(View.VISIBLE);
            tvNotAround.setText(info.getButtonText());
            tvNotAround.setOnClickListener(view -> onNotAroundClick(info, view));
        }
    }

    @SensorsDataInstrumented
    private void onNotAroundClick(IdCertPopupConfig info, View view) {
        showNotAroundDialog(info);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The cancel button opens the configured redirect page. The confirm button calls retryCapture,
     * which goes straight to the image picker.
     */
    private void showNotAroundDialog(IdCertPopupConfig info) {
        IdCertPopupInfo popupInfo = info.getPopupInfo();
        IdCardNotAroundDialog.Builder builder = new IdCardNotAroundDialog.Builder(this)
                .setId("dialog_id_card_not_around")
                .setTitle(popupInfo.getTitle())
                .setMessage(popupInfo.getContent())
                .setNegativeButton(popupInfo.getButton().getCancelButtonText(), (dialog, which)
                        -> onNotAroundRedirect(popupInfo, dialog, which))
                .setPositiveButton(popupInfo.getButton().getConfirmButtonText(), (dialog, which) -> onNotAroundRetry(dialog, which));
        builder.build().show();
    }

    private boolean onNotAroundRetry(DialogInterface dialog, int which) {
        retryCapture();
        return true;
    }

    private boolean onNotAroundRedirect(IdCertPopupInfo popupInfo, DialogInterface dialog, int which) {
        jumpToWebPage(popupInfo.getButton().getRedirectUrl());
        return true;
    }

    /**
     * Loads the scrolling notice texts shown in the banner above the cards.
     */
    private void fetchAuthNotifications() {
        mktApiHelper.getRetrofitApiHelper().getScrollInfo()
                .subscribe(new YqdObserver<LoanMktAuthNotificationResponse>(this) {
                    @Override
                    public void onSuccess(LoanMktAuthNotificationResponse loanMktAuthNotificationResponse) {
                        showNotifications(loanMktAuthNotificationResponse.body.scrollInfoList);
                    }
                });
    }

    /**
     * A null or empty list hides the banner. The flipper is stopped and emptied first, so a second
     * call replaces the entries instead of appending. With one entry the text stands still; with
     * two or more the flipper cycles through them.
     */
    private void showNotifications(ArrayList<String> scrollInfoList) {
        if (CollectionUtils.isEmpty(scrollInfoList)) {
            rlNotificationContainer.setVisibility(View.GONE);
        } else {
            rlNotificationContainer.setVisibility(View.VISIBLE);
            notificationPadding = ScreenUtils.dpToPx(this, 3);
            viewFlipper.stopFlipping();
            viewFlipper.removeAllViews();
            for (String scrollInfo : scrollInfoList) {
                viewFlipper.addView(createNotificationView(scrollInfo));
            }
            if (scrollInfoList.size() > 1) {
                viewFlipper.startFlipping();
            }
        }
    }

    /**
     * Each entry is a centered, wrap-content TextView with 12 dip text, laid out with FrameLayout
     * params to fit the flipper.
     */
    private View createNotificationView(String scrollInfo) {
        TextView tv = new TextView(this);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tv.setText(scrollInfo);
        tv.setTextColor(ContextCompat.getColor(this, R.color.c_242533));
        tv.setPadding(0, notificationPadding, 0, notificationPadding);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        tv.setLayoutParams(lp);
        return tv;
    }

    /**
     * Reached from the license thread's failure path and when a scan is tapped without a license;
     * in both cases it closes the screen after the toast.
     */
    private void showNetworkAuthFailed() {
        runOnUiThread(this::dismissLoadingDialog);
        BaseUtils.showToast(this, "联网授权失败，请检查网络或联系客服");
        finish();
    }

    /**
     * Runs the network license fetch on a new thread, off the main thread. The card-quality
     * license manager is registered with Manager before takeLicenseFromNetwork, which is keyed by
     * the device's internal UUID. Success is judged by checkCachedLicense returning a positive
     * value, not by the fetch call itself. The failure handling is posted to the main thread.
     */
    private void checkLicense() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(getContext(), false);

                IDCardQualityLicenseManager idcardManager = new IDCardQualityLicenseManager(getContext());
                manager.registerLicenseManager(idcardManager);
                // 获取权限
                manager.takeLicenseFromNetwork(DeviceUtils.getInternalUuid(getContext()));

                if (idcardManager.checkCachedLicense() > 0) {
                    licenseValid = true;
                    dismissLoadingDialog();
                    Logger.getInstance().info("身份证识别联网授权成功");
                } else {
                    runOnUiThread(() -> onNetworkAuthFailed());
                }
            }

            private void onNetworkAuthFailed() {
                showNetworkAuthFailed();
            }
        }).start();
    }


    /**
     * Either extra may be absent, which leaves its field null.
     */
    @Override
    protected boolean handleIntent() {
        productId = getIntent().getStringExtra(productIdKey);
        certStatus = getIntent().getStringExtra(certStatusKey);
        return true;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_mkt_id_card_preview_neu;
    }

    @Override
    protected boolean isNeedToUseEventBus() {
        return true;
    }

    @Override
    protected boolean isNeumorphismStyle() {
        return true;
    }

    @Override
    protected void init() {
        // The license check starts first so the scanner is usable as early as possible.
        // permissionsHelper must exist before any card click, because the click handlers read its
        // permission array.
        checkLicense();
        fetchCashLoanConfig();

        permissionsHelper = new PermissionsCallbackHelper(
                userGlobal.getCameraOrWithStoragePermissions()
        );
    }

    @Override
    protected void initData() {
        fetchAppConfig();
        fetchAuthNotifications();
    }

    @Override
    protected void initView() {
        tvFrontTip.setText(SpannableUtils.highlightRange("上传身份证照片面", 5, 8));
        tvBackTip.setText(SpannableUtils.highlightRange("上传身份证国徽面", 5, 8));
        tvLivenessTip.setText(SpannableUtils.highlightRange("扫脸识别验证身份", 4, 8));

        // certStatus is compared with the enum constant's name string, so a missing extra never
        // matches.
        if (LoanMktAuthStatus.RE_CERTIFICATION.name().equals(certStatus)) {
            Toast.makeText(this, "检测到您的实名信息认证失败，请重新认证", Toast.LENGTH_LONG).show();
        }

        // The checkbox gates the submit button; showProtocolCheck sets its first state once the
        // text prompts load.
        cbProtocol.setOnCheckedChangeListener((buttonView, isChecked) ->
                onProtocolChecked(buttonView, isChecked));

        TextPromptUtils.fetchTextPrompt(this, this::onTextPromptLoaded);
    }

    @OnClick(R.id.btn_submit)
    public void onBtnSubmitClick() {
        // isFastClick debounces repeated taps, so only one upload chain starts.
        if (!BaseUtils.isFastClick()) {
            submitIdCards();
        }
    }

    /**
     * The checks run in the order front, back, liveness, so the toast names the first missing
     * part. The loading dialog shown here stays up through both uploads and is dismissed by
     * onOcrError or onBackOcrResult.
     */
    protected void submitIdCards() {
        if (frontImagePath == null) {
            BaseUtils.showToast(this, "请扫描身份证正面");
        } else if (backImagePath == null) {
            BaseUtils.showToast(this, "请扫描身份证反面");
        } else if (livenessResult == null) {
            BaseUtils.showToast(this, "请先完成活体识别");
        } else {
            showLoadingDialog();
            uploadFrontImage();
        }
    }

    /**
     * Sends the front JPEG as the multipart field "image". A reply whose inner httpCode is not 200
     * is treated like a transport error. A success hands the parsed JSON content to
     * onFrontOcrResult, which starts the back upload.
     */
    private void uploadFrontImage() {
        File file = new File(frontImagePath);
        RequestBody reqFile = RequestBody.create(MultipartBody.FORM, file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), reqFile);
        commonApiHelper.getRetrofitApiHelper().ocrIdCardDirectV3(body)
                .subscribe(new YqdObserver<FaceIdOcrV3Response>(this) {
                    @Override
                    protected void handleError(Throwable e, FaceIdOcrV3Response body) {
                        onOcrError(true);
                        super.handleError(e, body);
                    }

                    @Override
                    public void onSuccess(FaceIdOcrV3Response faceIdOcrV3Response) {
                        if (faceIdOcrV3Response.body.httpCode == 200) {
                            onFrontOcrResult(gson.fromJson(faceIdOcrV3Response.body.content,
                                    FaceIdOcrV3VO.class));
                        } else {
                            onOcrError(true);
                        }
                    }
                });
    }

    /**
     * The same request as for the front, sent for the back image; its success path ends the chain
     * in onBackOcrResult.
     */
    private void uploadBackImage() {
        File file = new File(backImagePath);
        RequestBody reqFile = RequestBody.create(MultipartBody.FORM, file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), reqFile);
        commonApiHelper.getRetrofitApiHelper().ocrIdCardDirectV3(body)
                .subscribe(new YqdObserver<FaceIdOcrV3Response>(this) {
                    @Override
                    protected void handleError(Throwable e, FaceIdOcrV3Response body) {
                        onOcrError(false);
                        super.handleError(e, body);
                    }

                    @Override
                    public void onSuccess(FaceIdOcrV3Response faceIdOcrV3Response) {
                        if (faceIdOcrV3Response.body.httpCode == 200) {
                            onBackOcrResult(gson.fromJson(faceIdOcrV3Response.body.content,
                                    FaceIdOcrV3VO.class));
                        } else {
                            onOcrError(false);
                        }
                    }
                });
    }

    /**
     * isFront picks the side that is marked failed, and marking a side failed also clears its
     * path.
     */
    private void onOcrError(boolean isFront) {
        dismissLoadingDialog();

        BaseUtils.showToast(getContext(), "上传身份证失败，请重新上传");

        if (isFront) {
            showFrontFailed();
        } else {
            showBackFailed();
        }
    }

    /**
     * Adds the issuer and validity from the back reply to the card that the front reply filled.
     * For example, a start of "20200101" and an end of "20300101" become "2020.01.01-2030.01.01".
     */
    private void onBackOcrResult(FaceIdOcrV3VO faceIdOcrV3VO) {
        faceIdCard.issuer = dictValue(faceIdOcrV3VO.getIssued_by());
        faceIdCard.validDate = formatValidDate(
                dictValue(faceIdOcrV3VO.getValid_date_start()),
                dictValue(faceIdOcrV3VO.getValid_date_end()));

        dismissLoadingDialog();

        validateAndProceed();
    }

    /**
     * Copies the three image paths into the card, then checks for blanks. A missing name or number
     * is a front failure, and a missing issuer or validity is a back failure; when both happen,
     * both sides are marked. Only a fully filled card opens the result screen, with request code
     * 10004, which onActivityResult answers.
     */
    private void validateAndProceed() {
        faceIdCard.frontImagePath = frontImagePath;
        faceIdCard.backImagePath = backImagePath;
        faceIdCard.headImagePath = portraitImagePath;

        if ((TextUtils.isEmpty(faceIdCard.name) || TextUtils.isEmpty(faceIdCard.number))
                && (TextUtils.isEmpty(faceIdCard.issuer) || TextUtils.isEmpty(faceIdCard.validDate))) {
            // 正、反面信息都模糊
            BaseUtils.showToast(this, "正、反两面信息模糊，请至光线充足处重拍");
            showFrontFailed();
            showBackFailed();
        } else if (TextUtils.isEmpty(faceIdCard.name) || TextUtils.isEmpty(faceIdCard.number)) {
            // 正面信息模糊
            BaseUtils.showToast(this, "正面信息模糊，请至光线充足处重拍");
            showFrontFailed();
        } else if (TextUtils.isEmpty(faceIdCard.issuer) || TextUtils.isEmpty(faceIdCard.validDate)) {
            // 反面信息模糊
            BaseUtils.showToast(this, "反面信息模糊，请至光线充足处重拍");
            showBackFailed();
        } else {
            Intent intent = new Intent(this, LoanmktIdCardResultActivity.class);
            intent.putExtra("idCardRecognized", faceIdCard);
            intent.putExtra("productId", productId);
            intent.putExtra("livenessRecognized", livenessResult);
            startActivityForResult(intent, 10004);
        }
    }

    /**
     * Only values of exactly 8 characters are reformatted as four, two and two digits joined by
     * dots. Values of any other length are joined unchanged around the hyphen.
     */
    private String formatValidDate(String startDate, String endDate) {
        if (startDate != null && startDate.length() == 8) {
            startDate = String.format("%s.%s.%s", startDate.substring(0, 4), startDate.substring(4, 6), startDate.substring(6, 8));
        }

        if (endDate != null && endDate.length() == 8) {
            endDate = String.format("%s.%s.%s", endDate.substring(0, 4), endDate.substring(4, 6), endDate.substring(6, 8));
        }

        return startDate + "-" + endDate;
    }

    /**
     * The back upload starts before this reply's fields are copied. An existing faceIdCard is
     * reused, so each field from an earlier attempt is overwritten, not cleared. The birthday is
     * set only when year, month and day are all present, joined with hyphens as the strings
     * arrive.
     */
    private void onFrontOcrResult(FaceIdOcrV3VO faceIdOcrV3VO) {
        uploadBackImage();

        if (faceIdCard == null) {
            faceIdCard = new FaceIdCard();
        }
        faceIdCard.name = filterName(dictValue(faceIdOcrV3VO.getName()));
        faceIdCard.gender = dictValue(faceIdOcrV3VO.getGender());
        faceIdCard.race = dictValue(faceIdOcrV3VO.getNationality());
        if (faceIdOcrV3VO.getBirth_year() != null && faceIdOcrV3VO.getBirth_month() != null && faceIdOcrV3VO.getBirth_day() != null) {
            faceIdCard.birthday = faceIdOcrV3VO.getBirth_year().result + "-" + faceIdOcrV3VO.getBirth_month().result + "-" + faceIdOcrV3VO.getBirth_day().result;
        }
        faceIdCard.address = dictValue(faceIdOcrV3VO.getAddress());
        faceIdCard.number = dictValue(faceIdOcrV3VO.getIdcard_number());
    }

    /**
     * Unwraps an OCR field and returns null when the field is absent.
     */
    private String dictValue(FaceIdOcrV3VO.Dict dict) {
        if (dict == null) {
            return null;
        }
        return dict.result;
    }

    /**
     * Keeps Chinese characters and the middle dot and drops letters, digits and spaces. A null
     * name becomes the empty string, which then fails the name check in validateAndProceed.
     */
    private String filterName(String name) {
        if (name == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            if (YqdCommonUtils.isChineseCharacter(name.charAt(i))) {
                sb.append(name.charAt(i));
            } else if (name.charAt(i) == '·') {
                //少数民族姓名可能出现分隔符
                sb.append(name.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Only request 10004 is acted on. Result 2001 starts authorization, result 2002 reads a status
     * extra to mark failed parts, and any other result code does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10004:
                // 回到证件照预览点击提交后的返回上传情况（成功、失败）
                if (resultCode == 2001) {
                    startAuthorization();
                } else if (resultCode == 2002) {
                    handleResultStatus(data.getSerializableExtra("loanmktIdCardPreviewResult"));
                }
                break;
            default:
                Logger.getInstance().warn("Unhandled request code = " + requestCode);
        }
    }

    /**
     * Permission callback bound by annotation; the actual work is passed through
     * permissionsHelper.
     */
    @PermissionGranted("android.permission.CAMERA")
    public void cameraPermissionGranted() {
        permissionsHelper.onPermissionResult(this::onCameraPermissionGranted);
    }

    /**
     * First probes that the camera really opens. It then starts the flow whose card tag is TRUE,
     * testing front, back and liveness in that order. Each tag is cleared before its flow starts,
     * so a later grant does not restart it.
     */
    private Unit onCameraPermissionGranted() {
        if (!isCameraAvailable()) {
            BaseUtils.showToast(this, getResources().getString(R.string.permission_denied_camera));
            return Unit.INSTANCE;
        }

        if (Boolean.TRUE.equals(cvPreviewFront.getTag())) {
            cvPreviewFront.setTag(Boolean.FALSE);
            startFrontScan();
        } else if (Boolean.TRUE.equals(cvPreviewBack.getTag())) {
            cvPreviewBack.setTag(Boolean.FALSE);
            startBackScan();
        } else if (Boolean.TRUE.equals(cvLiveness.getTag())) {
            cvLiveness.setTag(Boolean.FALSE);
            startLivenessFlow();
        }

        return null;
    }

    /**
     * Opens and releases the default camera as a probe. If Camera.open returns null, getParameters
     * throws, and the catch also turns that into false.
     */
    public static boolean isCameraAvailable() {
        Camera camera = null;
        boolean available = true;
        try {
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
        } catch (Exception e) {
            available = false;
        }

        if (camera != null) {
            camera.release();
        }

        return available;
    }

    @PermissionDenied("android.permission.CAMERA")
    public void cameraPermissionDenied() {
        permissionsHelper.onPermissionResult(this::onCameraPermissionDenied);
    }

    /**
     * Clears all three pending tags so that no capture starts later. The toast is skipped when the
     * permission guide dialog flag is set.
     */
    private Unit onCameraPermissionDenied() {
        cvPreviewFront.setTag(Boolean.FALSE);
        cvPreviewBack.setTag(Boolean.FALSE);
        cvLiveness.setTag(Boolean.FALSE);
        if (!((UserGlobal) userGlobal).permissionGuideDialogEnable) {
            BaseUtils.showToast(this, getResources().getString(R.string.permission_denied_camera));
        }
        return null;
    }

    /**
     * Front and back captures go through the chooser dialog, and the tag says which side the
     * choice applies to.
     */
    @OnClick(R.id.cv_preview_front)
    public void onPreviewFrontClick(View view) {
        if (!BaseUtils.isFastClick()) {
            cvPreviewFront.setTag(Boolean.TRUE);
            showPhotoChooser();
        }
    }

    @OnClick(R.id.cv_preview_back)
    public void onPreviewBackClick(View view) {
        if (!BaseUtils.isFastClick()) {
            cvPreviewBack.setTag(Boolean.TRUE);
            showPhotoChooser();
        }
    }

    /**
     * Liveness skips the chooser and asks for the permissions directly; a grant leads to
     * startLivenessFlow.
     */
    @OnClick(R.id.cv_liveness)
    public void onLivenessClick(View view) {
        if (!BaseUtils.isFastClick()) {
            cvLiveness.setTag(Boolean.TRUE);
            PermissionDialogHelper.requestPermissionsForActivity(this,
                    "ID_FACE_IDENTIFY_PERMISSION",
                    permissionsHelper.getPermissionArray());
        }
    }

    @OnClick(R.id.iv_notification_close)
    public void onNotificationCloseClicked() {
        rlNotificationContainer.setVisibility(View.GONE);
        viewFlipper.stopFlipping();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (permissionsHelper != null) {
            // Lets the helper settle any permission callbacks still outstanding before the screen
            // goes away.
            permissionsHelper.checkCallbacksComplete();
        }
        viewFlipper.stopFlipping();
        LoanMktFaceLivenessHelper.getInstance().clear();
    }

    /**
     * Delivered on the main thread by the card scanner. A null or empty event only shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIDCardImageEvent(IDCardImageEvent event) {
        if (event != null && !event.isEmpty()) {
            if (event.isFront) {
                handleFrontImage(event);
            } else {
                handleBackImage(event);
            }
        } else {
            BaseUtils.showToast(this, "身份证照片获取失败，请重新拍摄");
        }
    }

    /**
     * Decodes the full image and saves it as the back. The tip switches to success at once, while
     * backImagePath is set later by the save thread.
     */
    private void handleBackImage(IDCardImageEvent event) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(event.imageFull, 0, event.imageFull.length);
        if (bitmap != null) {
            saveIdImageAsync(bitmap, false, false);
        }
        showBackSuccess();
    }

    /**
     * Front events carry both the full card and the portrait crop, and each decoded bitmap is
     * saved by its own thread.
     */
    private void handleFrontImage(IDCardImageEvent event) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(event.imageFull, 0, event.imageFull.length);
        if (bitmap != null) {
            saveIdImageAsync(bitmap, false, true);
        }

        Bitmap portrait = BitmapFactory.decodeByteArray(event.imagePortrait, 0, event.imagePortrait.length);
        if (portrait != null) {
            saveIdImageAsync(portrait, true, true);
        }

        showFrontSuccess();
    }

    /**
     * The chooser cannot be dismissed by touch or back, so the user must choose camera, gallery or
     * cancel, and cancel clears the pending side tags.
     */
    private void showPhotoChooser() {
        IdentityCardFileChooserMenuDialog chooser = new IdentityCardFileChooserMenuDialog(this);
        chooser.setCameraListener(view -> onTakePhotoOptionClick(view));
        chooser.setSelectFileListener(view -> onPickImageOptionClick(view));
        chooser.setCancelListener(view -> onCancelPreviewClick(view));
        chooser.setCanceledOnTouchOutside(false);
        chooser.setCancelable(false);
        chooser.show();
    }

    @SensorsDataInstrumented
    private void onTakePhotoOptionClick(View view) {
        PermissionDialogHelper.requestPermissionsForActivity(this,
                "ID_FACE_IDENTIFY_PERMISSION",
                permissionsHelper.getPermissionArray());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onPickImageOptionClick(View view) {
        pickImageFromGallery();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCancelPreviewClick(View view) {
        // The liveness tag is left alone because liveness never uses this chooser.
        cvPreviewFront.setTag(Boolean.FALSE);
        cvPreviewBack.setTag(Boolean.FALSE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Decides which side the next picked image fills: the front when it is missing, the back when
     * only the back is missing, and the front again when both exist. It then opens the gallery
     * with no chooser and no camera permission request.
     */
    public void retryCapture() {
        if (frontImagePath == null) {
            cvPreviewFront.setTag(Boolean.TRUE);
        } else {
            if (backImagePath != null) {
                cvPreviewFront.setTag(Boolean.TRUE);
            } else {
                cvPreviewBack.setTag(Boolean.TRUE);
            }
        }

        pickImageFromGallery();
    }

    /**
     * Tries the custom image contract first. If launching throws, it falls back to the generic
     * document picker, and it reports the exception only when both fail.
     */
    private void pickImageFromGallery() {
        try {
            openImageDocumentLauncher.launch(new String[]{"image/*"});
        } catch (Exception e) {
            try {
                openDocumentLauncher.launch(new String[]{"image/*"});
            } catch (Exception e1) {
                BaseUtils.showToast(this, "图片上传失败，请重新选择或拍照识别");
                AlmerixCrashReportUtils.reportException(e1);
            }
        }
    }

    /**
     * Both launchers share one callback, so either picker ends in onImagePicked.
     */
    private ActivityResultLauncher<String[]> openImageDocumentLauncher;
    private ActivityResultLauncher<String[]> openDocumentLauncher;
    private final ActivityResultCallback<Uri> activityResultCallback = uri -> onImagePicked(uri);

    /**
     * Registered in the constructor because the Activity Result API requires registration before
     * the activity reaches the STARTED state.
     */
    public LoanmktIdCardPreviewActivity() {
        openDocumentLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), activityResultCallback);
        openImageDocumentLauncher = registerForActivityResult(new OpenImageDocumentContract(), activityResultCallback);
    }

    /**
     * A failed decode gives a toast. Routing follows the tags, with the front taking precedence.
     * Both tags are reset afterwards whatever the outcome, so a stale tag cannot route the next
     * image.
     */
    private void onImagePicked(Uri uri) {
        Bitmap bitmap = BitmapUtil.decodeSampledUri(1080, uri, getContext());
        if (bitmap != null) {
            if (Boolean.TRUE.equals(cvPreviewFront.getTag())) {
                saveIdImageAsync(bitmap, false, true);
                showFrontSuccess();
            } else if (Boolean.TRUE.equals(cvPreviewBack.getTag())) {
                saveIdImageAsync(bitmap, false, false);
                showBackSuccess();
            } else {
                BaseUtils.showToast(this, "身份证照获取失败，请重新选择");
            }
        } else {
            BaseUtils.showToast(this, "身份证照获取失败，请重新选择");
        }

        cvPreviewBack.setTag(Boolean.FALSE);
        cvPreviewFront.setTag(Boolean.FALSE);
    }

    /**
     * Writes the JPEG off the main thread and stores the path in the field chosen by the two
     * flags, with isPortrait checked before isFront. The field is assigned from this worker thread
     * once the write returns.
     */
    private void saveIdImageAsync(Bitmap portrait, boolean isPortrait, boolean isFront) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = ImageUtil.saveBitmapAsJpeg(getContext(), portrait);
                if (!isPortrait) {
                    if (isFront) {
                        frontImagePath = path;
                    } else {
                        backImagePath = path;
                    }
                } else {
                    portraitImagePath = path;
                }
                Logger.getInstance().info("Saved ID image " + path);
            }
        }).start();
    }

    /**
     * Shows the front as captured and hides its failure label.
     */
    private void showFrontSuccess() {
        tvFrontTip.setText(SpannableUtils.highlightRange("上传身份证照片面成功", 5, 10));
        tvFrontTip.setTextColor(ContextCompat.getColor(this, R.color.c_04b39b));
        tvFrontFailed.setVisibility(View.GONE);
    }

    private void showBackSuccess() {
        tvBackTip.setText(SpannableUtils.highlightRange("上传身份证国徽面成功", 5, 10));
        tvBackTip.setTextColor(ContextCompat.getColor(this, R.color.c_04b39b));
        tvBackFailed.setVisibility(View.GONE);
    }

    private void showLivenessSuccess() {
        tvLivenessTip.setText(SpannableUtils.highlightRange("身份验证成功", 0, 6));
        tvLivenessTip.setTextColor(ContextCompat.getColor(this, R.color.c_04b39b));
        tvLivenessFailed.setVisibility(View.GONE);
    }

    private void showFrontFailed() {
        // Clearing the path is what forces a new capture, because submitIdCards checks it.
        frontImagePath = null;
        tvFrontTip.setText(SpannableUtils.highlightRange("重新上传身份证照片面", 4, 10));
        tvFrontTip.setTextColor(ContextCompat.getColor(this, R.color.c_4e37e6));
        tvFrontFailed.setVisibility(View.VISIBLE);
    }

    private void showBackFailed() {
        backImagePath = null;
        tvBackTip.setText(SpannableUtils.highlightRange("重新上传身份证国徽面", 4, 10));
        tvBackTip.setTextColor(ContextCompat.getColor(this, R.color.c_4e37e6));
        tvBackFailed.setVisibility(View.VISIBLE);
    }

    private void showLivenessFailed() {
        // Clearing the result blocks submit until a new liveness run succeeds.
        livenessResult = null;
        tvLivenessTip.setText(SpannableUtils.highlightRange("重新扫脸识别验证身份", 6, 10));
        tvLivenessTip.setTextColor(ContextCompat.getColor(this, R.color.c_4e37e6));
        tvLivenessFailed.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The image paths and the recognized card are kept so that a recreated activity still has
        // its captured sides.
        outState.putString("mFrontImagePath", frontImagePath);
        outState.putString("mBackImagePath", backImagePath);
        outState.putString("mPortraitImagePath", portraitImagePath);
        outState.putSerializable("faceIdCard", faceIdCard);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        frontImagePath = savedInstanceState.getString("mFrontImagePath");
        backImagePath = savedInstanceState.getString("mBackImagePath");
        portraitImagePath = savedInstanceState.getString("mPortraitImagePath");
        faceIdCard = (FaceIdCard) savedInstanceState.getSerializable("faceIdCard");

        // Each restored side gets its original prompt back with the failure label hidden.
        if (!TextUtils.isEmpty(frontImagePath)) {
            tvFrontTip.setText(SpannableUtils.highlightRange("上传身份证照片面", 5, 8));
            tvFrontTip.setTextColor(ContextCompat.getColor(this, R.color.c_4e37e6));
            tvFrontFailed.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(backImagePath)) {
            tvBackTip.setText(SpannableUtils.highlightRange("上传身份证国徽面", 5, 8));
            tvBackTip.setTextColor(ContextCompat.getColor(this, R.color.c_4e37e6));
            tvBackFailed.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // A back press asks for confirmation instead of closing the screen directly.
        showAuthConfirmGoBackDialog();
    }

    @SensorsDataInstrumented
    private void onProtocolChecked(CompoundButton buttonView, boolean isChecked) {
        // Submit is enabled exactly while the box is checked.
        if (isChecked) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        AutoTrackHelper.trackViewOnCheckedChanged(buttonView, isChecked);
    }

    private void onTextPromptLoaded(TextPrompt textPrompt) {
        showProtocolCheck();
    }

    /**
     * When the config provides protocol text, the checkbox is shown with the configured default
     * state, and the highlighted phrase opens the face-identify explanation dialog. Otherwise the
     * row is hidden and the box is checked, which enables submit through the listener.
     */
    private void showProtocolCheck() {
        if (userGlobal.textPrompt != null
                && userGlobal.textPrompt.braavosBindIDCard != null
                && userGlobal.textPrompt.braavosBindIDCard.zebraProtocols != null) {
            TextPrompt.DefaultCheck zebraProtocols = userGlobal.textPrompt.braavosBindIDCard.zebraProtocols;
            if (!TextUtils.isEmpty(zebraProtocols.textV2)) {
                rgProtocolContainer.setVisibility(View.VISIBLE);
                cbProtocol.setChecked(zebraProtocols.isChecked);
                SpannableString spannableString = SpannableUtils.createClickableMatches(zebraProtocols.textV2,
                        Collections.singletonList(zebraProtocols.textV2HighLightText),
                        ContextCompat.getColor(this, R.color.c_4e37e6),
                        this::showFaceIdentifyExplain);
                tvProtocols.setText(spannableString);
                tvProtocols.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                rgProtocolContainer.setVisibility(View.GONE);
                cbProtocol.setChecked(true);
            }
        } else {
            rgProtocolContainer.setVisibility(View.GONE);
            cbProtocol.setChecked(true);
        }
    }

    private void showFaceIdentifyExplain(int position) {
        PrivacyDataNoticeDialogHelper.showPrivacyDataNoticeDialog(this, "FACE_IDENTIFY_EXPLAIN");
    }

    /**
     * Needs the license. When appConfig has loaded, its values set the clarity, highlight and
     * shadow options of the quality config. The scanner's result comes back through
     * onIDCardImageEvent.
     */
    protected void startFrontScan() {
        if (licenseValid) {
            IDCardQualityConfig config = null;
            if (appConfig != null) {
                config = new IDCardQualityConfig.Builder()
                        .setClear(appConfig.body.clear)
                        .setIsIgnoreHighlight(appConfig.body.ignoreHighlight)
                        .setIsIgnoreShadow(appConfig.body.ignoreShadow)
                        .build();
            }
            IDCardScanActivity.startMe(this, IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT, config);
        } else {
            showNetworkAuthFailed();
        }
    }

    /**
     * Mirrors startFrontScan for the back side.
     */
    protected void startBackScan() {
        if (licenseValid) {
            IDCardQualityConfig config = null;
            if (appConfig != null) {
                config = new IDCardQualityConfig.Builder()
                        .setClear(appConfig.body.clear)
                        .setIsIgnoreHighlight(appConfig.body.ignoreHighlight)
                        .setIsIgnoreShadow(appConfig.body.ignoreShadow)
                        .build();
            }
            IDCardScanActivity.startMe(this, IDCardAttr.IDCardSide.IDCARD_SIDE_BACK, config);
        } else {
            showNetworkAuthFailed();
        }
    }

    /**
     * The loading dialog shown here stays up until preDetect's callback runs.
     */
    protected void startLivenessFlow() {
        showLoadingDialog();
        startFaceDetect();
    }

    /**
     * Both the model path and the biz token must arrive before pre-detection. The combined result
     * is delivered on the main thread so preDetect and its callbacks can touch the UI. The
     * subscription is held in compositeDisposable.
     */
    private void startFaceDetect() {
        Observable.zip(
                FaceIdSdk.getModelPath(this),
                requestBizToken(),
                (modelPath, bizTokenResponse) -> buildPreDetectParam(modelPath, bizTokenResponse))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FaceIdPreDetectParam>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull FaceIdPreDetectParam param) {
                        preDetect(param);
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        LoanmktIdCardPreviewActivity.this.onError(null, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private Observable<Response<FaceIdBizTokenResponse>> requestBizToken() {
        return mktApiHelper.getRetrofitApiHelper().getBizToken();
    }

    private static FaceIdPreDetectParam buildPreDetectParam(String modelPath,
                                                            Response<FaceIdBizTokenResponse> bizTokenResponse) throws Exception {
        // A missing body becomes ConnectException and an unsuccessful one becomes
        // ApiErrorException. Thrown inside the zip function, either one ends in onError instead of
        // preDetect.
        FaceIdBizTokenResponse bizTokenInfo = bizTokenResponse.body();
        if (bizTokenInfo == null) {
            throw new ConnectException();
        } else if (!bizTokenInfo.isSuccess()) {
            throw new ApiErrorException(bizTokenInfo);
        }

        return new FaceIdPreDetectParam(modelPath,
                bizTokenInfo.body.bizToken, null);
    }

    /**
     * Runs pre-detection with the token and model path. Code 1000 moves on to detection, and any
     * other code shows a retry toast. The loading dialog is dismissed in both cases.
     */
    private void preDetect(@io.reactivex.annotations.NonNull FaceIdPreDetectParam param) {
        MegLiveManager.getInstance().preDetect(this, param.bizToken, "zh",
                "https://api.megvii.com", param.modelPath, new PreCallback() {
                    @Override
                    public void onPreStart() {

                    }

                    @Override
                    public void onPreFinish(String resultString, int errorCode, String errorMessage) {
                        dismissLoadingDialog();

                        if (errorCode == 1000) {
                            startLivenessDetect();
                        } else {
                            BaseUtils.showToast(LoanmktIdCardPreviewActivity.this, "初始化失败请重试");
                        }
                    }
                });
    }

    private void startLivenessDetect() {
        MegLiveManager.getInstance().startDetectForLivenessFile(
                (livenessId, errorCode, errorMessage, image_best, image_env)
                        -> onLivenessResult(livenessId, errorCode, errorMessage, image_best, image_env));
    }

    /**
     * Code 1000 marks success and stores the best and environment images together with the
     * liveness id. Code 6000 ends silently, and any other code shows a toast and leaves a previous
     * result in place.
     */
    private void onLivenessResult(String livenessId, int errorCode, String errorMessage,
                                  String image_best, String image_env) {
        if (errorCode == 1000) {
            onLivenessFinished(true);

            livenessResult = new FaceIdDetectResult(image_best, image_env, livenessId, null);
        } else if (errorCode != 6000) {
            BaseUtils.showToast(this, "人脸识别失败请重试");
        }
    }

    /**
     * The shared liveness helper is cleared on both success and failure.
     */
    private void onLivenessFinished(boolean success) {
        LoanMktFaceLivenessHelper.getInstance().clear();

        if (success) {
            showLivenessSuccess();
        } else {
            showLivenessFailed();
        }
    }

    /**
     * Runs the auth helper for this product; the screen closes when the helper reports back,
     * whatever the outcome.
     */
    private void startAuthorization() {
        LoanMktAuthHelper.startAuth(this, productId, success -> onAuthResult(success));
    }

    private void onAuthResult(boolean success) {
        dismissLoadingDialog();

        finish();
    }

    /**
     * Extras that are not a YqdResponseStatus are ignored. Otherwise the detail is shown, then the
     * code is mapped to the parts to redo. For example, 44008 clears the front, 45001 clears both
     * sides, and 45024 clears both sides and liveness; unlisted codes only show the toast.
     */
    private void handleResultStatus(Object ret) {
        if (!(ret instanceof YqdResponseStatus)) {
            return;
        }

        YqdResponseStatus status = (YqdResponseStatus) ret;
        if (!TextUtils.isEmpty(status.detail)) {
            BaseUtils.showToast(this, status.detail);
        }
        switch (status.code) {
            case 44007:
            case 44010:
                showBackFailed();
                break;
            case 44008:
            case 44009:
                showFrontFailed();
                break;

            case 45000:
                showFrontFailed();
                break;
            case 45001:
                showFrontFailed();
                showBackFailed();
                break;
            case 45007:
                showFrontFailed();
                showBackFailed();
                break;

            case 45016:
            case 45019:
                onLivenessFinished(false);
                break;
            case 45017:
            case 45020:
                showFrontFailed();
                break;
            case 45018:
            case 45021:
                showBackFailed();
                break;

            case 45024:
                showFrontFailed();
                showBackFailed();
                onLivenessFinished(false);
                break;

            case 45026:
            case 45027:
                onLivenessFinished(false);
                break;
            default:
        }
    }

    /**
     * Both config keys go to the server as one array under "keys".
     */
    private HashMap<String, Object> buildConfigParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("keys", new String[]{
                YqdGeneralConfigKey.CashLoanConfigKey.ROUTING_ID_CERT_POPUP,
                YqdGeneralConfigKey.CashLoanConfigKey.ID_CERT_ROUTING});
        return params;
    }
}
