/*
 * Exposes methods to page script as a JavaScript interface and forwards most of them to
 * JsNativeApi. Bridge calls arrive off the main thread, so the forwarded calls are posted to the
 * main looper before they touch the fragment. Replies go back through the CompletionHandler passed
 * in with each call.
 */
package com.rensavex.ui.vdi;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.rensavex.base.SsLog;
import com.rensavex.wendu.dsbridge.CompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeApi {
    public final JsNativeApi api;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread in the order they were
     * posted.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public JsBridgeApi(VdiHost host, NativeCallbackSender sender) {
        api = new JsNativeApi(host, sender);
    }

    /**
     * Answers directly on the calling thread by echoing args, without touching any fragment state.
     */
    @JavascriptInterface public void testAsync(final Object args, final CompletionHandler<String> callback) {
        callback.a("[testAsync result]:" + args);
    }

    /**
     * A synchronous call: the returned string goes straight back to the script.
     */
    @JavascriptInterface public String testSync(final Object args) {
        return "testSync result:" + args;
    }

    /**
     * JsNativeApi sends this callback only when argument parsing fails; a successful call gets no
     * reply.
     */
    @JavascriptInterface public void setBackType(final Object args, final CompletionHandler<String> callback) {
        handler.post(new Runnable() {
            @Override public void run() {
                api.setBackType(args, callback);
            }
        });
    }

    /**
     * Takes no completion handler, so the script never gets a reply.
     */
    @JavascriptInterface public void closeWindow(final Object args) {
        handler.post(new Runnable() {
            @Override public void run() {
                api.closeWindow(args);
            }
        });
    }

    @JavascriptInterface public void setLoginToken(final Object args, final CompletionHandler<String> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                api.setLoginToken(args, callback);
            }
        });
    }

    @JavascriptInterface public void startDownload(final Object args, final CompletionHandler<String> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                api.startDownload(args, callback);
            }
        });
    }

    @JavascriptInterface public void getVdiScreenSize(final Object args, final CompletionHandler<String> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                api.getVdiScreenSize(args, callback);
            }
        });
    }

    @JavascriptInterface public void getVersionInfo(final Object args, final CompletionHandler<String> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                api.getVersionInfo(args, callback);
            }
        });
    }

    @JavascriptInterface public void openFileManager(final Object args, final CompletionHandler<String> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                api.openFileManager(args, callback);
            }
        });
    }

    @JavascriptInterface public void setConfig(final Object args, final CompletionHandler<String> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                api.setConfig(args, callback);
            }
        });
    }

    /**
     * The script's args are ignored; only the callback is passed on.
     */
    @JavascriptInterface public void commitFile(final Object args, final CompletionHandler<String> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                api.commitFile(callback);
            }
        });
    }

    /**
     * Handled here rather than in JsNativeApi, but it still uses that class's argument parsing and
     * result builders.
     */
    @JavascriptInterface public void jumpTo(final Object args, final CompletionHandler<String> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                SsLog.debug("JsCallNativeApi", "jumpTo:" + args);
                try {
                    JSONObject params = api.toArgs(args);
                    String path = params.optString("path");
                    String packageName = params.optString("packageName");
                    String pageName = params.optString("pageName");
                    // Sends the ok result when the fragment reports that the app opened, and code
                    // -61301 otherwise; the host must be a VdiFragment.
                    callback.a(((VdiFragment) api.host).openApp(path, packageName, pageName)
                            ? api.okResult()
                            : JsNativeApi.buildResult(-61301, "jumpTo failed", null).toJson());
                } catch (JSONException e) {
                    // A parse failure replies with code -61302 and the exception message.
                    callback.a(api.errorResult(e));
                }
            }
        });
    }
}
