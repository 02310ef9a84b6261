/*
 * Declares the loan server's HTTP endpoints as a Retrofit interface: login and verification codes,
 * identity and face checks, bank-card binding, loan trial calculation and order creation, upload
 * tokens, remote config, privacy texts and event reports. Retrofit builds the implementation. Most
 * methods return an RxJava Observable of Response, which sends the request when subscribed and
 * delivers non-2xx replies as a Response with an error body. Suspend variants that return a parsed
 * type instead throw HttpException on non-2xx, while the OCR suspend variants hand back the raw
 * ResponseBody. Many paths come in pairs for the same server route: logged-in and WithoutLogin, Rx
 * and suspend, or JSON map body and form fields. Paths without a leading slash resolve against the
 * base URL's path, but the foldable-screen path starts with a slash and so resolves against the
 * host root.
 */
package com.lanvano.generalloanlib.network

import com.lanvano.generalloanlib.models.ABTestResponse
import com.lanvano.generalloanlib.models.AgencyLinksParam
import com.lanvano.generalloanlib.models.AppConfigResponse
import com.lanvano.generalloanlib.models.BankCardOcrResponse
import com.lanvano.generalloanlib.models.CashLoanConfigResponse
import com.lanvano.generalloanlib.models.ComplianceConfigResponse
import com.lanvano.generalloanlib.models.ConfigCenterGrayResponse
import com.lanvano.generalloanlib.models.CustomerServiceResponse
import com.lanvano.generalloanlib.models.DeviceQEResponse
import com.lanvano.generalloanlib.models.FaceIdBizTokenResponse
import com.lanvano.generalloanlib.models.FaceIdOcrV3Response
import com.lanvano.generalloanlib.models.FaceIdVerifyResponse
import com.lanvano.generalloanlib.models.FetchIndustryInfoResponse
import com.lanvano.generalloanlib.models.FoldableScreenResponse
import com.lanvano.generalloanlib.models.GetCustomerServiceTicketInfoResponse
import com.lanvano.generalloanlib.models.OpenAppInfo
import com.lanvano.generalloanlib.models.PrivacyNoticeDialogResponse
import com.lanvano.generalloanlib.models.PrivacyPolicyResponse
import com.lanvano.generalloanlib.models.PrivacyPolicyV2Response
import com.lanvano.generalloanlib.models.SubmitCreditsResponse
import com.lanvano.generalloanlib.models.UploadTokenResponse
import com.lanvano.generalloanlib.models.VerifyIdCardResponse
import com.lanvano.generalloanlib.models.response.AgencyBlackListResponse
import com.lanvano.generalloanlib.models.response.AuthBindResponse
import com.lanvano.generalloanlib.models.response.BraavosGeneralConfigResponse
import com.lanvano.generalloanlib.models.response.CameraConfigResponse
import com.lanvano.generalloanlib.models.response.CanCreateOrderResponse
import com.lanvano.generalloanlib.models.response.CashLoanCreateOrderResponse
import com.lanvano.generalloanlib.models.response.CashLoanFetchConfigResponse
import com.lanvano.generalloanlib.models.response.CreditDialogResponse
import com.lanvano.generalloanlib.models.response.EducationResponse
import com.lanvano.generalloanlib.models.response.GeneralConfigResponse
import com.lanvano.generalloanlib.models.response.GetLoanAmountEnumResponse
import com.lanvano.generalloanlib.models.response.GetLoanUseResponse
import com.lanvano.generalloanlib.models.response.GetQiniuUploadTokenResponse
import com.lanvano.generalloanlib.models.response.IncomePageConfigResponse
import com.lanvano.generalloanlib.models.response.JiyanStartCaptchaResponse
import com.lanvano.generalloanlib.models.response.ListBankCardResponse
import com.lanvano.generalloanlib.models.response.LoanConfirmInfoResponse
import com.lanvano.generalloanlib.models.response.LocalWebResourceConfig
import com.lanvano.generalloanlib.models.response.LocalWebResourceConfigResponse
import com.lanvano.generalloanlib.models.response.MobileSendVerificationResponse
import com.lanvano.generalloanlib.models.response.PreBindCardResponse
import com.lanvano.generalloanlib.models.response.RepaymentRewardResponse
import com.lanvano.generalloanlib.models.response.TextPromptResponse
import com.lanvano.generalloanlib.models.response.UpdateAuthInfoResponse
import com.lanvano.generalloanlib.models.response.UserGenerateCaptchaResponse
import com.lanvano.generalloanlib.models.response.UserResponse
import com.lanvano.generalloanlib.models.response.UserStatInfoResponse
import com.lanvano.generalloanlib.models.response.VerifyChangeMobileResponse
import com.lanvano.generalloanlib.models.response.VerifyEditTextInfoResponse
import com.lanvano.generalloanlib.models.response.YqdBaseResponse
import com.lanvano.generalloanlib.models.response.YqdBooleanResponse
import com.lanvano.generalloanlib.models.response.YqdCanCancelAccountResponse
import com.lanvano.generalloanlib.models.response.YqdCancelAccountResponse
import com.lanvano.generalloanlib.models.response.YqdUpdateContactMobileNumberResponse

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * 借款相关 Api
 */
