package com.selberio.statistics.net;

import com.selberio.statistics.models.SampledResponse;
import com.selberio.statistics.models.StatisticsBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 埋点接口，路径相对 StatisticsConfig.baseUrl
 */
public interface IStatisticsRetrofitApiHelper {

    @POST("uploadEvents/v2")
    Call<StatisticsBaseResponse> postEvents(@Query("appId") String appId, @Query("country") String country,
            @QueryMap Map<String, String> commonParams, @Body RequestBody events);

    @GET("sample/v2")
    Observable<Response<SampledResponse>> getSampleConfig(@Query("channel") String channel, @Query("country") String country,
            @QueryMap Map<String, String> commonParams, @QueryMap Map<String, String> sampleParams);

    @POST("logMetrics")
    Observable<StatisticsBaseResponse> uploadLogs(@Query("country") String country,
            @QueryMap Map<String, String> commonParams, @Body Map<String, Object> request);
}
