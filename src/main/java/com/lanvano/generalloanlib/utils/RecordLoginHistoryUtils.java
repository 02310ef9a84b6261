/*
 * Stores login history as JSON in global preferences under a key ending in the SDK type.
 * getHistory returns the raw JSON, or "" when none is saved, and clearHistory removes it.
 * mergeHistory parses the list, trims it, moves the account to the end with the current time, and
 * serializes it again.
 */
package com.lanvano.generalloanlib.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvano.generalloanlib.infrastructure.YqdBuildConfig;
import com.lanvano.generalloanlib.models.LoginHistory;
import com.lanvano.generalloanlib.utils.YqdGlobalSharedPreferenceUtils;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

public class RecordLoginHistoryUtils {
    private static final int MAX_HISTORY_SIZE = 30;
    private static String historyKey = "keyNewAccountHistory";


    static {
        // The suffix gives each SDK type its own history entry.
        historyKey = historyKey  + YqdBuildConfig.sdkType;
    }

    public static void saveHistory(Context context,String account){
    }

    public static void trimHistory(ArrayList<LoginHistory> accountHistoryList) {
        // At 30 or more entries, the list is sorted by LoginHistory's natural order and the last
        // entry is dropped. Only one entry goes per call, so 30 becomes 29.
        if (accountHistoryList.size()>=MAX_HISTORY_SIZE){
            Collections.sort(accountHistoryList);
            accountHistoryList.remove(accountHistoryList.size()-1);
        }
    }

    @NonNull
    private static String mergeHistory(Context context, String account,String historyJson) {
        Gson gson = new Gson();
        Type historyType = new TypeToken< ArrayList<LoginHistory>>(){}.getType();
        // Empty JSON makes Gson return null, which is replaced by an empty list.
        ArrayList<LoginHistory> accountHistoryList = gson.fromJson(historyJson, historyType);
        if (accountHistoryList == null){
            accountHistoryList = new ArrayList<>();
        }
        trimHistory(accountHistoryList);

        LoginHistory loginHistory = new LoginHistory(account,System.currentTimeMillis());
        // Any entry equal to the new one under LoginHistory.equals is removed, so the new record
        // ends up last.
        accountHistoryList.remove(loginHistory);
        accountHistoryList.add(loginHistory);

        return gson.toJson(accountHistoryList);
    }

    public static void clearHistory(Context context){
        YqdGlobalSharedPreferenceUtils.removeValue(context,historyKey);
    }

    public static String getHistory(Context context){
        return YqdGlobalSharedPreferenceUtils.getValue(context,historyKey,"");
    }
}