interface IYqdCommonApi {

    /**
     * 四要素 本人验证
     */
    @POST("api/loan/verifyIdCardNum")
    @FormUrlEncoded
    fun verifyIdCardNumber(
        @Field("idCardNumber")
        idCardNumber: String?,
        @Field("mobileNumber")
        mobileNumber: String?,
        @Field("needVerifyIdCardToken")
        needVerifyIdCardToken: String?
    ): Observable<Response<VerifyIdCardResponse?>>

    /**
     * 获取用户统计信息
     */
    @GET("api/cashloan/fetchUserStatInfo")
    fun fetchUserStatInfo(): Observable<Response<UserStatInfoResponse?>>

    /**
     * 用户登录
     */
    @Headers("Private-Data: All")
    @POST("api/loan/loginOrRegister")
    fun loginOrRegister(@Body values: HashMap<String, Any>?): Observable<Response<UserResponse?>>?

    /**
     * 一键登陆接口
     */
    @Headers("Private-Data: All")
    @POST("api/loan/oneLogin")
    fun oneLogin(@Body values: HashMap<String, Any>?): Observable<Response<UserResponse?>>?

    /**
     * 发送 IVR 验证码
     */
    @POST("api/loan/sendIvrLoginOrRegisterVerification")
    fun sendIvrVerification(@Body values: HashMap<String, Any>?): Observable<Response<MobileSendVerificationResponse?>>?

    /**
     * 获取 配置信息
     */
    @GET("api/loan/getAppConfigInfo")
    fun getAppConfigInfo(): Observable<Response<AppConfigResponse?>>?

    /**
     * 发送验证码
     */
    @POST("api/loan/mobile/sendVerification")
    fun sendVerification(@Body values: HashMap<String, Any>?): Observable<Response<MobileSendVerificationResponse?>>?


    @POST("api/loan/generateCaptcha")
    fun generateCaptcha(): Observable<Response<UserGenerateCaptchaResponse?>>?

    /**
     * 获取ABTest信息
     */
    @GET("api/loan/abTest")
    fun getABTestResponse(@Query("experimentName") experimentName: String): Observable<Response<ABTestResponse?>>

    /**
     * 获取四要素可填写的次数
     */
    @GET("api/loan/getVerifyEditTextInfo")
    fun getVerifyEditTextInfo(): Observable<Response<VerifyEditTextInfoResponse?>>?

    /**
     * 验证新手机号和发送的验证码
     */
    @POST("api/loan/verifyContactMobileAndVerification")
    fun verifyContactMobileAndVerification(@Body values: HashMap<String, String>?): Observable<Response<VerifyChangeMobileResponse?>>?

    /**
     * 获取 Web 资源版本
     */
    @GET("api/experiment/getWebResourceVersion")
    fun getWebResourceVersion(): Observable<Response<LocalWebResourceConfigResponse?>>

    /**
     * 获取 Web 资源版本（协程）
     */
    @GET("api/experiment/getWebResourceVersion")
    suspend fun getLocalWebResourceConfig(): LocalWebResourceConfig

    /**
     * 上传授信结果
     */
    @Headers("Private-Data: All")
    @POST("api/loan/submitCreditsApplication")
    fun loadCreditsStatusInfo(): Observable<Response<SubmitCreditsResponse?>>?

    /**
     * 刷新认证信息，成功后继续下一认证步骤
     */
    @POST("api/loan/refreshAuth")
    fun refreshAuth(): Observable<Response<YqdBaseResponse?>>?

    @POST("api/zebra/facePlus/verifyAndGetKey")
    fun verifyFaceId(
        @Body hashMap: HashMap<String, String>
    ): Observable<Response<FaceIdVerifyResponse>>?

