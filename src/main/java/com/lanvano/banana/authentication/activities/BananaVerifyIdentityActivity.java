/*
 * Shows the name, ID number and validity period read from a scanned ID card, lets the user edit
 * only the name, and submits the result. Confirming runs a chain: validation and date parsing,
 * then a request for a storage upload token, then both card images uploaded in parallel through
 * Qiniu, then one identity-info request. That request carries the upload results, the built
 * request object and the raw front and back scan responses. The FaceIdCard from the intent is
 * shared state: its name and dates are rewritten before idInfo is copied from it. The server reply
 * either closes the screen or shows a dialog that can lead to changing the login mobile number.
 */
package com.lanvano.banana.authentication.activities;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvano.banana.R;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.models.EventRefreshUserInfo;
import com.lanvano.banana.models.FaceIdCard;
import com.lanvano.banana.models.IdCardVerifyEvent;
import com.lanvano.banana.models.request.IdInfoV3;
import com.lanvano.banana.models.response.UploadIdentityInfoResponse;
import com.lanvano.generalloanlib.models.response.GetQiniuUploadTokenResponse;
import com.lanvano.generalloanlib.module.qiniu.QiNiuFileObservable;
import com.lanvano.generalloanlib.module.qiniu.bean.QiNiuResponse;
import com.lanvano.generalloanlib.module.user.YqdChangeLoginMobileNumberActivity;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.FilePathUtils;
import com.lanvano.generalloanlib.utils.YqdCommonUtils;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.supertoolkit.formattools.MobileNumberFormatUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.qiniu.android.storage.UploadManager;
import com.caldevio.android.bananalibrary.infrastructure.ServerSetting;
import com.selberio.statistics.AutoTrackHelper;
import com.selberio.statistics.StatisticsTextWatcher;
import com.selberio.statistics.autotrack.TrackDataApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class BananaVerifyIdentityActivity extends YqdBaseActivity {


    @BindView(R.id.et_id_name)
    EditText etIdName;

    @BindView(R.id.tb_modify_name)
    ToggleButton tbModifyName;

    @BindView(R.id.tv_id_number)
    TextView tvIdNumber;

    @BindView(R.id.tv_id_expired_date)
    TextView tvIdExpiredDate;

    /**
     * Each image upload is resubscribed up to this many times after an error, so a file gets at
     * most four attempts.
     */
    private static final int RETRY_COUNT = 3;
    private static final String EXTRA_ID_CARD_DATA = "id_card_data";

    /**
     * Built by fillIdInfo only once a token arrives, after parseIdCardDates has updated
     * faceIdCard; uploadImages then adds the image names.
     */
    private IdInfoV3 idInfo;
    /**
     * Upload responses as strings, in completion order rather than front then back; cleared at the
     * start of each upload run and sent as JSON.
     */
    private List<String> uploadResults = new ArrayList<>();
    private FaceIdCard faceIdCard;
    /**
     * Set while images upload so a second run is ignored; reset on a stream error or after the
     * submit request is started.
     */
    private boolean uploading = false;
    /**
     * Pre-incremented for each submission and never reset here, so the first request sends 1 and a
     * resubmission after a failure sends 2.
     */
    private int uploadAttempts = 0;

    /**
     * The only shown way to supply the card; handleIntent returns false for a launch without it.
     */
    public static void start(Activity context, FaceIdCard faceIdCard) {
        Intent i = new Intent(context, BananaVerifyIdentityActivity.class);
        i.putExtra(EXTRA_ID_CARD_DATA, faceIdCard);
        context.startActivity(i);
    }

    @Override
    protected boolean handleIntent() {
        faceIdCard = (FaceIdCard) getIntent().getSerializableExtra(EXTRA_ID_CARD_DATA);
        return faceIdCard != null;
    }

    protected void initInjector() {

    }

    @Override
    protected void init() {
        super.init();
        setFinishOnTouchOutside(false);
    }

    @Override
    protected void initView() {
        setTitle("");
        // The name starts read-only and the toggle unlocks it; the number and date are plain text
        // views that only open the explanation dialog.
        etIdName.setEnabled(false);
        etIdName.addTextChangedListener(new StatisticsTextWatcher(etIdName));
        etIdName.setText(faceIdCard.name);
        tvIdNumber.setText(faceIdCard.number);
        tvIdExpiredDate.setText(faceIdCard.validDate);
        tbModifyName.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                etIdName.setEnabled(true);
                etIdName.setSelection(etIdName.length());
                etIdName.requestFocus();
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(etIdName, InputMethodManager.SHOW_IMPLICIT);
            } else {
                // Raw length is checked here, so a name of only spaces passes; confirmUpload
                // catches it because it strips whitespace first.
                if (etIdName.getText().length() == 0) {
                    BaseUtils.showToast(BananaVerifyIdentityActivity.this, "名字不能为空");
                    // Rechecking fires this listener again with isChecked true, which puts the
                    // field back in edit mode with the keyboard shown.
                    compoundButton.setChecked(true);
                } else {
                    hideSoftInput();
                    etIdName.setEnabled(false);
                }
            }
            AutoTrackHelper.trackViewOnCheckedChanged(compoundButton, isChecked);
        });
    }

    /**
     * Bound to the number, expiry and explanation views to tell the user why only the name can be
     * changed.
     */
    @OnClick({R.id.tv_id_number, R.id.tv_id_expired_date, R.id.tv_explanation})
    public void showExplanationDialog() {

        new YqdDialog.Builder(this, R.style.CommonAlertDialog)
                .setTitle("身份证信息说明")
                .setMessage("为避免手动输入错误，除姓名外其他信息只支持拍照识别")
                .setPositiveButton2("知道了", null).create().show();
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        finish();
    }

    /**
     * Copies the card into the request object; it runs from prepareAndUpload, after
     * parseIdCardDates has overwritten name, issueDate and expireDate, so the edited values are
     * the ones sent. Both scan responses must be non-null here.
     */
    private void fillIdInfo() {
        idInfo = new IdInfoV3();
        idInfo.frontResult = String.valueOf(faceIdCard.faceIdFrontResponse.result);
        idInfo.backResult = String.valueOf(faceIdCard.faceIdBackResponse.result);
        idInfo.name = faceIdCard.name;
        idInfo.idNo = faceIdCard.number;
        idInfo.sex = faceIdCard.gender;
        idInfo.birthday = faceIdCard.birthday;
        idInfo.nation = faceIdCard.race;
        idInfo.address = faceIdCard.address;
        idInfo.issueAgency = faceIdCard.issuer;
        idInfo.issueDate = faceIdCard.issueDate;
        idInfo.expireDate = faceIdCard.expireDate;
    }

    /**
     * Stores the whitespace-stripped edited name back into faceIdCard, then splits validDate at
     * the first hyphen into issue and expiry dates in epoch milliseconds. Example:
     * 2015.03.01-2035.03.01 gives start 20150301 and end 20350301, both parsed as yyyyMMdd. A
     * value with no hyphen returns false.
     */
    private boolean parseIdCardDates() {
        faceIdCard.name = etIdName.getText().toString().replaceAll("\\s", "");
        final String valid = faceIdCard.validDate;
        int pos = valid.indexOf('-');
        if (pos < 0) {
            return false;
        }
        final String start = valid.substring(0, pos).replace(".", "");
        final String end = valid.substring(pos + 1).replace(".", "");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // The start is parsed first, so if the end is 长期 the issue date is already stored when
        // parsing the end throws and the catch swallows it.
        try {
            faceIdCard.issueDate = sdf.parse(start).getTime();
            faceIdCard.expireDate = sdf.parse(end).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Success needs a nonzero issue date and either the literal 长期 as the end or a nonzero
        // expiry date; a failed parse leaves a field at whatever value it held before.
        return faceIdCard.issueDate != 0
                && (end.equals("长期") || faceIdCard.expireDate != 0);
    }

    @OnClick(R.id.tv_confirm)
    public void confirmUpload() {
        // Checks run in order and stop at the first failure with a toast: fast repeat click, name
        // still in edit mode, empty name, characters other than Chinese or the middle dot, an ID
        // number that is not 18 characters, then unparseable dates.
        if (BaseUtils.isFastClick()) {
            return;
        }
        if (tbModifyName.isChecked()) {
            BaseUtils.showToast(this, "请保存姓名");
            return;
        }
        if (etIdName.getText().toString().replaceAll("\\s","").length() == 0) {
            BaseUtils.showToast(this, "姓名不能为空");
            return;
        }
        String inputName = etIdName.getText().toString().replaceAll("\\s","");
        for (int i = 0; i < inputName.length(); i++) {
            if (!YqdCommonUtils.isChineseCharacter(inputName.charAt(i)) && inputName.charAt(i) != '·' ) {
                BaseUtils.showToast(this, "名字含非法字符：姓名只能包含中文汉字和连字符");
                return;
            }
        }
        if (tvIdNumber.getText().length() != 18) {
            BaseUtils.showToast(this, "身份证号码非18位");
            return;
        }
        if (!parseIdCardDates()) {
            BaseUtils.showLongToast(this,"有效期限解析失败，请返回重新扫描身份证背面");
            return;
        }
        // The loading dialog stays up through the token, upload and submit steps; each failure
        // path below dismisses it.
        showLoadingDialog();
        fetchUploadToken();
    }

    /**
     * Asks the backend for an upload token; an empty body or token ends the flow with a toast, and
     * a token starts prepareAndUpload.
     */
    private void fetchUploadToken() {
        apiHelper.getApi()
                .getQiNiuToken()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<GetQiniuUploadTokenResponse>(this) {
                    @Override
                    public void onSuccess(GetQiniuUploadTokenResponse getQiniuUploadTokenResponse) {
                        if (getQiniuUploadTokenResponse.body != null
                                && !TextUtils.isEmpty(getQiniuUploadTokenResponse.body.uploadToken)) {
                            String uploadToken = getQiniuUploadTokenResponse.body.uploadToken;
                            BananaVerifyIdentityActivity.this.prepareAndUpload(uploadToken);
                        } else {
                            BananaVerifyIdentityActivity.this.dismissLoadingDialog();
                            BaseUtils.showToast(BananaVerifyIdentityActivity.this, "获取数据失败，请重新提交");
                        }

                    }

                    @Override
                    protected void handleError(Throwable e, GetQiniuUploadTokenResponse errorResponse) {
                        BananaVerifyIdentityActivity.this.dismissLoadingDialog();
                        // Dismisses first, then falls back to the base observer's error handling.
                        super.handleError(e, errorResponse);
                    }
                });
    }


    private void prepareAndUpload(String uploadToken) {
        fillIdInfo();
        uploadImages(uploadToken);
    }

    /**
     * Sends the upload results, idInfo and both raw scan responses as JSON, plus the attempt
     * number; the last argument is passed as null.
     */
    private void submitIdentityInfo() {
        apiHelper.getApi()
                .uploadIdentityInfo(
                        gson.toJson(uploadResults),
                        gson.toJson(idInfo),
                        ++uploadAttempts,
                        gson.toJson(faceIdCard.faceIdFrontResponse),
                        gson.toJson(faceIdCard.faceIdBackResponse),
                        null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<UploadIdentityInfoResponse>(this) {
                    @Override
                    public void onSuccess(UploadIdentityInfoResponse response) {
                        BananaVerifyIdentityActivity.this.dismissLoadingDialog();
                        BananaVerifyIdentityActivity.this.onUploadResponse(response);
                    }

                    @Override
                    protected void handleError(Throwable e, UploadIdentityInfoResponse errorResponse) {
                        BananaVerifyIdentityActivity.this.dismissLoadingDialog();
                        super.handleError(e, errorResponse);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * A missing body or isShowDialog false counts as success and closes the screen; otherwise the
     * server-supplied dialog is shown.
     */
    private void onUploadResponse(UploadIdentityInfoResponse response) {
        UploadIdentityInfoResponse.UploadIdentityInfoBody body = response.body;
        if (body != null && body.isShowDialog) {
            showResultDialog(body);
        } else {
            finishWithSuccess();
        }
    }

    /**
     * Copies the edited name into userGlobal and posts a verification event and a user-info
     * refresh event before finishing.
     */
    private void finishWithSuccess() {
        if (faceIdCard == null) {
            return;
        }
        userGlobal.userName = faceIdCard.name;
        EventBus.getDefault().post(new IdCardVerifyEvent());
        EventBus.getDefault().post(new EventRefreshUserInfo());
        finish();
    }


    private void showResultDialog(UploadIdentityInfoResponse.UploadIdentityInfoBody body) {
        // Without dialog content only a toast appears, and the activity stays open for another
        // attempt.
        if (body.dialog == null) {
            BaseUtils.showToast(BananaVerifyIdentityActivity.this, "获取数据失败，请重新提交");
        } else {
            // Not cancelable, so the user must pick a button: negative only dismisses and leaves
            // this screen open, positive goes to change the login mobile.
            YqdDialog d = new YqdDialog.Builder(this, R.style.CommonAlertDialog)
                    .setMessage(body.dialog.text)
                    .setNegativeButton2(body.dialog.cancelButton,
                            (di, i) -> {
                                di.dismiss();
                                AutoTrackHelper.trackViewOnClick(di, i);

                            })
                    .setPositiveButton2(body.dialog.confirmButton,
                            (di, i) -> {
                                di.dismiss();
                                goToChangeMobile();
                                AutoTrackHelper.trackViewOnClick(di, i);
                            })
                    .setCancelable(false)
                    .create();
            TrackDataApi.getInstance().setViewID(d, "dialog_switch_bind_mobile");
            // Skipped when the activity is already finishing, since showing a dialog on a
            // finishing activity can fail.
            if (!isFinishing()) {
                d.show();
            }
        }
    }

    /**
     * Unlike finishWithSuccess, this posts only the verification event and does not update
     * userGlobal.userName.
     */
    private void goToChangeMobile() {
        Intent goToChangePhoneIntent = new Intent(BananaVerifyIdentityActivity.this,
                YqdChangeLoginMobileNumberActivity.class);
        goToChangePhoneIntent.putExtra("scene", "CHANGE_ABANDON_MOBILE");
        startActivity(goToChangePhoneIntent);
        finish();
        EventBus.getDefault().post(new IdCardVerifyEvent());
    }

    /**
     * Uploads the front and back images under generated names and reports through three callbacks.
     * A name is the last four digits of the login mobile, the side and the current millis, e.g.
     * 1234_front_<millis>.jpg.
     */
    private void uploadImages(String uploadToken) {
        if (uploading) {
            return;
        }
        uploading = true;
        Map<String, String> params = new HashMap<>();

        idInfo.frontImage = MobileNumberFormatUtils.getLastFourDigits(userGlobal.mobileNumber)
                + "_front_" + System.currentTimeMillis() + ".jpg";
        idInfo.backImage = MobileNumberFormatUtils.getLastFourDigits(userGlobal.mobileNumber)
                + "_back_" + System.currentTimeMillis() + ".jpg";

        // uploaded file name -> local image path
        params.put(idInfo.frontImage, faceIdCard.frontImagePath);
        params.put(idInfo.backImage, faceIdCard.backImagePath);

        // Clears results from any earlier run before the new uploads add to it.
        uploadResults.clear();
        FileRecorder rc;
        // If the recorder cannot be created in the temp dir, the run is abandoned with a
        // storage-permission toast and the flag reset.
        try {
            rc = new FileRecorder(FilePathUtils.getTempFileDir(this).getAbsolutePath());
        } catch (IOException e) {
            uploading = false;
            e.printStackTrace();
            dismissLoadingDialog();
            BaseUtils.showToast(getApplicationContext(),
                    getString(R.string.permission_denied_storage));

            return;
        }
        UploadManager manager = new UploadManager(ServerSetting.qiniu().recorder(rc).build());
        List<Observable<QiNiuResponse>> observables = new ArrayList<>();
        // One observable per image, each retried up to RETRY_COUNT times on its own.
        for (String name : params.keySet()) {
            observables.add(
                    new QiNiuFileObservable(manager, params.get(name), name, uploadToken, null)
                            .retry(RETRY_COUNT));
        }

        // merge runs both uploads together. timeout errors the stream if no item arrives within
        // one minute of subscribing or of the previous item. onAllImagesUploaded runs only after
        // both complete, and any error skips it.
        onSubscribe(Observable.merge(observables)
                .timeout(1, TimeUnit.MINUTES)
                .subscribe((Consumer<QiNiuResponse>) this::onImageUploaded,
                        (Consumer<Throwable>) this::onUploadError,
                        this::onAllImagesUploaded));
    }

    /**
     * Called once per finished image, in whichever order the images finish.
     */
    private void onImageUploaded(QiNiuResponse response) throws Exception {
        ResponseInfo info = response.getInfo();
        uploadResults.add(info.toString());
    }

    /**
     * Reached by a timeout or by an upload that still fails after its retries; both show the same
     * network message, and a new confirm can start another run.
     */
    private void onUploadError(Throwable throwable) throws Exception {
        dismissLoadingDialog();
        BaseUtils.showLongToast(this, "请求超时，请在稳定网络下操作");
        uploading = false;
    }

    /**
     * The submit is started before the flag is cleared, so the flag is not held during the submit
     * request itself.
     */
    private void onAllImagesUploaded() throws Exception {
        submitIdentityInfo();
        uploading = false;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutID() {
        return R.layout.layout_yqd_verify_identity;
    }
}
