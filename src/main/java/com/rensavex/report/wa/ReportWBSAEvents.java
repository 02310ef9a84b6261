/*
 * HTTP helpers for event reporting. writeRequest sets JSON headers and writes the body, and
 * readResponse collects the reply. WBSAService.sendEvent uses these helpers along with a lazily
 * created singleton and a shared JsonMapper, and parses the reply into SendEventResponse.
 */
package com.rensavex.report.wa;

import com.rensavex.base.SsLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

public class ReportWBSAEvents {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object.
     */
    public static volatile ReportWBSAEvents instance;

    public static JsonMapper jsonMapper = new JsonMapper();

    public static ReportWBSAEvents getInstance() {
        if (instance == null) {
            synchronized (ReportWBSAEvents.class) {
                if (instance == null) {
                    instance = new ReportWBSAEvents();
                }
            }
        }
        return instance;
    }

    public static String readResponse(HttpURLConnection connection) throws IOException {
        InputStream inputStream = connection.getInputStream();

        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder response = new StringBuilder();
        String current;
        // Joins lines with no separator, so line breaks in the reply are dropped.
        while ((current = in.readLine()) != null) {
            response.append(current);
        }
        in.close();

        String tmpString = response.toString();
        SsLog.debug("ReportWBAEvents", "resp:" + tmpString);
        return tmpString;
    }

    public static void writeRequest(HttpURLConnection connection, String body) throws IOException {
        connection.setRequestProperty("Content-Type", "application/json;charset-UTF-8");
        SsLog.debug("ReportWBAEvents", "req:" + body);
        byte[] payload = body.getBytes(StandardCharsets.UTF_8);
        // Content-Length counts UTF-8 bytes, not characters, so text with non-ASCII characters
        // gets the right size. Headers must be set before getOutputStream is called.
        connection.setRequestProperty("Content-Length", "" + payload.length);
        connection.getOutputStream().write(payload);
    }


    /**
     * Shape of the reply parsed by sendEvent; only a code of 10000 counts as success.
     */
    public static class SendEventResponse implements Serializable {
        public String code;
        public String msg;
    }
}