    @POST("api/zebra/facePlus/verifyAndGetKeyWithoutLogin")
    fun verifyFaceIdWithoutLogin(
        @Body hashMap: HashMap<String, String>
    ): Observable<Response<FaceIdVerifyResponse>>?

    /**
     * 获取银行卡列表
     */
    @GET("api/loan/listBankCards")
    fun listBankCards(@Query("bankCardType") bankCardType: String?): Observable<Response<ListBankCardResponse?>>?

    /**
     * 银行卡预绑卡
     */
    @FormUrlEncoded
    @POST("api/cashloan/authPreBind")
    fun authPreBind(
        @Field("cardNumber") cardNumber: String?,
        @Field("bankCode") bankCode: String?,
        @Field("mobileNumber") mobileNumber: String?
    ): Observable<Response<PreBindCardResponse?>>?

    /**
     * 绑卡
     */
    @Headers("Private-Data: All")
    @FormUrlEncoded
    @POST("api/cashloan/authBind")
    fun authBind(
        @Field("cardNumber") cardNumber: String?,
        @Field("bankCode") bankCode: String?,
        @Field("mobileNumber") mobileNumber: String?,
        @Field("verificationCode") verifyCode: String?,
        @Field("verifyType") type: String?
    ): Observable<Response<AuthBindResponse?>>?

    @GET("api/loan/getEducationList")
    fun getEducationList(): Observable<Response<EducationResponse?>>?

    @GET("api/loan/fetchIndustryInfo")
    fun fetchIndustryInfo(): Observable<Response<FetchIndustryInfoResponse?>>?

    @GET("api/loan/getFileUploadToken")
    fun getFileUploadToken(@Query("business") business: String): Observable<Response<UploadTokenResponse>>

    /**
     * Same query shape as getFileUploadToken, but hits the WithoutLogin route, for flows that run
     * before a session exists. Because business is a non-null String, the query parameter is
     * always appended; for business "avatar" the request becomes
     * api/loan/getFileUploadTokenWithoutLogin?business=avatar. The Observable itself is declared
     * non-null and its Response type argument is non-null too. A non-2xx reply still arrives
     * through onNext as a Response whose body() is null, so callers must check isSuccessful before
     * reading the token.
     */
    @GET("api/loan/getFileUploadTokenWithoutLogin")
    fun getFileUploadTokenWithoutLogin(@Query("business") business: String): Observable<Response<UploadTokenResponse>>

    /**
     * Takes no parameters and relies on the session of the current client, unlike the WithoutLogin
     * variant just below it, which targets a separate route. Both the returned Observable and the
     * response body type are declared nullable, so Kotlin callers have to use safe calls on the
     * result and must also handle body() being null. The token it returns is a different model
     * from UploadTokenResponse, so the two token families cannot be swapped at call sites.
     */
    @GET("api/loan/getQiniuUploadToken")
    fun getQiniuUploadToken(): Observable<Response<GetQiniuUploadTokenResponse?>>?

    @GET("api/loan/getQiniuUploadTokenWithoutLogin")
    fun getQiniuUploadTokenWithoutLogin(): Observable<Response<GetQiniuUploadTokenResponse?>>?

    /**
     * 更新联系人和工作信息
     */
    @POST("api/loan/uploadContactAndEmploymentInfo")
    @FormUrlEncoded
    fun uploadContactAndEmploymentInfo(
        @Field("cashLoanEmploymentInfo") request: String?,
        @Field("contactInfo") contactInfo: String?
    ): Observable<Response<UpdateAuthInfoResponse?>>?

    /**
     * 上传借款订单信息
     */
    @FormUrlEncoded
    @Headers("Private-Data: All")
    @POST("api/loan/uploadCashLoanOrderInfo")
    fun uploadCashLoanOrderInfo(
        @Field("appId") appId: String?,
        @Field("principal") principal: String?,
        @Field("bankAccountId") bankAccountId: String?,
        @Field("productId") productId: String?
    ): Observable<Response<YqdBaseResponse?>>?

    @GET("api/loan/getLoanUse")
    fun getLoanUse(): Observable<Response<GetLoanUseResponse?>>?

