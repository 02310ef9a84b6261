/*
 * Maps a push payload's type string to one of four constants, falling back to UNKNOWN.
 * getPayloadType reads the "type" key of a JSON payload and passes it to fromName.
 */
package com.lanvano.banana.models;

import com.caldevio.android.bananalibrary.infrastructure.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public enum GetuiPayloadType {
    UNKNOWN,
    OPEN_APP_PAGE,
    OPEN_WEB_LINK,
    DOWNLOAD_LINK;

    /**
     * Uses an exact, case-sensitive match on constant names, so "open_app_page" or null returns
     * UNKNOWN after an error log. The string "UNKNOWN" matches directly.
     */
    public static GetuiPayloadType fromName(String name) {
        for (GetuiPayloadType getuiPayloadType : values()) {
            if (getuiPayloadType.name().equals(name)) {
                return getuiPayloadType;
            }
        }
        Logger.getInstance().e("未知个推 payload 类型: " + name);
        return UNKNOWN;
    }

    public static GetuiPayloadType getPayloadType(JSONObject payload) {
        try {
            return GetuiPayloadType.fromName(payload.getString("type"));
        } catch (JSONException e) {
            Logger.getInstance().e("getPayloadType error: " + payload.toString());
            e.printStackTrace();
            return UNKNOWN;
        }
    }
}
