/*
 * Configures a banner granule so that each bind records a show event and hands the model's banners
 * to the banner view. It also supplies a listener that records tracking events when a banner item
 * is clicked or exposed. The banner model and user status are delegated scope references, so they
 * are resolved when the bind block or a listener callback reads them, not when configuration runs.
 * The fragment's login interceptor is attached to the banner view during configuration, before any
 * bind.
 */
package com.lanvano.banana.modules.homepage.account

import android.view.View
import com.lanvano.banana.models.BannerModel
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.generalloanlib.models.BannerItem
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.widgets.banner.BannerView
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.supertoolkit.customtools.EventParamsConfigurator
import org.json.JSONObject

/**
 * Implements the granule-configuration function type so an instance can be passed directly
 * wherever such a lambda is expected.
 */
class BannerGranuleConfigurator(
    private val viewFactory: BannerItemViewFactory,
    private val fragment: NewLoanAccountCenterFragment
) : (FunctionalGranule<View>) -> Unit {
    /**
     * Delegates to configureGranule.
     */
    override fun invoke(item: FunctionalGranule<View>) {
        configureGranule(item)
    }

    fun configureGranule(granule: FunctionalGranule<View>) {
        val binding = viewFactory.binding
        val model: BannerModel by
            granule.scope.Reference<BannerModel>(Any::class.java, Qualifiers.ItemModel.combine(UnQualified))
        // Nullable, so a missing user status is passed to the tracking call as null.
        val userStatus: String? by granule.scope.Reference<String?>(String::class.java, UserStatusQualifier)
        val bannerListener = object : BannerView.StatisticsListener<BannerItem> {
            // Inside both callbacks, model is the clicked or exposed BannerItem, which shadows the
            // outer BannerModel, so actionUrl and sensorsData come from the single item.
            override fun onItemClick(model: BannerItem?, position: Int) {
                ThirdPartEventUtils.trackObjectEventWithContext(
                        this@BannerGranuleConfigurator.fragment.context,
                        "zebra_mine_page_banner_click_v4",
                        model,
                        userStatus
                )
                // Sent on every click with a fixed requirement id; next_url is null when the item
                // is null.
                ThirdPartEventUtils.trackSensorsEventDefault("login_b92_c3156_click", object : EventParamsConfigurator {
                    override fun configure(jsonObject: JSONObject) {
                        jsonObject.put("requirement_id", 208);
                        jsonObject.put("track_sign", "alogin.b92.c3156.click.login_b92_c3156_click");
                        jsonObject.put("next_url", model?.actionUrl)

                    }
                })
                val sensorsData = model?.sensorsData
                // The market event is sent only when the item has non-empty sensorsData; a null
                // item or an empty map skips it.
                if (!sensorsData.isNullOrEmpty()) {
                    ThirdPartEventUtils.trackSensorsEventDefault("loanMarket_c4397_d4398_click", object : EventParamsConfigurator {
                        override fun configure(jsonObject: JSONObject) {
                            jsonObject.put("requirement_id", 687)
                            jsonObject.put("track_sign", "aloanMarket.c4397.d4398.click.loanMarket_c4397_d4398_click")
                            jsonObject.put("type", "banner")
                            jsonObject.put("page_name", "我的页")
                            // These entries are put after the fixed keys, so JSONObject.put
                            // replaces any fixed value with the same key, for example a
                            // sensorsData entry type=card overrides type=banner.
                            model?.sensorsData?.forEach {
                                jsonObject.put(it.key, it.value)

                            }
                        }
                    })
                }
            }

            // Mirrors onItemClick with exposure event names, but sends no context-based event.
            override fun onItemExposed(model: BannerItem?, position: Int) {
                ThirdPartEventUtils.trackSensorsEventDefault("login_b92_c3156_exposure", object : EventParamsConfigurator {
                    override fun configure(jsonObject: JSONObject) {
                        jsonObject.put("requirement_id", 208);
                        jsonObject.put("track_sign", "alogin.b92.c3156.exposure.login_b92_c3156_exposure");
                        jsonObject.put("next_url", model?.actionUrl)

                    }
                })
                val sensorsData = model?.sensorsData
                if (!sensorsData.isNullOrEmpty()) {
                    ThirdPartEventUtils.trackSensorsEventDefault("loanMarket_c4397_exposure", object : EventParamsConfigurator {
                        override fun configure(jsonObject: JSONObject) {
                            jsonObject.put("requirement_id", 687)
                            jsonObject.put("track_sign", "aloanMarket.c4397.exposure.loanMarket_c4397_exposure")
                            jsonObject.put("type", "banner")
                            jsonObject.put("page_name", "我的页")
                            model?.sensorsData?.forEach {
                                jsonObject.put(it.key, it.value)

                            }
                        }
                    })
                }
            }


            // Receiving a new data list triggers no tracking.
            override fun onDataSet(data: ArrayList<BannerItem>?) {
            }
        }
        // Clicks pass through the fragment's login interceptor.
        binding.vBanner.setClickInterceptor(fragment.loginInterceptor)
        // The block runs on each bind, so the show event is recorded once per bind, not once per
        // configuration.
        granule.setOnBind {
            ThirdPartEventUtils.trackObjectEventWithContext(
                    fragment.context,
                    "zebra_mine_page_banner_show_v4",
                    model,
                    userStatus
            )
            binding.vBanner.bindData(model.banners, bannerListener)
        }
    }
}
