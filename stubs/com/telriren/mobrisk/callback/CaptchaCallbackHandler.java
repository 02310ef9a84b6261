// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): the proxy handler
// that would pass the vendor module's callbacks on; the module is not here, so calls end with null.
package com.telriren.mobrisk.callback;

import com.telriren.mobrisk.TDRiskCaptchaCallback;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class CaptchaCallbackHandler implements InvocationHandler {
    private final TDRiskCaptchaCallback callback;

    public CaptchaCallbackHandler(TDRiskCaptchaCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        return null;
    }
}
