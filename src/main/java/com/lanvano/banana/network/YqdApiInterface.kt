package com.lanvano.banana.network

import com.google.gson.JsonElement
import com.lanvano.banana.models.AccountListResponse
import com.lanvano.banana.models.AccountSettingResponse
import com.lanvano.banana.models.BankCardManagementResponse
import com.lanvano.banana.models.BankCardType
import com.lanvano.banana.models.CancelAppointResponse
import com.lanvano.banana.models.CustomerEntranceResponse
import com.lanvano.banana.models.IdCardQualityConfigResponse
import com.lanvano.banana.models.LogoutEntityResponse
import com.lanvano.banana.models.NotificationSettingResponse
import com.lanvano.banana.models.PreCreditSupplementResponse
import com.lanvano.banana.models.PretiiPayResultResponse
import com.lanvano.banana.models.PrizeResultResponse
import com.lanvano.banana.models.RouteProtocolResponse
import com.lanvano.banana.models.UploadInputIdentityModel
import com.lanvano.banana.models.UploadLivingInfoResponse
import com.lanvano.banana.models.request.PretiiRedirectRequestParam
import com.lanvano.banana.models.request.SelectCouponParam
import com.lanvano.banana.models.request.WbFaceDetectResult
import com.lanvano.banana.models.response.ListBankCardResponse
import com.lanvano.banana.models.response.AreaResponse
import com.lanvano.banana.models.response.AreaSearchResponse
import com.lanvano.banana.models.response.AuthorizedInfoResponse
import com.lanvano.banana.models.response.BananaDepositoryUrlResponse
import com.lanvano.banana.models.response.BananaEntrustResponse
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.models.response.CancelDepositoryRepayResponse
import com.lanvano.banana.models.response.CashLoanListReadyToPayOrdersResponse
import com.lanvano.banana.models.response.CashLoanOrderDetailResponse
import com.lanvano.banana.models.response.CashLoanRepayResponse
import com.lanvano.banana.models.response.CashLoanRepaymentDetailResponse
import com.lanvano.banana.models.response.CashLoanRunCouponTrialResponse
import com.lanvano.banana.models.response.CouponUsageResponse
import com.lanvano.banana.models.response.DepositoryRepayResponse
import com.lanvano.banana.models.response.ListOrdersResponse
import com.lanvano.banana.models.response.ListRepaymentResponse
import com.lanvano.banana.models.response.NextIncreaseCreditItemResponse
import com.lanvano.banana.models.response.PollInfoResponse
import com.lanvano.banana.models.response.QueryCouponResponse
import com.lanvano.banana.models.response.RecommendLoanProductResponse
import com.lanvano.banana.models.response.RedirectUrlResponse
import com.lanvano.banana.models.response.SelectCouponResponse
import com.lanvano.banana.models.response.UploadIdentityInfoResponse
import com.lanvano.banana.models.response.WbFaceLaunchParamResponse
import com.lanvano.banana.models.response.WbFacePresentResultResponse
import com.lanvano.generalloanlib.models.AuthScene
import com.lanvano.generalloanlib.models.AuthStepResponse
import com.lanvano.generalloanlib.models.CancelAccountResponse
import com.lanvano.generalloanlib.models.CustomerServiceEnterSourceEnum
import com.lanvano.generalloanlib.models.FaceIdBizTokenResponse
import com.lanvano.generalloanlib.models.LoginExpResultResponse
import com.lanvano.generalloanlib.models.MaterialResponse
import com.lanvano.generalloanlib.models.MaterialResponseV2
import com.lanvano.generalloanlib.models.WebAuthStepResponse
import com.lanvano.generalloanlib.models.response.AuthBackDialogResponse
import com.lanvano.generalloanlib.models.response.BannerResponse
import com.lanvano.generalloanlib.models.response.BraavosProductListResponse
import com.lanvano.generalloanlib.models.response.CashLoanCreateOrderResponse
import com.lanvano.generalloanlib.models.response.DFHomeVO
import com.lanvano.generalloanlib.models.response.GetQiniuUploadTokenResponse
import com.lanvano.generalloanlib.models.response.GetRepayAmountDetailsResponse
import com.lanvano.generalloanlib.models.response.GetSupportedBankListResponse
import com.lanvano.generalloanlib.models.response.LoginGKResponse
import com.lanvano.generalloanlib.models.response.MarketTabPopDialogResponse
import com.lanvano.generalloanlib.models.response.RepayPageRouteResponse
import com.lanvano.generalloanlib.models.response.RepaymentRewardResponse
import com.lanvano.generalloanlib.models.response.UploadFailedResponse
import com.lanvano.generalloanlib.models.response.UserResponse
import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import com.lanvano.generalloanlib.models.response.YqdBooleanResponse
import com.lanvano.generalloanlib.network.IYqdCommonApi
import com.lanvano.generalloanlib.network.prefetch.ApiPrefetch

