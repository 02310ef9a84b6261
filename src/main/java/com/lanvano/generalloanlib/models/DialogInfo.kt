/*
 * Models server-sent dialogs as a sealed family of Serializable classes, one per kind of popup,
 * parsed by Gson through the MultiStyleDeserializer adapter. Each subclass carries a @Style tag
 * holding one of the companion's type constants, which pairs with the MultiStyle key "type". The
 * subclasses expose their data through interfaces such as ICommonPicDialogData and
 * ICouponDialogInfo, whose getters forward stored fields, while style-version strings choose a
 * layout variant.
 */
package com.lanvano.generalloanlib.models

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lanvano.generalloanlib.interfaces.ICommonPicDialogData
import com.lanvano.generalloanlib.interfaces.ICouponDialogInfo
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyle
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyleDeserializer
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style
import com.lanvano.generalloanlib.models.response.AutoIncrementAmount
import java.io.Serializable

//type 以这个字段做多态解析
@Suppress("ClassName")
@MultiStyle(styleKey = "type",value = [])
@JsonAdapter(MultiStyleDeserializer::class)
sealed class DialogInfo private constructor(val type: String? = null, var needShow: Boolean = false) :
    Serializable {

    companion object {
        const val TYPE_DEFAULT = "DEFAULT"
        const val TYPE_REMIND_UPLOAD_IDCARD = "REMIND_UPLOAD_IDCARD"
        const val TYPE_UPLOAD_IDCARD_FROM_ALBUM = "UPLOAD_IDCARD_FROM_ALBUM"
        const val TYPE_INCREASE_CREDIT_COUPON_NEW = "INCREASE_CREDIT_COUPON_NEW"
        const val TYPE_INCENTIVE_COUPON = "INCENTIVE_COUPON"
        const val TYPE_INTEREST_CUT = "INTEREST_CUT"
    }

    /**
     * Subclasses call the private constructor with no arguments, so type starts as null and
     * needShow as false; needShow is a var and can be changed later.
     */
    @Style(TYPE_REMIND_UPLOAD_IDCARD)
    class RemindUploadIdCard(
        val title: String?,
        val remindItems: List<RemindItem>?,
        val button: DialogButton?,
        val closeButton: DialogButton?
    ) :
        DialogInfo(), Serializable {
        data class RemindItem(
            val text: String?,
            val minutes: Int
        ) : Serializable
    }

    @Style(TYPE_UPLOAD_IDCARD_FROM_ALBUM)
    class UploadIdCardFromAlbum(
        val title: String?,
        val content: String?,
        val button: DialogButton?,
        val closeButton: DialogButton?
    ) : DialogInfo(), Serializable

    /**
     * Tagged DEFAULT, so this image dialog answers that type; the JSON key imageUrl fills
     * headImgUrl, which getImageUrl returns.
     */
    @Style(TYPE_DEFAULT)
    class CommonPic(val button: DialogButton?, @SerializedName("imageUrl") val headImgUrl: String? = null):
        DialogInfo(),
        ICommonPicDialogData,
        ConfirmLoanExitDialogInfo,
        Serializable {
        /**
         * Both the action URL and the button text come from button, so a null button gives null
         * for both.
         */
        override fun getActionUrl(): String? {
            return button?.redirectUrl
        }

        override fun getButtonText(): String? {
            return button?.buttonText
        }

        /**
         * This and getDialogId always return null.
         */
        override fun getButtonUrl(): String? {
            return null
        }

        override fun getDialogId(): String? {
            return null
        }

        override fun getImageUrl(): String? {
            return headImgUrl
        }
        /**
         * Always true, whatever the needShow field inherited from DialogInfo holds.
         */
        override fun isShow(): Boolean {
            return true
        }
    }

    /**
     * Unlike the other subclasses it is open; its couponType is fixed to CASH.
     */
    @Style(TYPE_INCENTIVE_COUPON)
    open class CashCoupon(val title: String?, val amount: String?, val button: DialogButton?) :
        DialogInfo(),
        ICouponDialogInfo,
        ConfirmLoanExitDialogInfo,
        BananaExitDialogInfo,
        BananaHomeDialogInfo,
        Serializable {

        override val couponTitle: String? get() {
            return title
        }

        override val couponAmount: String? get() {
            return amount
        }

        override val couponButton: DialogButton? get() {
            return button
        }

        override val couponType: CouponDialogType get() {
            return CouponDialogType.CASH
        }
    }

    @Style(TYPE_INCREASE_CREDIT_COUPON_NEW)
    class IncreaseCoupon(
        val title: String?,
        val amount: String?,
        override val autoIncrementAmount: AutoIncrementAmount?,
        val button: DialogButton?,
        val loanInfos: List<String>?,
        val redTipText: String?,
        val closeButton: DialogButton?,
        val styleVersion: String?,
        override val countDownTip: CountDownTip?,
    ) :
        DialogInfo(),
        ICouponDialogInfo,
        ConfirmLoanExitDialogInfo,
        BananaExitDialogInfo,
        BananaHomeDialogInfo,
        Serializable
    {
        companion object{
            const val STYLE_V1 = "v1"
            const val STYLE_V2 = "v2"
        }
        // Only the exact string v2 selects INCREASE_AMOUNT_V2; null, v1 or any other value such as
        // v3 gives INCREASE_AMOUNT.
        override val couponType: CouponDialogType get() {
            return if(STYLE_V2 == styleVersion){
                CouponDialogType.INCREASE_AMOUNT_V2
            }else{
                CouponDialogType.INCREASE_AMOUNT
            }
        }

        override val couponAmount: String? get() {
            return amount
        }

        override val couponButton: DialogButton? get() {
            return button
        }

        // Beyond what CashCoupon forwards, this subclass also maps the close button, loan info
        // lines and red tip text onto ICouponDialogInfo.
        override val couponCloseButton: DialogButton? get() {
            return closeButton
        }

        override val couponLoanInfos: List<String>? get() {
            return loanInfos
        }

        override val couponTitle: String? get() {
            return title
        }

        override val redTips: String? get() {
            return redTipText
        }

    }


    /**
     * Implements the exit and home dialog interfaces but not ICouponDialogInfo, so it has no
     * couponType and offers only its public fields.
     */
    @Style(TYPE_INTEREST_CUT)
    class InterestCut(
        val title: String? = null,
        val tip: String? = null,
        val amountTitle: String? = null,
        val amount: String? = null,
        val autoIncrementAmount: AutoIncrementAmount?,
        val amountDesc: String? = null,
        val amountBubbleText: String? = null,
        val buttonBubbleText: String? = null,
        val button: DialogButton?,
        val styleVersion: String?,
        val countDownTip: CountDownTip?
    ) :
        DialogInfo(),
        ConfirmLoanExitDialogInfo,
        BananaExitDialogInfo,
        BananaHomeDialogInfo,
        Serializable {
        companion object {
            const val STYLE_V1 = "v1"
            const val STYLE_V2 = "v2"
        }

        /**
         * The two checks are not complementary: v2 makes only isStyleV2 true, null or v1 makes
         * only isStyleV1 true, and any other value such as v3 makes both false.
         */
        fun isStyleV2(): Boolean {
            return STYLE_V2 == styleVersion
        }

        fun isStyleV1(): Boolean {
            return styleVersion == null || styleVersion == STYLE_V1
        }
    }


}
