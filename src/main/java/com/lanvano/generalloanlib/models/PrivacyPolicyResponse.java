/*
 * Privacy-policy response whose body is a JSON array string; getDialogInfos turns it into dialog
 * texts, each with title, message and agree and disagree labels.
 */
package com.lanvano.generalloanlib.models;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.utils.AlmerixCrashReportUtils;

import java.util.ArrayList;
import java.util.List;

public class PrivacyPolicyResponse extends YqdBaseResponse{

    public String body;


    /**
     * Parses body, requires an array and maps each element with a new Gson; "[]" gives an empty
     * list. Any exception, e.g. body being a JSON object, drops partial results, reports a fresh
     * IllegalArgumentException and returns null.
     */
    public List<PrivacyPolicyDialogInfo> getDialogInfos() {
        ArrayList<PrivacyPolicyDialogInfo> infos = new ArrayList<>();
        try {
            JsonElement json= new JsonParser().parse(body);
            JsonArray jsonArray = json.getAsJsonArray();
            Gson gson = new Gson();
            for (JsonElement e : jsonArray) {
                PrivacyPolicyDialogInfo infoEntity = gson.fromJson(e, PrivacyPolicyDialogInfo.class);
                infos.add(infoEntity);
            }
        } catch (Exception e) {
            AlmerixCrashReportUtils.reportException(new IllegalArgumentException("PrivacyPolicyResponse using Gson Error"));
            return null;
        }
        return infos;
    }

    public static class PrivacyPolicyDialogInfo {
        public String dialogTitle;
        public String dialogMessage;
        public String agreeButton;
        public String disagreeButton;
    }


}
