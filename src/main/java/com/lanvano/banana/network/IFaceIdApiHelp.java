package com.lanvano.banana.network;

import com.lanvano.banana.models.FaceIdOcrV3Response;
import com.lanvano.banana.models.response.FaceIdOcrCardBackV3Response;
import com.lanvano.banana.models.response.FaceIdOcrCardFrontV3Response;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 实名认证Api
 */
public interface IFaceIdApiHelp {

    //Api Host地址
    String API_HOST = "https://api.megvii.com/";

    /**
     * 调用接口的 API Key，与对应的 API Secret 是配对的组合。
     */
    String API_KEY = "YOUR_API_KEY";

    /**
     * 调用接口的 API Secret，与对应的 API Key 是配对的组合。
     */
    String API_SECRET = "YOUR_API_SECRET";

    /**
     * 1. 身份证识别
     */
    @Multipart
    @POST("faceid/v3/ocridcard")
    Observable<Response<ResponseBody>> ocrIdCard(
            @Part MultipartBody.Part apiKey,
            @Part MultipartBody.Part apiSecret,
            @Part MultipartBody.Part image
    );


    /**
     * 2. 身份证识别
     * 对身份证正面进行文字要素的识别
     */
    @Multipart
    @POST("faceid/v3/ocridcard")
    Observable<FaceIdOcrCardFrontV3Response> ocrFrontIdCard(
            @Part MultipartBody.Part apiKey,
            @Part MultipartBody.Part apiSecret,
            @Part MultipartBody.Part image
    );
    /**
     * 3.身份证识别
     * 对身份证反面进行文字要素的识别
     */
    @Multipart
    @POST("faceid/v3/ocridcard")
    Observable<FaceIdOcrCardBackV3Response> ocrBackIdCard(
            @Part MultipartBody.Part apiKey,
            @Part MultipartBody.Part apiSecret,
            @Part MultipartBody.Part image
    );
}
