/*
 * Sends one increase-credit picture, given as a content Uri or a File, to object storage and then
 * reports its storage key to the backend. A Uri is read fully into a byte array, while a File is
 * passed on as its absolute path. The builders branch on that type, sending a String to file
 * upload and anything else to byte-array upload. Each backend chain is an RxJava sequence: fetch
 * an upload token, upload, then submit the key. Data of any other type is ignored without error.
 */
package com.lanvano.generalloanlib.module.web;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.almerix.android.analyticskit.AlmerixAnalyticsKit;
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity;
import com.lanvano.generalloanlib.models.ByteArrayUploadModel;
import com.lanvano.generalloanlib.models.FileUploadModel;
import com.lanvano.generalloanlib.models.IncreaseCreditData;
import com.lanvano.generalloanlib.models.OSSResponse;
import com.lanvano.generalloanlib.models.UploadTokenModel;
import com.lanvano.generalloanlib.models.UploadTokenResponse;
import com.lanvano.generalloanlib.models.response.GetQiniuUploadTokenResponse;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.module.oss.OSSHelper;
import com.lanvano.generalloanlib.module.qiniu.QiNiuBaseObservable;
import com.lanvano.generalloanlib.module.qiniu.QiNiuByteArrayObservable;
import com.lanvano.generalloanlib.module.qiniu.QiNiuFileObservable;
import com.lanvano.generalloanlib.module.qiniu.bean.QiNiuResponse;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.FileUtils;
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils;
import com.lanvano.supertoolkit.formattools.MobileNumberFormatUtils;
import com.qiniu.android.storage.UploadManager;
import com.caldevio.android.bananalibrary.infrastructure.ServerSetting;
import com.caldevio.android.bananalibrary.net.ICallBack;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

import retrofit2.Response;

/**
 * Uploads an increase-credit picture to OSS when OSSHelper.isDiverted() is true, otherwise to
 * Qiniu. The stored key is then submitted through submitOcrGraphKey. Success only logs analytics
 * events.
 */
public class UploadIncreaseCreditPic2QiniuUtils {

    private static String getDisplayName(Activity activity, Uri uri) {
        String result = null;
        // Null projection, selection and sort order ask the provider for all columns of the single
        // row behind the Uri.
        Cursor c = activity.getContentResolver().query(uri, null, null, null, null);
        if (c != null) {
            c.moveToFirst();
            int displayNameIndex = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            // Providers that lack a DISPLAY_NAME column give a null result. buildUploadFileName
            // then substitutes a timestamp name.
            if (displayNameIndex != -1) {
                result = c.getString(displayNameIndex);
            }
            c.close();
        }
        return result;
    }

    /**
     * The token is read from the Qiniu token response body. A String is treated as a local file
     * path and uploaded from disk, and any other data is uploaded as a byte array under fileName.
     */
    private static QiNiuBaseObservable buildQiniuObservable(Object data, String fileName, Response<GetQiniuUploadTokenResponse> response) throws Exception {
        QiNiuBaseObservable qiNiuResultObservable;
        // A new UploadManager is built for every upload from the configuration held by
        // ServerSetting.
        UploadManager uploadManager = new UploadManager(ServerSetting.qiniu().build());
        if (data instanceof String) {
            qiNiuResultObservable = new QiNiuFileObservable(uploadManager, (String) data,
                    fileName, response.body().body.uploadToken,
                    null);
        } else {
            qiNiuResultObservable = new QiNiuByteArrayObservable(uploadManager, (byte[]) data,
                    fileName, response.body().body.uploadToken,
                    null);
        }
        return qiNiuResultObservable;
    }

    /**
     * The key submitted is the fileName passed in, the same name used for the Qiniu upload. The
     * device model goes along as deviceType.
     */
    private static Observable submitIncreaseCredit(IncreaseCreditData params, String fileName, YqdCommonActivity activity, QiNiuResponse qiNiuResponse) throws Exception {
        HashMap<String, String> apiParams = new HashMap<>();
        apiParams.put("increaseCreditType", params.getIncreaseCreditType());
        apiParams.put("ocrGraphKey", fileName);
        apiParams.put("deviceType", Build.MODEL);
        return activity.commonApiHelper.getRetrofitApiHelper().submitOcrGraphKey(apiParams);
    }


    /**
     * The object key is the OSS prefix from the token model plus fileName. The reassignment is
     * local, so the caller's name stays unprefixed.
     */
    private static Observable buildOssObservable(String fileName, Object data, YqdCommonActivity activity, Response<UploadTokenResponse> response) throws Exception {
        UploadTokenModel model = response.body().getBody();
        fileName = OSSHelper.generateKeyPrefix(model) + fileName;
        if (data instanceof String) {
            return OSSHelper.uploadFile(activity.getApplicationContext(),
                    model, new FileUploadModel(fileName, (String) data), null);
        } else {
            return OSSHelper.uploadByteArray(activity.getApplicationContext(),
                    model, new ByteArrayUploadModel(fileName, (byte[]) data), null);
        }
    }

