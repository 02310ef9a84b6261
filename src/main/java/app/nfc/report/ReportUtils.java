/*
 * Helpers for the NFC read report: a lookup from error codes to user-facing messages, the details
 * array built from the read bean, the report JSON and its SHA-256 signature. buildSign and
 * buildReportJson take the same arguments and use the same nine fields, so the signature covers
 * everything in the report except sign itself.
 */
package app.nfc.report;

import com.drarato.identity.readcard.bean.ReadDetailsBean;
import com.drarato.identity.utils.GsonUtil;
import com.drarato.identity.utils.SHA256Utils;
import com.drarato.identity.utils.SystemUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportUtils {

    /**
     * Returns the Chinese message for the five listed codes and an empty string for any other
     * code. For example, 10003 gives the user-cancelled text, and 10005 gives an empty string.
     */
    public static String getErrorMessage(int errorCode) {
        String errorMessage = "";
        switch (errorCode) {
            case 10002:
                errorMessage = "请打开NFC权限";
                break;
            case 10004:
                errorMessage = "手机不支持nfc";
                break;
            case 60000:
                errorMessage = "SDK初始化失败";
                break;
            case 10001:
                errorMessage = "读卡过于频繁";
                break;
            case 10003:
                errorMessage = "用户取消";
                break;
            default:
                break;
        }
        return errorMessage;
    }


    /**
     * Each field becomes a key=value& string. Sorting the strings orders them by key: appId,
     * content, details, model, sdkVersion, sequenceId, success, sysType, type. Because type=nfc
     * has no trailing &, the joined string ends without one. A fixed suffix is appended before
     * hashing, and any exception returns an empty string.
     */
    public static String buildSign(String messageId, boolean readIsSuccess, String sequenceId, JSONArray details, String appId) {
        String sign = "";
        try {
            ArrayList<String> top = new ArrayList<>();
            top.add("sysType" + "=" + "ANDROID" + "&");
            top.add("content" + "=" + messageId + "&");
            top.add("success" + "=" + readIsSuccess + "&");
            top.add("appId" + "=" + appId + "&");
            top.add("model" + "=" + SystemUtil.getDeviceBrand() + "-" + SystemUtil.getSystemModel() + "&");
            // details is concatenated in its JSONArray string form, and the same array object is
            // placed in the report JSON.
            top.add("details" + "=" + details + "&");
            top.add("sdkVersion" + "=" + "v4.1.3" + "&");
            top.add("sequenceId" + "=" + sequenceId + "&");
            top.add("type" + "=" + "nfc");
            Collections.sort(top);
            StringBuilder topString = new StringBuilder();
            for (int i = 0; i < top.size(); i++) {
                topString.append(top.get(i));
            }
            String sha = topString.toString();
            sign = SHA256Utils.getSHA256(sha + "YOUR_REPORT_APP_KEY");
        } catch (Exception e) {
        }
        return sign;

    }


    /**
     * Each of the two entries holds the String returned by GsonUtil.getJsonStringByEntity as a
     * string value, not as a nested object, with enterNFC first. On JSONException, the entries
     * added so far are returned.
     */
    public static JSONArray buildDetailsArray(ReadDetailsBean mReadDetails) {
        JSONArray details = new JSONArray();
        try {
            String enterNFCS = GsonUtil.getJsonStringByEntity(mReadDetails.enterNFC);
            String identityConfirmS = GsonUtil.getJsonStringByEntity(mReadDetails.identityConfirm);
            JSONObject enter = new JSONObject();
            JSONObject identity = new JSONObject();
            enter.put("enterNFC", enterNFCS);
            identity.put("identityConfirm", identityConfirmS);
            details.put(enter);
            details.put(identity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return details;
    }

    /**
     * Uses the same sysType, sdkVersion, model and type constants as buildSign plus the caller's
     * values, with sign added. On JSONException, the partly filled object is returned.
     */
    public static JSONObject buildReportJson(String sign, String messageId, boolean readIsSuccess, String sequenceId, JSONArray details, String appid) {
        JSONObject logJson = new JSONObject();
        try {
            logJson.put("sign", sign);
            logJson.put("sysType", "ANDROID");
            logJson.put("sdkVersion", "v4.1.3");
            logJson.put("appId", appid);
            logJson.put("success", readIsSuccess);
            logJson.put("model", SystemUtil.getDeviceBrand() + "-" + SystemUtil.getSystemModel());
            logJson.put("type", "nfc");
            logJson.put("content", messageId);
            logJson.put("sequenceId", sequenceId);
            logJson.put("details", details);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return logJson;
    }

}
