/*
 * Declares the Retrofit endpoints of the loan market SDK: a biz token and a verify call,
 * certification info (loan use, call records, living info, supplement, relationships, option
 * fields and contacts), and calls for scroll info, contracts, repayment, tips and an upload token.
 * Each method returns an Observable of a Retrofit Response, so callers see the HTTP status as well
 * as the parsed body. Paths are relative and resolve against the base URL that
 * LoanMktRetrofitApiHelper builds its proxies with.
 */
package com.lanvano.loanmarketsdk.network;

import com.lanvano.generalloanlib.models.FaceIdBizTokenResponse;
import com.lanvano.generalloanlib.models.FaceIdMktVerifyResponse;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;
import com.lanvano.generalloanlib.models.response.YqdBooleanResponse;
import com.lanvano.loanmarketsdk.models.LoanMktOptionFieldResponse;
import com.lanvano.loanmarketsdk.models.response.GetOptionSupplementResponse;
import com.lanvano.loanmarketsdk.models.response.LoanMktAuthNotificationResponse;
import com.lanvano.loanmarketsdk.models.response.LoanMktGetContactResponse;
import com.lanvano.loanmarketsdk.models.response.LoanMktGetContractResponse;
import com.lanvano.loanmarketsdk.models.response.LoanMktGetLoanUseResponse;
import com.lanvano.loanmarketsdk.models.response.LoanMktGetQiniuTokenResponse;
import com.lanvano.loanmarketsdk.models.response.LoanMktGetRelationshipListResponse;
import com.lanvano.loanmarketsdk.models.response.LoanMktGetSupplementResponse;
import com.lanvano.loanmarketsdk.models.response.LoanMktGetTipResponse;
import com.lanvano.loanmarketsdk.models.response.LoanMktOrderDetailResponse;
import com.lanvano.loanmarketsdk.models.response.LoanMktRepayDetailResponse;
import com.lanvano.loanmarketsdk.models.response.LoanMktRepayResponse;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoanMktApiInterface {

    @GET(value = "api/braavos/cert/getBizToken")
    Observable<Response<FaceIdBizTokenResponse>> getBizToken();

    /**
     * The map is turned into the request body by the converter factory that
     * LoanMktRetrofitApiHelper installs.
     */
    @POST(value = "api/braavos/cert/verifyV3")
    Observable<Response<FaceIdMktVerifyResponse>> postVerify(@Body HashMap<String, String> params);

    @GET(value = "api/braavos/cert/info/loanUse")
    Observable<Response<LoanMktGetLoanUseResponse>> getLoanUse();

    @POST(value = "api/braavos/cert/info/callRecords")
    Observable<Response<YqdBaseResponse>> postCallRecords(
            @Body HashMap<String, String> params);

    /**
     * Posts the same map type to the callRecords path with /YQD_ROUTING_API appended; like the
     * plain variant, it returns only the base response fields.
     */
    @POST(value = "api/braavos/cert/info/callRecords/YQD_ROUTING_API")
    Observable<Response<YqdBaseResponse>> postCallRecordsRouting(
            @Body HashMap<String, String> params);

    @POST(value = "api/braavos/cert/info/idLivingInfo")
    Observable<Response<YqdBaseResponse>> postIdLivingInfo(@Body HashMap<String, String> params);

    /**
     * Routing twin of postIdLivingInfo: same body type, same path plus /YQD_ROUTING_API.
     */
    @POST(value = "api/braavos/cert/info/idLivingInfo/YQD_ROUTING_API")
    Observable<Response<YqdBaseResponse>> postIdLivingInfoRouting(
            @Body HashMap<String, String> params);

    /**
     * The Private-Data: ENV header is added only to this request and to the supplement POST, the
     * contact info GET and the contact routing POST; no other method here carries it.
     */
    @Headers("Private-Data: ENV")
    @GET(value = "api/braavos/cert/info/supplement")
    Observable<Response<LoanMktGetSupplementResponse>> getSupplement();

    /**
     * The body map takes Object values, unlike most posts here, which take String values, so
     * non-string values can be placed in it; the GET on the same path returns
     * LoanMktGetSupplementResponse.
     */
    @Headers("Private-Data: ENV")
    @POST(value = "api/braavos/cert/info/supplement")
    Observable<Response<YqdBaseResponse>> postSupplement(
            @Body HashMap<String, Object> params);

    @GET(value = "api/braavos/cert/info/relationshipList")
    Observable<Response<LoanMktGetRelationshipListResponse>> getRelationshipList();

    @GET(value = "api/braavos/cert/option/field")
    Observable<Response<LoanMktOptionFieldResponse>> getOptionField(@Query(value = "productId") String productId,
                                                @Query(value = "certType") String certType,
                                                @Query(value = "certSource") String certSource);
    @Headers("Private-Data: ENV")
    @GET(value = "api/braavos/cert/info/contactInfo")
    Observable<Response<LoanMktGetContactResponse>> getContactInfo();

    /**
     * Returns YqdBooleanResponse instead of the base response that the other certification posts
     * return.
     */
    @Headers("Private-Data: ENV")
    @POST(value = "api/braavos/cert/info/contact/YQD_ROUTING_API")
    Observable<Response<YqdBooleanResponse>> postContactRouting(
            @Body HashMap<String, Object> params);

    @GET(value = "api/braavos/home/scrollInfo")
    Observable<Response<LoanMktAuthNotificationResponse>> getScrollInfo();

    //合同协议列表
    @GET(value = "api/braavos/contract/page")
    Observable<Response<LoanMktGetContractResponse>> getContractPage(@Query(value = "productId") String productId,
                                                           @Query(value = "contractType") String contractType);

    @GET(value = "api/braavos/repayment/detail")
    Observable<Response<LoanMktRepayDetailResponse>> getRepaymentDetail(@Query(value = "orderNo") String orderNo,
                                                           @Query(value = "periodNos") String periodNos);

    @GET(value = "api/braavos/repayment/plan")
    Observable<Response<LoanMktOrderDetailResponse>> getRepaymentPlan(@Query(value = "orderNo") String orderNo);

    /**
     * tipUseScene accepts any String, so the value from LoanMktTipUseScene.getScene() is sent as
     * is; a null value leaves the parameter out.
     */
    @GET(value = "api/braavos/tip/content")
    Observable<Response<LoanMktGetTipResponse>> getTipContent(@Query(value = "orderNo") String orderNo,
                                                 @Query(value = "productId") String productId,
                                                 @Query(value = "tipUseScene") String tipUseScene);

    /**
     * The path ends in /V2, and the body is parsed as a list of LoanmktSupplementOptions.
     */
    @GET(value = "api/braavos/cert/option/supplement/V2")
    Observable<Response<GetOptionSupplementResponse>> getOptionSupplement(@Query(value = "productId") String productId);

    /**
     * The result body holds a single url field.
     */
    @POST(value = "api/braavos/repayment/repay")
    Observable<Response<LoanMktRepayResponse>> postRepay(@Body HashMap<String, String> params);

    @GET(value = "api/braavos/qiniu/token")
    Observable<Response<LoanMktGetQiniuTokenResponse>> getQiniuToken();
}
