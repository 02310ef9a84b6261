// Stand-in for the rensavex "clean data" SDK (vendor virtual desktop, not served): the SDK's version ({"version":..}).
package com.rensavex.ui.vdi;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionInfo extends DownloadCallbackResult.Payload {
    public final String version;

    public VersionInfo(String version) {
        this.version = version;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("version", version);
    }
}
