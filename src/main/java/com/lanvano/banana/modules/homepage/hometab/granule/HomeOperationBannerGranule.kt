package com.lanvano.banana.modules.homepage.hometab.granule

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.lanvano.banana.databinding.LayoutHomeOperationBannerBinding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.generalloanlib.utils.exposure.ViewExposureHelper
import com.lanvano.generalloanlib.utils.exposure.bindExposureHelper
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.gm.GranuleParent
import com.lanvano.granule.gm.module

class HomeOperationBannerGranule :
    Granule(),
    GranuleParent,
    GranuleViewBindingSupport {
    private val model by model<BananaHomeResponse.HomeOperationBanner>()
    private val binding = inflateBinding<LayoutHomeOperationBannerBinding>()

    private val exposureHelper = ViewExposureHelper(binding.root)

    init {
        container(binding.root) {
            // Only one child is shown, chosen by banner subtype; other subtypes add no child and
            // render hides the root.
            if (model is BananaHomeResponse.HomeOperationCouponBanner) {
                renderWith<HomeOperationBannerCouponsGranule>(0) {
                    HomeOperationBannerCouponsGranule()
                }
            } else if (model is BananaHomeResponse.HomeOperationPicBanner) {
                renderWith<HomeOperationBannerPicGranule>(1) {
                    HomeOperationBannerPicGranule()
                }
            }
        }

        module {
            itemModel<HomeOperationBannerCouponsGranule> {
                // Each cast matches the type check that selects this child in the container above.
                model as BananaHomeResponse.HomeOperationCouponBanner
            }
            itemModel<HomeOperationBannerPicGranule> {
                model as BananaHomeResponse.HomeOperationPicBanner
            }
        }

        binding.root bindExposureHelper exposureHelper
    }

    override fun render() {
        // Banner subtypes other than coupon or picture hide the whole card.
        if (model !is BananaHomeResponse.HomeOperationCouponBanner && model !is BananaHomeResponse.HomeOperationPicBanner) {
            binding.root.isGone = true
            return
        }

        // Null for picture banners, which skip both coupon checks below.
        val couponData = (model as? BananaHomeResponse.HomeOperationCouponBanner)

        // Coupon 为空的情况
        if (couponData != null && (couponData.coupons.isNullOrEmpty())) {
            binding.root.isGone = true
            return
        }

        // type:MIX_COUPON时，coupons为空或不是个数必须为2的情况
        if (couponData != null && couponData.type == "MIX_COUPON" && (couponData.coupons?.size != 2)) {
            binding.root.isGone = true
            return
        }
        // Must be set back here because an earlier render may have hidden this view.
        binding.root.isVisible = true
        refresh()
    }
}