import io.reactivex.Observable

import java.io.File

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

/**
 * 主 App 的 Api（首页、认证、借还款、账户），并含 IYqdCommonApi 的通用接口。
 * No wildcards in the generated signatures: Retrofit refuses a parameter type holding one.
 */
@JvmSuppressWildcards
interface YqdApiInterface : IYqdCommonApi {

    // ---- 首页 ----

    /**
     * 首页数据；resolver 让 ApiPrefetchInterceptor 用预取的结果应答。
     */
    @GET("api/loan/homeV2")
    fun fetchHome(
        @Query("visitMoment") requestSource: String?,
        @Query("recallId") recallId: String?,
        @Query("keepAlive_activateLoan") keepAlive_activateLoan: Boolean,
        @Query("requireTheme") ver: String?,
        @Query("authPushConfig") authPushConfig: Boolean,
        @Query("requestTrace") requestTrace: String? = null,
        @Query("revisionVersion") revisionVersion: String? = null,
        @Tag resolver: ApiPrefetch.Resolver? = null
    ): Observable<Response<BananaHomeResponse>>

    /**
     * 首页预取，请求与 fetchHome 相同
     */
    @GET("api/loan/homeV2")
    fun prefetchHome(
        @Query("visitMoment") requestSource: String?,
        @Query("recallId") recallId: String?,
        @Query("keepAlive_activateLoan") keepAlive_activateLoan: Boolean,
        @Query("requireTheme") ver: String?,
        @Query("authPushConfig") authPushConfig: Boolean,
        @Query("requestTrace") requestTrace: String?,
        @Query("revisionVersion") revisionVersion: String?
    ): ApiPrefetch

    /**
     * 未同意隐私协议时的首页（浏览模式）
     */
    @GET("api/loan/homeV2WithoutPrivacy")
    fun fetchHomeNoPrivacy(
        @Query("visitMoment") visitMoment: String?,
        @Query("isFirstLaunch") isFirstLaunch: Boolean
    ): Observable<Response<BananaHomeResponse>>

    @GET("api/loan/homeNeedPolling")
    fun homeNeedPolling(): Observable<Response<PollInfoResponse>>

    @GET("api/loan/getDynamicFlowData")
    fun getDynamicFlowData(): Observable<Response<DFHomeVO>>

    @GET("api/loan/getMarketTabPopDialogData")
    fun getMarketTabPopDialogData(@Query("visitMoment") visitMoment: String?): Observable<Response<MarketTabPopDialogResponse>>

    @GET("api/loan/getBannerInfo")
    fun getBannerInfo(@Query("type") type: String?, @Query("page") page: String?): Observable<Response<BannerResponse>>

    @FormUrlEncoded
    @POST("api/loan/sendHomePopUpFeedBack")
    fun sendHomePopUpFeedBack(@Field("id") id: String?): Observable<Response<YqdBaseResponse>>

