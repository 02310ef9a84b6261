/*
 * Fetches the domain list from the configured endpoint through Retrofit, either enqueued or
 * blocking, using DomainManager's short-timeout client and domainParam's path and params. A
 * successful response is parsed by domainParam's custom parser when set, or by Gson into
 * FetchDomainResponse, and passed to DomainManager.updateDomainList. Any failure reports a
 * domain_fetch_error event and retries once on the same domain, then moves to the next configured
 * domain at count 0. With domains a and b the tries run a, a, b, b, then "", which reports no
 * available domain, resets the list and stops.
 */
package com.caldevio.android.networklib.domain;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.caldevio.android.networklib.domain.adapter.DefaultCallAdapterFactory;
import com.caldevio.android.networklib.domain.constant.NetworkConstant;
import com.caldevio.android.networklib.domain.model.DomainList;
import com.caldevio.android.networklib.domain.model.DomainParam;
import com.caldevio.android.networklib.domain.model.FetchDomainResponse;
import com.caldevio.android.networklib.domain.model.LogReportMethodArgs;
import com.caldevio.android.networklib.domain.utils.DomainMonitorUtil;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FetchDomainList {

  /**
   * 异步拉取域名列表，成功后会更新域名列表
   *
   * @param currentDomain 当前域名
   * @param retryCount 重试次数
   */
  protected static void fetchDomainListAsync(String currentDomain, int retryCount) {
    DomainManager domainManager = DomainManager.getInstance();
    DomainParam domainParam = domainManager.getDomainParam();
    // An empty domain ends the retry chain: there is nothing left to try, so the dynamic list is
    // reset.
    if ((TextUtils.isEmpty(currentDomain))) {
      HashMap<String, String> hashMap = new HashMap<>();
      hashMap.put("currentDomain", currentDomain);
      hashMap.put("async", "true");
      hashMap.put("errorMsg", "no available domain");
      DomainMonitorUtil.reportEvent("domain_fetch_error", hashMap);
      domainManager.updateDomainList(null);
      return;
    }
    // Accepts a full URL or a bare host and adds https to a bare host; a throw while building the
    // request, such as for a bad base URL, reaches the catch below and follows the same retry
    // path.
    String baseUrl = currentDomain.contains("://") ? currentDomain : "https://" + currentDomain;
    try {
    // A new Retrofit instance is built for each attempt; only this async path adds
    // DefaultCallAdapterFactory.
    new Retrofit.Builder()
        .baseUrl(baseUrl)
        .addCallAdapterFactory(new DefaultCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .client(domainManager.getOkHttpClient())
        .build().create(ApiService.class)
        .fetchCall(domainParam.getPath(), domainParam.getQueryParams(), domainParam.getParams())
        .enqueue(new Callback<ResponseBody>(){
          @Override
          public void onFailure(Call<ResponseBody> call, Throwable t) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("currentDomain", currentDomain);
            hashMap.put("async", "true");
            hashMap.put("errorMsg", t.getMessage());
            DomainMonitorUtil.reportEvent("domain_fetch_error", hashMap);
            // A transport failure retries through the same chain as a bad response.
            retryFetchAsync(currentDomain, retryCount);
          }

          @Override
          public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // A non-2xx status or a missing body counts as failure and retries; errors while
            // parsing a good response do not retry.
            if (response == null || response.body() == null || !response.isSuccessful()) {
              HashMap<String, String> hashMap = new HashMap<>();
              hashMap.put("currentDomain", currentDomain);
              hashMap.put("async", "true");
              hashMap.put("errorMsg", "response null or body null");
              DomainMonitorUtil.reportEvent("domain_fetch_error", hashMap);
              retryFetchAsync(currentDomain, retryCount);
              return;
            }
            parseDomainResponse(response);
          }
        });
    } catch (Throwable throwable) {
      HashMap<String, String> hashMap = new HashMap<>();
      hashMap.put("currentDomain", currentDomain);
      hashMap.put("async", "true");
      hashMap.put("errorMsg", throwable.getMessage());
      DomainMonitorUtil.reportEvent("domain_fetch_error", hashMap);
      retryFetchAsync(currentDomain, retryCount);
    }
  }

  /**
   * 同步拉取域名列表，同步更新域名列表
   *
   * @param currentDomain 当前域名
   * @param retryCount 重试次数
   */
  @WorkerThread
  public static DomainList fetchDomainListSync(String currentDomain, int retryCount) {
    // Blocking twin of fetchDomainListAsync that returns the parsed list, or the result of the
    // retry chain, and null once every domain has failed. Recursion depth is at most two calls per
    // configured domain plus the final empty one.
    DomainManager domainManager = DomainManager.getInstance();
    DomainParam domainParam = domainManager.getDomainParam();
    if ((TextUtils.isEmpty(currentDomain))) {
      HashMap<String, String> hashMap = new HashMap<>();
      hashMap.put("currentDomain", currentDomain);
      hashMap.put("async", "false");
      hashMap.put("errorMsg", "no available domain");
      DomainMonitorUtil.reportEvent("domain_fetch_error", hashMap);
      domainManager.updateDomainList(null);
      return null;
    }
    try {
      String baseUrl = currentDomain.contains("://") ? currentDomain : "https://" + currentDomain;
      Response<ResponseBody> response = new Retrofit.Builder()
          .baseUrl(baseUrl)
          .client(domainManager.getOkHttpClient())
          .addConverterFactory(GsonConverterFactory.create())
          .build().create(ApiService.class)
          .fetchCall(domainParam.getPath(), domainParam.getQueryParams(),
              domainParam.getParams())
          .execute();
      if (response == null || response.body() == null || !response.isSuccessful()) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("currentDomain", currentDomain);
        hashMap.put("async", "false");
        hashMap.put("errorMsg", "response null or body null");
        DomainMonitorUtil.reportEvent("domain_fetch_error", hashMap);
        return retryFetchSync(currentDomain, retryCount);
      }
      return parseDomainResponse(response);

    } catch (Throwable throwable) {
      HashMap<String, String> hashMap = new HashMap<>();
      hashMap.put("currentDomain", currentDomain);
      hashMap.put("async", "false");
      hashMap.put("errorMsg", throwable.getMessage());
      DomainMonitorUtil.reportEvent("domain_fetch_error", hashMap);
      return retryFetchSync(currentDomain, retryCount);
    }
  }

  /**
   * The body string is read once, in whichever branch parses it. A parse exception leaves
   * domainList null, which still goes to updateDomainList and resets the dynamic state.
   */
  private static DomainList parseDomainResponse(Response<ResponseBody> response) {
    DomainManager domainManager = DomainManager.getInstance();
    DomainList domainList=null;
    if (response != null && response.body() != null && response.isSuccessful()) {
      DomainParam domainParam = DomainManager.getInstance().getDomainParam();
      try {
        if (null != domainParam.getParseResponseMethod()) {
          domainList = domainParam.getParseResponseMethod().invoke(response.body().string());
        } else {
          FetchDomainResponse domainResponse = new Gson()
              .fromJson(response.body().string(), FetchDomainResponse.class);
          if (null != domainResponse && null != domainResponse.body) {
            // The backupHost field of the response body is itself the DomainList.
            domainList = domainResponse.body.backupHost;
          }
        }
      } catch (Exception exception) {
        DomainManager.getInstance().getLogConfig().getReportMethod()
            .invoke(
                new LogReportMethodArgs(NetworkConstant.REPORT_TYPE.ERROR, "networklib", "parseResponse",
                    "fetchDomains response:" + response,
                    exception));
      }
      domainManager.updateDomainList(domainList);
      return domainList;
    } else {
      domainManager.getLogConfig().getReportMethod()
          .invoke(new LogReportMethodArgs(NetworkConstant.REPORT_TYPE.ERROR, "networklib", "fetchDomainList",
              "response null or body null,response:" + response, null));
      domainManager.updateDomainList(null);
      return null;
    }
  }

  // 首次失败重试一次当前域名，之后切换到下一个配置域名
  private static void retryFetchAsync(String currentDomain, int retryCount) {
    DomainManager domainManager = DomainManager.getInstance();
    // Count 0 retries the same domain once with count 1; a later failure moves on to the next
    // configured domain.
    if (retryCount < 1) {
      retryCount = retryCount + 1;
      LogReportMethodArgs logReportMethodArgs = new LogReportMethodArgs(NetworkConstant.REPORT_TYPE.INFO,
          "networklib",
          "retryFetchDomainList",
          "networklib requestDomain:" + currentDomain + " retryCount:" + retryCount
              + " async:true", null);
      domainManager.getLogConfig().getReportMethod().invoke(logReportMethodArgs);
      fetchDomainListAsync(currentDomain, retryCount);
    } else {
      String newDomain = domainManager.getNextDomain(currentDomain);
      domainManager.getLogConfig().getReportMethod()
          .invoke(new LogReportMethodArgs(NetworkConstant.REPORT_TYPE.INFO, "networklib",
              "switchToNextConfigDomain",
              "networklib async currentDomain:" + currentDomain
                  + " async newDomain :" + newDomain, null));
      fetchDomainListAsync(newDomain, 0);
    }
  }

  // 首次失败重试一次当前域名，之后切换到下一个配置域名
  private static DomainList retryFetchSync(String currentDomain, int retryCount) {
    DomainManager domainManager = DomainManager.getInstance();
    if (retryCount < 1) {
      retryCount = retryCount + 1;
      LogReportMethodArgs logReportMethodArgs = new LogReportMethodArgs(NetworkConstant.REPORT_TYPE.INFO,
          "networklib",
          "retryFetchDomainList",
          "networklib requestDomain:" + currentDomain + " retryCount:" + retryCount
              + " async:false", null);
      domainManager.getLogConfig().getReportMethod().invoke(logReportMethodArgs);
      return fetchDomainListSync(currentDomain, retryCount);
    } else {
      // Unlike the async path, no switch log is written before moving on.
      String newDomain = domainManager.getNextDomain(currentDomain);
      return fetchDomainListSync(newDomain, 0);
    }
  }
}
