/*
 * Starts a liveness check through reflection. A configuration class is loaded by name and
 * instantiated, and option values are copied into it with ReflectInvoker, several only when set. A
 * display-policy object read from it is then handed, with an object from ReflectHelper.obtain(),
 * to a static method of a second class. That class's static start method receives the liveness
 * URL, a dynamic-proxy callback and, when given, the Activity. A static timestamp limits accepted
 * calls to one per second, and all exceptions are caught and printed.
 */
package com.telriren.mobrisk.verification;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.telriren.mobrisk.TDRiskLivenessCallback;
import com.telriren.mobrisk.TDRiskOption;
import com.telriren.mobrisk.callback.LivenessCallbackHandler;
import com.telriren.mobrisk.reflect.ReflectHelper;
import com.telriren.mobrisk.reflect.ReflectInvoker;

import java.lang.reflect.Proxy;

/**
 * Launch liveness
 */
public class LivenessLauncher {

    //防连点
    private static long lastLivenessTime = 0;

    //解码字符串
    private static String _decode(String data, int key){
        // Same pair-to-byte scheme as the captcha launcher's copy, except that the first byte is
        // XORed with 95 and the key byte is key ^ 87; with key 1 that is 1 ^ 87 = 86.
        try {
            int len = data.length() / 2;
            char[] ch = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("".indexOf(ch[2 * i]) << 4) | "".indexOf(ch[2 * i + 1]));
            }
            byte keyByte = (byte) (key ^ 87);
            bytes[0] = (byte) (bytes[0] ^ 95);
            for (int i = 1 ; i < len ; i ++){
                bytes[i] = (byte) (bytes[i] ^ keyByte ^ bytes[i - 1]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 启动liveness
     * @param option 参数
     * @param livenessUrl 传递过去的liveness_url
     * @param livenessCallback 回调
     */
    public static void startLiveness(final TDRiskOption option, String livenessUrl, final TDRiskLivenessCallback livenessCallback) {
        // Delegates with a null Activity, which selects the start form that has no Activity
        // parameter.
        startLiveness(option, null, livenessUrl, livenessCallback);
    }


    /**
     * 启动liveness
     * @param option 参数
     * @param activity 启动liveness的界面
     * @param livenessUrl 传递过去的liveness_url
     * @param livenessCallback 回调
     */
    public static void startLiveness(final TDRiskOption option, final Activity activity, String livenessUrl, final TDRiskLivenessCallback livenessCallback) {

        // No started flag here: any call within 1000 ms of the last accepted one is dropped, e.g.
        // accepted at 20000, dropped at 20900, accepted at 21001. Because the field starts at 0, a
        // call in the first second of uptime is dropped too.
        if (SystemClock.elapsedRealtime() - lastLivenessTime <= 1000) {
            return;
        }
        // Stamped before the try, so a launch that throws still blocks retries for a second.
        lastLivenessTime = SystemClock.elapsedRealtime();

        try {
            Class<?> riskEntryClazz = Class.forName(_decode("", 1));
            Object riskEntryObj = riskEntryClazz.newInstance();
            {
                //设置partnerCode
                String method = _decode("", 69);
                String value = option.getPartnerCode();
                ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, method, value);
            }
            {
                //设置partnerKey
                String method = _decode("", 38);
                String value = option.getPartnerKey();
                ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, method, value);
            }
            // env is set only when non-empty; otherwise the entry object keeps its own value.
            if (!TextUtils.isEmpty(option.getEnv())) {
                //设置env
                String method = _decode("", 33);
                String value = option.getEnv();
                ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, method, value);
            }
            String language = option.getLanguage();
            // The reverse of the captcha rule: only a non-empty, non-numeric language is passed,
            // as a String, and numeric codes are skipped.
            if (!TextUtils.isEmpty(language) && !TextUtils.isDigitsOnly(language)) {
                //设置language
                String method = _decode("", 98);
                String value = option.getLanguage();
                ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, method, value);
            }

