/*
 * Fragment counterpart of the activity base, running a Geetest challenge before a verification
 * code is sent, with the same flow. startVerification records a scene and calls startCaptcha. The
 * success handler builds the SDK config, passes in the backend's parameters and shows the
 * challenge. A non-empty dialog result is parsed and handed to onApi2Result. The SDK instance is
 * built on the host activity in onResume, so verification must start only after the fragment has
 * resumed.
 */
package com.lanvano.generalloanlib.module.user;

import android.content.res.Configuration;
import android.text.TextUtils;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.lanvano.generalloanlib.infrastructure.YqdCommonFragment;
import com.lanvano.generalloanlib.models.response.JiyanStartCaptchaResponse;
import com.lanvano.generalloanlib.network.YqdObserver;
import com.lanvano.supertoolkit.widgets.BaseUtils;
import com.caldevio.android.bananalibrary.infrastructure.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class YqdJiyanBaseFragment extends YqdCommonFragment {
    /**
     * Same send-mode values as YqdJiyanBaseActivity, so code that switches on them works with
     * either base.
     */
    public static final int SEND_WITH_CAPTCHA = 30001;
    public static final int SEND_PLAIN = 40001;
    public static final int SEND_WITH_JIYAN = 50001;

    private GT3ConfigBean geetestConfig;
    /**
     * Built on the host activity rather than the fragment, and recreated on every onResume.
     */
    private GT3GeetestUtils geetestUtils;
    /**
     * Latest backend statusKey, which subclasses read through getStatusKey after the dialog
     * returns.
     */
    private String statusKey;
    /**
     * Must be set by startVerification before requestCaptcha reads its name.
     */
    private JiyanScene scene;

    public String mobileNumber;
    public String extraData;

    public void startVerification(JiyanScene scene) {
        this.scene = scene;
        requestCaptcha();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (geetestUtils != null) geetestUtils.changeDialogLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (geetestUtils != null) geetestUtils.destory();
    }

    @Override
    public void onResume() {
        super.onResume();
        createGeetestUtils();
    }

    private void createGeetestUtils() {
        // Uses the inherited activity field, so it must be non-null when the fragment resumes.
        geetestUtils = new GT3GeetestUtils(activity);
    }

    // 创建极验配置
    private void initGeetestConfig() {
        this.geetestConfig = new GT3ConfigBean();
        this.geetestConfig.setPattern(1);
        // 是否点击取消弹窗
        this.geetestConfig.setCanceledOnTouchOutside(false);
        this.geetestConfig.setLang(null);
        this.geetestConfig.setTimeout(10000);
        this.geetestConfig.setWebviewTimeout(10000);
        // Only onDialogResult moves the flow forward; the remaining callbacks log.
        this.geetestConfig.setListener(new GT3Listener() {
            @Override
            public void onDialogResult(String result) {
                Logger.getInstance().d("GT3BaseListener-->onDialogResult-->" + result);
                // On an empty result a toast is shown and the dialog stays open.
                if (TextUtils.isEmpty(result)) {
                    BaseUtils.showToast(getContext(), "验证结果异常");
                    return;
                }
                JiyanApi2Result jiyanApi2Result = gson.fromJson(result, JiyanApi2Result.class);
                onApi2Result(jiyanApi2Result);
                // Dismissed only after the subclass callback returns.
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
        // Must run after the listener is set and before getGeetest in the request's success
        // handler.
        this.geetestUtils.init(this.geetestConfig);
        this.geetestUtils.startCustomFlow();
    }

    // 获取极验参数
    private void requestCaptcha() {
        // Network work runs on IO, and the observer runs on the main thread, where the SDK is
        // used.
        commonApiHelper.getRetrofitApiHelper()
                .startCaptcha(scene.name())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YqdObserver<JiyanStartCaptchaResponse>(activity) {
                    @Override
                    public void onSuccess(JiyanStartCaptchaResponse result) {
                        dismissLoading();
                        // initGeetestConfig both creates geetestConfig and initializes the SDK, so
                        // it must come before setApi1Json.
                        initGeetestConfig();
                        Logger.getInstance().d("RequestAPI1-->onPostExecute: "
                                + gson.toJson(result.body.gtParam));
                        JSONObject jsonObject = null;
                        try {
                            // If reparsing the Gson output fails, null is passed on to
                            // setApi1Json.
                            jsonObject = new JSONObject(gson.toJson(result.body.gtParam));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Saved before getGeetest opens the dialog whose result handler will need
                        // it.
                        statusKey = result.body.statusKey;
                        geetestConfig.setApi1Json(jsonObject);
                        geetestUtils.getGeetest();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    // 手动二次验证
    public abstract void onApi2Result(JiyanApi2Result result);

    public String getStatusKey() {
        return statusKey;
    }

    public class JiyanApi2Result implements Serializable {
        public String geetest_challenge, geetest_seccode, geetest_validate;
    }

    public enum JiyanScene {
        /**
         * name() is the scene string sent to startCaptcha; this list adds CANCEL_ACCOUNT to the
         * activity's list.
         */
        REGISTER, FORGET_PASSWORD, UPDATE_CONTACT_MOBILE, REGISTER_OR_LOGIN, CANCEL_ACCOUNT
    }
}
