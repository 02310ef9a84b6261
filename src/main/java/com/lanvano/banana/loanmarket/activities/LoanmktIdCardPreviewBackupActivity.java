/*
 * Runs a three-step identity capture screen: the front and back of an ID card, each taken by a
 * scan activity or picked as an image, plus a face liveness check, followed by OCR of both sides
 * and a hand-off to a result screen. While the screen loads, two background threads fetch the scan
 * and liveness licenses, and network calls load scan-quality config, a routing popup and scrolling
 * notices. The front, back and liveness card views carry Boolean tags that act as shared flags.
 * They tell the permission callback and the image-picker callback which capture is pending.
 * Submission chains front OCR, back OCR and field checks, then opens a result activity whose
 * result code either starts authorization or names the captures to retake.
 */
package com.lanvano.banana.loanmarket.activities;

import android.Manifest;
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvano.banana.R;
import com.lanvano.banana.network.IFaceIdApiHelp;
import com.caldevio.android.bananalibrary.net.BananaThirdPartRetrofitApiHelp;
import com.caldevio.android.bananalibrary.net.IBananaRetrofitApiHelper;
import com.lanvano.banana.common.dialog.IdentityCardFileChooserMenuDialog;
import com.lanvano.banana.loanmarket.utils.LoanMktAuthHelper;
import com.lanvano.banana.models.FaceIdCard;
import com.lanvano.banana.models.FaceIdOcrV3Response;
import com.lanvano.banana.models.response.FaceIdOcrCardV3BaseResponse;
import com.lanvano.banana.utilities.OpenImageDocumentContract;
import com.caldevio.android.bananalibrary.infrastructure.Logger;
import com.lanvano.generalloanlib.commons.YqdGeneralConfigKey;
import com.lanvano.generalloanlib.models.AppConfigResponse;
import com.lanvano.generalloanlib.models.CashLoanConfigResponse;
import com.lanvano.generalloanlib.models.IdCertPopupConfig;
import com.lanvano.generalloanlib.models.IdCertPopupInfo;
import com.lanvano.generalloanlib.models.TextPrompt;
import com.lanvano.generalloanlib.models.YqdDialogLayoutRes;
import com.lanvano.generalloanlib.models.YqdResponseStatus;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.permission.PermissionDialogHelper;
import com.lanvano.generalloanlib.permission.PrivacyDataNoticeDialogHelper;
import com.lanvano.generalloanlib.utils.AlmerixCrashReportUtils;
import com.lanvano.generalloanlib.utils.ImageUtil;
import com.lanvano.generalloanlib.utils.TextPromptUtils;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.generalloanlib.utils.YqdCommonUtils;
import com.lanvano.generalloanlib.widgets.dialog.IdCardNotAroundDialog;
import com.lanvano.loanmarketsdk.models.LoanMktAuthStatus;
import com.lanvano.loanmarketsdk.models.response.LoanMktAuthNotificationResponse;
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
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.FaceLivenessData;
import com.megvii.livenesslib.LivenessActivity;
import com.selberio.statistics.AutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class LoanmktIdCardPreviewBackupActivity extends LoanMktBaseActivity {
    public static final int STEP_TWO = 2;
    /**
     * Intent extra key for the product id; the id is also forwarded to the result screen in
     * navigateToResult and to authorization.
     */
    protected static final String KEY_PRODUCT_ID = "productId";
    /**
     * Intent extra key read into certStatus; in initView, only a value equal to the
     * re-certification status name shows the toast asking the user to certify again.
     */
    protected static final String KEY_CERT_STATUS = "certStatus";

    @BindView(R.id.cv_preview_front)
    CardView cvPreviewFront;
    @BindView(R.id.cv_preview_back)
    CardView cvPreviewBack;
    @BindView(R.id.cv_liveness)
    CardView cvLiveness;
    @BindView(R.id.tv_not_around)
    TextView tvNotAround;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rl_protocol)
    ViewGroup rgProtocolContainer;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.tv_protocols)
    TextView tvProtocols;

    @BindView(R.id.rl_notification_container)
    RelativeLayout rlNotificationContainer;
    @BindView(R.id.vf_notification)
    ViewFlipper viewFlipper;

    @BindView(R.id.tv_front_tip)
    TextView tvFrontTip;
    @BindView(R.id.tv_back_tip)
    TextView tvBackTip;
    @BindView(R.id.tv_liveness_tip)
    TextView tvLivenessTip;
    @BindView(R.id.tv_idcard_front_failed)
    TextView tvFrontFailed;
    @BindView(R.id.tv_idcard_back_failed)
    TextView tvBackFailed;
    @BindView(R.id.tv_liveness_failed)
    TextView tvLivenessFailed;

    private String productId;
    private String certStatus;
    /**
     * Local path of the saved front image; it stays null until the background write in saveIdImage
     * finishes, and submitIdCard refuses to proceed while it is null.
     */
    private String frontImagePath;
    private String backImagePath;
    /**
     * Path of the portrait crop from a front scan; picked images never set it, so it can still be
     * null when copied into faceIdCard.
     */
    private String portraitImagePath;
    /**
     * Created lazily by fillFrontIdInfo and completed by fillBackIdInfo; it survives re-creation
     * through the saved instance state.
     */
    private FaceIdCard faceIdCard;
    /**
     * Set from a valid liveness event or cleared by a liveness error code; it is not saved in
     * instance state, so after re-creation submitIdCard asks for liveness again.
     */
    private FaceLivenessData livenessData;
    /**
     * Counts licenses fetched successfully; reaching 2 dismisses the loading dialog.
     */
    private int licenseReadyCount;
    /**
     * Written by the license thread and read by startFrontScan and startBackScan before a scan is
     * launched.
     */
    private boolean idCardLicensed;
    private boolean livenessLicensed;
    /**
     * Vertical padding in pixels for each notification line; it is computed before the lines are
     * created.
     */
    private int notificationPadding;

    /**
     * Holds the scan-quality flags; it stays null until loadAppConfig succeeds.
     */
    private AppConfigResponse appConfig;
    /**
     * A separate Retrofit helper aimed at the OCR host, apart from the apiHelper and mktApiHelper
     * used for the app's own endpoints.
     */
    private final IBananaRetrofitApiHelper<IFaceIdApiHelp> faceIdApiHelper = new BananaThirdPartRetrofitApiHelp<>(IFaceIdApiHelp.class, IFaceIdApiHelp.API_HOST);

    /**
     * Passes only the product id, so certStatus is null for screens opened through this method.
     */
    public static void start(Activity activity, String productId) {
        Intent intent = new Intent(activity, LoanmktIdCardPreviewBackupActivity.class);
        intent.putExtra(KEY_PRODUCT_ID, productId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_mkt_id_card_preview_neu;
    }

    @Override
    protected boolean handleIntent() {
        productId = getIntent().getStringExtra(KEY_PRODUCT_ID);
        certStatus = getIntent().getStringExtra(KEY_CERT_STATUS);
        return true;
    }

    @Override
    protected boolean isNeedToUseEventBus() {
        return true;
    }

    @Override
    protected void init() {
        // The license fetches run on their own threads, so init returns at once; the loading
        // dialog shown in initData is dismissed by onLicenseReady once both succeed, or by
        // onLicenseFailed.
        initIdCardLicense();
        initLivenessLicense();
        loadCashLoanConfig();
    }

    @Override
    protected void initView() {
        // Each side tip highlights indices 5 to 8 of its eight-character text, the trailing words
        // naming the side; the liveness tip highlights from index 4 to the end.
        tvFrontTip.setText(SpannableUtils.highlightRange("上传身份证照片面", 5, 8));
        tvBackTip.setText(SpannableUtils.highlightRange("上传身份证国徽面", 5, 8));
        tvLivenessTip.setText(SpannableUtils.highlightRange("扫脸识别验证身份", 4, 8));
        if (LoanMktAuthStatus.RE_CERTIFICATION.name().equals(certStatus)) {
            Toast.makeText(this, "检测到您的实名信息认证失败，请重新认证", Toast.LENGTH_LONG).show();
        }
        // Submission is enabled only while the protocol box is checked; refreshProtocolText may
        // check the box programmatically, which also runs this listener when the state changes.
        cbProtocol.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(false);
            }
            AutoTrackHelper.trackViewOnCheckedChanged(buttonView,isChecked);
        });
        // The protocol row is rebuilt after the prompts arrive, because refreshProtocolText reads
        // them from userGlobal.textPrompt.
        TextPromptUtils.fetchTextPrompt(this, textPrompt -> {
            refreshProtocolText();
        });
    }

    @Override
    protected boolean isNeumorphismStyle() {
        return true;
    }

    private void refreshProtocolText() {
        // When any link of the prompt chain is missing or the text is empty, the agreement row is
        // hidden and the box is checked, which through the listener enables submission.
        if (userGlobal.textPrompt == null || userGlobal.textPrompt.braavosBindIDCard == null || userGlobal.textPrompt.braavosBindIDCard.zebraProtocols == null || TextUtils.isEmpty(userGlobal.textPrompt.braavosBindIDCard.zebraProtocols.textV2)) {
            rgProtocolContainer.setVisibility(View.GONE);
            cbProtocol.setChecked(true);
            return;
        }
        TextPrompt.DefaultCheck defaultCheck = userGlobal.textPrompt.braavosBindIDCard.zebraProtocols;
        rgProtocolContainer.setVisibility(View.VISIBLE);
        // The configured default decides whether the user starts with the box ticked.
        cbProtocol.setChecked(defaultCheck.isChecked);
        // Only occurrences of the configured highlight text become clickable in the highlight
        // color; each of them opens the same face-identification privacy notice, since
        // showFaceIdentifyNotice ignores the match index.
        SpannableString s = SpannableUtils.createClickableMatches(defaultCheck.textV2, Collections.singletonList(defaultCheck.textV2HighLightText), ActivityCompat.getColor(this, R.color.c_4e37e6), this::showFaceIdentifyNotice);
        tvProtocols.setText(s);
        tvProtocols.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showFaceIdentifyNotice(int actionIndex) {
        PrivacyDataNoticeDialogHelper.showPrivacyDataNoticeDialog(this, "FACE_IDENTIFY_EXPLAIN");
    }

    @Override
    protected void initData() {
        // None of the success callbacks below dismisses this dialog; onLicenseReady and
        // onLicenseFailed do.
        showLoadingDialog();
        loadAppConfig();
        loadAuthNotifications();
    }

    private void loadAuthNotifications() {
        mktApiHelper.getApi().getScrollInfo().subscribe(new YqdObserver<LoanMktAuthNotificationResponse>(this) {
            @Override
            public void onSuccess(LoanMktAuthNotificationResponse response) {
                // Error handling is left to YqdObserver; on success the list goes to
                // showNotifications, whose empty case hides the banner.
                showNotifications(response.body.scrollInfoList);
            }
        });
    }

    private void showNotifications(ArrayList<String> infoList) {
        if (CollectionUtils.isEmpty(infoList)) {
            rlNotificationContainer.setVisibility(View.GONE);
        } else {
            rlNotificationContainer.setVisibility(View.VISIBLE);
            // The padding must be set before createNotificationView runs, because each new line
            // reads it.
            notificationPadding = ScreenUtils.dpToPx(this, 3);
            // Stopping and clearing first keeps a repeated call from stacking old lines beside the
            // new ones.
            viewFlipper.stopFlipping();
            viewFlipper.removeAllViews();
            for (String item : infoList) {
                viewFlipper.addView(createNotificationView(item));
            }
            // A single line stays static; flipping starts only when there are at least two lines
            // to alternate.
            if (infoList.size() > 1) {
                viewFlipper.startFlipping();
            }
        }
    }

    private View createNotificationView(String text) {
        TextView tv = new TextView(this);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        tv.setText(text);
        tv.setTextColor(ActivityCompat.getColor(this, R.color.c_242533));
        tv.setPadding(0, notificationPadding, 0, notificationPadding);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for width and height, so each line sizes to
        // its text and is centered in the flipper.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = Gravity.CENTER;
        tv.setLayoutParams(params);
        return tv;
    }

    private void initIdCardLicense() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The quality license manager is registered with the manager before the network
                // fetch, and the result is read back afterward through checkCachedLicense.
                Manager manager = new Manager(getContext(), false);
                IDCardQualityLicenseManager idLicenseManager = new IDCardQualityLicenseManager(getContext());
                manager.registerLicenseManager(idLicenseManager);
                manager.takeLicenseFromNetwork(DeviceUtils.getInternalUuid(getContext()));
                // A positive cached-license value counts as licensed, so a license cached earlier
                // also passes; success calls onLicenseReady from this worker thread.
                if (idLicenseManager.checkCachedLicense() > 0) {
                    idCardLicensed = true;
                    onLicenseReady();
                    Logger.getInstance().info("身份证识别联网授权成功");
                } else {
                    // this::failOnMain refers to the Runnable's own helper, posted to the UI
                    // thread because onLicenseFailed shows a toast and finishes the activity.
                    runOnUiThread(this::failOnMain);
                }
            }

            private void failOnMain() {
                onLicenseFailed();
            }
        }).start();
    }

    /**
     * Shared failure path for both license threads and for scan attempts without a license: it
     * logs an event and a crash report carrying userGlobal.isLocalTimeFasterThanNetTime5min, shows
     * a toast and closes the screen.
     */
    private void onLicenseFailed() {
        // runOnUiThread runs the dismissal at once on the main thread and posts it otherwise, so
        // callers on either thread work.
        runOnUiThread(this::dismissLoadingDialog);
        HashMap<String, String> map = new HashMap<>();
        map.put("mktIdCard", String.valueOf(userGlobal.isLocalTimeFasterThanNetTime5min));
        ThirdPartEventUtils.logUmengEventWithMap(this, "authFailed", map);
        AlmerixCrashReportUtils.reportException(new IllegalStateException("Face++联网授权失败，本地时间是否异常" + userGlobal.isLocalTimeFasterThanNetTime5min));
        BaseUtils.showToast(this, "联网授权失败，请检查网络或联系客服");
        finish();
    }

    /**
     * Follows the same flow as initIdCardLicense for the liveness license, except that an
     * ArrayIndexOutOfBoundsException from the fetch is logged and swallowed.
     */
    private void initLivenessLicense() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(getContext(), false);
                LivenessLicenseManager livenessLicenseManager = new LivenessLicenseManager(getContext());
                manager.registerLicenseManager(livenessLicenseManager);
                try {
                    manager.takeLicenseFromNetwork(DeviceUtils.getInternalUuid(getContext()));
                } catch (ArrayIndexOutOfBoundsException e) {
                    // After this catch the cached-license check still runs, so a license cached
                    // earlier can still mark liveness as licensed.
                    Logger.getInstance().error("liveness takeLicenseFromNetwork error--------");
                }

                if (livenessLicenseManager.checkCachedLicense() > 0) {
                    livenessLicensed = true;
                    onLicenseReady();
                    Logger.getInstance().info("活体识别联网授权成功");
                } else {
                    runOnUiThread(this::failOnMain);
                }
            }

            private void failOnMain() {
                onLicenseFailed();
            }
        }).start();
    }

    /**
     * Requests two config keys, though only the routing popup from the response is read here.
     */
    private void loadCashLoanConfig() {
        apiHelper.getApi().getBraavosConfigByKeys(buildConfigParams()).subscribe(new YqdObserver<CashLoanConfigResponse>(this) {
            @Override
            public void onSuccess(CashLoanConfigResponse response) {
                applyRoutingPopup(response);
            }
        });
    }

    private HashMap<String, Object> buildConfigParams() {
        HashMap<String, Object> param = new HashMap<>();
        String[] keys = new String[]{YqdGeneralConfigKey.CashLoanConfigKey.ROUTING_ID_CERT_POPUP, YqdGeneralConfigKey.CashLoanConfigKey.ID_CERT_ROUTING};
        param.put("keys", keys);
        return param;
    }

    /**
     * The not-around link is shown only when popup info exists; otherwise it stays hidden and the
     * popup cannot be opened.
     */
    private void applyRoutingPopup(CashLoanConfigResponse config) {
        IdCertPopupConfig popupConfig = config.getBody().getYqd_routing_id_cert_popup();
        if (popupConfig == null || popupConfig.getPopupInfo() == null) {
            tvNotAround.setVisibility(View.GONE);
        } else {
            tvNotAround.setVisibility(View.VISIBLE);
            tvNotAround.setText(popupConfig.getButtonText());
            // The lambda captures popupConfig, so a later click shows the popup from this
            // response.
            tvNotAround.setOnClickListener(view -> onNotAroundClick(popupConfig, view));
        }
    }

    private void onNotAroundClick(IdCertPopupConfig popupConfig, View view) {
        showNotAroundDialog(popupConfig);
        AutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Builds a two-button dialog from the popup info: the cancel button opens the configured
     * redirect page, and the confirm button goes to the image picker through selectNextImage.
     */
    private void showNotAroundDialog(IdCertPopupConfig popupConfig) {
        IdCertPopupInfo popupInfo = popupConfig.getPopupInfo();
        new IdCardNotAroundDialog.Builder(this)
                .setId("dialog_id_card_not_around")
                .setTitle(popupInfo.getTitle())
                .setMessage(popupInfo.getContent())
                .setNegativeButton(popupInfo.getButton().getCancelButtonText(), (dialog, which) -> onPopupCancelClicked(popupInfo, dialog, which))
                .setPositiveButton(popupInfo.getButton().getConfirmButtonText(), (dialog, which) -> onPopupConfirmClicked(dialog, which))
                .build().show();
    }


    /**
     * Cancel leaves this flow for the redirect URL rather than only closing the dialog.
     */
    private boolean onPopupCancelClicked(IdCertPopupInfo popupInfo, DialogInterface dialog, int which) {
        jumpToWebPage(popupInfo.getButton().getRedirectUrl());
        return true;
    }

    /**
     * Confirm skips the camera-or-file menu and opens the picker for the next side still missing.
     */
    private boolean onPopupConfirmClicked(DialogInterface dialog, int which) {
        selectNextImage();
        return true;
    }

    /**
     * Both launchers share imageResultCallback; launchImagePicker tries openImageLauncher first
     * and falls back to openDocumentLauncher.
     */
    private ActivityResultLauncher<String[]> openDocumentLauncher;
    private ActivityResultLauncher<String[]> openImageLauncher;
    /**
     * Decodes the picked Uri downsampled with 1080 as the size argument. It saves the result as
     * the front when the front card's tag is true, else as the back when the back card's tag is
     * true. A null bitmap or no pending tag shows a retry toast.
     */
    private final ActivityResultCallback<Uri> imageResultCallback = result -> {
        Bitmap b = BitmapUtil.decodeSampledUri(1080, result, getContext());
        if (b != null) {
            // The front is tested first, so if both tags were true the image becomes the front.
            if (Boolean.TRUE.equals(cvPreviewFront.getTag())) {
                saveIdImage(b, false, true);
                markFrontSuccess();
            } else if (Boolean.TRUE.equals(cvPreviewBack.getTag())) {
                saveIdImage(b, false, false);
                markBackSuccess();
            } else {
                BaseUtils.showToast(this, "身份证照获取失败，请重新选择");
            }
        } else {
            BaseUtils.showToast(this, "身份证照获取失败，请重新选择");
        }
        // Both tags are reset on every path, failures included, so the next capture starts
        // unflagged.
        cvPreviewBack.setTag(false);
        cvPreviewFront.setTag(false);
    };

    /**
     * AndroidX requires registerForActivityResult before the activity is started, so the launchers
     * are registered here. imageResultCallback is already set because field initializers run
     * before the constructor body.
     */
    public LoanmktIdCardPreviewBackupActivity() {
        openDocumentLauncher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), imageResultCallback);
        openImageLauncher = registerForActivityResult(new OpenImageDocumentContract(), imageResultCallback);

    }

    /**
     * Flags the first side without a saved path, front before back, and flags the front again when
     * both exist. For example, with a front saved and no back, the back tag is set. The picker
     * then opens directly, with no camera option.
     */
    public void selectNextImage() {
        if (frontImagePath == null) {
            cvPreviewFront.setTag(true);
        } else if (backImagePath == null) {
            cvPreviewBack.setTag(true);
        } else {
            cvPreviewFront.setTag(true);
        }
        launchImagePicker();
    }

    /**
     * A failed or late response leaves appConfig null, and scans then start with a null quality
     * config.
     */
    private void loadAppConfig() {
        apiHelper.getApi().getAppConfigInfo().subscribe(new YqdObserver<AppConfigResponse>(this) {
            @Override
            public void onSuccess(AppConfigResponse response) {
                appConfig = response;
            }
        });
    }

    /**
     * Keeps only the characters that YqdCommonUtils.isChineseCharacter accepts, plus the middle
     * dot, and drops the rest. Null input gives an empty string, as does input with no such
     * character. navigateToResult treats an empty name as a failed front read.
     */
    private String stripInvalidNameChars(String nameFromOcr) {
        if (nameFromOcr == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < nameFromOcr.length(); i++) {
            if (YqdCommonUtils.isChineseCharacter(nameFromOcr.charAt(i)) ||
                    nameFromOcr.charAt(i) == '·') {
                sb.append(nameFromOcr.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Hides the banner and stops its rotation; it stays hidden until showNotifications runs again.
     */
    @OnClick(R.id.iv_notification_close)
    public void onNotificationCloseClicked() {
        rlNotificationContainer.setVisibility(View.GONE);
        viewFlipper.stopFlipping();
    }

    @OnClick(R.id.cv_preview_front)
    public void onPreviewFrontClick(View view) {
        // isFastClick drops rapid repeat taps so one intent does not open two menus.
        if (BaseUtils.isFastClick()) {
            return;
        }
        // The tag marks the front as the pending capture for whichever path the menu starts,
        // camera or file.
        cvPreviewFront.setTag(true);
        showImageSourceDialog();
    }

    @OnClick(R.id.cv_preview_back)
    public void onPreviewBackClick(View view) {
        if (BaseUtils.isFastClick()) {
            return;
        }
        // Same as the front card, with the back card's tag as the pending flag.
        cvPreviewBack.setTag(true);
        showImageSourceDialog();
    }

    /**
     * The menu cannot be dismissed by touch or back, which forces an explicit choice; cancel
     * clears the pending tags.
     */
    private void showImageSourceDialog() {
        IdentityCardFileChooserMenuDialog dialog = new IdentityCardFileChooserMenuDialog(this);
        dialog.setCameraListener(this::onCameraOptionClick);
        dialog.setSelectFileListener(this::onGalleryOptionClick);
        dialog.setCancelListener(this::onCancelImageOption);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * The camera path continues in cameraPermissionGranted or cameraPermissionDenied, which read
     * the tags set by the card click.
     */
    private void onCameraOptionClick(View view) {
        PermissionDialogHelper.requestPermissionsForActivity(this, "ID_FACE_IDENTIFY_PERMISSION", Manifest.permission.CAMERA);
        AutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The file path continues in imageResultCallback, which reads the same tags.
     */
    private void onGalleryOptionClick(View view) {
        launchImagePicker();
        AutoTrackHelper.trackViewOnClick(view);
    }

    private void onCancelImageOption(View view) {
        cvPreviewFront.setTag(false);
        cvPreviewBack.setTag(false);
        AutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * If launching the image contract throws, the exception is reported and the generic
     * OpenDocument contract is tried. The user sees a toast only when both throw. Both requests
     * accept any image MIME type.
     */
    private void launchImagePicker() {
        try {
            openImageLauncher.launch(new String[]{"image/*"});
        } catch (Exception imageFirstError) {
            AlmerixCrashReportUtils.reportException(imageFirstError);
            try {
                openDocumentLauncher.launch(new String[]{"image/*"});
            } catch (Exception imageSecondError) {
                BaseUtils.showToast(this, "图片上传失败，请重新选择或拍照识别");
                AlmerixCrashReportUtils.reportException(imageSecondError);
            }
        }
    }

    /**
     * Liveness needs only the camera, so it skips the source menu and asks for the permission
     * directly under its own tag.
     */
    @OnClick(R.id.cv_liveness)
    public void onLivenessClick(View view) {
        if (BaseUtils.isFastClick()) {
            return;
        }
        cvLiveness.setTag(true);
        PermissionDialogHelper.requestPermissionsForActivity(this, "ID_FACE_IDENTIFY_PERMISSION", Manifest.permission.CAMERA);
    }

    @OnClick(R.id.btn_submit)
    public void onBtnSubmitClick() {
        if (BaseUtils.isFastClick()) {
            return;
        }
        submitIdCard();
    }

    /**
     * With a license, starts the front scan with quality settings from appConfig when loaded and
     * null otherwise; without one it goes through onLicenseFailed, which closes the screen.
     */
    protected void startFrontScan() {
        if (idCardLicensed) {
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
            onLicenseFailed();
        }
    }

    /**
     * Same as startFrontScan, for the back side.
     */
    protected void startBackScan() {
        if (idCardLicensed) {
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
            onLicenseFailed();
        }
    }

    /**
     * Without the liveness license this also closes the screen through onLicenseFailed.
     */
    protected void startLivenessScan() {
        if (livenessLicensed) {
            LivenessActivity.startLivenessActivity(this);
        } else {
            onLicenseFailed();
        }
    }

    /**
     * Runs through the PermissionGranted annotation. It first probes the device camera, then
     * starts the scan for the first tag set, in the order front, back, liveness, clearing that tag
     * before launching.
     */
    @PermissionGranted(Manifest.permission.CAMERA)
    public void cameraPermissionGranted() {
        // When the probe fails, the denial text is shown and the method returns without touching
        // the tags.
        if (!isCameraAvailable()) {
            BaseUtils.showToast(this, getResources().getString(R.string.permission_denied_camera));
            return;
        }
        if (Boolean.TRUE.equals(cvPreviewFront.getTag())) {
            cvPreviewFront.setTag(false);
            startFrontScan();
        } else if (Boolean.TRUE.equals(cvPreviewBack.getTag())) {
            cvPreviewBack.setTag(false);
            startBackScan();
        } else if (Boolean.TRUE.equals(cvLiveness.getTag())) {
            cvLiveness.setTag(false);
            startLivenessScan();
        }
    }

    /**
     * Clears all three tags so a later capture does not act on the denied request.
     */
    @PermissionDenied(Manifest.permission.CAMERA)
    public void cameraPermissionDenied() {
        cvPreviewFront.setTag(false);
        cvPreviewBack.setTag(false);
        cvLiveness.setTag(false);

        BaseUtils.showToast(this, getResources().getString(R.string.permission_denied_camera));
    }

    /**
     * Checks the captures in the order front, back, liveness and toasts about the first one
     * missing. Only when all exist does it show the loading dialog and start the OCR chain with
     * the front image.
     */
    protected void submitIdCard() {
        if (frontImagePath == null) {
            BaseUtils.showToast(this, "请扫描身份证正面");
            return;
        }
        if (backImagePath == null) {
            BaseUtils.showToast(this, "请扫描身份证反面");
            return;
        }
        if (livenessData == null) {
            BaseUtils.showToast(this, "请先完成活体识别");
            return;
        }

        showLoadingDialog();
        uploadFrontIdCard();
    }

    /**
     * The form parts are added as key, secret, image, and part(0) to part(2) hand them to
     * ocrIdCard by position, so reordering the builder calls changes which argument each part
     * fills.
     */
    private void uploadFrontIdCard() {
        File file = new File(frontImagePath);
        RequestBody requestFile = RequestBody.create(MultipartBody.FORM, file);
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("api_key", "YOUR_API_KEY")
                .addFormDataPart("api_secret", "YOUR_API_SECRET")
                .addFormDataPart("image", "image", requestFile)
                .build();
        // The call runs on the io scheduler and delivers results on the main thread, where the
        // views and faceIdCard are updated.
        Disposable disposable = faceIdApiHelper.getApi().ocrIdCard(requestBody.part(0),
                requestBody.part(1),
                requestBody.part(2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> response) throws Exception {
                        // An exception here, such as a null body from an unsuccessful response or
                        // unparsable JSON, is routed by RxJava to the error consumer below, giving
                        // the same failure toast and front-failed mark.
                        FaceIdOcrV3Response result = gson.fromJson(response.body().string(), FaceIdOcrV3Response.class);
                        fillFrontIdInfo(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        BaseUtils.showToast(getContext(), "上传身份证失败，请重新上传");
                        markFrontFailed();
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Starts the back upload first and then fills the front fields. The back result is delivered
     * on the main thread only after this method returns, so faceIdCard already exists when
     * fillBackIdInfo writes into it.
     */
    private void fillFrontIdInfo(FaceIdOcrV3Response result) {
        uploadBackIdCard();
        if (faceIdCard == null) {
            // An object restored from saved state or left by an earlier submit is reused, and its
            // fields are overwritten below.
            faceIdCard = new FaceIdCard();
        }
        String dirtyName = extractDictResult(result.getName());
        faceIdCard.name = stripInvalidNameChars(dirtyName);
        faceIdCard.gender = extractDictResult(result.getGender());
        faceIdCard.race = extractDictResult(result.getNationality());
        // The birthday is set only when all three parts exist, joined with hyphens as returned:
        // "1990", "01" and "05" give "1990-01-05", and no padding is added. Otherwise any earlier
        // birthday is kept.
        if (result.getBirth_year() != null && result.getBirth_month() != null && result.getBirth_day() != null) {

            faceIdCard.birthday = result.getBirth_year().result + "-" + result.getBirth_month().result + "-" + result.getBirth_day().result;
        }
        faceIdCard.address = extractDictResult(result.getAddress());
        faceIdCard.number = extractDictResult(result.getIdcard_number());
    }

    /**
     * Unwraps one OCR field, passing null through when the field is absent.
     */
    private String extractDictResult(FaceIdOcrCardV3BaseResponse.Dict dict) {
        if (dict == null) {
            return null;
        }
        return dict.result;
    }

    /**
     * Mirrors uploadFrontIdCard for the back image; on failure only the back is marked failed,
     * while the front fields already written stay in faceIdCard.
     */
    private void uploadBackIdCard() {
        File file = new File(backImagePath);
        RequestBody requestFile = RequestBody.create(MultipartBody.FORM, file);
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("api_key", "YOUR_API_KEY")
                .addFormDataPart("api_secret", "YOUR_API_SECRET")
                .addFormDataPart("image", "image", requestFile)
                .build();
        Disposable disposable = faceIdApiHelper.getApi().ocrIdCard(requestBody.part(0),
                requestBody.part(1),
                requestBody.part(2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> response) throws Exception {
                        FaceIdOcrV3Response result = gson.fromJson(response.body().string(), FaceIdOcrV3Response.class);
                        fillBackIdInfo(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        BaseUtils.showToast(getContext(), "上传身份证失败，请重新上传");
                        markBackFailed();
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Completes faceIdCard with the issuer and validity span, dismisses the dialog that
     * submitIdCard showed, and moves on to the checks in navigateToResult.
     */
    private void fillBackIdInfo(FaceIdOcrV3Response result) {
        faceIdCard.issuer = extractDictResult(result.getIssued_by());
        String validStart = extractDictResult(result.getValid_date_start());
        String validEnd = extractDictResult(result.getValid_date_end());
        faceIdCard.validDate = formatValidDate(validStart, validEnd);
        dismissLoadingDialog();
        navigateToResult();
    }

    /**
     * Rewrites an 8-character date as year.month.day: "20200115" and "20400115" give
     * "2020.01.15-2040.01.15". A value of any other length is kept as is, and a null side appears
     * as the text "null" through string concatenation, so the result is never empty.
     */
    private String formatValidDate(String start, String end) {
        if (start != null && start.length() == 8) {
            start = String.format("%s.%s.%s", start.substring(0, 4), start.substring(4, 6), start.substring(6, 8));
        }
        if (end != null && end.length() == 8) {
            end = String.format("%s.%s.%s", end.substring(0, 4), end.substring(4, 6), end.substring(6, 8));
        }
        return start + "-" + end;
    }

    /**
     * Only request 10004 from navigateToResult is handled. Result 2001 starts authorization, and
     * result 2002 carries a YqdResponseStatus under "loanmktIdCardPreviewResult". Any other result
     * code does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10004) {
            if (resultCode == 2001) {
                startLoanMktAuth();
            } else if (resultCode == 2002) {
                handleOcrErrorStatus((YqdResponseStatus) data.getSerializableExtra("loanmktIdCardPreviewResult"));
            }
        } else {
            Logger.getInstance().warn("Unhandled request code = " + requestCode);
        }
    }

    /**
     * A non-empty detail is toasted first, whatever the code. In the switch, four codes reset the
     * back, five reset the front, two reset both sides and two mark liveness failed; any other
     * code changes nothing more.
     */
    private void handleOcrErrorStatus(YqdResponseStatus result) {
        if (!TextUtils.isEmpty(result.detail)) {
            BaseUtils.showToast(this, result.detail);
        }
        // The server's error code tells which capture has to be retaken
        switch (result.code) {
            case 44007:
            case 44010:
            case 45018:
            case 45021:
                // Clearing the path makes submitIdCard demand a new back capture before the next
                // submission.
                backImagePath = null;
                markBackFailed();
                break;
            case 44008:
            case 44009:
            case 45000:
            case 45017:
            case 45020:
                frontImagePath = null;
                markFrontFailed();
                break;
            case 45001:
            case 45007:
                frontImagePath = null;
                markFrontFailed();
                backImagePath = null;
                markBackFailed();
                break;
            case 45016:
            case 45019:
                // Passing null with false both marks liveness failed and clears livenessData, so
                // submitIdCard asks for a new liveness check.
                handleLivenessResult((FaceLivenessData) null, false);
                break;
            default:
                break;
        }
    }

    /**
     * Authorization runs with the product id; whatever its outcome, onAuthFinished dismisses the
     * dialog and closes this screen.
     */
    private void startLoanMktAuth() {
        LoanMktAuthHelper.startAuth(this, productId, this::onAuthFinished);
    }

    /**
     * The success flag is ignored; both outcomes end the same way.
     */
    private void onAuthFinished(boolean success) {
        dismissLoadingDialog();
        finish();
    }

    /**
     * Receives scan results on the main thread. A null or empty event only shows a retake toast;
     * otherwise isFront decides which side is stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIDCardImageEvent(IDCardImageEvent event) {
        if (event == null || event.isEmpty()) {
            BaseUtils.showToast(this, "身份证照获取失败，请重新拍摄");
            return;
        }
        if (event.isFront) {
            handleFrontImageEvent(event);
        } else {
            handleBackImageEvent(event);
        }
    }

    /**
     * The success mark does not wait for the save, so backImagePath is set only when the
     * background write completes.
     */
    private void handleBackImageEvent(IDCardImageEvent event) {
        Bitmap full = BitmapFactory.decodeByteArray(event.imageFull, 0, event.imageFull.length);
        if (full != null) {
            saveIdImage(full, false, false);
        }

        markBackSuccess();
    }

    /**
     * Stores the full front image as the front path and the portrait crop as portraitImagePath.
     * Each is decoded and saved on its own, so one can succeed without the other.
     */
    private void handleFrontImageEvent(IDCardImageEvent event) {
        Bitmap full = BitmapFactory.decodeByteArray(event.imageFull, 0, event.imageFull.length);
        if (full != null) {
            saveIdImage(full, false, true);
        }

        Bitmap portrait = BitmapFactory.decodeByteArray(event.imagePortrait, 0, event.imagePortrait.length);
        if (portrait != null) {
            saveIdImage(portrait, true, true);
        }
        markFrontSuccess();
    }

    /**
     * Saves the three image paths and faceIdCard so a re-created screen keeps its finished
     * captures; the pending tags and livenessData are not saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("mFrontImagePath", frontImagePath);
        outState.putString("mBackImagePath", backImagePath);
        outState.putString("mPortraitImagePath", portraitImagePath);
        outState.putSerializable("faceIdCard", faceIdCard);
        super.onSaveInstanceState(outState);
    }

    /**
     * Restores the same four values. For each side with a path, it shows the default tip in the
     * highlight color and hides the failure label.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        frontImagePath = savedInstanceState.getString("mFrontImagePath");
        backImagePath = savedInstanceState.getString("mBackImagePath");
        portraitImagePath = savedInstanceState.getString("mPortraitImagePath");
        faceIdCard = (FaceIdCard) savedInstanceState.getSerializable("faceIdCard");
        if (!TextUtils.isEmpty(frontImagePath)) {
            tvFrontTip.setText(SpannableUtils.highlightRange("上传身份证照片面", 5, 8));
            tvFrontTip.setTextColor(ActivityCompat.getColor(this, R.color.c_4e37e6));
            tvFrontFailed.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(backImagePath)) {
            tvBackTip.setText(SpannableUtils.highlightRange("上传身份证国徽面", 5, 8));
            tvBackTip.setTextColor(ActivityCompat.getColor(this, R.color.c_4e37e6));
            tvBackFailed.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the bitmap as a JPEG on a new thread and stores the returned path in the field the
     * flags choose: the portrait flag wins, then isFront picks front or back. Because callers
     * update the tips before this finishes, a tip can show success while its path is still null.
     */
    private void saveIdImage(final Bitmap bitmap, final boolean isPortrait, final boolean isFront) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String imagePath = ImageUtil.saveBitmapAsJpeg(getContext(), bitmap);
                if (!isPortrait) {
                    if (isFront) {
                        frontImagePath = imagePath;
                    } else {
                        backImagePath = imagePath;
                    }
                } else {
                    portraitImagePath = imagePath;
                }
                Logger.getInstance().info("Saved ID image " + imagePath);
            }
        }).start();
    }

    /**
     * Copies the image paths into faceIdCard and checks for a name and number from the front and
     * an issuer and validity from the back. For example, a readable front with an empty issuer
     * toasts about the back and marks only the back failed. When everything is present, it opens
     * the result screen with request 10004.
     */
    private void navigateToResult() {
        faceIdCard.frontImagePath = frontImagePath;
        faceIdCard.backImagePath = backImagePath;
        faceIdCard.headImagePath = portraitImagePath;
        // The case where both sides are unreadable is tested first, so the user gets one combined
        // message and both sides marked, not only the front.
        if ((TextUtils.isEmpty(faceIdCard.name) || TextUtils.isEmpty(faceIdCard.number))
                && (TextUtils.isEmpty(faceIdCard.issuer) || TextUtils.isEmpty(faceIdCard.validDate))
        ) {
            BaseUtils.showToast(this, "正、反两面信息模糊，请至光线充足处重拍");
            markFrontFailed();
            markBackFailed();
            return;
        }
        if (TextUtils.isEmpty(faceIdCard.name) || TextUtils.isEmpty(faceIdCard.number)) {
            BaseUtils.showToast(this, "正面信息模糊，请至光线充足处重拍");
            markFrontFailed();
            return;
        }
        if (TextUtils.isEmpty(faceIdCard.issuer) || TextUtils.isEmpty(faceIdCard.validDate)) {
            BaseUtils.showToast(this, "反面信息模糊，请至光线充足处重拍");
            markBackFailed();
            return;
        }
        Intent intent = new Intent(this, LoanmktIdCardResultBackupActivity.class);
        intent.putExtra("idCardRecognized", faceIdCard);
        intent.putExtra(LoanmktIdCardPreviewBackupActivity.KEY_PRODUCT_ID, productId);
        intent.putExtra("livenessRecognized", livenessData);
        startActivityForResult(intent, 10004);
    }

    /**
     * Back navigation goes through the confirmation dialog instead of closing directly.
     */
    @Override
    public void onBackPressed() {
        showAuthConfirmGoBackDialog();
    }

    /**
     * Probes the legacy Camera API by opening the default camera and reapplying its own
     * parameters; any exception means unavailable. The camera is released whenever it was opened,
     * so the scan activity can open it afterward.
     */
    public static boolean isCameraAvailable() {
        Camera mCamera = null;
        boolean isAvailable;
        try {
            mCamera = Camera.open();
            Camera.Parameters parameters = mCamera.getParameters();
            mCamera.setParameters(parameters);
            isAvailable = true;
        } catch (Exception e) {
            isAvailable = false;
        }

        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }

        return isAvailable;
    }

    /**
     * An invalid liveness result toasts the failure and leaves the previous livenessData and tip
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFaceLivenessData(FaceLivenessData event) {
        if (event == null || !event.isDataValid()) {
            BaseUtils.showToast(this, getString(R.string.liveness_detection_failed));
            return;
        }
        handleLivenessResult(event, true);
    }

    /**
     * Updates the tip and stores the event even on failure, where a null event clears the stored
     * data.
     */
    private void handleLivenessResult(FaceLivenessData event, boolean success) {
        if (success) {
            markLivenessSuccess();
        } else {
            markLivenessFailed();
        }
        this.livenessData = event;
    }


    // Dismisses the loading dialog once both licenses are ready
    private synchronized void onLicenseReady() {
        // The method is synchronized because both license threads call it; unsynchronized
        // increments could collide and leave the count short of 2.
        licenseReadyCount++;
        if (licenseReadyCount == 2) {
            runOnUiThread(this::dismissLoadingDialog);
        }
    }

    /**
     * Marks the front for retake with retake wording, highlighting indices 4 to 10, and shows the
     * failure label.
     */
    private void markFrontFailed() {
        tvFrontTip.setText(SpannableUtils.highlightRange("重新上传身份证照片面", 4, 10));
        tvFrontTip.setTextColor(ActivityCompat.getColor(this, R.color.c_4e37e6));
        tvFrontFailed.setVisibility(View.VISIBLE);
    }

    private void markBackFailed() {
        tvBackTip.setText(SpannableUtils.highlightRange("重新上传身份证国徽面", 4, 10));
        tvBackTip.setTextColor(ActivityCompat.getColor(this, R.color.c_4e37e6));
        tvBackFailed.setVisibility(View.VISIBLE);
    }

    private void markLivenessFailed() {
        tvLivenessTip.setText(SpannableUtils.highlightRange("重新扫脸识别验证身份", 6, 10));
        tvLivenessTip.setTextColor(ActivityCompat.getColor(this, R.color.c_4e37e6));
        tvLivenessFailed.setVisibility(View.VISIBLE);
    }

    /**
     * Success uses the green color and highlights from index 5 to the end of the ten-character
     * text.
     */
    private void markFrontSuccess() {
        tvFrontTip.setText(SpannableUtils.highlightRange("上传身份证照片面成功", 5, 10));
        tvFrontTip.setTextColor(ActivityCompat.getColor(this, R.color.c_04b39b));
        tvFrontFailed.setVisibility(View.GONE);
    }

    private void markBackSuccess() {
        tvBackTip.setText(SpannableUtils.highlightRange("上传身份证国徽面成功", 5, 10));
        tvBackTip.setTextColor(ActivityCompat.getColor(this, R.color.c_04b39b));
        tvBackFailed.setVisibility(View.GONE);
    }

    /**
     * Liveness success highlights the whole six-character text.
     */
    private void markLivenessSuccess() {
        tvLivenessTip.setText(SpannableUtils.highlightRange("身份验证成功", 0, 6));
        tvLivenessTip.setTextColor(ActivityCompat.getColor(this, R.color.c_04b39b));
        tvLivenessFailed.setVisibility(View.GONE);
    }

    /**
     * Stops rotation so the flipper's timer does not keep running after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewFlipper.stopFlipping();
    }
}
