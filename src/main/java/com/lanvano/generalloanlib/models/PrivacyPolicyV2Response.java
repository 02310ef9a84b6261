/*
 * Second privacy-policy response: body carries a type and a privateProtocol string, and
 * getDialogInfos reads dialog texts from that string, adding subtitle and banner title and
 * description.
 */
package com.lanvano.generalloanlib.models;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.utils.AlmerixCrashReportUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrivacyPolicyV2Response extends YqdBaseResponse{

    public PrivacyPolicyV2Body body;

    /**
     * privateProtocol is parsed as a JSON array, each element mapped to PrivacyPolicyV2DialogInfo.
     * A null body throws NullPointerException inside the try, so like a bad array it is reported
     * as a new IllegalArgumentException and null is returned; an empty array gives an empty list.
     */
    public List<PrivacyPolicyV2DialogInfo> getDialogInfos() {
        ArrayList<PrivacyPolicyV2DialogInfo> infos = new ArrayList<>();
        try {
            JsonElement json= new JsonParser().parse(body.privateProtocol);
            JsonArray jsonArray = json.getAsJsonArray();
            Gson gson = new Gson();
            for (JsonElement e : jsonArray) {
                PrivacyPolicyV2DialogInfo infoEntity = gson.fromJson(e, PrivacyPolicyV2DialogInfo.class);
                infos.add(infoEntity);
            }
        } catch (Exception e) {
            AlmerixCrashReportUtils.reportException(new IllegalArgumentException("PrivacyPolicyResponse using Gson Error"));
            return null;
        }
        return infos;
    }

    public static class PrivacyPolicyV2DialogInfo {
        public String dialogTitle;
        public String dialogMessage;
        public String agreeButton;
        public String disagreeButton;

        public String dialogSubtitle;
        public String dialogBannerTitle;
        public String dialogBannerDesc;
    }

    /**
     * Inner, non-static class, so each instance belongs to an enclosing PrivacyPolicyV2Response.
     */
    public class PrivacyPolicyV2Body implements Serializable {
        public String type;
        // html 字符串
        public String privateProtocol;

        /**
         * Expected values of type.
         */
        public static final String TYPE_PRIVATE_PROTOCOL_STYLE = "PRIVATE_PROTOCOL_STYLE";
        public static final String TYPE_DEFAULT = "DEFAULT";
    }

}
