/*
 * Declares two Retrofit GET requests to a caller-supplied relative path, carrying arbitrary header
 * and query maps; they differ only in returning an RxJava Observable of the full Response or a
 * plain Call.
 */
package com.caldevio.android.networklib.domain;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * encoded = true inserts the path as given, so its slashes are not escaped.
     */
    @GET("{path}")
    Observable<Response<ResponseBody>> fetchObservable(@Path(value = "path", encoded = true) String path,
                                                       @HeaderMap Map<String, Object> headers,
                                                       @QueryMap Map<String, Object> params);

    @GET("{path}")
    Call<ResponseBody> fetchCall(@Path(value = "path", encoded = true) String path,
                                 @HeaderMap Map<String, Object> headers,
                                 @QueryMap Map<String, Object> params);

}
