/*
 * Implements the script-facing actions. Most methods unwrap the call's "arg" object, act on the
 * host cast to VdiFragment, and reply through the CompletionHandler with a JSON result of code,
 * msg and optional data. Errors from org.json become code -61302, bad download lists become
 * -61303, and a missing context becomes -61401.
 */
package com.rensavex.ui.vdi;

import android.graphics.Point;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.rensavex.base.SsLog;
import com.rensavex.wendu.dsbridge.CompletionHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsNativeApi {
    /**
     * Most actions cast this to VdiFragment, so it must be one for them to work.
     */
    public VdiHost host;

    public JsNativeApi(VdiHost host, NativeCallbackSender sender) {
        this.host = host;
    }

    /**
     * A type of "close" sets confirmExit and any other string clears it; a missing type throws,
     * and that is the only case that answers the callback.
     */
    @JavascriptInterface public void setBackType(Object args, CompletionHandler<String> callback) {
        SsLog.debug("JsCallNativeApi", "setBackType:" + args);
        try {
            JSONObject params = toArgs(args);
            String type = params.getString("type");
            if ("close".equals(type)) {
                ((VdiFragment)host).confirmExit = true;
            } else {
                ((VdiFragment)host).confirmExit = false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.a(errorResult(e));
        }
    }

    @JavascriptInterface public void testAsync(Object args, CompletionHandler<String> callback) {
        callback.a("[testAsync result]:" + args);
    }

    @JavascriptInterface public String testSync(Object args) {
        return "testSync result:" + args;
    }

    /**
     * The shared success reply: code 0, msg "ok", no data.
     */
    public final String okResult() {
        return buildResult(0, "ok", null).toJson();
    }

    /**
     * Code -61302 carries the org.json message, for example when a required key is missing.
     */
    public final String errorResult(JSONException e) {
        return buildResult(-61302, e.getMessage(), null).toJson();
    }

    /**
     * Static so that JsBridgeApi can build replies with other codes, such as -61301 for jumpTo.
     */
    public static DownloadCallbackResult buildResult(int code, String msg, DownloadCallbackResult.Payload data) {
        DownloadCallbackResult result = new DownloadCallbackResult();
        result.code = code;
        result.msg = msg;
        result.data = data;
        return result;
    }

    /**
     * Falls back to code 0 and defaultMsg, and closes the window even when the args cannot be
     * parsed.
     */
    @JavascriptInterface public void closeWindow(Object args) {
        //args{"code":int,"msg":"string"}
        SsLog.debug("JsCallNativeApi", "closeWindow:" + args);
        int code = 0;
        String msg = defaultMsg;
        try {
            JSONObject jo = toArgs(args);
            code = jo.optInt("code", 0);
            msg = jo.optString("msg", defaultMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((VdiFragment)host).closeWindow(code, msg);
    }

    private static final String defaultMsg = "用户取消";

    /**
     * Replies ok once the fragment has been asked to start, not when the files finish.
     */
    @JavascriptInterface public void startDownload(Object args, CompletionHandler<String> callback) {
        SsLog.debug("JsCallNativeApi", "startDownload");
        try {
            JSONObject params = toArgs(args);
            String daId = params.getString("daId");
            String[] urls = getStringArray(params, "urls");
            String[] fileNames = getStringArray(params, "fileNames");
            // Rejects an empty list or mismatched counts (for example two urls with one name) with
            // -61303 before anything starts.
            if (urls.length == 0 || urls.length != fileNames.length) {
                callback.a(buildResult(-61303, "参数错误", null).toJson());
                return;
            }
            // Must run after the arrays are read, because buildDownloadParams strips those keys
            // from params.
            Map fileParams = buildDownloadParams(params);
            ((VdiFragment)host).startDownload(urls, daId, fileNames, fileParams);
            callback.a(okResult());
        } catch (JSONException e) {
            e.printStackTrace();
            callback.a(errorResult(e));
        }
    }

    /**
     * Mutates args in place: it drops the url and file-name keys, moves daId and loginToken under
     * a download- prefix, and copies every other key, turning nested objects and arrays into JSON
     * text. For example, {"daId":"a","x":{"y":1}} gives download-daId=a and x="{\"y\":1}". Putting
     * null removes a name in org.json, so a missing daId or loginToken leaves no prefixed key.
     */
    public final Map buildDownloadParams(JSONObject args) throws JSONException {
        Map param = new HashMap();
        args.remove("urls");
        args.remove("url");
        args.remove("fileName");
        args.remove("fileNames");
        args.put("download-daId", args.remove("daId"));
        args.put("download-loginToken", args.remove("loginToken"));
        for (Iterator<String> keys = args.keys(); keys.hasNext();) {
            String key = keys.next();
            Object value = args.get(key);
            if (value instanceof JSONObject || value instanceof JSONArray) {
                value = value.toString();
            }
            param.put(key, value);
        }
        return param;
    }

    /**
     * A missing or non-array key throws; an empty array gives a zero-length result, which
     * startDownload rejects.
     */
    public final String[] getStringArray(JSONObject params, String key) throws JSONException {
        JSONArray jarr = params.getJSONArray(key);
        int len = jarr.length();
        if (len <= 0) {
            return new String[0];
        }
        String[] arr = new String[len];
        for(int i=0;i<len; i++) {
            arr[i] = jarr.getString(i);
        }
        return arr;
    }

    /**
     * Both keys are required; the ok reply is sent after the fragment has stored the token.
     */
    @JavascriptInterface public void setLoginToken(Object args, CompletionHandler<String> callback) {
        SsLog.debug("JsCallNativeApi", "setLoginToken");
        try {
            JSONObject params = toArgs(args);
            String loginToken = params.getString("loginToken");
            String daId = params.getString("daId");
            ((VdiFragment)host).setLoginToken(daId, loginToken);
            callback.a(okResult());
        } catch (JSONException e) {
            e.printStackTrace();
            callback.a(errorResult(e));
        }
    }

    @JavascriptInterface public void getVdiScreenSize(Object args, CompletionHandler<String> callback) {
        SsLog.debug("JsCallNativeApi", "getVdiScreenSize:" + args);
        // A null point means the fragment had no context, so the script gets -61401 instead of a
        // size.
        Point point = ((VdiFragment)host).getVdiScreenSize();
        if (point == null) {
            //-61401 context is null
            callback.a(buildResult(-61401, "context is null", null).toJson());
        } else {
            callback.a(buildResult(0, "ok", new ScreenSize(point)).toJson());
        }
    }

    @JavascriptInterface public void getVersionInfo(Object args, CompletionHandler<String> callback) {
        SsLog.debug("JsCallNativeApi", "getVersionInfo:" + args);
        // The version string is fixed here rather than read from the build.
        callback.a(buildResult(0, "ok", new VersionInfo("1.4.6")).toJson());
    }


    @JavascriptInterface public void openFileManager(Object args, CompletionHandler<String> callback) {
        //args:{"daIdList":["xx","xxx"]}
        SsLog.debug("JsCallNativeApi", "openFileManager:" + args);
        try {
            JSONObject params = toArgs(args);
            // Stays null when daIdList is missing or empty, so the fragment receives null. Empty
            // strings are dropped, so a list of only empty strings yields an empty, non-null list.
            ArrayList<String> daIds = null;
            JSONArray arr = params.optJSONArray("daIdList");
            if (arr != null && arr.length() > 0) {
                daIds = new ArrayList<>();
                for (int i=0; i< arr.length(); i++) {
                    String s = arr.optString(i);
                    if (!TextUtils.isEmpty(s)) {
                        daIds.add(s);
                    }
                }
            }
            boolean readMode = params.optBoolean("readMode", false);
            ((VdiFragment)host).openFileManager(daIds, readMode);
            callback.a(okResult());
        } catch (JSONException e) {
            e.printStackTrace();
            callback.a(errorResult(e));
        }
    }

    @JavascriptInterface public void setConfig(Object args, CompletionHandler<String> callback) {
        //args: see VdiConfig
        SsLog.debug("JsCallNativeApi", "setConfig:" + args);
        try {
            JSONObject params = toArgs(args);
            // Parsing is left to VdiConfig.fromJson; a JSONException there becomes -61302.
            VdiConfig config = VdiConfig.fromJson(params);
            ((VdiFragment)host).applyConfig(config);
            callback.a(okResult());
        } catch (JSONException e) {
            e.printStackTrace();
            callback.a(errorResult(e));
        }
    }

    /**
     * Always replies ok, even when the page is already closed and nothing else is done; otherwise
     * it sets result 0 and finishes the activity.
     */
    @JavascriptInterface public void commitFile(CompletionHandler<String> callback) {
        SsLog.debug("JsCallNativeApi", "commitFile");
        if (((VdiFragment)host).binding == null || ((VdiFragment)host).getActivity() == null) {
            SsLog.error("VDIFragment", "auth success when page closed");
        } else {
            VdiFragment frag = (VdiFragment) host;
            frag.setVdiResult(0, "ok");
            frag.finishActivity();
        }
        callback.a(okResult());
    }


    /**
     * Requires args to be a JSONObject holding its parameters under "arg". A missing or non-object
     * arg yields an empty object, so later opt calls fall back to their defaults and get calls
     * throw.
     */
    public final JSONObject toArgs(Object args) throws JSONException {
        JSONObject jo = (JSONObject)args;
        String ts = jo.optString("ts");
        JSONObject params = jo.optJSONObject("arg");
        if (params == null) {
            params = new JSONObject();
        }
        return params;
    }
}
