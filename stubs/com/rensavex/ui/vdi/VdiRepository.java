// Stand-in for the rensavex "clean data" SDK (vendor virtual desktop, not served): logs the user out of the data source
// at the desktop's server: posts {"site","daId","loginToken"} to LogTag.baseUrl + "/logout" on a worker thread
// and posts the result (0 on HTTP 200, else Constants.ERROR_GENERAL).
package com.rensavex.ui.vdi;

import androidx.lifecycle.MutableLiveData;

import com.rensavex.Constants;
import com.rensavex.base.LogTag;
import com.rensavex.base.SsLog;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class VdiRepository {

    public void logout(String site, String openId, String token, MutableLiveData<LogoutResult> resultData) {
        String baseUrl = LogTag.baseUrl;
        new Thread(() -> {
            LogoutResult result = new LogoutResult();
            result.code = Constants.ERROR_GENERAL;
            try {
                JSONObject body = new JSONObject().put("site", site).put("daId", openId).put("loginToken", token);
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "/logout").openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                try (OutputStream os = connection.getOutputStream()) {
                    os.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                if (connection.getResponseCode() == 200) {
                    result.code = 0;
                }
                connection.disconnect();
            } catch (Exception e) {
                SsLog.warn("VdiRepository", "logout failed:" + e);
            }
            resultData.postValue(result);
        }, "SSLogout").start();
    }
}
