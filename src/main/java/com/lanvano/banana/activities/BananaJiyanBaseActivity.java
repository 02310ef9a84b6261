/*
 * Base class for screens that must pass a Geetest captcha before registering or resetting a
 * password. A subclass calls startVerification with a scene. requestCaptcha sends the scene name
 * to the server and receives the SDK start parameters and a statusKey. It then configures the GT3
 * SDK and feeds those parameters in. When the user finishes, onDialogResult parses the three
 * geetest values, hands them to the subclass's onVerifyResult, and closes the dialog. geetestUtils
 * is created in onResume, so verification must start after the activity has resumed.
 */
package com.lanvano.banana.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.lanvano.banana.infrastructure.YqdBaseActivity;
import com.lanvano.generalloanlib.models.response.JiyanStartCaptchaResponse;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.generalloanlib.utils.AlmerixCrashReportUtils;
import com.lanvano.generalloanlib.widgets.pincodeInput.CodeInputView;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.caldevio.android.bananalibrary.infrastructure.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 极验验证基类
 */
public abstract class BananaJiyanBaseActivity extends YqdBaseActivity {

    public static final int REGISTER_REQUEST_CODE = 30001;
    public static final int FORGET_PASSWORD_REQUEST_CODE = 40001;
    public static final int CAPTCHA_REQUEST_CODE = 50001;
    public PopupWindow captchaPopup;
    public ImageView captchaImage;
    public LinearLayout captchaContainer;
    public CodeInputView codeInput;
    public String mobile;
    public String sceneToken;
    private GT3GeetestUtils geetestUtils;
    private GT3ConfigBean geetestConfig;
    /**
     * Taken from the start-captcha response; subclasses read it through getStatusKey, for example
     * alongside the verify result.
     */
    private String statusKey;
    /**
     * Must be set before requestCaptcha, which calls scene.name().
     */
    private JiyanScene scene;
    public enum JiyanScene {
        /**
         * 注册
         */
        REGISTER,
        /**
         * 忘记密码
         */
        FORGET_PASSWORD
    }

    /**
     * Gson maps JSON keys to these field names, so renaming them breaks parsing of the dialog
     * result.
     */
    public class JiyanApi2Result implements Serializable{
        public String geetest_challenge;
        public String geetest_validate;
        public String geetest_seccode;
    }

    /**
     * Only reports to crash reporting and does not stop the screen. Both checks are independent,
     * so a call can report two exceptions.
     */
    protected void reportInvalidArguments(String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            AlmerixCrashReportUtils.reportException(new IllegalArgumentException("mobile number is null"));
        }
        if (getIntent().getExtras() == null) {
            AlmerixCrashReportUtils.reportException(new IllegalArgumentException("getIntent().getExtras() is null"));
        }
    }

    /**
     * 开始极验验证
     */
    public void startVerification(JiyanScene scene) {
        // Stored first because requestCaptcha reads it to build the request, for example
        // "REGISTER".
        this.scene = scene;
        requestCaptcha();
    }

    private void configureGeetest() {
        // A fresh config is built for each verification. Both the request timeout and the web view
        // timeout are 10000 ms.
        geetestConfig = new GT3ConfigBean();
        geetestConfig.setPattern(1);
        //点击外部区域不关闭
        geetestConfig.setCanceledOnTouchOutside(false);
        geetestConfig.setLang(null);
        geetestConfig.setTimeout(10000);
        geetestConfig.setWebviewTimeout(10000);
        //设置回调监听
        geetestConfig.setListener(new GT3Listener() {
            /**
             * 验证结果回调
             * @param result 回调结果
             */
            @Override
            public void onDialogResult(String result) {
                Logger.getInstance().d("GT3BaseListener-->onDialogResult-->" + result);
                // An empty result leaves the dialog open and only shows a toast.
                if (TextUtils.isEmpty(result)) {
                    BaseUtils.showToast(BananaJiyanBaseActivity.this, "验证结果异常");
                    return;
                }
                // Parses the result and passes it to the subclass before closing the SDK dialog.
                JiyanApi2Result jiyanApi2Result = gson.fromJson(result, JiyanApi2Result.class);
                onVerifyResult(jiyanApi2Result);
                geetestUtils.dismissGeetestDialog();
            }

            /**
             * 统计信息回调
             */
            @Override
            public void onStatistics(String result) {
                Logger.getInstance().d("GT3BaseListener-->onStatistics-->" + result);
            }

            /**
             * 关闭验证回调
             */
            @Override
            public void onClosed(int i) {
                Logger.getInstance().d("GT3BaseListener-->onClosed-->" + i);
            }

            /**
             * 成功回调
             */
            @Override
            public void onSuccess(String s) {
                Logger.getInstance().d("GT3BaseListener-->onSuccess-->" + s);
            }

            /**
             * 失败回调
             */
            @Override
            public void onFailed(GT3ErrorBean errorBean) {
                Logger.getInstance().d("GT3BaseListener-->onFailed-->" + errorBean.toString());
            }

            @Override
            public void onButtonClick() {

            }

            @Override
            public void onDialogReady(String s) {
                Logger.getInstance().d("GT3BaseListener-->onDialogReady-->" + s);
            }

            @Override
            public void onReceiveCaptchaCode(int i) {
                Logger.getInstance().d("GT3BaseListener-->onReceiveCaptchaCode-->" + i);
            }

        });
        // Requires geetestUtils from onResume. The SDK is initialised and its custom flow started
        // here, before onSuccess supplies the start parameters and calls getGeetest.
        geetestUtils.init(geetestConfig);
        geetestUtils.startCustomFlow();
    }

    public abstract void onVerifyResult(JiyanApi2Result jiyanApi2Result);

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // geetestUtils exists only after the first onResume, so a configuration change before that
        // skips the relayout.
        if (geetestUtils != null) {
            geetestUtils.changeDialogLayout();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (geetestUtils != null) {
            // Releases the SDK instance when the activity is destroyed; the method name is the
            // SDK's own.
            geetestUtils.destory();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume replaces geetestUtils with a new instance tied to this activity.
        initGeetestUtils();
    }

    private void initGeetestUtils() {
        geetestUtils = new GT3GeetestUtils(this);
    }

    public String getStatusKey() {
        return statusKey;
    }

    private void requestCaptcha() {
        // The request runs on an I/O thread, and the callbacks run on the main thread where the
        // SDK and dialogs are used.
        apiHelper.getRetrofitApiHelper()
                .startCaptcha(scene.name())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<JiyanStartCaptchaResponse>(this) {
                    @Override
                    public void onSuccess(JiyanStartCaptchaResponse response) {
                        dismissLoadingDialog();
                        // Must run before the lines below, which use the geetestConfig it creates.
                        configureGeetest();
                        Logger.getInstance().d("RequestAPI1-->onPostExecute: " + gson.toJson(response.body.gtParam));

                        // If conversion fails, the exception is printed and null is passed to
                        // setApi1Json.
                        JSONObject jsonObjectInit = null;
                        try {
                            jsonObjectInit = new JSONObject(gson.toJson(response.body.gtParam));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Saved before getGeetest so the key is available when onVerifyResult
                        // runs.
                        statusKey = response.body.statusKey;
                        geetestConfig.setApi1Json(jsonObjectInit);
                        geetestUtils.getGeetest();
                    }

                    @Override
                    public void onComplete() {
                        // Also dismissed on completion, so the loading dialog closes once the
                        // request finishes.
                        dismissLoadingDialog();
                    }
                });
    }

}