            //设置国家/地区
            {
                String method = _decode("", 107);
                // Country is passed without any check.
                String value = option.getCountry();
                ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, method, value);
            }
            {
                //设置是否展示ready页面
                String method = _decode("", 98);
                boolean value = option.isShowReadyPage();
                ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, method, value);
            }
            {
                //设置是否播放音频
                String method = _decode("", 8);
                boolean value = option.isPlayAudio();
                ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, method, value);
            }
            {
                //设置是否展示success结果页面
                String method = _decode("", 27);
                boolean value = option.isShowSuccessResultPage();
                ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, method, value);
            }
            {
                //设置是否展示failure结果页面
                String method = _decode("", 86);
                boolean value = option.isShowFailResultPage();
                ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, method, value);
            }
            {
                //设置阈值
                String method = _decode("", 125);
                // The threshold is passed as whatever object the option holds, without any range
                // check.
                Object value = option.getlivenessDetectionThreshold();
                ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, method, value);
            }
            // Each integer option is applied only when zero or greater; a negative value such as
            // -1 skips its setter and leaves the entry object's value unchanged.
            if (option.getLivenessHttpTimeOut() >= 0) {
                //设置请求超时
                String method = _decode("", 17);
                int value = option.getLivenessHttpTimeOut();
                ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, method, value);
            }
            if (option.getFaceMissingInterval() >= 0) {
                //设置无人脸缺失时间设置
                String method = _decode("", 25);
                int value = option.getFaceMissingInterval();
                ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, method, value);
            }
            if (option.getPrepareStageTimeout() >= 0) {
                //设置准备阶段超时时间设置
                String method = _decode("", 10);
                int value = option.getPrepareStageTimeout();
                ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, method, value);
            }
            if (option.getActionStageTimeout() >= 0) {
                //设置动作阶段超时时间设置
                String method = _decode("", 36);
                int value = option.getActionStageTimeout();
                ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, method, value);
            }

            Class<?> tdRiskEntryClass = Class.forName(_decode("", 56));
            // The callback interface is loaded by name; the proxy below forwards calls on it to
            // LivenessCallbackHandler, which wraps the caller's callback.
            Class<?> iLivenessCallbackClass = Class.forName(_decode("", 125));
            LivenessCallbackHandler livenessCallbackHandler = new LivenessCallbackHandler(livenessCallback);
            // The interface must be visible from the given loader, here the loader of the entry
            // class.
            Object proxy = Proxy.newProxyInstance(tdRiskEntryClass.getClassLoader(),
                    new Class[]{iLivenessCallbackClass}, livenessCallbackHandler);

            // Read only after every setter has run, so it comes from the fully configured
            // instance.
            Object responsePageDisplayPolicyObj = ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, _decode("", 76));
            String setDefaultTextMethod = _decode("", 6);
            // The target is null, so this is a static call, made before start.
            ReflectInvoker.invoke(tdRiskEntryClass,null,
                    setDefaultTextMethod, ReflectHelper.obtain(), responsePageDisplayPolicyObj);
            {
                //启动
                String startMethod = _decode("", 49);

                Class<?>[] startArgs;
                Object[] values;
                // Parameter types are listed alongside the values to choose the three-parameter
                // form with an Activity or the two-parameter form without one.
                if (activity != null) {
                    startArgs = new Class[] {
                            Activity.class,
                            String.class,
                            iLivenessCallbackClass
                    };
                    values = new Object[] {
                            activity,
                            livenessUrl,
                            proxy
                    };
                } else {
                    startArgs = new Class[] {
                            String.class,
                            iLivenessCallbackClass
                    };
                    values = new Object[] {
                            livenessUrl,
                            proxy
                    };
                }
                // Static start call with the chosen types and values.
                ReflectInvoker.invoke(tdRiskEntryClass,null,
                        startMethod, startArgs, values);
            }
        } catch (Exception e) {
            // Any failure, including in the start call, is only printed; the callback is not
            // invoked from this method.
            e.printStackTrace();
        }
    }
}
