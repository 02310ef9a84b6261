/*
 * Shows a banner carousel on the home page and reports its data, clicks and exposures to
 * analytics. Construction gets the binding, user status, home version and click interceptor, and
 * the init block sets up the banner view, with indicator colours set only for HomeVersion.V4.
 * render then passes the item model list to the banner along with a statistics listener. The
 * listener's callbacks send tracking events, whose names are picked through
 * homeVersion.selectValue, plus fixed-sign sensor events for clicks and exposures. The two
 * ViewBinding overrides return the binding either from an existing view or by inflating a new one.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemHomeBannerCardBinding
import com.lanvano.banana.models.HomeVersion
import com.lanvano.banana.modules.homepage.HomeVersionQualifier
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.generalloanlib.models.BannerItem
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.widgets.banner.BannerView
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.get

class HomeBannerGranule : Granule(), GranuleViewBindingSupport {
    /**
     * Declared before the init block because Kotlin runs property initializers and init blocks in
     * source order, and init reads binding.
     */
    private val binding: ItemHomeBannerCardBinding = inflateBinding()
    private val userStatus: String? = get(UserStatusQualifier)
    private val model: ArrayList<BannerItem> by itemModel()
    private val homeVersion: HomeVersion = get(HomeVersionQualifier)

    private val clickInterceptor: ClickInterceptor = get()

    init {
        // For every version other than V4, the indicator colours stay at the banner's own
        // defaults.
        binding.banner.setClickInterceptor(clickInterceptor)
        if (HomeVersion.V4 == homeVersion) {
            binding.banner.setIndicatorUnselectedPointColor(R.color.c_d9d9d9)
            binding.banner.setIndicatorPointColor(R.color.c_242533)
        }
    }

    /**
     * Initialized after the init block, so init cannot use it; only render reads it, after
     * construction has finished.
     */
    private val bannerListener =
        object : BannerView.StatisticsListener<BannerItem> {
            // Receives the whole data list the banner was given and sends it in one event with the
            // user status.
            override fun onDataSet(data: ArrayList<BannerItem>?) {
                ThirdPartEventUtils.trackObjectEventWithContext(
                    context,
                    homeVersion.selectValue(
                        "zebra_uv_home_page_banner_card_show",
                        "zebra_uv_home_page_banner_card_show_v4"
                    ),
                    data,
                    userStatus
                )
            }

            override fun onItemClick(bannerInfo: BannerItem?, position: Int) {
                ThirdPartEventUtils.trackViewWithData(
                    binding.banner,
                    homeVersion.selectValue(
                        "zebra_uv_home_page_click_banner_card",
                        "zebra_uv_home_page_click_banner_card_v4"
                    ),
                    bannerInfo,
                    userStatus
                )
                // The position from onItemClick is sent as a string, so 2 becomes "2"; the safe
                // calls keep a null bannerInfo from throwing while the fields are filled.
                ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2648_click") { jsonObject ->
                    jsonObject.put("requirement_id", 126)
                    jsonObject.put("track_sign", "alogin.b91.c2648.click.login_b91_c2648_click")
                    jsonObject.put("pic_name", bannerInfo?.materialName)
                    jsonObject.put("current_url", bannerInfo?.getImageUrl())
                    jsonObject.put("next_url", bannerInfo?.getActionUrl())
                    jsonObject.put("pic_seq", position.toString())
                }
            }

            // The item is non-null here, so its fields are read directly.
            override fun onItemExposed(model: BannerItem, position: Int) {
                ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2648_exposure") { jsonObject ->
                    jsonObject.put("requirement_id", 126)
                    jsonObject.put("track_sign", "alogin.b91.c2648.exposure.login_b91_c2648_exposure")
                    jsonObject.put("pic_name", model.pictureName)
                    jsonObject.put("current_url", model.getImageUrl())
                    jsonObject.put("next_url", model.getActionUrl())
                    jsonObject.put("pic_seq", position.toString())
                }
            }
        }

    override fun render() {
        // Each call rebinds the current model list with the same listener instance.
        binding.banner.bindData(model, bannerListener)
    }

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemHomeBannerCardBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        // attachToParent is false, so the inflated view comes back unattached and the caller adds
        // it to parent.
        return ItemHomeBannerCardBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
