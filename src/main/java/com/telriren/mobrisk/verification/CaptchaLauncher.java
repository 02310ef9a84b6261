/*
 * Starts a captcha screen entirely through reflection. It loads a configuration class by name,
 * creates one instance, copies each option value into it via ReflectInvoker, then takes an object
 * from it and passes that, the calling Activity and a dynamic-proxy callback to a static factory
 * on a second class. The captcha object that comes back gets country parameters from applyCountry
 * and is then started. Class and method names come from _decode at run time. Two static fields
 * shared by all calls throttle repeated launches, and every exception is caught and printed.
 */
package com.telriren.mobrisk.verification;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.telriren.mobrisk.TDRiskCaptchaCallback;
import com.telriren.mobrisk.TDRiskOption;
import com.telriren.mobrisk.callback.CaptchaCallbackHandler;
import com.telriren.mobrisk.reflect.ReflectInvoker;

import java.lang.reflect.Proxy;

/**
 * Launch captcha
 */

public class CaptchaLauncher {

    //防止连点操作
    private static long lastCaptchaTime = 0;

    //是否已成功启动过
    public static boolean captchaStarted = false;


    //解码字符串
    private static String _decode(String data, int key){
        // Each pair of characters becomes one byte: each character's index in a fixed alphabet
        // string gives one nibble, high then low. A chained XOR is then undone, and any exception
        // is printed and yields an empty string.
        try {
            // An odd trailing character is ignored because len rounds down.
            int len = data.length() / 2;
            char[] ch = data.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("".indexOf(ch[2 * i]) << 4) | "".indexOf(ch[2 * i + 1]));
            }
            // Each call site passes its own key; with key 9 the XOR byte is 9 ^ 4 = 13.
            byte keyByte = (byte) (key ^ 4);
            bytes[0] = (byte) (bytes[0] ^ 0);
            // Byte i is XORed with the key byte and with byte i-1 as already decoded, so the loop
            // must run left to right and one wrong byte changes every byte after it.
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
     * start captcha
     *
     * @param activity     调用方的界面
     * @param option        配置参数
     * @param cp_callback  回调
     */
    public static void startCaptcha(final Activity activity, final TDRiskOption option, final TDRiskCaptchaCallback cp_callback) {

        // Throttling only applies after a successful start: started at 5000 ms, a call at 5800 is
        // dropped (800 <= 1000) without updating the stamp, and a call at 6100 proceeds (1100 >
        // 1000).
        boolean cond = captchaStarted && (SystemClock.elapsedRealtime() - lastCaptchaTime) <= 1000;
        if (cond) {
            return;
        }
        // Stamped before any reflection runs, so a call that later throws still counts as the last
        // attempt.
        lastCaptchaTime = SystemClock.elapsedRealtime();

        try {
            // Created with its no-argument constructor; every setter below targets this single
            // instance.
            Class<?> riskEntryClazz = Class.forName(_decode("", 9));
            Object riskEntryObj = riskEntryClazz.newInstance();

            {
                //设置partnerCode
                String method = _decode("", 52);
                String value = option.getPartnerCode();
                ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, method, value);
            }
            {
                //设置appName
                String method = _decode("", 112);
                String value = option.getAppName();
                ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, method, value);
            }

