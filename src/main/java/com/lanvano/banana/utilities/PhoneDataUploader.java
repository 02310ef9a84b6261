package com.lanvano.banana.utilities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.banana.network.YqdApiInterface;
import com.lanvano.generalloanlib.models.Contact;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.utils.phonedatautils.PhoneContactsManager;
import com.lanvano.generalloanlib.utils.phonedatautils.PhoneDataUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * The page's uploads of what the phone holds (uploadContacts, uploadSms, uploadCallLog,
 * uploadAppList): the data is read off the main thread and posted to the server, and the page is
 * answered {"success":true,"count":n} once the server took it, else {"success":false} (no
 * permission to read it, a failed request or a refusal).
 */
public final class PhoneDataUploader {

    private static final String FAILED = "{\"success\":false}";

    private PhoneDataUploader() {
    }

    public static void uploadContacts(YqdBaseActivity activity, List<Contact> contacts, CallBackFunction function) {
        post(activity, "contacts", () -> contacts, function, (api, body) -> api.uploadPhoneContacts(body));
    }

    public static void uploadSms(YqdBaseActivity activity, CallBackFunction function) {
        if (!granted(activity, Manifest.permission.READ_SMS)) {
            function.onCallBack(FAILED);
            return;
        }
        post(activity, "sms", () -> PhoneDataUtils.loadSms(activity, PhoneContactsManager.BATCH_SIZE), function,
                (api, body) -> api.uploadSms(body));
    }

    public static void uploadCallLogs(YqdBaseActivity activity, CallBackFunction function) {
        if (!granted(activity, Manifest.permission.READ_CALL_LOG)) {
            function.onCallBack(FAILED);
            return;
        }
        post(activity, "callLogs", () -> PhoneDataUtils.loadCallLogs(activity, PhoneContactsManager.BATCH_SIZE), function,
                (api, body) -> api.uploadCallLogs(body));
    }

    public static void uploadAppList(YqdBaseActivity activity, CallBackFunction function) {
        post(activity, "apps", () -> PhoneDataUtils.loadAppList(activity), function, (api, body) -> api.uploadAppList(body));
    }

    private interface Upload {
        Observable<Response<YqdBaseResponse>> call(YqdApiInterface api, Map<String, Object> body);
    }

    private static boolean granted(YqdBaseActivity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("CheckResult")
    private static void post(YqdBaseActivity activity, String name, Callable<List<?>> read,
                             CallBackFunction function, Upload upload) {
        int[] count = new int[1];
        Observable.fromCallable(read)
                .subscribeOn(Schedulers.io())
                .flatMap(items -> {
                    count[0] = items.size();
                    return upload.call(activity.apiHelper.getRetrofitApiHelper(), Collections.<String, Object>singletonMap(name, items));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    YqdBaseResponse body = response.body();
                    boolean taken = response.isSuccessful() && body != null && body.isSuccess();
                    function.onCallBack(taken ? "{\"success\":true,\"count\":" + count[0] + "}" : FAILED);
                }, error -> function.onCallBack(FAILED));
    }
}