    @GET("api/loan/getAwardResult")
    fun getAwardResult(@Query("lotteryChanceId") lotteryChanceId: String?): Observable<Response<PrizeResultResponse>>

    /**
     * 弹窗频控打点
     */
    @FormUrlEncoded
    @POST("api/loan/dialogFrequencyLimitTouch")
    fun dialogFrequencyLimitTouch(
        @Field("project") project: String? = null,
        @Field("actionId") actionId: String?
    ): Observable<Response<YqdBaseResponse>>

    /**
     * 按路由执行服务端动作（/action/doRequest）
     */
    @POST("{routePath}")
    fun routeProtocolRequest(
        @Path(value = "routePath", encoded = true) routePath: String,
        @Body params: JsonElement
    ): Observable<Response<RouteProtocolResponse>>

    @POST("api/loan/getRedirectUrlForConfirmLoan")
    fun getRedirectUrlForConfirmLoan(@Body params: Map<String, String?>): Observable<Response<RedirectUrlResponse>>

    @POST("api/loan/queryMaterialsV2")
    fun queryMaterialsV2(@Body params: Map<String, Any?>): Observable<Response<MaterialResponseV2>>

    @POST("api/loan/getPretiiRedirectUrlByScenes")
    fun getPretiiRedirectUrlByScenes(@Body param: PretiiRedirectRequestParam): Observable<Response<PretiiPayResultResponse>>

    @FormUrlEncoded
    @POST("api/loan/recordCreditCardEvent")
    fun sendRecordCreditCardEventRequest(
        @Field("id") id: String?,
        @Field("displayPlace") displayPlace: String?
    ): Observable<Response<YqdBaseResponse>>

    // ---- 登录、账户 ----

    @Headers("Private-Data: All")
    @POST("api/loan/aliOneLogin")
    fun aliOneLogin(@Body values: HashMap<String, Any?>): Observable<Response<UserResponse>>

    @POST("api/loan/loginGk")
    fun loginGk(
        @Body params: Map<String, Any?>,
        @Tag resolver: ApiPrefetch.Resolver? = null
    ): Observable<Response<LoginGKResponse>>

    @POST("api/loan/loginGk")
    fun prefetchLoginGk(@Body params: Map<String, Any?>): ApiPrefetch

    @GET("api/loan/getLoginResult")
    fun getLoginResult(): Observable<Response<LoginExpResultResponse>>

    @GET("api/loan/fetchUserInfo")
    fun fetchUserInfo(): Observable<Response<UserResponse>>

    @POST("api/loan/logout")
    suspend fun logoutKt(): YqdBaseResponse?

    /**
     * 手机号 + 登录密码登录
     */
    @Headers("Private-Data: All")
    @FormUrlEncoded
    @POST("api/loan/login")
    fun login(
        @Field("mobileNumber") mobileNumber: String?,
        @Field("password") password: String?,
        @Field("deviceToken") deviceToken: String?
    ): Observable<Response<UserResponse>>

    /**
     * 找回登录密码，成功后即登录
     */
    @Headers("Private-Data: All")
    @FormUrlEncoded
    @POST("api/loan/forgetPassword")
    fun forgetPassword(
        @Field("mobileNumber") mobileNumber: String?,
        @Field("verificationCode") verificationCode: String?,
        @Field("password") password: String?,
        @Field("deviceToken") deviceToken: String?,
        @Field("marketinginfo") marketinginfo: String?
    ): Observable<Response<UserResponse>>

    @FormUrlEncoded
    @POST("api/loan/modifyPassword")
    fun modifyPassword(
        @Field("oldPassword") oldPassword: String?,
        @Field("newPassword") newPassword: String?
    ): Observable<Response<YqdBaseResponse>>

    @GET("api/loan/getCancelAccountPath")
    fun getCancelAccountPath(): Observable<Response<CancelAccountResponse>>

    @GET("api/loan/getLogoutEntryConfig")
    fun getLogoutEntryConfig(): Observable<Response<LogoutEntityResponse>>

