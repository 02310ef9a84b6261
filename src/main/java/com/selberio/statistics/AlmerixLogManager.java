/*
 * Sends app log entries to the log endpoint, one request per call, outside the event queue. Each
 * call builds a map holding the level name and the log list; for example, log(INFO, m) sends
 * {"level": "INFO", "logs": [m]}. The request is subscribed on the io scheduler, and both the
 * response and any error are discarded.
 */
package com.selberio.statistics;

import android.annotation.SuppressLint;

import com.selberio.statistics.infrastructure.StatisticsConfig;
import com.selberio.statistics.models.AppRawLog;
import com.selberio.statistics.models.LogType;
import com.selberio.statistics.net.StatisticsRetrofitApiHelper;

import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class AlmerixLogManager {
    private static final String LOGS_KEY = "logs";

    private static final String LEVEL_KEY = "level";

    public static <T extends AppRawLog> void log(LogType type, T request) {
        List<T> requests = new ArrayList<>();
        requests.add(request);
        logAll(type, requests);
    }

    public static <T extends AppRawLog> void logAll(LogType type, List<T> requests) {
        HashMap<String, Object> request = new HashMap<>();
        request.put(LEVEL_KEY, type.name());
        request.put(LOGS_KEY, requests);

        upload(request);
    }

    @SuppressLint("CheckResult")
    private static void upload(HashMap<String, Object> request) {
        // Fire-and-forget: there is no retry, and a failed upload leaves no record.
        StatisticsRetrofitApiHelper.getInstance().getApi().uploadLogs(StatisticsConfig.country, StatisticsConfig.getCommonParams(), request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
        .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }
}