    /**
     * 试算接口
     */
    @GET("api/loan/trialV3")
    fun getLoanTrialV3(
        @Query("principal") principal: String?,
        @Query("couponId") couponId: String?,
        @Query("isNeedDefaultCoupon") isNeedDefaultCoupon: Boolean,
        @Query("lookingAtTerm") lookingAtTerm: String?,
        @Query("upperLimit") upperLimit: String?
    ): Observable<Response<LoanConfirmInfoResponse?>>?

    /**
     * 试算接口
     */
    @GET("api/loan/trialV3")
    fun getLoanTrialV3Detailed(
        @Query("principal") principal: String?,
        @Query("inputPrincipal") inputPrincipal: String?,
        @Query("couponId") couponId: String?,
        @Query("selectedCouponList") selectedCouponList: String?,
        @Query("isSelectCouponV2") isSelectCouponV2: Boolean,
        @Query("isViceOrder") isViceOrder: Boolean,
        @Query("isNeedDefaultCoupon") isNeedDefaultCoupon: Boolean,
        @Query("lookingAtTerm") lookingAtTerm: String?,
        @Query("upperLimit") upperLimit: String?
    ): Observable<Response<LoanConfirmInfoResponse?>>?

    /**
     * 提额试算接口
     */
    @GET("api/loan/increaseCreditsTrial")
    fun getIncreaseCreditsTrial(
        @Query("principal") principal: String?,
        @Query("inputPrincipal") inputPrincipal: String?,
        @Query("couponId") couponId: String?,
        @Query("selectedCouponList") selectedCouponList: String?,
        @Query("isSelectCouponV2") isSelectCouponV2: Boolean,
        @Query("isViceOrder") isViceOrder: Boolean,
        @Query("isNeedDefaultCoupon") isNeedDefaultCoupon: Boolean,
        @Query("lookingAtTerm") lookingAtTerm: String?,
        @Query("upperLimit") upperLimit: String?
    ): Observable<Response<LoanConfirmInfoResponse?>>?

    @GET("api/cashloan/supplementStepsFinished")
    fun getSupplementStepsFinished(@QueryMap hashMap: HashMap<String, Any?>): Observable<Response<YqdBooleanResponse?>>?

    /**
     * 创建订单
     */
    @Headers("Private-Data: All")
    @POST("api/cashloan/createOrder")
    fun createCashLoanOrder(
        @Body hashMap: HashMap<String, Any?>
    ): Observable<Response<CashLoanCreateOrderResponse?>>?

    @GET("api/loan/getLoanAmountEnum")
    fun getLoanAmountEnum(): Observable<Response<GetLoanAmountEnumResponse?>>?

    @POST("api/loan/canCreateOrder")
    fun canCreateOrder(@Body body: HashMap<String, Any?>?): Observable<Response<CanCreateOrderResponse?>>?

    /**
     * 是否可以注销账号
     */
    @GET("api/loan/canCancelAccount")
    fun canCancelAccount(
        @Query("mobile") mobile: String?,
        @Query("password") password: String?,
        @Query("identityNumber") identityNumber: String?,
        @Query("captcha") captcha: String?,
        @Query("cancelType") cancelType: String?
    ): Observable<Response<YqdCanCancelAccountResponse?>>?

    /**
     * 注销账号
     */
    @POST("api/loan/cancelAccountV2")
    fun cancelAccountV2(
        @Body body: HashMap<String, Any?>?
    ): Observable<Response<YqdCancelAccountResponse?>>?

    /**
     * 检查预提现状态
     */
    @POST("api/cashloan/checkPreWithdrawStatus")
    fun checkPreWithdrawStatus(@Body hashMap: HashMap<String, Any?>): Observable<Response<YqdBooleanResponse?>>?

    /**
     * 更新 app 配置项
     */
    @GET("api/cashloan/fetchConfig")
    fun fetchCashLoanConfig(
        @Query("platform") platform: String?,
        @Query("currentBuild") currentBuild: Int,
        @Query("channelName") channelName: String?
    ): Observable<Response<CashLoanFetchConfigResponse?>>

    /**
     * 更新 app 配置项(挂起方式)
     */
    @GET("api/cashloan/fetchConfig")
    suspend fun fetchCashLoanConfigSuspend(
        @Query("platform") platform: String?,
        @Query("currentBuild") currentBuild: Int,
        @Query("channelName") channelName: String?
    ): CashLoanFetchConfigResponse

    @GET
    fun fetchCashLoanConfigByUrl(
        @Url host: String?, @Query("platform") platform: String?,
        @Query("currentBuild") currentBuild: Int,
        @Query("channelName") channelName: String?
    ): Observable<Response<CashLoanFetchConfigResponse?>>

