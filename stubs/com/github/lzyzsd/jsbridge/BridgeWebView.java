// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, the modified copy on the X5 WebView): a WebView whose page
// calls native handlers by name. Protocol (this stand-in's own): after each page load BridgeWebViewClient installs
// window.WebViewJavascriptBridge; the page calls
//   WebViewJavascriptBridge.callHandler(name, data, function (reply) {...})
// which queues {handlerName, data, callbackId} and sends the queue as JSON in a "yy://return/<encoded JSON>"
// navigation. The client hands it to dispatch(), which runs each registered handler on the main thread; the
// handler's CallBackFunction answers through WebViewJavascriptBridge._reply(callbackId, reply).
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BridgeWebView extends WebView {
    static final String RETURN_PREFIX = "yy://return/";
    static final String SCHEME = "yy://";
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var queue=[],callbacks={},seq=0,frame=document.createElement('iframe');"
            + "frame.style.display='none';document.documentElement.appendChild(frame);"
            + "function flush(){if(!queue.length)return;var q=JSON.stringify(queue);queue=[];"
            + "frame.src='" + RETURN_PREFIX + "'+encodeURIComponent(q);}"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb){var m={handlerName:name,"
            + "data:(data===undefined||data===null)?null:(typeof data==='string'?data:JSON.stringify(data))};"
            + "if(cb){m.callbackId='cb_'+(++seq);callbacks[m.callbackId]=cb;}"
            + "queue.push(m);setTimeout(flush,0);},"
            + "_reply:function(id,data){var cb=callbacks[id];delete callbacks[id];if(cb)cb(data);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler == null) {
            handlers.remove(handlerName);
        } else {
            handlers.put(handlerName, handler);
        }
    }

    /** Runs the handlers for the messages of a "yy://return/" URL (the URL-decoded JSON array after it). */
    void dispatch(String messages) {
        JSONArray array;
        try {
            array = new JSONArray(messages);
        } catch (JSONException e) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject message = array.optJSONObject(i);
            if (message == null) {
                continue;
            }
            final BridgeHandler handler = handlers.get(message.optString("handlerName"));
            final String data = message.isNull("data") ? null : message.optString("data");
            final String callbackId = message.isNull("callbackId") ? null : message.optString("callbackId");
            final CallBackFunction reply = response -> {
                if (callbackId == null) {
                    return;
                }
                String js = "WebViewJavascriptBridge._reply(" + JSONObject.quote(callbackId) + ","
                        + (response == null ? "null" : JSONObject.quote(response)) + ")";
                runOnMain(() -> evaluateJavascript(js, null));
            };
            if (handler != null) {
                runOnMain(() -> handler.handler(data, reply));
            }
        }
    }

    void installBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            main.post(r);
        }
    }
}