    @GET("api/loan/accountInfo")
    fun accountInfo(
        @Query("ver") ver: String?,
        @Query("revisionVersion") revisionVersion: String?
    ): Observable<Response<AccountListResponse>>

    @GET("api/loan/accountSettingInfo")
    suspend fun accountSettingInfo(): AccountSettingResponse?

    @GET("api/loan/getCustomerEntrance")
    fun getCustomerEntrance(@Query("source") source: CustomerServiceEnterSourceEnum?): Observable<Response<CustomerEntranceResponse>>

    @POST("api/loan/queryMaterials")
    fun queryMaterials(@Body params: Map<String, Any?>): Observable<Response<MaterialResponse>>

    @GET("api/loan/getNotificationSetting")
    suspend fun getNotificationSetting(): NotificationSettingResponse?

    @POST("api/loan/switchNotificationSetting")
    suspend fun switchNotificationSetting(@Body params: Map<String, Any?>): YqdBaseResponse?

    @POST("api/loan/agreeProtocol")
    fun agreeProtocol(): Observable<Response<YqdBooleanResponse>>

    @POST("api/loan/agreeSupplementProtocol")
    fun agreeSupplementProtocol(): Observable<Response<YqdBooleanResponse>>

    @POST("api/loan/initPush")
    fun initPush(@Body params: Map<String, Any?>): Observable<Response<YqdBaseResponse>>

    @POST("api/loan/openPush")
    fun openPush(): Observable<Response<YqdBaseResponse>>

    /**
     * 页面上传手机数据（uploadContacts / uploadSms / uploadCallLog / uploadAppList）：
     * contacts、sms、callLogs、apps 各为一个数组
     */
    @Headers("Private-Data: All")
    @POST("api/loan/uploadPhoneContacts")
    fun uploadPhoneContacts(@Body params: Map<String, Any?>): Observable<Response<YqdBaseResponse>>

    @Headers("Private-Data: All")
    @POST("api/loan/uploadSms")
    fun uploadSms(@Body params: Map<String, Any?>): Observable<Response<YqdBaseResponse>>

    @Headers("Private-Data: All")
    @POST("api/loan/uploadCallLogs")
    fun uploadCallLogs(@Body params: Map<String, Any?>): Observable<Response<YqdBaseResponse>>

    @Headers("Private-Data: All")
    @POST("api/loan/uploadAppList")
    fun uploadAppList(@Body params: Map<String, Any?>): Observable<Response<YqdBaseResponse>>

    // ---- 认证 ----

    @GET("api/loan/fetchAuthStep")
    fun fetchAuthStep(): Observable<Response<AuthStepResponse>>

    @GET("api/loan/fetchRefreshAuthInfoStep")
    fun fetchRefreshAuthInfoStep(): Observable<Response<AuthStepResponse>>

    @GET("api/loan/fetchWebAuthStep")
    fun fetchWebAuthStep(): Observable<Response<WebAuthStepResponse>>

    @GET("api/loan/nextPreCreditSupplementStep")
    fun nextPreCreditSupplementStep(): Observable<Response<PreCreditSupplementResponse>>

    @GET("api/cashloan/nextIncreaseCreditItem")
    fun nextIncreaseCreditItem(
        @Query("itemType") itemType: String?,
        @Query("source") source: String?
    ): Observable<Response<NextIncreaseCreditItemResponse>>

    @GET("api/loan/getAuthBackDialogInfo")
    fun getAuthBackDialogInfo(
        @Query("key") key: String?,
        @Query("authScene") authScene: AuthScene?
    ): Observable<Response<AuthBackDialogResponse>>

    @POST("api/loan/sendAuthRetainPopupSms")
    fun sendAuthRetainPopupSms(@Body params: Map<String, Any?>): Observable<Response<YqdBaseResponse>>

    @FormUrlEncoded
    @POST("api/loan/uploadEmploymentInfo")
    fun uploadEmploymentInfo(@Field("cashLoanEmploymentInfo") cashLoanEmploymentInfo: String?): Observable<Response<YqdBaseResponse>>

