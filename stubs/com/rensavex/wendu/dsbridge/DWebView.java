// Stand-in for the DSBridge copy inside the rensavex SDK (not served): a WebView whose page calls native objects
// by name. The page calls window._dsbridge.call("[namespace.]method", '{"data":<arg>,"_dscbstub":"<cb>"}'); the
// public @JavascriptInterface method of that name on the object registered under the namespace is called with
// the argument (a JSONObject when it is one) and, when it takes two, a CompletionHandler that calls back the
// page's function <cb> with the answer. callHandler calls window.<name>(args...) in the page.
package com.rensavex.wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.rensavex.base.SsLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {
    public final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    public void callHandler(String method, Object[] args) {
        JSONArray array = new JSONArray();
        for (Object arg : args) {
            array.put(arg);
        }
        String js = "window." + method + " && window." + method + ".apply(null," + array + ")";
        mainHandler.post(() -> evaluateJavascript(js, null));
    }

    public class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            int dot = methodName.lastIndexOf('.');
            Object target = javaScriptNamespaceInterfaces.get(dot < 0 ? "" : methodName.substring(0, dot));
            String name = methodName.substring(dot + 1);
            try {
                JSONObject in = new JSONObject(argStr == null ? "{}" : argStr);
                Object data = in.opt("data");
                if (data instanceof String && ((String) data).trim().startsWith("{")) {
                    data = new JSONObject((String) data);
                }
                String callback = in.optString("_dscbstub", null);
                for (Method m : target == null ? new Method[0] : target.getClass().getMethods()) {
                    if (!m.getName().equals(name) || !m.isAnnotationPresent(JavascriptInterface.class)) {
                        continue;
                    }
                    if (m.getParameterTypes().length == 2) {
                        CompletionHandler<Object> handler = value -> {
                            if (callback != null) {
                                String js = callback + "(" + JSONObject.quote(String.valueOf(value)) + ")";
                                mainHandler.post(() -> evaluateJavascript(js, null));
                            }
                        };
                        m.invoke(target, data, handler);
                        return "";
                    }
                    if (m.getParameterTypes().length == 1) {
                        return String.valueOf(m.invoke(target, data));
                    }
                }
                SsLog.warn("DWebView", "no method " + methodName);
            } catch (Exception e) {
                SsLog.warn("DWebView", "call " + methodName + " failed:" + e);
            }
            return "";
        }
    }
}
