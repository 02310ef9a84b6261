/*
 * Sets up the about-us child granule's views from the binding supplied by the view factory. Setup
 * runs once: it sets the banner indicator colours and builds a dark background whose two bottom
 * corners are rounded in proportion to the banner width. Each bind then fills the banner images
 * and the three text blocks from homeBody.aboutUsCard. Binding dereferences the card with !!, so
 * it depends on the parent only attaching this granule when the card exists.
 */
package com.lanvano.banana.modules.homepage

import android.view.View
import androidx.core.view.ViewCompat
import com.lanvano.banana.R
import com.lanvano.banana.models.BananaHomeBodyV3
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.widgets.CornerMaskDrawable
import com.lanvano.generalloanlib.widgets.banner.BannerView
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.px
import com.lanvano.supertoolkit.customtools.dims.toDp
import com.lanvano.supertoolkit.formattools.SpannableUtils

class AboutUsGranuleConfigurator(
    private val viewFactory: AboutUsItemViewFactory,
    private val fragment: YqdHomeFragmentV3
) {
    fun configureGranule(granule: FunctionalGranule<View>) {
        val viewBinding = viewFactory.getBinding()
        viewBinding.apply {
            vBanner.setIndicatorPointColor(R.color.c_242533)
            vBanner.setIndicatorUnselectedPointColor(R.color.c_8c242533)

            // Corner radius scales with the banner width: 8 per 345 of width
            val buildCornerMask = {
                val radius = fragment.toDp(vBanner.measuredWidth.px) / 345 * 8f

                flBackground.background = CornerMaskDrawable(YqdHomeFragmentV3.resolveColorOf(fragment, R.color.c_242533)).apply {
                    // Only the bottom corners get a mask, so the top edge of the background stays
                    // square.
                    setCornerMask(
                        bottomLeftMask = CornerMaskDrawable.CornerMask.create(fragment.requireContext(), -1, radius.dp),
                        bottomRightMask = CornerMaskDrawable.CornerMask.create(fragment.requireContext(), -1, radius.dp)
                    )
                }
            }
            // measuredWidth is only meaningful after a completed layout, so the mask is built
            // right away only when the banner is laid out and no new layout is pending.
            if (ViewCompat.isLaidOut(vBanner) && vBanner.isLayoutRequested.not()) {
                buildCornerMask()
            } else {
                vBanner.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // The listener removes itself before building, so the mask is built once,
                        // on the first layout, and not again on every later size change.
                        view.removeOnLayoutChangeListener(this)
                        buildCornerMask()
                    }
                })
            }

            granule.setOnBind {
                with(fragment.homeBody.aboutUsCard!!) {
                    // Each bind replaces the banner images with the card's imageList and attaches
                    // a listener that reports item views.
                    vBanner.setBannerData(imageList, object : BannerView.StatisticsListener<BananaHomeBodyV3.AboutUsCard.ImageItem> {
                        override fun onItemShow(bannerInfo: BananaHomeBodyV3.AboutUsCard.ImageItem?, position: Int) {
                            // Each time a banner item is shown, an event is tracked with that item
                            // and the user's loan status, which is dereferenced with !! and so
                            // must be present once items show.
                            ThirdPartEventUtils.trackObjectEventWithContext(
                                fragment.context,
                                "zebra_uv_home_page_v3_about_us_banner_item",
                                bannerInfo,
                                fragment.homeBody.loanStatusInfo!!.userStatus
                            )
                        }

                        // Data updates need no handling; only item shows are tracked.
                        override fun onDataUpdate(data: ArrayList<BananaHomeBodyV3.AboutUsCard.ImageItem>?) {}
                    })

                    // The left, centre and right blocks are filled the same way: the block's
                    // enlargeText is enlarged inside its text, and a missing enlargeText becomes
                    // an empty string. A null block leaves the description null.
                    leftBlock.let {
                        tvLeftTitle.text =
                            SpannableUtils.enlarge(it?.text, listOf(it?.enlargeText ?: ""), 20)
                        tvLeftDesc.text = it?.desc
                    }
                    centerBlock.let {
                        tvCenterTitle.text =
                            SpannableUtils.enlarge(it?.text, listOf(it?.enlargeText ?: ""), 20)
                        tvCenterDesc.text = it?.desc
                    }
                    rightBlock.let {
                        tvRightTitle.text =
                            SpannableUtils.enlarge(it?.text, listOf(it?.enlargeText ?: ""), 20)
                        tvRightDesc.text = it?.desc
                    }
                }
            }
        }
    }
}
