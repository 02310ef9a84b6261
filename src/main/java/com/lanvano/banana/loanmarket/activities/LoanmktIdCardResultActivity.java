/*
 * Shows the name, number and validity period read from an ID card scan, lets the user change only
 * the name, and on confirmation submits the card together with face-liveness evidence.
 * confirmUpload validates the input, and then startVerification picks one of two paths. With no
 * cached living info, the liveness check and a storage upload token are requested together, the
 * liveness images are pulled from the MegLive SDK, and everything is uploaded. With cached living
 * info, only a token is fetched and only the two card images are uploaded. Both paths meet in
 * uploadImages, which needs fillIdInfo to have rebuilt idInfo and livingInfo first; when every
 * upload finishes, both records are posted to the server, and the activity ends with result 2001
 * on success or 2002 on failure.
 */
package com.lanvano.banana.loanmarket.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvano.banana.R;
import com.lanvano.banana.models.EventRefreshUserInfo;
import com.lanvano.banana.models.FaceIdCard;
import com.lanvano.banana.models.IdCardVerifyEvent;
import com.lanvano.banana.models.request.IdInfo;
import com.lanvano.loanmarketsdk.models.response.LoanMktGetQiniuTokenResponse;
import com.lanvano.banana.modules.loanmkt.LoanMktFaceLivenessHelper;
import com.lanvano.generalloanlib.infrastructure.PageRoutes;
import com.lanvano.generalloanlib.models.FaceIdDetectResult;
import com.lanvano.generalloanlib.models.FaceIdError;
import com.lanvano.generalloanlib.models.FaceIdMktVerifyCombinedResult;
import com.lanvano.generalloanlib.models.FaceIdMktVerifyResponse;
import com.lanvano.generalloanlib.models.LivingInfo;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.module.qiniu.QiNiuByteArrayObservable;
import com.lanvano.generalloanlib.module.qiniu.QiNiuFileObservable;
import com.lanvano.generalloanlib.module.qiniu.bean.QiNiuResponse;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.FilePathUtils;
import com.lanvano.generalloanlib.utils.YqdCommonUtils;
import com.lanvano.generalloanlib.widgets.dialog.YqdDialog;
import com.lanvano.supertoolkit.formattools.MobileNumberFormatUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.megvii.meglive_sdk.result.LivenessFile;
import com.megvii.meglive_sdk.result.LivenessFileResult;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.qiniu.android.storage.UploadManager;
import com.caldevio.android.bananalibrary.infrastructure.ServerSetting;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.caldevio.android.bananalibrary.net.ApiErrorException;
import com.selberio.statistics.AutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

@Route(path = PageRoutes.LoanMarket.ID_CARD_RESULT)
public class LoanmktIdCardResultActivity extends LoanMktBaseActivity {

    private static final String PRODUCT_ID_KEY = "productId";

    @BindView(R.id.et_id_name)
    EditText etIdName;

    @BindView(R.id.tb_modify_name)
    ToggleButton tbModifyName;

    @BindView(R.id.tv_id_number)
    TextView tvIdNumber;

    @BindView(R.id.tv_id_expired_date)
    TextView tvIdExpiredDate;

    /**
     * Card data from the scan; checkValidDate writes the cleaned name and the parsed issue and
     * expiry times back into it, and fillIdInfo copies from it.
     */
    private FaceIdCard idCard;
    /**
     * Liveness capture result whose bizToken, liveData and filePath feed the verify request and
     * the SDK file lookup.
     */
    private FaceIdDetectResult livenessResult;

    /**
     * Rebuilt by fillIdInfo, then either filled with uploaded image names in uploadImages or
     * replaced there by the cached copy; it is cached again once a whole upload batch succeeds.
     */
    private LivingInfo livingInfo;

    /**
     * Built by fillIdInfo and completed in uploadImages with the storage object names of both card
     * images before it is sent as JSON.
     */
    private IdInfo idInfo;

    /**
     * Passed to retry, so a failing upload is resubscribed up to three more times, four attempts
     * in all.
     */
    private static final int VERIFY_RETRY_COUNT = 3;

    private String productId = "";

    /**
     * Cleared at the start of each upload batch and appended with each finished upload's response
     * info.
     */
    private List<String> uploadResponses = new ArrayList<>();

