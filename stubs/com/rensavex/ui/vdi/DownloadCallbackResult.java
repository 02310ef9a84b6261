// Stand-in for the rensavex "clean data" SDK (vendor virtual desktop, not served): the answer to a page's call, as JSON
// {"code":..,"msg":..,"data":{..}}; data is a Payload (ScreenSize, VersionInfo) or absent.
package com.rensavex.ui.vdi;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadCallbackResult {
    public int code;
    public String msg;
    public Payload data;

    public abstract static class Payload {
        public abstract JSONObject toJson() throws JSONException;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            if (data != null) {
                json.put("data", data.toJson());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
