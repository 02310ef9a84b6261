// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): the proxy handler
// that would pass the vendor module's callbacks on; the module is not here, so calls end with null.
package com.telriren.mobrisk.callback;

import com.telriren.mobrisk.TDRiskLivenessCallback;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class LivenessCallbackHandler implements InvocationHandler {
    private final TDRiskLivenessCallback callback;

    public LivenessCallbackHandler(TDRiskLivenessCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        return null;
    }
}
