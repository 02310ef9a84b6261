/*
 * Shows the data read from a scanned ID card and lets the user correct only the name. On confirm
 * it validates the form, parses the validity period and fetches an upload token. It then builds
 * the request objects, uploads both card images in parallel, uploads the liveness images in
 * parallel, and finally posts idInfo and livingInfo with the product id. Each stage starts from
 * the completion callback of the one before, and the uploading flag keeps a stage from starting
 * twice while one is running. The caller gets result 2001 on success, or 2002 with the server's
 * status when an error body carries one.
 */
package com.lanvano.banana.loanmarket.activities;

import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvano.banana.R;
import com.lanvano.banana.models.EventRefreshUserInfo;
import com.lanvano.banana.models.FaceIdCard;
import com.lanvano.banana.models.IdCardVerifyEvent;
import com.lanvano.banana.models.request.IdInfo;
import com.caldevio.android.bananalibrary.infrastructure.Logger;
import com.lanvano.generalloanlib.models.LivingInfo;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.module.qiniu.QiNiuByteArrayObservable;
import com.lanvano.generalloanlib.module.qiniu.QiNiuFileObservable;
import com.lanvano.generalloanlib.module.qiniu.bean.QiNiuResponse;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.FilePathUtils;
import com.lanvano.generalloanlib.utils.YqdCommonUtils;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.loanmarketsdk.models.response.LoanMktGetQiniuTokenResponse;
import com.lanvano.supertoolkit.formattools.MobileNumberFormatUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.megvii.livenesslib.FaceLivenessData;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.qiniu.android.storage.UploadManager;
import com.caldevio.android.bananalibrary.infrastructure.ServerSetting;
import com.selberio.statistics.AutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class LoanmktIdCardResultBackupActivity extends LoanMktBaseActivity {

    @BindView(R.id.et_id_name)
    EditText etIdName;
    @BindView(R.id.tb_modify_name)
    ToggleButton tbModifyName;
    @BindView(R.id.tv_id_number)
    TextView tvIdNumber;
    @BindView(R.id.tv_id_expired_date)
    TextView tvIdExpiredDate;

    private static final String EXTRA_PRODUCT_ID = "productId";
    /**
     * Number of times each single upload is resubscribed after an error before that error reaches
     * the merged stream.
     */
    private static final int RETRY_COUNT = 3;

    private String productId = "";
    private FaceIdCard recognizedIdCard;
    private FaceLivenessData livenessData;
    private IdInfo idInfo;
    private LivingInfo livingInfo;
    private List<String> uploadResults = new ArrayList<>();
    /**
     * True while an upload stage is running; each stage sets it on entry and clears it on error or
     * completion.
     */
    private boolean uploading = false;

    @Override
    protected boolean handleIntent() {
        recognizedIdCard = (FaceIdCard) getIntent().getSerializableExtra("idCardRecognized");
        livenessData = (FaceLivenessData) getIntent().getSerializableExtra("livenessRecognized");
        productId = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
        // Both extras must be present; a missing card result or liveness result makes this return
        // false.
        return !(recognizedIdCard == null || livenessData == null);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setFinishOnTouchOutside(false);
        setTitle("");
        // The name field starts read-only and only the toggle unlocks it; the other card values
        // are shown as plain text.
        etIdName.setFocusable(false);
        etIdName.setClickable(false);
        etIdName.setText(recognizedIdCard.name);
        tvIdNumber.setText(recognizedIdCard.number);
        tvIdExpiredDate.setText(recognizedIdCard.validDate);
        tbModifyName.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                etIdName.setFocusableInTouchMode(true);
                etIdName.setFocusable(true);
                etIdName.setClickable(true);
                etIdName.setSelection(etIdName.length());
                etIdName.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(etIdName, InputMethodManager.SHOW_IMPLICIT);
            } else {
                // Leaving edit mode with an empty name flips the toggle back on, which re-enters
                // this listener with isChecked true and keeps the field editable.
                if (etIdName.getText().length() == 0) {
                    BaseUtils.showToast(this, "名字不能为空");
                    buttonView.setChecked(true);
                } else {
                    hideSoftInput();
                    etIdName.setFocusable(false);
                    etIdName.setClickable(false);
                }
            }
            AutoTrackHelper.trackViewOnCheckedChanged(buttonView, isChecked);
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_mkt_verify_identity;
    }

    @OnClick({R.id.tv_id_number, R.id.tv_id_expired_date, R.id.tv_organization})
    public void showExplanationDialog() {
        new YqdDialog.Builder(this, R.style.CommonAlertDialog)
                .setTitle("身份证信息说明")
                .setMessage("为避免手动输入错误，除姓名外其他信息只支持拍照识别")
                .setPositiveButton2("知道了", null)
                .create();
    }

    @OnClick(R.id.tv_confirm)
    public void confirmUpload() {
        // Checks run in this order and stop at the first failure: repeat click, name still being
        // edited, empty name, a character other than a Chinese character or '·', an ID number
        // length other than 18, and an unparseable validity period.
        if (BaseUtils.isFastClick()) {
            return;
        }
        if (tbModifyName.isChecked()) {
            BaseUtils.showToast(this, "请保存姓名");
            return;
        }
        // All whitespace is removed before checking, so a name made only of spaces counts as
        // empty.
        if (etIdName.getText().toString().replaceAll("\\s", "").length() == 0) {
            BaseUtils.showToast(this, "姓名不能为空");
            return;
        }

        String name = etIdName.getText().toString().replaceAll("\\s", "");
        for (int i = 0; i < name.length(); i++) {
            if (!(YqdCommonUtils.isChineseCharacter(name.charAt(i)) || name.charAt(i) == '·')) {
                BaseUtils.showToast(this, "名字含非法字符：姓名只能包含中文汉字和连字符");
                return;
            }
        }
        if (tvIdNumber.getText().length() != 18) {
            BaseUtils.showToast(this, "身份证号码非18位");
            return;
        }
        // Besides parsing the dates, this writes the cleaned name back into the card object, and
        // buildRequestInfo later copies it from there.
        if (!parseValidDate()) {
            BaseUtils.postToastSafely(this, "有效期限解析失败，请返回重新扫描身份证背面");
            return;
        }
        // The loading dialog stays open across the token request and both upload stages; the
        // upload error handlers and the submit callbacks dismiss it.
        showLoadingDialog();
        requestUploadToken();
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        finish();
    }

    /**
     * Copies the card fields, including the edited name and the parsed dates, so it must run after
     * parseValidDate; livingInfo starts empty and is filled during the liveness upload.
     */
    private void buildRequestInfo() {
        livingInfo = new LivingInfo();
        idInfo = new IdInfo();
        idInfo.name = recognizedIdCard.name;
        idInfo.idNo = recognizedIdCard.number;
        idInfo.sex = recognizedIdCard.gender;
        idInfo.birthday = recognizedIdCard.birthday;
        idInfo.nation = recognizedIdCard.race;
        idInfo.address = recognizedIdCard.address;
        idInfo.issueAgency = recognizedIdCard.issuer;
        idInfo.issueDate = recognizedIdCard.issueDate;
        idInfo.expireDate = recognizedIdCard.expireDate;
    }

    /**
     * Splits validDate at the first '-', strips the dots and parses each half as yyyyMMdd, so
     * AAAA.BB.CC-DDDD.EE.FF yields AAAABBCC and DDDDEEFF. With no '-', indexOf gives -1 and
     * substring throws, which is caught below. When the expiry half is the text 长期, parsing it
     * throws, but expireDate already holds that text, so the final check still accepts it.
     */
    private boolean parseValidDate() {
        recognizedIdCard.name = etIdName.getText().toString().replaceAll("\\s", "");
        String validDate = recognizedIdCard.validDate;
        int pos = validDate.indexOf('-');
        String expireDate = "";
        try {
            String issueDate = validDate.substring(0, pos).replace(".", "");
            expireDate = validDate.substring(pos + 1).replace(".", "");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            // The issue date is stored before the expiry is parsed, so a bad expiry still leaves
            // issueDate set.
            recognizedIdCard.issueDate = sdf.parse(issueDate).getTime();
            recognizedIdCard.expireDate = sdf.parse(expireDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (StringIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        // Zero means not parsed; the result is false if the issue date is missing, or if the
        // expiry is neither parsed nor the long-term text.
        return recognizedIdCard.issueDate != 0 && (expireDate.equals("长期") || recognizedIdCard.expireDate != 0);
    }

    /**
     * On success the token goes to handleUploadToken, which starts the card image uploads.
     */
    private void requestUploadToken() {
        mktApiHelper.getRetrofitApiHelper().getQiniuToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<LoanMktGetQiniuTokenResponse>(this) {
                    @Override
                    public void onSuccess(LoanMktGetQiniuTokenResponse response) {
                        handleUploadToken(response);
                    }
                });
    }

    /**
     * Both objects are sent as JSON strings under form keys, next to the product id taken from the
     * intent.
     */
    private void submitVerification() {
        HashMap<String, String> map = new HashMap<>();
        map.put("idInfo", gson.toJson(idInfo));
        map.put("livingInfo", gson.toJson(livingInfo));
        map.put("productId", productId);
        mktApiHelper.getRetrofitApiHelper().postIdLivingInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<YqdBaseResponse>(this) {
                    @Override
                    public void onSuccess(YqdBaseResponse response) {
                        dismissLoadingDialog();
                        finishWithSuccess();
                    }

                    @Override
                    protected void handleError(Throwable tr, YqdBaseResponse errorResponse) {
                        dismissLoadingDialog();
                        // Only an error body carrying a status closes the screen, passing that
                        // status back with result 2002; otherwise the user stays here with the
                        // dialog dismissed.
                        if (errorResponse.status != null) {
                            Intent intent = getIntent();
                            intent.putExtra("loanmktIdCardPreviewResult", errorResponse.status);
                            setResult(2002, intent);
                            finish();
                        }
                    }
                });
    }

    private void handleUploadToken(LoanMktGetQiniuTokenResponse response) {
        String token = response.body.uploadToken;
        // buildRequestInfo must run before the upload, because the upload writes the image names
        // into the idInfo it creates.
        buildRequestInfo();
        uploadIdCardImages(token);
    }

    /**
     * Updates the stored user name, posts two events so subscribers refresh, and returns result
     * 2001 to the caller.
     */
    private void finishWithSuccess() {
        userGlobal.userName = recognizedIdCard.name;
        EventBus.getDefault().post(new IdCardVerifyEvent());
        EventBus.getDefault().post(new EventRefreshUserInfo());
        setResult(2001);
        finish();
    }

    private void uploadIdCardImages(String token) {
        // A call while a stage is already running is ignored.
        if (uploading) {
            return;
        }
        uploading = true;
        Map<String, String> files = new HashMap<>();
        // Remote names combine the last four digits of the mobile number, a side tag and the
        // current time, for example 1234_front_<millis>.jpg; the map goes from remote name to
        // local file path.
        idInfo.frontImage = MobileNumberFormatUtils.getLastFourDigits(userGlobal.mobileNumber) + "_front_" + System.currentTimeMillis() + ".jpg";
        idInfo.backImage = MobileNumberFormatUtils.getLastFourDigits(userGlobal.mobileNumber) + "_back_" + System.currentTimeMillis() + ".jpg";
        files.put(idInfo.frontImage, recognizedIdCard.frontImagePath);
        files.put(idInfo.backImage, recognizedIdCard.backImagePath);

        uploadResults.clear();

        FileRecorder fileRecorder;
        try {
            // The recorder keeps upload progress in the temp directory; if it cannot be created,
            // no upload starts.
            fileRecorder = new FileRecorder(FilePathUtils.getTempFileDir(this).getAbsolutePath());
        } catch (Exception e) {
            Logger.getInstance().e("Cannot create FileRecorder()");
            e.printStackTrace();
            return;
        }

        UploadManager uploadManager = new UploadManager(ServerSetting.qiniu().recorder(fileRecorder).build());

        List<Observable<QiNiuResponse>> observables = new ArrayList<>();

        // HashMap order is not fixed and merge runs both uploads at once, so results may arrive in
        // either order.
        for (String key : files.keySet()) {
            observables.add(new QiNiuFileObservable(uploadManager, files.get(key),
                    key, token, null).retry(RETRY_COUNT));
        }

        // The timeout fails the merged stream if no result arrives within a minute of subscribing
        // or of the previous result. Completion passes the same token on to the liveness stage.
        compositeDisposable.add(Observable.merge(observables)
                .timeout(1, TimeUnit.MINUTES)
                .subscribe(this::onIdCardImageUploaded, this::onIdCardUploadError, () -> onIdCardUploadComplete(token)));
    }

    private void onIdCardUploadError(Throwable e) throws Exception {
        dismissLoadingDialog();
        BaseUtils.postToastSafely(this, "请求超时，请在稳定网络下操作");
        uploading = false;
    }

    private void onIdCardUploadComplete(String token) throws Exception {
        // The flag is cleared first because uploadLivingImages checks it and would otherwise
        // return without uploading anything.
        uploading = false;
        uploadLivingImages(token);
    }

    private void onIdCardImageUploaded(QiNiuResponse response) throws Exception {
        ResponseInfo responseInfo = response.getInfo();
        // Collects the response text of each finished card image upload.
        uploadResults.add(responseInfo.toString());
    }

    private String formatIdNumber(String idNumber) {
        // Splits the number 6-8-4, so 123456789012345678 becomes "123456 78901234 5678"; input
        // shorter than 14 characters throws.
        return idNumber.substring(0, 6) + " " + idNumber.substring(6, 14) + " " + idNumber.substring(14, idNumber.length());
    }

    private void uploadLivingImages(String token) {
        // delta is copied before the guard, so it is set even when the call returns early.
        livingInfo.delta = livenessData.delta;

        if (uploading) {
            return;
        }
        uploading = true;
        UploadManager uploadManager = new UploadManager(ServerSetting.qiniu().build());
        // Clearing the list first makes it name exactly this attempt's images, in the order the
        // uploads are created.
        livingInfo.livingImageList.clear();
        List<Observable<QiNiuResponse>> observables = new ArrayList<>();

        for (String key : livenessData.liveImageDatum.keySet()) {
            // Produces names such as 1234_living_<key>_<millis>.jpg, where key is the image's key
            // in liveImageDatum.
            String filename = String.format(Locale.CHINA, "%s_living_%s_%d.jpg",
                    MobileNumberFormatUtils.getLastFourDigits(userGlobal.mobileNumber), key, System.currentTimeMillis());
            livingInfo.livingImageList.add(filename);
            observables.add(new QiNiuByteArrayObservable(uploadManager, livenessData.liveImageDatum.get(key),
                    filename, token, null).retry(RETRY_COUNT));
        }
        // Only when every liveness upload completes does the flow move on to submitVerification.
        compositeDisposable.add(Observable.merge(observables)
                .timeout(1, TimeUnit.MINUTES)
                .subscribe(LoanmktIdCardResultBackupActivity::onLivingImageUploaded, this::onLivingUploadError, this::onLivingUploadComplete));
    }

    // Results of single liveness image uploads are not used.
    private static void onLivingImageUploaded(QiNiuResponse qiNiuResponse) throws Exception {
    }

    private void onLivingUploadError(Throwable e) throws Exception {
        dismissLoadingDialog();
        BaseUtils.postToastSafely(this, "请求超时，请在稳定网络下操作");
        uploading = false;
    }

    private void onLivingUploadComplete() throws Exception {
        // The flag is cleared only after the submit request has been started.
        submitVerification();
        uploading = false;
    }
}
