/*
 * Maps the type string in a push payload to a constant. UNKNOWN is used whenever the name does not
 * match or the JSON has no readable "type" field. getPayloadType reads that field and passes it to
 * fromName. Both paths log the bad input at debug level instead of throwing.
 */
package com.lanvano.banana.models;

import com.caldevio.android.bananalibrary.infrastructure.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public enum PushType {
    UNKNOWN, OPEN_APP_PAGE, OPEN_WEB_LINK, DOWNLOAD_LINK, SHORT_LINK, ZEBRA_LINK;


    /**
     * Matching is exact and case-sensitive on the constant name, so "open_app_page" or null yields
     * UNKNOWN.
     */
    public static PushType fromName(String name) {
        for (PushType payloadTypeEnum : PushType.values()) {
            if (payloadTypeEnum.name().equals(name)) {
                return payloadTypeEnum;
            }
        }
        Logger.getInstance().d("未知个推 payload 类型: " + name);
        return UNKNOWN;

    }

    public static PushType getPayloadType(JSONObject jsonObject) {
        try {
            // getString throws JSONException when "type" is absent, which the catch turns into
            // UNKNOWN.
            return PushType.fromName(jsonObject.getString("type"));
        } catch (JSONException e) {
            Logger.getInstance().d("getPayloadType error: " + jsonObject.toString());
            e.printStackTrace();
            return UNKNOWN;
        }
    }

}
