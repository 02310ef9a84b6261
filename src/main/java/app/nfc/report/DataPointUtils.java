/*
 * Collects read-attempt details into one signed report, stores it in shared preferences and
 * uploads it later. saveLog creates any missing detail beans, builds an inner log JSON, signs it
 * with ReportUtils and stores the final JSON under the user_log key. uploadLog reads that key back
 * and posts the value on DataPointClient's thread pool. Both methods do nothing until contextRef
 * is set and its Context is still reachable.
 */
package app.nfc.report;

import android.content.Context;

import com.drarato.identity.readcard.bean.PointBean;
import com.drarato.identity.readcard.bean.ReadDetailsBean;
import com.drarato.identity.utils.MLog;
import com.drarato.identity.utils.SPUtils;
import com.drarato.identity.utils.SystemUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.nfc.sdk.datapoint.DataPointClient;
import app.datapoint.HttpRequestTask;

/**
 * 错误日志记录
 */

public class DataPointUtils {

    /**
     * Lazy singleton holder: INSTANCE is built when Holder is first accessed, and JVM class
     * initialization makes that creation thread-safe.
     */
    public static class Holder {
        public static final DataPointUtils INSTANCE = new DataPointUtils();
    }

    /**
     * Held weakly so this long-lived singleton does not keep a Context alive. When the reference
     * is unset or cleared, saveLog and uploadLog return early.
     */
    public WeakReference<Context> contextRef;
    public ReadDetailsBean readDetails;
    public PointBean pointBean;
    public ReadDetailsBean.enterNFC enterNfc;
    public ReadDetailsBean.identityConfirm identityConfirm;

    /**
     * Lazy getters, so callers can record into enterNfc and pointBean before any report is built.
     */
    public ReadDetailsBean.enterNFC getEnterNfc() {
        if (enterNfc == null) {
            enterNfc = new ReadDetailsBean.enterNFC();
        }
        return enterNfc;
    }

    public PointBean getPointBean() {
        if (pointBean == null) {
            pointBean = new PointBean();
        }
        return pointBean;
    }

    public void saveLog() {
        if (null == contextRef) {
            return;
        }
        Context context = contextRef.get();
        if (null == context) {
            return;
        }
        PointBean mPoint = getPointBean();
        if (null == readDetails) {
            readDetails = new ReadDetailsBean();
        }
        // All three detail beans exist after these lines, so buildDetailsArray always receives
        // both an enterNFC and an identityConfirm entry.
        ReadDetailsBean.enterNFC enter = getEnterNfc();
        if (null == identityConfirm) {
            identityConfirm = new ReadDetailsBean.identityConfirm();
        }
        readDetails.setEnterNFC(enter);
        readDetails.setIdentityConfirm(identityConfirm);

        JSONArray details = ReportUtils.buildDetailsArray(readDetails);
        // tkUUID in the inner log comes from getmUUID, while the signed report below uses
        // getSequenceId; the two values are read separately.
        String sequenceId = mPoint.getmUUID();
        ArrayList<String> list = readDetails.getReadErrorBeans();
        JSONObject logJson = new JSONObject();
        try {
            logJson.put("systemVersion", SystemUtil.getSystemVersion());
            logJson.put("tkUUID", sequenceId);
            logJson.put("action", "SDK调用");
            logJson.put("errorArray", list);
            logJson.put("packName", SystemUtil.getPackageName(context));
            logJson.put("fontType", SystemUtil.getTypeface(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This string is both the report's content field and what buildSign hashes. Both calls
        // below receive the same content, success flag, sequence id, details and appId, so the
        // signature matches the stored fields.
        String contentJson = logJson.toString();

        String sign = ReportUtils.buildSign(contentJson, mPoint.ismSuccess(), mPoint.getSequenceId(), details, mPoint.getAppId());
        logJson = ReportUtils.buildReportJson(sign, contentJson, mPoint.ismSuccess(), mPoint.getSequenceId(), details, mPoint.getAppId());
        MLog.d("DataPointUtils", "log--- \n" + logJson.toString());
        SPUtils.put(context, "user_log", logJson.toString());
    }

    public void uploadLog() {
        if (null == contextRef) {
            return;
        }
        Context context = contextRef.get();
        if (null == context) {
            return;
        }
        String value = (String) SPUtils.get(context, "user_log", "");
        // An empty string, the default when nothing was saved, means there is nothing to upload.
        if (value.isEmpty()) return;
        MLog.d("DataPointUtils", "upload-log---" + value);
        // An anonymous listener with no overrides, so the upload outcome gets only the listener's
        // default handling.
        DataPointClient.DataPointListener dataPointListener = new DataPointClient.DataPointListener() {
        };
        // The request runs on a background pool, so uploadLog returns before the POST finishes;
        // the stored log is not removed here.
        DataPointClient.threadPool.execute(new HttpRequestTask("https://api.logs.example/report/logs/card/ui", "POST", value, dataPointListener));
    }
}