            //设置language
            String language = option.getLanguage();
            // Only an all-digit language above zero is passed, as an int; a digit string too large
            // for int makes parseInt throw, the outer catch prints it and no captcha starts.
            boolean cond_language = !TextUtils.isEmpty(language) && TextUtils.isDigitsOnly(language);
            if (cond_language) {
                int int_language = Integer.parseInt(language);
                if (int_language > 0) {
                    String method = _decode("", 56);
                    int value = int_language;
                    ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, method, value);
                }
            }
            {
                //设置日志开关
                String method = _decode("", 0);
                boolean value = option.getOpenLog();
                ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, method, value);
            }

            {
                //设置noFMDevice
                String method = _decode("", 123);
                boolean value = option.getNoFMDevice();
                ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, method, value);
            }
            {
                //支持无上报seqid
                String method = _decode("", 4);
                boolean value = option.getNeedSeqid();
                ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, method, value);
            }

            {
                //支持点击滑动拼图页面空白部分关闭
                String method = _decode("", 103);
                boolean value = option.getTapToClose();
                ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, method, value);
            }

            {
                //支持隐藏小图标
                String method = _decode("", 66);
                boolean value = option.getHideLoadHud();
                ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, method, value);
            }

            {
                //支持隐藏小页面关闭按钮
                String method = _decode("", 1);
                boolean value = option.getHideWebCloseButton();
                ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, method, value);
            }

            {
                //支持跳过验证码模块
                String method = _decode("", 63);
                boolean value = option.getSkipCaptcha();
                ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, method, value);
            }

            {
                //设置mfaid
                String method = _decode("", 54);
                String value = option.getMfaId();
                ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, method, value);
            }

            Class<?> captchaEntryClass = Class.forName(_decode("", 43));
            // The callback interface is loaded by name, so the proxy below implements it with no
            // compile-time reference; calls made on the proxy go to CaptchaCallbackHandler, which
            // wraps the caller's callback.
            Class<?> iCaptchaCallbackClass = Class.forName(_decode("", 70));
            CaptchaCallbackHandler handler = new CaptchaCallbackHandler(cp_callback);
            // Proxy.newProxyInstance needs the interface to be visible from the given loader, here
            // the loader of the captcha entry class.
            Object proxy = Proxy.newProxyInstance(captchaEntryClass.getClassLoader(), new Class[]{iCaptchaCallbackClass}, handler);

            // Runs after every setter, so this object is read from the fully configured instance.
            Object captchaBuilder = ReflectInvoker.invoke(riskEntryClazz, riskEntryObj, _decode("", 72));
            {
                //创建验证码对象
                String modalMethod = _decode("", 5);
                // The target is null, so this is a static factory call taking the Activity, that
                // object and the proxy.
                Object captchaObj = ReflectInvoker.invoke(captchaEntryClass, null,
                        modalMethod, activity, captchaBuilder, proxy);

                // A null country makes equals throw inside applyCountry; the catch below prints it
                // and the start call is skipped.
                applyCountry(captchaObj, option.getCountry());

                //启动
                ReflectInvoker.invoke(captchaEntryClass,captchaObj, _decode("", 16));
                // Reached only when the start call did not throw, which is what turns the throttle
                // on.
                captchaStarted = true;
            }
        } catch (Exception e) {
            // Every failure ends here and is only printed; the callback is not invoked from this
            // method.
            e.printStackTrace();
        }
    }

    //根据国家/地区设置参数
    private static void applyCountry(Object captchaObj, String country) {
        String type;
        String encodedValue;
        int valueKey;
        // The first matching country picks the type, the encoded value and its key; any other
        // country falls through to the last branch.
        if (country.equals(_decode("", 113))) {
            type = _decode("", 62);
            encodedValue = "";
            valueKey = 4;
        } else if (country.equals(_decode("", 27))) {
            type = _decode("", 47);
            encodedValue = "";
            valueKey = 120;
        } else if (country.equals(_decode("", 99))) {
            type = _decode("", 43);
            encodedValue = "";
            valueKey = 56;
        } else {
            type = _decode("", 63);
            encodedValue = "";
            valueKey = 101;
        }
        // Decoded with the branch's own key; for the first branch that is 4, giving XOR byte 4 ^ 4
        // = 0.
        String value = _decode(encodedValue, valueKey);
        // Passes the decoded value, the type and a fixed 1 to the captcha object before
        // startCaptcha starts it.
        ReflectInvoker.invoke(_decode("", 32), captchaObj, _decode("", 109), value, type, 1);
    }
}