    /**
     * 按设备批量获取 QE 结果
     */
    @POST("api/loan/batchGetQEResultByDeviceV2")
    fun batchGetDeviceQEResult(@Body values: HashMap<String, ArrayList<String?>>): Observable<Response<DeviceQEResponse?>>

    /**
     * 获取云控配置
     */
    @GET("api/braavos/customer/config")
    fun getBraavosCustomerConfig(
        @Query("types") keyList: String
    ): Observable<Response<BraavosGeneralConfigResponse?>>

    /**
     * 获取云控配置
     */
    @GET("api/cashloan/getSelectConfigInfo")
    fun getSelectConfigInfo(
        @Query("keyList") keyList: String?
    ): Observable<Response<GeneralConfigResponse?>>

    /**
     * Sends the map as the JSON request body through the converter registered on the Retrofit
     * instance. What counts as living info and how the mobile number is changed are decided on the
     * server. The upload-token methods below it use the same UpdateContactMobile route suffix,
     * separate from the regular and WithoutLogin token routes. Unlike most methods here, the
     * Response type argument is non-null, but body() can still be null on non-2xx replies.
     */
    @POST("api/loan/checkLivingInfoAndUpdateContactMobile")
    fun checkLivingInfoAndUpdateContactMobile(@Body values: HashMap<String, Any?>?): Observable<Response<YqdUpdateContactMobileNumberResponse>>

    /**
     * Mirrors getFileUploadToken and its WithoutLogin sibling in query shape and return type,
     * differing only in the server route. The non-null business value is always sent as the
     * business query parameter. Callers choose among the three token routes by flow, not by
     * argument, so switching the method means switching which server route issues the token.
     */
    @GET("api/loan/getFileUploadTokenForUpdateContactMobile")
    fun getFileUploadTokenForContactMobile(@Query("business") business: String): Observable<Response<UploadTokenResponse>>

    /**
     * Variant of getQiniuUploadToken bound to the contact-mobile update route. It takes no
     * arguments, and the Observable and the body are both declared nullable. Callers need safe
     * calls on the returned Observable and a null check on body() before reading the token fields.
     */
    @GET("api/loan/getQiniuUploadTokenForUpdateContactMobile")
    fun getQiniuUploadTokenForUpdateContactMobile(): Observable<Response<GetQiniuUploadTokenResponse?>>?

    /**
     * 获取还款奖励信息
     */
    @GET("api/cashloan/getRepaymentReward")
    fun getRepaymentReward(): Observable<Response<RepaymentRewardResponse?>>?


    /**
     * 查询补充步骤是否完成
     */
    @GET("api/cashloan/supplementStepsFinished")
    fun getSupplementStepsFinishedByQuery(
            @Query("principal") principal: String?,
            @Query("bankAccountId") bankAccountId: String?,
            @Query("productId") productId: String?,
            @Query("loanUse") loanUse: String?,
            @Query("couponId") couponId: String?,
            @Query("createMember") createMember: Boolean,
            @Query("memberType") memberType: String?,
            @Query("memberProductId") memberProductId: String?
    ): Observable<Response<YqdBooleanResponse?>>?

    @FormUrlEncoded
    @POST("api/cashloan/checkPreWithdrawStatus")
    fun checkPreWithdrawStatusByForm(
            @Field("principal") principal: String?,
            @Field("bankAccountId") bankAccountId: String?,
            @Field("productId") productId: String?,
            @Field("couponId") couponId: String?,
            @Field("loanUse") loanUse: String?
    ): Observable<Response<YqdBooleanResponse?>>?

    @FormUrlEncoded
    @POST("api/cashloan/createOrder")
    @Headers("Private-Data: All")
    fun createCashLoanOrderForm(
            @Field("principal") principal: String?,
            @Field("bankAccountId") bankAccountId: String?,
            @Field("productId") productId: String?,
            @Field("loanUse") loanUse: String?,
            @Field("couponId") couponId: String?,
            @Field("createMember") createMember: Boolean,
            @Field("memberType") memberType: String?,
            @Field("memberProductId") memberProductId: String?
    ): Observable<Response<CashLoanCreateOrderResponse?>>?