    @GET("api/loan/getAreaTree")
    fun getAreaTree(): Observable<Response<AreaResponse>>

    @GET("api/loan/queryAreaFuzzily")
    fun queryAreaFuzzily(@Query("inputWord") inputWord: String?): Observable<Response<AreaSearchResponse>>

    /**
     * 个人信息与紧急联系人（YqdAddressInfo 的 json）
     */
    @FormUrlEncoded
    @POST("api/loan/uploadContactInfo")
    fun uploadContactInfo(@Field("contactInfo") contactInfo: String?): Observable<Response<YqdBaseResponse>>

    @POST("api/loan/uploadEvidenceData")
    fun uploadEvidenceData(@Body params: Map<String, Any?>): Observable<Response<YqdBaseResponse?>>

    @GET("api/loan/getIdCardDetectionConfig")
    fun getIdCardDetectionConfig(): Observable<Response<IdCardQualityConfigResponse>>

    @GET("api/loan/getQiniuUploadToken")
    fun getQiNiuToken(): Observable<Response<GetQiniuUploadTokenResponse>>

    /**
     * 上传身份证识别结果；各 json 字段为序列化后的字符串
     */
    @FormUrlEncoded
    @POST("api/loan/uploadIdentityInfo")
    fun uploadIdentityInfo(
        @Field("uploadResults") uploadResults: String?,
        @Field("idInfo") idInfo: String?,
        @Field("uploadTimes") uploadTimes: Int,
        @Field("faceIdFrontResponse") faceIdFrontResponse: String?,
        @Field("faceIdBackResponse") faceIdBackResponse: String?,
        @Field("source") source: String?
    ): Observable<Response<UploadIdentityInfoResponse>>

    @POST("api/loan/uploadInputIdentityInfo")
    fun uploadInputIdentityInfo(@Body model: UploadInputIdentityModel): Observable<Response<UploadIdentityInfoResponse>>

    @POST("api/loan/uploadAuthInputIdentityInfo")
    fun uploadAuthInputIdentityInfo(@Body model: UploadInputIdentityModel): Observable<Response<UploadIdentityInfoResponse>>

    @POST("api/loan/uploadFailedIdentityInfo")
    fun uploadFailedIdentityInfo(@Body params: Map<String, Any?>): Observable<Response<UploadFailedResponse>>

    @GET("api/loan/getLivenessBizToken")
    fun getLivenessBizToken(): Observable<Response<FaceIdBizTokenResponse>>

    @GET("api/loan/getChangeMobileBizToken")
    fun getChangeMobileBizToken(): Observable<Response<FaceIdBizTokenResponse>>

    @POST("api/loan/uploadLiveInfo")
    fun uploadLiveInfo(@Body params: Map<String, Any?>): Observable<Response<YqdBaseResponse>>

    @POST("api/loan/uploadOrderLiveInfo")
    fun uploadOrderLiveInfo(@Body params: Map<String, Any?>): Observable<Response<YqdBaseResponse>>

    @POST("api/loan/uploadLivingInfoForScene")
    fun uploadLivingInfoForScene(@Body params: Map<String, Any?>): Observable<Response<UploadLivingInfoResponse>>

    @POST("api/loan/uploadLivingInfoBySceneWithoutLogin")
    fun uploadLivingInfoBySceneWithoutLogin(@Body params: Map<String, Any?>): Observable<Response<UploadLivingInfoResponse>>

    @GET("api/loan/fetchWbFaceBizParams")
    fun fetchWbFaceBizParams(@Query("scene") scene: String?): Observable<Response<WbFaceLaunchParamResponse>>

    @POST("api/loan/presentWbFaceResult")
    fun presentWbFaceResult(@Body result: WbFaceDetectResult): Observable<Response<WbFacePresentResultResponse>>

    // ---- 银行卡、存管 ----