    /**
     * Set when an upload batch starts and cleared on its completion or error, so a second batch is
     * refused while one is running.
     */
    private boolean uploading = false;

    @Override
    protected boolean handleIntent()
    {
        idCard = (FaceIdCard) getIntent().getSerializableExtra("idCardRecognized");
        livenessResult = getIntent().getParcelableExtra("livenessRecognized");
        productId = getIntent().getStringExtra(PRODUCT_ID_KEY);
        // Both recognized extras are required; productId stays null when its extra is absent,
        // because getStringExtra returns null then.
        return idCard != null && livenessResult != null;
    }

    @Override
    protected int getLayoutID()
    {
        return R.layout.activity_mkt_verify_identity;
    }

    @Override
    protected void initView()
    {
        setFinishOnTouchOutside(false);
        setTitle("");
        // The name starts read-only; only the toggle makes it editable.
        etIdName.setFocusable(false);
        etIdName.setClickable(false);
        etIdName.setText(idCard.name);
        tvIdNumber.setText(idCard.number);
        tvIdExpiredDate.setText(idCard.validDate);
        tbModifyName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the toggle turns on editing, puts the cursor after the last character
                // and opens the keyboard.
                if (isChecked) {
                    etIdName.setFocusableInTouchMode(true);
                    etIdName.setFocusable(true);
                    etIdName.setClickable(true);
                    etIdName.setSelection(etIdName.length());
                    etIdName.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etIdName, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    // Leaving edit mode with an empty name is refused: setChecked(true) flips the
                    // toggle back, which fires this listener again with isChecked true and
                    // restores edit mode.
                    if(etIdName.getText().length()==0){
                        BaseUtils.showToastNow(LoanmktIdCardResultActivity.this,"名字不能为空");
                        buttonView.setChecked(true);
                    }else{
                        hideSoftInput();
                        etIdName.setFocusable(false);
                        etIdName.setClickable(false);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                AutoTrackHelper.trackViewOnCheckedChanged(buttonView,isChecked);
            }
        });
    }

    @Override
    protected void initData()
    {
        reportFullyDisplayed();
    }

    /**
     * Tapping any of the three read-only fields only shows a notice that every field except the
     * name comes from the photo and cannot be typed.
     */
    @OnClick({R.id.tv_id_number, R.id.tv_id_expired_date, R.id.tv_organization})
    public void showExplanationDialog()
    {
        new YqdDialog.Builder(this, R.style.CommonAlertDialog)
                .setTitle("身份证信息说明")
                .setMessage("为避免手动输入错误，除姓名外其他信息只支持拍照识别")
                .setPositiveButton2("知道了", null)
                .create();
    }

    @OnClick(R.id.tv_cancel)
    public void cancel()
    {
        finish();
    }

    @OnClick(R.id.tv_confirm)
    public void confirmUpload()
    {
        // The checks run in order, and the first failure shows a toast and stops; isFastClick
        // drops repeated taps.
        if (BaseUtils.isFastClick())
        {
            return;
        }
        // While the toggle is still checked the edited name is unsaved, so the user must confirm
        // it first.
        if(tbModifyName.isChecked()){
            BaseUtils.showToastNow(this, "请保存姓名");
            return;
        }
        if(etIdName.getText().toString().replaceAll("\\s", "").length()==0){
            BaseUtils.showToastNow(this, "姓名不能为空");
            return;
        }
        //判断名字是否为中文
        String name = etIdName.getText().toString().replaceAll("\\s", "");
        // Whitespace was stripped, so "张 三" is checked as "张三"; every remaining char must be a
        // Chinese character or the middle dot '·'.
        for (int i=0; i<name.length(); i++){
            if((!YqdCommonUtils.isChineseCharacter(name.charAt(i)))&&(name.charAt(i)!='·')){
                BaseUtils.showToastNow(this, "名字含非法字符：姓名只能包含中文汉字和连字符");
                return;
            }
        }

        // Only the length is checked, so any 18-character text passes here.
        if(tvIdNumber.getText().length()!=18){
            BaseUtils.showToastNow(this, "身份证号码非18位");
            return;
        }
        // checkValidDate also stores the cleaned name into idCard, which fillIdInfo later copies,
        // so it must run before either verification path.
        if (!checkValidDate()) {
            BaseUtils.postToastSafely(this, "有效期限解析失败，请返回重新扫描身份证背面");
            return;
        }
        // The loading dialog stays up across the asynchronous chain and is dismissed by its error
        // handlers or by the final server call.
        showLoadingDialog();
        startVerification();
    }

    private void startVerification() {
        // Living info is cached only after a full upload batch succeeds, so a retry after a later
        // server failure skips liveness verification and re-uploads just the card images.
        if (LoanMktFaceLivenessHelper.getInstance().hasLivingInfo()) {
            fetchUploadTokenAndUpload();
        } else {
            verifyFaceLiveness();
        }
    }

    /**
     * Expects validDate as "yyyy.MM.dd-yyyy.MM.dd": it splits at the first '-', removes the dots
     * to get two yyyyMMdd strings, and parses both into epoch millis.
     */
    private boolean checkValidDate()
    {
        idCard.name = etIdName.getText().toString().replaceAll("\\s", "");
        String origStr = idCard.validDate;
        int slashIndex = origStr.indexOf('-');
        String fromDate;
        String toDate = "";
        try
        {
            // Without a '-', indexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException, which is caught and leaves toDate empty.
            fromDate = origStr.substring(0, slashIndex).replace(".", "");
            toDate = origStr.substring(slashIndex + 1).replace(".", "");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            // An end text of "长期" is already assigned to toDate when its parse throws, so
            // issueDate is set and expireDate is left as it was.
            idCard.issueDate = sdf.parse(fromDate).getTime();
            idCard.expireDate = sdf.parse(toDate).getTime();
        }
        catch (ParseException | StringIndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }

        // The period is valid when an issue time was parsed and the end is either "长期" or a parsed
        // expiry time; anything else reports failure to confirmUpload.
        return (idCard.issueDate != 0) && (toDate.equals("长期") || idCard.expireDate != 0);
    }

    private void fillIdInfo()
    {
        // A fresh LivingInfo on each call; uploadImages either fills it with liveness image names
        // or swaps in the cached one.
        livingInfo = new LivingInfo();

        idInfo = new IdInfo();
        // Runs after checkValidDate, so the edited name and the parsed times are included.
        idInfo.name = idCard.name;
        idInfo.idNo = idCard.number;
        idInfo.sex = idCard.gender;
        idInfo.birthday = idCard.birthday;
        idInfo.nation = idCard.race;
        idInfo.address = idCard.address;
        idInfo.issueAgency = idCard.issuer;
        idInfo.issueDate = idCard.issueDate;
        idInfo.expireDate = idCard.expireDate;
    }

    private void verifyFaceLiveness() {
        // zipWith waits for both the verify call and the token call and pairs their single
        // results; if either one errors, the whole chain errors.
        Observable<FaceIdMktVerifyResponse> zipSource = requestLivenessVerify()
                .zipWith(
                        mktApiHelper.getRetrofitApiHelper().getQiniuToken(),
                        (faceIdMktVerifyResponseResponse, qiNiuTokenResponseResponse) -> {
                            return mergeVerifyResponses(faceIdMktVerifyResponseResponse,qiNiuTokenResponseResponse);
                        }
                );

        zipSource
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(faceIdMktVerifyResponse -> decodeBestImage(faceIdMktVerifyResponse))
                .concatMap(faceIdMktVerifyResponse -> createLivenessSource(faceIdMktVerifyResponse))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FaceIdMktVerifyCombinedResult>()
                {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d)
                    {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull FaceIdMktVerifyCombinedResult response)
                    {
                        // fillIdInfo must come before uploadImages, which reads and writes idInfo
                        // and livingInfo.
                        fillIdInfo();
                        uploadImages(response.verifyResponse.body.qiniuToken, response);
                    }

                    @Override
                    public void onError(@NonNull Throwable e)
                    {
                        dismissLoadingDialog();
                        // A FaceIdError comes from fetchLivenessFiles when the SDK returns a code
                        // other than 1000, and that code is shown in the toast.
                        if (e instanceof FaceIdError)
                        {
                            finishWithStatus(null);
                            BaseUtils.showToastNow(LoanmktIdCardResultActivity.this, String.format("认证失败(%d)，请重试", ((FaceIdError) e).errorCode));
                        }
                        else if (e instanceof ApiErrorException)
                        {
                            // A server business failure raised in mergeVerifyResponses carries its
                            // response, whose status goes back to the caller through
                            // finishWithStatus; a ConnectException for a missing body and any
                            // other error land in the last branch.
                            Object response = ((ApiErrorException) e).getResponse();
                            if(response instanceof YqdBaseResponse) {
                                LoanmktIdCardResultActivity.this.onError(null,e);
                                finishWithStatus((YqdBaseResponse)response);
                                return;
                            }
                            finishWithStatus(null);
                            BaseUtils.showToastNow(LoanmktIdCardResultActivity.this, "认证失败，请重试");
                        }
                        else
                        {
                            finishWithStatus(null);
                            BaseUtils.showToastNow(LoanmktIdCardResultActivity.this, "认证失败，请重试");
                        }
                    }

                    @Override
                    public void onComplete()
                    {
                    }
                });
    }

    /**
     * Wraps the blocking SDK call in an Observable, so it runs on the chain's io thread and
     * reports through the emitter.
     */
    private ObservableSource<FaceIdMktVerifyCombinedResult> createLivenessSource(FaceIdMktVerifyResponse faceIdMktVerifyResponse) throws Exception {
        return Observable.create(
                emitter -> fetchLivenessFiles(faceIdMktVerifyResponse,emitter));
    }

    private Observable<Response<FaceIdMktVerifyResponse>> requestLivenessVerify() {
        HashMap<String, String> params = new HashMap<>();
        params.put("bizToken", livenessResult.bizToken);
        // liveData is sent as Base64 of its UTF-8 bytes, next to bizToken.
        params.put("megLiveDataBase64", Base64.encodeToString(livenessResult.liveData.getBytes(StandardCharsets.UTF_8),
                Base64.DEFAULT));
        return mktApiHelper.getRetrofitApiHelper().postVerify(params);
    }

    private static FaceIdMktVerifyResponse mergeVerifyResponses(
            Response<FaceIdMktVerifyResponse> faceIdMktVerifyResponseResponse,
            Response<LoanMktGetQiniuTokenResponse> qiNiuTokenResponseResponse
    ) throws Exception
    {
        // Retrofit's body() is null for non-2xx responses, so a missing body on either side
        // becomes a ConnectException and takes the generic failure path.
        FaceIdMktVerifyResponse faceIdMktVerifyResponse = faceIdMktVerifyResponseResponse.body();
        LoanMktGetQiniuTokenResponse qiNiuTokenResponse = qiNiuTokenResponseResponse.body();
        if (faceIdMktVerifyResponse == null || qiNiuTokenResponse == null)
        {
            throw new ConnectException();
        }
        // The verify result is checked before the token, so when both fail, the verify error is
        // the one reported.
        if (!faceIdMktVerifyResponse.isSuccess())
        {
            throw new ApiErrorException(faceIdMktVerifyResponse);
        }
        if (!qiNiuTokenResponse.isSuccess())
        {
            throw new ApiErrorException(qiNiuTokenResponse);
        }
        // The token is stored on the verify response, so one object carries everything downstream.
        faceIdMktVerifyResponse.body.qiniuToken = qiNiuTokenResponse.body.uploadToken;
        return faceIdMktVerifyResponse;
    }

    private static FaceIdMktVerifyResponse decodeBestImage(FaceIdMktVerifyResponse faceIdMktVerifyResponse) throws Exception
    {
        // imageBest is Base64 text; when it is empty, bestImageByte is not set here, and
        // uploadImages checks it for null before uploading a best image.
        if (!TextUtils.isEmpty(faceIdMktVerifyResponse.body.imageBest))
        {
            faceIdMktVerifyResponse.body.bestImageByte = Base64.decode(faceIdMktVerifyResponse.body.imageBest.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        }
        return faceIdMktVerifyResponse;
    }

    private void fetchLivenessFiles(
            FaceIdMktVerifyResponse faceIdMktVerifyResponse,
            ObservableEmitter<FaceIdMktVerifyCombinedResult> emitter
    ) throws Exception {
        // Extracts the liveness image files from the capture at filePath, using the videoKey
        // returned by the verify call.
        LivenessFileResult livenessFileResult = MegLiveManager.getInstance().getLivenessFiles(livenessResult.filePath,faceIdMktVerifyResponse.body.videoKey);
        // Only result code 1000 emits the combined result and completes; any other code becomes a
        // FaceIdError carrying that code.
        if (livenessFileResult.getResultCode() == 1000)
        {
            emitter.onNext(new FaceIdMktVerifyCombinedResult(faceIdMktVerifyResponse, livenessFileResult));
            emitter.onComplete();
        }
        else
        {
            emitter.onError(new FaceIdError(livenessFileResult.getResultCode()));
        }
    }

    /**
     * The launching intent is reused as result data, so the caller gets back its own extras, plus
     * "loanmktIdCardPreviewResult" when a status is present; every failure uses result code 2002.
     */
    private void finishWithStatus(@Nullable YqdBaseResponse baseResponse) {
        Intent data = getIntent();
        if (baseResponse != null){
            if (baseResponse.status != null){
                data.putExtra("loanmktIdCardPreviewResult",baseResponse.status);
            }
        }
        setResult(2002,data);
        finish();
    }

    private void finishWithSuccess() {
        // The confirmed and possibly edited name becomes the user's name before the two events
        // tell other screens to refresh.
        userGlobal.userName = idCard.name;
        EventBus.getDefault().post(new IdCardVerifyEvent());
        EventBus.getDefault().post(new EventRefreshUserInfo());
        setResult(2001);
        finish();
    }

    private void fetchUploadTokenAndUpload() {
        // Requests only a token; fillIdInfo runs once the token has arrived.
        Observable<Response<LoanMktGetQiniuTokenResponse>> qiNiuTokenResponse =
                mktApiHelper.getRetrofitApiHelper().getQiniuToken();
            qiNiuTokenResponse.subscribe(new YqdObserver<LoanMktGetQiniuTokenResponse>(this) {
                @Override
                public void onSuccess(LoanMktGetQiniuTokenResponse loanMktGetQiniuTokenResponse) {
                    fillIdInfo();
                    // Passes null because uploadImages reads response only when no cached living
                    // info exists, and startVerification chose this path because it does exist.
                    uploadImages(loanMktGetQiniuTokenResponse.body.uploadToken,null);
                }
            });
    }

    private void uploadImages(String token, @Nullable FaceIdMktVerifyCombinedResult response) {
        // A second call while a batch is running is rejected with a toast.
        if (uploading){
            BaseUtils.showToastNow(this,"正在处理请稍后...");
            return;
        }
        uploading = true;
        FileRecorder recorder;
        try
        {
            // The FileRecorder in the temp directory lets the upload manager keep resumable-upload
            // progress; if the directory cannot be used, the method returns before any upload
            // starts.
            recorder = new FileRecorder(FilePathUtils.getTempFileDir(this).getAbsolutePath());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
        UploadManager manager = new UploadManager(ServerSetting.qiniu().recorder(recorder).build());
        List<Observable<QiNiuResponse>> uploadObservables = new ArrayList<>();
        // Results and image names from an earlier attempt are discarded, so the lists describe
        // only this batch.
        uploadResponses.clear();
        livingInfo.livingImageList.clear();
        // Object names are the last four phone digits, a tag and the current millis, e.g. digits
        // 1234 give "1234_front_<millis>.jpg"; idInfo records these names for the server.
        idInfo.frontImage = MobileNumberFormatUtils.getLastFourDigits(userGlobal.mobileNumber) + "_front_" + System.currentTimeMillis() + ".jpg";
        idInfo.backImage = MobileNumberFormatUtils.getLastFourDigits(userGlobal.mobileNumber) + "_back_" + System.currentTimeMillis() + ".jpg";

        uploadObservables.add(
                new QiNiuFileObservable(
                        manager,
                        idCard.frontImagePath,
                        idInfo.frontImage,
                        token,
                        null
                ).retry(VERIFY_RETRY_COUNT)
        );
        uploadObservables.add(
                new QiNiuFileObservable(
                        manager,
                        idCard.backImagePath,
                        idInfo.backImage,
                        token,
                        null
                ).retry(VERIFY_RETRY_COUNT)
        );

        // With cached living info, only the two card images are uploaded and the cached image
        // names are reused.
        if (LoanMktFaceLivenessHelper.getInstance().hasLivingInfo()){
            livingInfo = LoanMktFaceLivenessHelper.getInstance().getLivingInfo();
        }else{
            LivenessFile[] livenessFiles = response.livenessFileResult.getLivenessFiles();

            if (livenessFiles != null)
            {
                // Liveness images are named by their 1-based position, e.g. the second file
                // becomes "…_living_action2_<millis>.jpg", and they are added to livingImageList
                // in this order.
                for (int i = 0; i < livenessFiles.length; i++)
                {
                    LivenessFile livenessFile = livenessFiles[i];
                    String livingImageName = String.format(Locale.CHINA, "%s_living_action%d_%d.jpg", MobileNumberFormatUtils.getLastFourDigits(userGlobal.mobileNumber), i + 1, System.currentTimeMillis());
                    livingInfo.livingImageList.add(livingImageName);
                    uploadObservables.add(
                            new QiNiuFileObservable(
                                    manager,
                                    livenessFile.getPath(),
                                    livingImageName,
                                    token,
                                    null
                            ).retry(VERIFY_RETRY_COUNT)
                    );
                }
            }

            // The decoded best image, when present, goes last in livingImageList and is uploaded
            // from memory instead of from a file.
            if (response.verifyResponse.body.bestImageByte != null)
            {
                String bestImageName = String.format(Locale.CHINA, "%s_living_best_%d.jpg", MobileNumberFormatUtils.getLastFourDigits(userGlobal.mobileNumber), System.currentTimeMillis());
                livingInfo.livingImageList.add(bestImageName);
                uploadObservables.add(
                        new QiNiuByteArrayObservable(
                                manager,
                                response.verifyResponse.body.bestImageByte,
                                bestImageName,
                                token,
                                null
                        ).retry(VERIFY_RETRY_COUNT)
                );
            }
        }

        // merge runs all uploads at once; timeout fails the batch when no upload result arrives
        // within one minute of the start or of the previous result. Any error goes to
        // onUploadError, and completion comes only after every upload has succeeded.
        onSubscribe(
                Observable
                        .merge(uploadObservables)
                        .timeout(1L, TimeUnit.MINUTES)
                        .subscribe(
                                this::recordUploadResult,
                                this::onUploadError,
                                this::onUploadComplete
                        )
        );
    }

    private void recordUploadResult(QiNiuResponse qiNiuResponse) throws Exception{
        ResponseInfo responseInfo = qiNiuResponse.getInfo();
        // Keeps each upload's response info as text, in completion order.
        uploadResponses.add(responseInfo.toString());
    }
    private void onUploadError(Throwable throwable) throws Exception{
        // Any batch failure, not only a timeout, shows the timeout message; clearing uploading
        // lets the user confirm again.
        dismissLoadingDialog();
        BaseUtils.postToastSafely(LoanmktIdCardResultActivity.this, "请求超时，请在稳定网络下操作");
        uploading = false;

    }

    private void onUploadComplete() throws Exception{
        uploading = false;
        // Caching here makes startVerification skip liveness verification on the next attempt.
        LoanMktFaceLivenessHelper.getInstance().setLivingInfo(livingInfo);
        uploadIdLivingInfo();
    }

    private void uploadIdLivingInfo() {
        HashMap<String, String> params = new HashMap<>();
        // Both records are sent as JSON strings, with verifyVersion fixed to "V3".
        params.put("idInfo", gson.toJson(idInfo));
        params.put("livingInfo", gson.toJson(livingInfo));
        params.put(PRODUCT_ID_KEY, productId);
        params.put("verifyVersion", "V3");
        mktApiHelper.getRetrofitApiHelper()
                .postIdLivingInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new YqdObserver<YqdBaseResponse>(this) {
                            @Override
                            public void onSuccess(YqdBaseResponse yqdBaseResponse) {
                                dismissLoadingDialog();
                                finishWithSuccess();
                            }

                            @Override
                            protected void handleError(Throwable e, YqdBaseResponse error) {
                                // The error response, when present, passes its status back to the
                                // caller through finishWithStatus.
                                dismissLoadingDialog();
                                finishWithStatus(error);
                            }
                        }
                );
    }

}