    /**
     * 获取额度页面 【提示】 信息
     */
    @FormUrlEncoded
    @POST("api/loan/creditDialog")
    fun getCreditDialog(
            @Field("productId") productId: String?,
            @Field("createMember") createMember: Boolean
    ): Observable<Response<CreditDialogResponse?>>?


    /**
     * 获取隐私协议
     */
    @GET("api/loan/getPrivateProtocol")
    @Headers("Private-Data: NONE")
    fun getPrivacyPolicy(): Observable<Response<PrivacyPolicyResponse?>>?

    /**
     * 获取隐私协议(挂起方式)
     */
    @GET("api/loan/getPrivateProtocol")
    @Headers("Private-Data: NONE")
    suspend fun getPrivacyPolicySuspend(): PrivacyPolicyResponse

    /**
     * 获取隐私政策
     */
    @GET("api/loan/getPrivateProtocol/v2")
    @Headers("Private-Data: NONE")
    fun getPrivacyPolicyV2(): Observable<Response<PrivacyPolicyV2Response?>>?

    /**
     * 关闭电子还款
     */
    @POST("api/cashloan/closeElectronicRepay")
    fun closeElectronicRepay(@Body id: HashMap<String, String>?): Observable<Response<YqdBaseResponse?>>?

    /**
     * 上传 openAppInfo
     */
    @POST("api/loan/openApp")
    fun openApp(@Body appInfo: OpenAppInfo): Observable<Response<YqdBaseResponse?>>

    /**
     * 获取所有业务配置信息
     */
    @POST("api/braavos/config/getByKeys")
    fun getBraavosConfigByKeys(@Body params: HashMap<String, Any>?): Observable<Response<CashLoanConfigResponse?>>?

    /**
     * 上报文件上传失败
     */
    @POST("api/loan/fileUploadFailed")
    fun reportFileUploadFailed(@Body params: Map<String, Any?>): Observable<Response<YqdBaseResponse?>>

    /**
     * 禁止系统截屏 埋点
     */
    @POST("api/loan/appScreenshotTriggered")
    fun reportAppScreenshotTriggered(@Body params: HashMap<String, String?>): Observable<Response<YqdBaseResponse?>>

    @POST("api/loan/noInsured")
    fun reportNoInsured(): Observable<Response<YqdBaseResponse?>>?

    /**
     * 上报鉴权详情
     */
    @FormUrlEncoded
    @POST("api/loan/logAuthDetail")
    fun sendLogAuthDetail(
            @Field("tag") tag: String?
    ): Observable<Response<YqdBaseResponse?>>?

    /**
     * 获取人脸识别的BizToken
     */
    @GET("api/zebra/facePlus/getBizToken")
    fun getFaceIdBizToken(): Observable<Response<FaceIdBizTokenResponse?>>

    /**
     * 获取人脸识别的BizToken
     */
    @GET("api/zebra/facePlus/getBizTokenWithoutLogin")
    fun getFaceIdBizTokenWithoutLogin(): Observable<Response<FaceIdBizTokenResponse?>>

    /**
     * 直接识别身份证 v3
     */
    @Multipart
    @POST("api/loan/directOcrIdCardV3")
    fun ocrIdCardDirectV3(
        @Part image: MultipartBody.Part
    ): Observable<Response<FaceIdOcrV3Response?>>

    /**
     * 直接识别身份证 v3 挂起方式
     */
    @Multipart
    @POST("api/loan/directOcrIdCardV3")
    suspend fun ocrIdCardDirectV3Suspend(
        @Query("processType") sourceDetail: String?,
        @Part image: MultipartBody.Part
    ): Response<ResponseBody>?

    /**
     * 腾讯识别身份证 挂起方式
     */
    @Multipart
    @POST("api/loan/tencentOcrIdCard")
    suspend fun ocrIdCardTencentSuspend(
        @Query("processType") sourceDetail: String?,
        @Part image: MultipartBody.Part
    ): Response<ResponseBody>?

    /**
     * 直接识别银行卡
     */
    @Multipart
    @POST("api/loan/directOcrBankCard")
    fun ocrBankCardDirect(
        @Part image: MultipartBody.Part
    ): Observable<Response<BankCardOcrResponse?>>

    /**
     * 上传通讯录
     */
    @Headers("Private-Data: All")
    @POST("api/loan/uploadContactInfoBackground")
    fun uploadContactInfoInBackground(): Observable<Response<YqdBaseResponse?>>?