    /**
     * 银行卡列表（按卡类型；orderId 给出时该订单的收款卡排在最前）
     */
    @GET("api/loan/listBankCards")
    fun listBankCards(@Query("bankCardType") bankCardType: BankCardType?): Observable<Response<ListBankCardResponse>>

    @GET("api/loan/listBankCards")
    fun listBankCards(
        @Query("bankCardType") bankCardType: BankCardType?,
        @Query("orderId") orderId: String?
    ): Observable<Response<ListBankCardResponse>>

    @GET("api/loan/getSupportedBankList")
    fun getSupportedBankList(): Observable<Response<GetSupportedBankListResponse>>

    @FormUrlEncoded
    @POST("api/loan/unbindBankCard")
    fun unbindBankCard(@Field("bankAccountId") bankAccountId: String?): Observable<Response<YqdBooleanResponse>>

    @FormUrlEncoded
    @POST("api/loan/changeBankMobileNumber")
    fun changeBankMobileNumber(@Field("bankAccountId") bankAccountId: String?): Observable<Response<BananaDepositoryUrlResponse>>

    @GET("api/loan/getBankCardManagement")
    fun getBankCardManagement(): Observable<Response<BankCardManagementResponse>>

    @GET("api/loan/getEntrustLimitAndTerm")
    fun getEntrustLimitAndTerm(): Observable<Response<AuthorizedInfoResponse>>

    @GET("api/loan/getUserEntrustInfo")
    fun getUserEntrustInfo(): Observable<Response<BananaEntrustResponse>>

    @FormUrlEncoded
    @POST("api/loan/updateEntrustInfo")
    fun updateEntrustInfo(
        @Field("entrustStatus") entrustStatus: String?,
        @Field("entrustLimit") entrustLimit: String?,
        @Field("entrustTerm") entrustTerm: String?
    ): Observable<Response<BananaDepositoryUrlResponse>>

    @FormUrlEncoded
    @POST("api/loan/openDepositoryAccount")
    fun openDepositoryAccount(
        @Field("entrustStatus") entrustStatus: String?,
        @Field("entrustLimit") entrustLimit: String?,
        @Field("entrustTerm") entrustTerm: String?
    ): Observable<Response<BananaDepositoryUrlResponse>>

    @POST("api/loan/forgetTradePassword")
    fun forgetTradePassword(): Observable<Response<BananaDepositoryUrlResponse>>

    @POST("api/loan/changeTradePassword")
    fun changePassword(): Observable<Response<BananaDepositoryUrlResponse>>

    // ---- 借款、优惠券 ----

    @GET("api/loan/getCreateOrderInfo")
    fun getCreateOrderInfo(@Query("authPushConfig") authPushConfig: Boolean): Observable<Response<CashLoanCreateOrderResponse>>

    @POST("api/loan/loanCouponTrial")
    fun loanCouponTrial(@Body param: SelectCouponParam): Observable<Response<SelectCouponResponse?>>

    @GET("api/loan/getCouponUsage")
    fun getCouponUsage(@Query("couponMark") couponMark: String?): Observable<Response<CouponUsageResponse?>>

    @GET("api/loan/queryCoupon")
    fun queryCoupon(
        @Query("couponType") couponType: String?,
        @Query("status") status: String?,
        @Query("limit") limit: String?,
        @Query("offset") offset: String?
    ): Observable<Response<QueryCouponResponse>>

    @POST("api/loan/cancelAppointLoan")
    fun cancelAppointLoan(@Body params: Map<String, Any?>): Observable<Response<CancelAppointResponse>>

    @GET("api/loan/getThirdPartyDialogProducts")
    fun getThirdPartyDialogProducts(@Query("displayPlace") displayPlace: String?): Observable<Response<RecommendLoanProductResponse>>

    @GET("api/braavos/product/detail")
    fun getBraavosProductDetail(): Observable<Response<BraavosProductListResponse>>

