/*
 * Reports a download outcome to the page by calling the script handler onDownloadFinished with one
 * JSON string shaped like {"arg":{"daId","code","msg"},"ts":millis}.
 */
package com.rensavex.ui.vdi;

import com.rensavex.base.SsLog;
import com.rensavex.wendu.dsbridge.DWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeCallbackSender {
    public DWebView webView;

    public NativeCallbackSender(DWebView webView) {
        this.webView = webView;
    }

    public void send(String daId, DownloadCallbackResult result) {
        int code = result.code;
        String msg = result.msg;
        JSONObject js = new JSONObject();
        JSONObject args = new JSONObject();
        try {
            // A null daId leaves the key out rather than sending it.
            if (daId != null) {
                args.put("daId", daId);
            }
            args.put("code", code);
            args.put("msg", msg);
            js.put("arg", args);
            js.put("ts", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
            SsLog.error("NativeApi", "json exception:" + e);
        }
        String json = js.toString();
        webView.callHandler("onDownloadFinished", new Object[]{json});
    }
}
