/*
 * Hosts a home operation banner that fills its root view with one of two child granules, a coupon
 * layout or a picture layout, chosen by the runtime subtype of its item model. The container
 * declaration picks which child to create. The configure block passes that child the same model,
 * cast to its subtype. render decides whether the banner is shown at all, and calls refresh only
 * when it is. An exposure helper is built on the root view and bound to it in init.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.LayoutHomeOperationBannerBinding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.generalloanlib.utils.exposure.ViewExposureHelper
import com.lanvano.generalloanlib.utils.exposure.bindExposureHelper
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.gm.GranuleParent
import com.lanvano.granule.gm.configure

class HomeOperationBannerGranule :
    Granule(),
    GranuleParent,
    GranuleViewBindingSupport {
    private val model by itemModel<BananaHomeResponse.HomeOperationBanner>()
    private val binding = inflateBinding<LayoutHomeOperationBannerBinding>()

    override fun bindViewBinding(view: View): ViewBinding = LayoutHomeOperationBannerBinding.bind(view)

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
        LayoutHomeOperationBannerBinding.inflate(LayoutInflater.from(context), parent, false)

    /**
     * It is built from binding.root, so it must stay declared after binding, because property
     * initializers run in order.
     */
    private val exposureHelper = ViewExposureHelper(binding.root)

    init {
        declareContainer(binding.root) {
            if (model is BananaHomeResponse.HomeOperationCouponBanner) {
                createGranule<HomeOperationBannerCouponsGranule> {
                    HomeOperationBannerCouponsGranule()
                }
            } else if (model is BananaHomeResponse.HomeOperationPicBanner) {
                createGranule<HomeOperationBannerPicGranule> {
                    HomeOperationBannerPicGranule()
                }
            }
        }

        // Each cast matches the type check in the container above. Only the child for the model's
        // subtype is created, so the cast that child gets fits the model.
        configure {
            addGranuleDefinition<HomeOperationBannerCouponsGranule> {
                model as BananaHomeResponse.HomeOperationCouponBanner
            }
            addGranuleDefinition<HomeOperationBannerPicGranule> {
                model as BananaHomeResponse.HomeOperationPicBanner
            }
        }

        binding.root.bindExposureHelper(exposureHelper)
    }

    override fun render() {
        // No child exists for any other subtype, so the whole banner is hidden rather than left as
        // an empty container.
        if (model !is BananaHomeResponse.HomeOperationCouponBanner && model !is BananaHomeResponse.HomeOperationPicBanner) {
            binding.root.isGone = true
            return
        }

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
        // Visibility is set back here because an earlier render of this granule may have set the
        // root gone.
        binding.root.isVisible = true
        refresh()
    }
}
