/*
 * Defines the shared type for home-screen components and the type strings they use. Gson passes
 * every field typed as BananaHomeComponent to MultiStyleDeserializer. @MultiStyle configures that
 * deserializer to read the style from the "type" key and the model from the "data" key, with the
 * listed classes as candidates.
 */
package com.lanvano.banana.models

import com.google.gson.annotations.JsonAdapter
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyle
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyleDeserializer

/**
 * BananaHomeComponent is a plain interface, not a sealed one, so the candidate models are listed
 * explicitly in value and useSealedSubclasses is false.
 */
@JsonAdapter(MultiStyleDeserializer::class)
@MultiStyle(
    styleKey = "type",
    modelKey = "data",
    value = [
        BananaHomeResponse.NotificationBarVO::class,
        BananaHomeResponse.LoanCardV4::class,
        OrderInfo::class,
        BananaHomeResponse.OperationLoanCard::class,
        BananaHomeResponse.RotateBannerListInfo::class,
        BananaHomeResponse.LoanMarketCard::class,
        BananaHomeResponse.HomeOperationBanner::class,
        BananaHomeResponse.ProductComponent::class,
        BananaHomeResponse.PromotionCard::class,
        BananaHomeResponse.PromotionCardV2::class,
        BananaHomeResponse.BrandZone::class,
        BananaHomeResponse.BannerCardVO::class,
        BananaHomeResponse.NewbieGiftCard::class,
        BananaHomeResponse.CommonTitleImageComponent::class,
        BananaHomeResponse.PendingOrderBanner::class,
        BananaHomeResponse.ImageComponent::class,
    ],
    useSealedSubclasses = false)
interface BananaHomeComponent {

    /**
     * These are the values expected under the "type" key. Nothing in this file ties a constant to
     * a model class, so this file alone does not show which string yields which model.
     */
    companion object {
        /** 消息公告 */
        const val TYPE_NOTIFICATION = "NOTIFICATION"
        const val TYPE_LOAN_CARD_V4_REVISION = "LOAN_CARD_V4_REVISION"

        /** 还款卡片 */
        const val TYPE_REPAYMENT_CARD = "REPAYMENT_CARD"

        const val TYPE_INCREASE_CREDIT = "INCREASE_CREDIT"

        const val TYPE_INCREASE_CREDIT_V2 = "INCREASE_CREDIT_V2"

        const val TYPE_OPERATION_LOAN_CARD = "OPERATION_LOAN_CARD"
        /** 滚动banner */
        const val TYPE_ROTATE_BANNER = "ROTATE_BANNER"

        const val TYPE_COMMON_BANNER = "COMMON_BANNER"

        const val TYPE_BRAND_ZONE = "BRAND_ZONE"

        const val TYPE_IMAGE = "IMAGE"

        const val TYPE_COMMON_TITLE_IMAGE = "COMMON_TITLE_IMAGE"

        const val TYPE_OPERATION_BANNER = "OPERATION_BANNER"

        const val TYPE_PENDING_ORDER_BANNER = "PENDING_ORDER_BANNER"

        const val TYPE_BRAVVOS_PRODUCT = "BRAVVOS_PRODUCT"

        const val TYPE_BRAVVOS_MINI_CARD = "BRAVVOS_MINI_CARD"

        const val TYPE_NEWBIE_GIFT = "NEWBIE_GIFT"
    }

}