    /**
     * Unlike the Qiniu path, the key comes from the upload response, because the OSS key carries
     * the generated prefix.
     */
    private static Observable submitIncreaseCreditOss(IncreaseCreditData params, YqdCommonActivity activity, OSSResponse ossResponse) throws Exception {
        HashMap<String, String> apiParams = new HashMap<>();
        apiParams.put("increaseCreditType", params.getIncreaseCreditType());
        apiParams.put("ocrGraphKey", ossResponse.getOssKey());
        apiParams.put("deviceType", Build.MODEL);
        return activity.commonApiHelper.getRetrofitApiHelper().submitOcrGraphKey(apiParams);
    }


    /**
     * Builds the upload name from the getLastFourDigits result for the user's mobile number, then
     * "_IncreaseCreditPic_", then the original name. For example, a result of "1234" and the name
     * scan.png give "1234_IncreaseCreditPic_scan.png". A null or empty name becomes the current
     * epoch milliseconds followed by ".jpg".
     */
    private static String buildUploadFileName(YqdCommonActivity activity, String originalName) {
        if (TextUtils.isEmpty(originalName)) {
            originalName = System.currentTimeMillis() + ".jpg";
        }
        return MobileNumberFormatUtils.getLastFourDigits(activity.userGlobal.mobileNumber)
                + "_IncreaseCreditPic_"
                + originalName;
    }


    private static void uploadViaQiniu(YqdCommonActivity activity, IncreaseCreditData params, Object data, String fileName) {
        // The token request, both flatMap steps and the subscription run on the io scheduler. The
        // observer uses a no-op callback, and handleError is empty, so a failure at any step ends
        // the chain with no effect visible to the user.
        activity.commonApiHelper.getRetrofitApiHelper().getQiniuUploadToken().subscribeOn(Schedulers.io())
                .flatMap(qiNiuSessionResponse -> buildQiniuObservable(data, fileName, qiNiuSessionResponse))
                .flatMap(qiNiuResponse -> submitIncreaseCredit(params, fileName, activity, (QiNiuResponse) qiNiuResponse)).subscribeOn(Schedulers.io())
                .subscribe(new YqdObserver<YqdBaseResponse>(ICallBack.createNoOpCallBack()) {
                    @Override
                    public void onSuccess(YqdBaseResponse yqdBaseResponse) {
                        // Success only records the uploadPicSuccess event with both analytics
                        // libraries. Nothing is returned to the caller.
                        AlmerixAnalyticsKit.trackComponentWithProperties("uploadPicSuccess");
                        ThirdPartEventUtils.logUmengEvent(activity, "uploadPicSuccess");
                    }

                    @Override
                    protected void handleError(Throwable throwable, YqdBaseResponse yqdBaseResponse) {

                    }
                });
    }

    private static void uploadViaOss(YqdCommonActivity activity, IncreaseCreditData params, Object data, String fileName) {
        // This chain has the same shape as uploadViaQiniu, except that the token comes from
        // getFileUploadToken and the upload goes through OSSHelper.
        activity.commonApiHelper.getRetrofitApiHelper().getFileUploadToken("ZEBRA-APP").subscribeOn(Schedulers.io())
                .flatMap(uploadTokenResponse -> buildOssObservable(fileName, data, activity, uploadTokenResponse))
                .flatMap(ossResponse -> submitIncreaseCreditOss(params, activity, (OSSResponse) ossResponse)).subscribeOn(Schedulers.io())
                .subscribe(new YqdObserver<YqdBaseResponse>(ICallBack.createNoOpCallBack()) {
                    @Override
                    public void onSuccess(YqdBaseResponse yqdBaseResponse) {
                        AlmerixAnalyticsKit.trackComponentWithProperties("uploadPicSuccess");
                        ThirdPartEventUtils.logUmengEvent(activity, "uploadPicSuccess");
                    }

                    @Override
                    protected void handleError(Throwable throwable, YqdBaseResponse yqdBaseResponse) {

                    }
                });
    }

    /**
     * Returns immediately. Only the Uri byte read happens on the calling thread, and everything
     * else continues on the io scheduler.
     */
    public static void uploadIncreaseCreditPic(YqdCommonActivity activity, IncreaseCreditData params, Object data) {
        String fileName = null;
        if (data instanceof Uri) {
            fileName = getDisplayName(activity, (Uri) data);
            if (OSSHelper.isDiverted()) {
                // readUriBytes runs synchronously here, before any scheduler switch, so a large
                // picture is read into memory on the caller's thread.
                uploadViaOss(activity, params, FileUtils.readUriBytes(activity, (Uri) data), buildUploadFileName(activity, fileName));
            } else {
                uploadViaQiniu(activity, params, FileUtils.readUriBytes(activity, (Uri) data), buildUploadFileName(activity, fileName));
            }
        } else if (data instanceof File) {
            File file = (File) data;
            fileName = file.getName();
            if (OSSHelper.isDiverted()) {
                // The absolute path is a String, so the builders choose file upload from disk
                // instead of the byte-array path.
                uploadViaOss(activity, params, file.getAbsolutePath(), buildUploadFileName(activity, fileName));
            } else {
                uploadViaQiniu(activity, params, file.getAbsolutePath(), buildUploadFileName(activity, fileName));
            }
        }
    }
}
