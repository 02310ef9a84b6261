/*
 * Serializable data holders for a home-screen response, nested inside BananaHomeBodyV3 as a
 * namespace with no state of its own. JSON is bound to them with Gson. Entries in
 * BannerCard.bannerList go through MultiStyleDeserializer, which reads each object's "type" key
 * and picks BannerImageItem or BannerCouponItem by matching their @Style values. Most fields are
 * nullable, so callers must handle keys that are absent. Companion constants list the expected
 * values of the free-form String fields style, sceneType and type.
 */
package com.lanvano.banana.models

import com.google.gson.annotations.JsonAdapter
import com.lanvano.generalloanlib.interfaces.IBanner
import com.lanvano.generalloanlib.models.CountDownTip
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyle
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyleDeserializer
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style
import java.io.Serializable
import java.util.ArrayList

class BananaHomeBodyV3 {

    /**
     * 公告
     *
     * @param texts     跑马灯文案
     * @param style     跑马灯配置样式 NORMAL正常模版,WARNING异常告警模版
     */
    data class MarqueeBarConfig(
        val texts: List<String>?,
        val style: String?,
    ) : Serializable {
        /**
         * Expected values of MarqueeBarConfig.style; the field is a plain nullable String, so null
         * or any other text can still arrive.
         */
        companion object {
            /**
             * 普通模版
             */
            const val STYLE_NORMAL = "NORMAL"

            /**
             * 告警模版
             */
            const val STYLE_WARNING = "WARNING"
        }
    }

    /**
     * 首页Banner
     * @param title 互动卡片标题
     * @param bannerList 互动卡片列表，具体参考[BannerItem]
     * @param benefitCenterInfo 福利中心信息，具体参考[BenefitCenterInfo]
     */
    data class BannerCard(
        val title: String?,
        val bannerList: List<BannerItem>?,
        val benefitCenterInfo: BenefitCenterInfo?,
    ) : Serializable

    /**
     * Unlike its neighbours this is not a data class, so it gets no generated equals, hashCode or
     * copy; the two red-hint flags are non-nullable Booleans while every other field may be null.
     */
    class ToolbarRightButton(
        val sceneType: String?,
        val redirectUrl: String?,
        val text: String?,
        val iconUrl: String?,
        val showRedHint: Boolean,
        val needRefreshRedHintState: Boolean,
    ) : Serializable {
        /**
         * Expected values of sceneType; nothing here checks that the field actually holds one of
         * them.
         */
        companion object {
            /**
             * 普通场景
             */
            const val SCENE_TYPE_NORMAL = "NORMAL"

            /**
             * 贷款场景
             */
            const val SCENE_TYPE_LOAN = "LOAN"

            /**
             * 促活场景
             */
            const val SCENE_TYPE_PROMOTION = "PROMOTION"
        }
    }

    /**
     * 互动卡片
     * @param type 卡片类型
     * @param title 卡片标题
     * @param content 显示文案
     * @param redirectUrl 跳转url
     */
    data class ActivityCard(
        val type: String?,
        val title: String?,
        val content: String?,
        val redirectUrl: String?,
    ) : Serializable

    /**
     * 福利中心信息
     * @param name 名称
     * @param actionUrl 跳转url
     */
    data class BenefitCenterInfo(
        val name: String?,
        val actionUrl: String?,
    ) : Serializable

    /**
     * 卡片列表数据
     * 类型分两种，普通活动和优惠券
     */
    @JsonAdapter(MultiStyleDeserializer::class)
    @MultiStyle(
        value = [BannerImageItem::class, BannerCouponItem::class],
        styleKey = "type",
        useSealedSubclasses = false
    )
    interface BannerItem : Serializable {

        companion object {
            /**
             * 图片
             */
            const val TYPE_IMAGE = "image"

            /**
             * 优惠券
             */
            const val TYPE_COUPON = "coupon"
        }
    }

    /**
     * Declared open so BannerCouponItem can extend it, and every parameter has a default so the
     * no-argument call BannerImageItem() in that subclass compiles.
     */
    @Style("image")
    open class BannerImageItem(
        val type: String? = null,
        val actionUrl: String? = null,
        val imageUrl: String? = null,
        val bizData: String? = null,
    ) : Serializable, BannerItem

    /**
     * The superclass call passes no arguments, so this constructor always leaves the inherited
     * type, actionUrl, imageUrl and bizData at null.
     */
    @Style("coupon")
    class BannerCouponItem(
        val title: String? = null,
        val subTitle: String? = null,
        val countDownSubTitle: CountDownTip? = null,
        val button: String? = null,
    ) : BannerImageItem(), Serializable, BannerItem

    /**
     * 关于我们
     */
    data class AboutUsCard(
        val title: String?,
        val imageList: ArrayList<ImageItem>?,
        val leftBlock: TextBlock?,
        val centerBlock: TextBlock?,
        val rightBlock: TextBlock?,
    ) : Serializable {

        // Other IBanner members use the interface's default implementations
        data class ImageItem(
            val iconUrl: String?,
            val redirectUrl: String?,
            val materialName: String?
        ) : Serializable, IBanner {
            /**
             * These three overrides map IBanner's getters onto this item's own fields:
             * materialName, iconUrl and redirectUrl.
             */
            override fun getPictureName() = materialName
            override fun getImageUrl() = iconUrl
            override fun getActionUrl() = redirectUrl
        }

        data class TextBlock(
            val text: String?,
            val enlargeText: String?,
            val desc: String?
        ) : Serializable
    }

    /**
     * 合作银行
     */
    data class PartnerBankCard(
        val title: String?,
        val banks: List<BankItem>?,
    ) : Serializable {
        data class BankItem(
            val iconUrl: String?,
            val name: String?,
        ) : Serializable
    }
}
