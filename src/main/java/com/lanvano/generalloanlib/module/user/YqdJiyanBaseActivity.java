/*
 * Base activity that runs a Geetest (GT3) challenge before a subclass sends a verification code.
 * startVerification stores the scene and asks the backend's startCaptcha endpoint for challenge
 * parameters. On success, the SDK is configured, given those parameters and asked to show its
 * dialog. A non-empty dialog result is parsed into JiyanApi2Result and passed to the subclass's
 * onApi2Result, which can read the backend's statusKey through getStatusKey. The GT3GeetestUtils
 * instance is created in onResume and used by the config and request steps, so verification must
 * start after the activity has resumed.
 */
package com.lanvano.generalloanlib.module.user;

import android.content.res.Configuration;
import android.text.TextUtils;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity;
import com.lanvano.generalloanlib.models.response.JiyanStartCaptchaResponse;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.AlmerixCrashReportUtils;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.caldevio.android.bananalibrary.infrastructure.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class YqdJiyanBaseActivity extends YqdCommonActivity {
    /**
     * What a subclass's verification-code send adds: the typed captcha, nothing, or the Jiyan
     * result. YqdJiyanBaseFragment declares the same values.
     */
    public static final int SEND_WITH_CAPTCHA = 30001;
    public static final int SEND_PLAIN = 40001;
    public static final int SEND_WITH_JIYAN = 50001;

    /**
     * Rebuilt on every successful captcha request; null until the first one succeeds.
     */
    private GT3ConfigBean geetestConfig;
    /**
     * Replaced with a new instance on every onResume and null before the first resume, which is
     * why the lifecycle callbacks check it for null.
     */
    private GT3GeetestUtils geetestUtils;
    /**
     * Taken from the latest startCaptcha response; null until one succeeds.
     */
    private String statusKey;
    /**
     * Set by startVerification; requestCaptcha reads its name, so it must be set first.
     */
    private JiyanScene scene;

    public String mobileNumber;
    public String extraData;

    /**
     * Only reports problems to the crash reporter; it neither throws nor stops the caller, so
     * execution goes on with an empty number or missing extras.
     */
    protected void validateArguments(String mobileNumber) {
        if (TextUtils.isEmpty(mobileNumber)) {
            AlmerixCrashReportUtils.reportException(new IllegalArgumentException("mobile number is null"));
        }

        if (getIntent().getExtras() == null) {
            AlmerixCrashReportUtils.reportException(new IllegalArgumentException("getIntent().getExtras() is null"));
        }
    }

    public void startVerification(JiyanScene scene) {
        this.scene = scene;
        requestCaptcha();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the configuration change on to the SDK's dialog, and does nothing if no instance
        // exists yet.
        if (geetestUtils != null) geetestUtils.changeDialogLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (geetestUtils != null) geetestUtils.destory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        createGeetestUtils();
    }

    private void createGeetestUtils() {
        geetestUtils = new GT3GeetestUtils(this);
    }

    // 创建极验配置
    private void initGeetestConfig() {
        // A fresh config is built for each request, so the listener and api1 parameters from an
        // earlier round do not carry over.
        this.geetestConfig = new GT3ConfigBean();
        this.geetestConfig.setPattern(1);
        // 是否点击取消弹窗
        this.geetestConfig.setCanceledOnTouchOutside(false);
        this.geetestConfig.setLang(null);
        this.geetestConfig.setTimeout(10000);
        this.geetestConfig.setWebviewTimeout(10000);
        // Only onDialogResult drives the flow; the other callbacks just log.
        this.geetestConfig.setListener(new GT3Listener() {
            @Override
            public void onDialogResult(String result) {
                Logger.getInstance().d("GT3BaseListener-->onDialogResult-->" + result);
                // An empty result leaves the dialog open and skips onApi2Result.
                if (TextUtils.isEmpty(result)) {
                    BaseUtils.showToast(getContext(), "验证结果异常");
                    return;
                }
                // Gson maps the result's JSON keys onto the same-named fields of JiyanApi2Result.
                JiyanApi2Result jiyanApi2Result = gson.fromJson(result, JiyanApi2Result.class);
                onApi2Result(jiyanApi2Result);
                // The dialog is dismissed only after the subclass has handled the result.
                geetestUtils.dismissGeetestDialog();
            }

            @Override
            public void onClosed(int num) {
                Logger.getInstance().d("GT3BaseListener-->onClosed-->" + num);
            }

            @Override
            public void onSuccess(String result) {
                Logger.getInstance().d("GT3BaseListener-->onSuccess-->" + result);
            }

            @Override
            public void onFailed(GT3ErrorBean errorBean) {
                Logger.getInstance().d("GT3BaseListener-->onFailed-->" + errorBean.toString());
            }

            @Override
            public void onButtonClick() {

            }

            @Override
            public void onReceiveCaptchaCode(int code) {
                Logger.getInstance().d("GT3BaseListener-->onReceiveCaptchaCode-->" + code);
            }

            @Override
            public void onDialogReady(String msg) {
                Logger.getInstance().d("GT3BaseListener-->onDialogReady-->" + msg);
            }

            @Override
            public void onStatistics(String msg) {
                Logger.getInstance().d("GT3BaseListener-->onStatistics-->" + msg);
            }
        });
        // init must see the listener and settings set above, and startCustomFlow runs before the
        // request's success handler supplies the api1 parameters and calls getGeetest.
        this.geetestUtils.init(this.geetestConfig);
        this.geetestUtils.startCustomFlow();
    }

    // 获取极验参数
    private void requestCaptcha() {
        // The network call runs on the IO scheduler and the result is delivered on the main
        // thread, where the SDK and dialogs are used.
        commonApiHelper.getRetrofitApiHelper()
                .startCaptcha(scene.name())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<JiyanStartCaptchaResponse>(this) {
                    @Override
                    public void onSuccess(JiyanStartCaptchaResponse result) {
                        dismissLoadingDialog();
                        // initGeetestConfig creates geetestConfig, so it must run before
                        // setApi1Json writes into it below.
                        initGeetestConfig();
                        Logger.getInstance().d("RequestAPI1-->onPostExecute: "
                                + gson.toJson(result.body.gtParam));
                        JSONObject jsonObject = null;
                        try {
                            // gtParam is serialized with Gson and reparsed as an org.json object;
                            // if that throws, jsonObject stays null and is still passed to
                            // setApi1Json.
                            jsonObject = new JSONObject(gson.toJson(result.body.gtParam));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Stored before getGeetest, so onApi2Result, which the dialog triggers
                        // later, can read it through getStatusKey.
                        statusKey = result.body.statusKey;
                        geetestConfig.setApi1Json(jsonObject);
                        geetestUtils.getGeetest();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    // 手动二次验证
    public abstract void onApi2Result(JiyanApi2Result result);

    /**
     * Returns null until a startCaptcha response has arrived.
     */
    public String getStatusKey() {
        return statusKey;
    }

    /**
     * Carries the challenge, seccode and validate strings from the dialog result to onApi2Result.
     */
    public class JiyanApi2Result implements Serializable {
        public String geetest_challenge, geetest_seccode, geetest_validate;
    }

    /**
     * Each constant's name() is sent as the scene argument of startCaptcha, so renaming a constant
     * changes what the backend receives.
     */
    public enum JiyanScene {
        REGISTER, FORGET_PASSWORD, UPDATE_CONTACT_MOBILE, REGISTER_OR_LOGIN
    }
}