    @POST("api/braavos/click/batchPush")
    fun braavosClickBatchPush(): Observable<Response<YqdBaseResponse>>

    @POST("api/loan/reportAppEvaluationDialogShow")
    fun reportAppEvaluationDialogShow(@Body params: Map<String, Any?>): Observable<Response<YqdBaseResponse>>

    // ---- 订单、还款 ----

    @GET("api/loan/listOrders")
    fun listOrders(@Query("offset") offset: Int, @Query("limit") limit: Int): Observable<Response<ListOrdersResponse>>

    @GET("api/loan/listRepayments")
    fun listRepayments(@Query("offset") offset: Int, @Query("limit") limit: Int): Observable<Response<ListRepaymentResponse>>

    @GET("api/loan/getOrderDetail")
    fun getOrderDetail(@Query("orderId") orderId: String?): Observable<Response<CashLoanOrderDetailResponse>>

    @GET("api/loan/getRepayPageRoute")
    fun getRepayPageRoute(
        @Query("orderId") orderId: String?,
        @Query("route") route: String?
    ): Observable<Response<RepayPageRouteResponse>>

    @GET("api/loan/getRepaymentDetail")
    fun getRepaymentDetail(@Query("repaymentId") repaymentId: String?): Observable<Response<CashLoanRepaymentDetailResponse>>

    @GET("api/loan/listReadyToPayOrders")
    fun listReadyToPayOrders(@Query("orderId") orderId: String?): Observable<Response<CashLoanListReadyToPayOrdersResponse>>

    /**
     * instalmentIds 以逗号分隔
     */
    @GET("api/loan/isSupportMultiPeriodRepay")
    fun isSupportMultiPeriodRepay(@Query("instalmentIds") instalmentIds: String?): Observable<Response<YqdBooleanResponse>>

    /**
     * instalmentIds 为 json 数组
     */
    @FormUrlEncoded
    @POST("api/loan/checkInstalment")
    fun checkInstalment(@Field("instalmentIds") instalmentIds: String?): Observable<Response<YqdBooleanResponse>>

    @GET("api/loan/repayAmountDetails")
    fun repayAmountDetails(
        @Query("repayAmount") repayAmount: String?,
        @Query("instalmentIds") instalmentIds: String?,
        @Query("orderId") orderId: String?
    ): Observable<Response<GetRepayAmountDetailsResponse>>

    @GET("api/loan/runCouponTrial")
    fun runCouponTrial(
        @Query("repayAmount") repayAmount: String?,
        @Query("couponId") couponId: String?,
        @Query("instalments") instalments: String?,
        @Query("orderId") orderId: String?
    ): Observable<Response<CashLoanRunCouponTrialResponse>>

    @POST("api/loan/depositoryRepay")
    fun depositoryRepay(@Body params: Map<String, String?>): Observable<Response<DepositoryRepayResponse>>

    @GET("api/loan/queryRepayResult")
    fun queryRepayResult(): Observable<Response<CashLoanRepayResponse>>

    @POST("api/loan/cancelDepositoryRepay")
    fun cancelDepositoryRepay(): Observable<Response<CancelDepositoryRepayResponse>>

    @POST("api/cashloan/receiveRepaymentReward")
    fun receiveRepaymentReward(): Observable<Response<RepaymentRewardResponse>>
}

/**
 * 身份证 OCR：把图片作为 image 部分，按 provider 发往 Face++ 或腾讯识别。
 */
suspend fun YqdApiInterface.faceIdOcrV3(provider: String, processType: String?, file: File): Response<ResponseBody> {
    val part = MultipartBody.Part.createFormData("image", file.name, file.asRequestBody(MultipartBody.FORM))
    val response = if (provider == "TENCENT") {
        ocrIdCardTencentSuspend(processType, part)
    } else {
        ocrIdCardDirectV3Suspend(processType, part)
    }
    // Retrofit hands a suspend call its Response or throws; it never yields null.
    return requireNotNull(response)
}