    /**
     * 提交 OCR 图片 KEY
     */
    @POST("api/cashloan/increaseCreditCenter/submitOcrGraphKey")
    fun submitOcrGraphKey(
        @Body params: HashMap<String, String>,
    ): Observable<Response<YqdBaseResponse?>>

    /**
     * 上传机构链接
     */
    @POST("api/braavos/link/upLoad/agencyLinks")
    fun uploadAgencyLinks(
        @Body
        agencyLinksParam: AgencyLinksParam
    ): Observable<Response<YqdBaseResponse?>>

    /**
     * 获取机构黑名单列表
     */
    @GET("api/braavos/link/agency/blackLinkList")
    fun getAgencyBlackLinkList(): Observable<Response<AgencyBlackListResponse?>>

    /**
     * 刷新推广动画状态
     */
    @POST("api/zebra/refreshPromotionAnimationState")
    fun refreshPromotionAnimationState(): Observable<Response<YqdBaseResponse?>>

    /**
     * 刷新推广红点提示状态
     */
    @POST("api/zebra/refreshPromotionRedHintState")
    fun refreshPromotionRedHintState(): Observable<Response<YqdBaseResponse?>>?

    @GET("api/braavos/camera/config")
    fun getCameraConfig(): Observable<Response<CameraConfigResponse?>>?

    /**
     * 获取客户服务相关信息
     */
    @GET("api/loan/getCustomerServiceTicketInfo")
    fun getCustomerServiceTicketInfo(@Query("orderId") orderId: String?): Observable<Response<GetCustomerServiceTicketInfoResponse?>>

    /**
     * 获取收入说明
     */
    @GET("api/loan/getIncomePromptPageInfo")
    fun getIncomePromptPageInfo() : Observable<Response<IncomePageConfigResponse?>>?

    /**
     * 获取客服配置
     */
    @GET("api/cashloan/customer/onlineConfig")
    fun getCustomerOnlineConfig(): Observable<Response<CustomerServiceResponse?>>

    /**
     * 获取闪动输入框文案
     */
    @GET("api/loan/getAppFlexibleWords")
    fun getAppFlexibleWords() : Observable<Response<TextPromptResponse?>>?

    /**
     * 获取隐私数据页面信息
     * */
    @POST("api/cashloan/getPrivacyDataPageInfo")
    fun getPrivacyDataPageInfo(@Body map: HashMap<String, Any?>): Observable<Response<PrivacyNoticeDialogResponse?>>?

    /**
     * 获取折叠屏配置
     */
    @GET("/api/zebra/expe/foldableScreen")
    fun getFoldableScreenConfig() : Observable<Response<FoldableScreenResponse?>>

    /**
     * 开始极验验证
     */
    @FormUrlEncoded
    @POST("api/loan/startCaptcha")
    fun startCaptcha(@Field("scene") scene: String?): Observable<Response<JiyanStartCaptchaResponse?>>?

    /**
     * 更新推荐开关
     */
    @POST("api/braavos/customer/updateRecommendSwitch")
    fun updateRecommendSwitch(@Body values: HashMap<String, String>): Observable<Response<YqdBaseResponse?>>?

    /**
     * 获取合规云控选项开关
     */
    @GET("api/zebra/getPermissionConfigByScene")
    fun getPermissionConfigByScene() : Observable<Response<ComplianceConfigResponse?>>

    /**
     * 获取灰度配置对应属性
     * @property token 灰度服务token接口获取
     * @property group appKey
     * @property name 灰度配置项名称
     * @property experimentName 实验名称
     * @property protocolVersion 基本标识
     */
    @GET("api/config-center-gray/property/propKey")
    fun getConfigCenterGrayProperty(
        @Header("Authorization") token: String,
        @Query("group") group: String,
        @Query("name") name: String,
        @Query("profile") experimentName: String,
        @Query("deviceToken") deviceToken: String,
        @Query("protocolVersion") protocolVersion: String,
    ): Observable<Response<ConfigCenterGrayResponse?>>


    /**
     * The map becomes the JSON body. Values are nullable, and whether a null value is sent as JSON
     * null or omitted depends on the configured converter, not on this declaration. The returned
     * Observable is declared nullable, unlike the similar updateRecommendSwitch body type, which
     * takes only non-null String values.
     */
    @POST("api/cashloan/userCenterPrivacySwitch")
    fun updateUserCenterPrivacySwitch(@Body values: HashMap<String, String?>): Observable<Response<YqdBaseResponse?>>?
}
