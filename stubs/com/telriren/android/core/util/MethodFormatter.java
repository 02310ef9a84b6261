// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): names a method as
// class.method.
package com.telriren.android.core.util;

import java.lang.reflect.Method;

public final class MethodFormatter {
    private MethodFormatter() {
    }

    public static String describe(Method method) {
        return method.getDeclaringClass().getName() + "." + method.getName();
    }
}
