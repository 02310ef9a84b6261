package com.lanvano.supertoolkit.widgets.toastcompat;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Toast 包装：Android 7.1 上 Toast 窗口的 token 可能在显示前失效，系统会在主线程抛
 * BadTokenException 导致崩溃；这里在该版本上让 Toast 使用一个吞掉此异常的 WindowManager
 */
public final class ToastCompat {

    private final Toast toast;

    private ToastCompat(Toast toast) {
        this.toast = toast;
    }

    public static ToastCompat makeText(Context context, CharSequence text, int duration) {
        Context toastContext = Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1
                ? new SafeContext(context.getApplicationContext()) : context;
        return new ToastCompat(Toast.makeText(toastContext, text, duration));
    }

    public void show() {
        toast.show();
    }

    private static final class SafeContext extends ContextWrapper {
        SafeContext(Context base) {
            super(base);
        }

        @Override
        public Context getApplicationContext() {
            return this;
        }

        @Override
        public Object getSystemService(String name) {
            Object service = super.getSystemService(name);
            if (WINDOW_SERVICE.equals(name) && service instanceof WindowManager) {
                return safeWindowManager((WindowManager) service);
            }
            return service;
        }
    }

    /**
     * 代理系统 WindowManager，只在 addView 抛 BadTokenException 时吞掉异常（这次 Toast 不显示）
     */
    private static WindowManager safeWindowManager(WindowManager base) {
        return (WindowManager) Proxy.newProxyInstance(WindowManager.class.getClassLoader(),
                new Class<?>[]{WindowManager.class}, (proxy, method, args) -> {
                    try {
                        return method.invoke(base, args);
                    } catch (InvocationTargetException e) {
                        if ("addView".equals(method.getName())
                                && e.getCause() instanceof WindowManager.BadTokenException) {
                            return null;
                        }
                        throw e.getCause();
                    }
                });
    }
}
