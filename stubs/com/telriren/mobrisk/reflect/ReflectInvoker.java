// Stand-in for the telriren risk SDK (device fingerprinting for a vendor cloud, not served): calls a method by
// name on a class found by reflection (the first public one with that name and argument count); null when
// that fails.
package com.telriren.mobrisk.reflect;

import java.lang.reflect.Method;

public final class ReflectInvoker {
    private ReflectInvoker() {
    }

    public static Object invoke(String className, Object target, String name, Object... args) {
        try {
            return invoke(Class.forName(className), target, name, args);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static Object invoke(Class<?> type, Object target, String name, Object... args) {
        for (Method m : type.getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                try {
                    return m.invoke(target, args);
                } catch (ReflectiveOperationException | IllegalArgumentException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
