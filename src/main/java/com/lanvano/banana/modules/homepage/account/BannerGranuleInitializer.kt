/*
 * Wires the account page's banner granule, running once for each granule it is given. Model and
 * user status come from the granule's scope through delegated references, so each read fetches the
 * value current at that moment. The method builds one statistics listener and installs the click
 * interceptor and popup handler on the banner view once. It then registers a bind callback that
 * reports the show event and hands the banner list, with that listener, to the view. Event ids are
 * picked on demand by `eventIdUnit` at each click, exposure or bind.
 */
package com.lanvano.banana.modules.homepage.account

import android.content.Context
import android.view.View
import com.lanvano.banana.activities.BananaMainActivity
import com.lanvano.banana.models.BannerModel
import com.lanvano.banana.modules.homepage.BananaHomeStatisticsEvents
import com.lanvano.banana.modules.homepage.BananaSingleDialogHelper
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.generalloanlib.interfaces.IBanner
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
 * Sets up the account page banner granule: statistics, click interception,
 * popups and binding of the banner list.
 */
class BannerGranuleInitializer(
    private val viewFactory: BannerItemViewFactory,
    private val fragment: AccountCenterFragment,
) : (FunctionalGranule<View>) -> Unit {

    override fun invoke(receiver: FunctionalGranule<View>) {
        val binding = viewFactory.binding

        // Every read of this delegated property goes through the scope reference, so the bind
        // callback gets the model at bind time, not a copy taken here.
        val modelBanner: BannerModel by receiver.scope.Reference<BannerModel>(
            Any::class.java,
            combine(Qualifiers.ItemModel, UnQualified),
        )

        // Nullable; it is passed as-is to every object-event call below.
        val userStatus: String? by receiver.scope.Reference<String?>(String::class.java, UserStatusQualifier)

        // A lambda rather than a value, so the version is read again at each event.
        // `accountListBody` is nullable, so `chooseByVersion` may receive null.
        val eventIdUnit = {
            fragment.accountListBody?.version.chooseByVersion(
                BananaHomeStatisticsEvents.bannerCard,
                BananaHomeStatisticsEvents.bannerV4
            )
        }

        // Built once per `invoke` and reused by every later bind of this granule.
        val statisticsListener = object : BannerView.StatisticsListener<BannerItem> {
            override fun onItemClick(bannerInfo: BannerItem?, position: Int) {
                ThirdPartEventUtils.trackObjectEventWithContext(
                    fragment.context,
                    eventIdUnit().clickEventId,
                    bannerInfo,
                    userStatus
                )
                // Always sent, even for a null item. A null `actionUrl` removes `next_url` because
                // `JSONObject.put` with null drops the key. The name falls back to "" and the
                // coupon count to 0, so those two keys are always present.
                ThirdPartEventUtils.trackSensorsEventDefault("login_b92_c3156_click", object :
                    EventParamsConfigurator {
                        override fun configure(jsonObject: JSONObject) {
                            jsonObject.put("requirement_id", 368)
                            jsonObject.put(
                                "track_sign",
                                "alogin.b92.c3156.click.login_b92_c3156_click"
                            )
                            jsonObject.put("next_url", bannerInfo?.actionUrl)
                            jsonObject.put("banner_pic_name", bannerInfo?.materialName ?: "")
                            jsonObject.put("coupon_num", bannerInfo?.couponCount ?: 0)
                        }
                    })
                // The second event is sent only when the item, its `sensorsData` and the map's
                // contents are all non-empty; a null item or an empty map skips it.
                if (bannerInfo?.sensorsData?.isNotEmpty() == true) {
                    ThirdPartEventUtils.trackSensorsEventDefault(
                        "loanMarket_c4397_d4398_click",
                        object :
                            EventParamsConfigurator {
                            override fun configure(jsonObject: JSONObject) {
                                jsonObject.put(
                                    "requirement_id",
                                    687
                                )
                                jsonObject.put(
                                    "track_sign",
                                    "aloanMarket.c4397.d4398.click.loanMarket_c4397_d4398_click"
                                )
                                jsonObject.put("type", "banner")
                                jsonObject.put("page_name", "我的页")
                                // The entries are put after the fixed fields, and `put`
                                // overwrites. So a `sensorsData` key "type" would replace
                                // "banner".
                                bannerInfo.sensorsData?.forEach { (key, value) ->
                                    jsonObject.put(key, value)
                                }
                            }
                        })

                }
            }


            // Mirrors the click payload, but sends no object event and uses the exposure event
            // names.
            override fun onItemExposed(banner: BannerItem?, position: Int) {
                ThirdPartEventUtils.trackSensorsEventDefault("login_b92_c3156_exposure", object :
                    EventParamsConfigurator {
                    override fun configure(jsonObject: JSONObject) {
                        jsonObject.put("requirement_id", 368)
                        jsonObject.put(
                            "track_sign",
                            "alogin.b92.c3156.exposure.login_b92_c3156_exposure"
                        )
                        jsonObject.put("next_url", banner?.actionUrl)
                        jsonObject.put("banner_pic_name", banner?.materialName ?: "")
                        jsonObject.put("coupon_num", banner?.couponCount ?: 0)
                    }
                })
                if (banner?.sensorsData?.isNotEmpty() == true) {
                    ThirdPartEventUtils.trackSensorsEventDefault(
                        "loanMarket_c4397_exposure",
                        object :
                            EventParamsConfigurator {
                            override fun configure(jsonObject: JSONObject) {
                                jsonObject.put(
                                    "requirement_id",
                                    687
                                )
                                jsonObject.put(
                                    "track_sign",
                                    "aloanMarket.c4397.exposure.loanMarket_c4397_exposure"
                                )
                                jsonObject.put("type", "banner")
                                jsonObject.put("page_name", "我的页")
                                banner.sensorsData?.forEach { (key, value) ->
                                    jsonObject.put(key, value)
                                }
                            }
                        })

                }
            }

            override fun onDataSet(data: ArrayList<BannerItem>?) {}
        }

        // Set at setup rather than on bind, so the interceptor stays the same across rebinds.
        binding.vBanner.setClickInterceptor(
            fragment.loginInterceptor
        )

        // The safe-call chain skips the whole call, including the `!!` on `popupComponent`, when
        // the activity is not a `BananaMainActivity` or has no dialog helper. When a dialog is
        // shown, `popupComponent` must be non-null.
        binding.vBanner.setPopupHandler(object : BannerView.PopupHandler {
            override fun showPopup(context: Context, banner: IBanner, position: Int) {
                (fragment.commonActivity as? BananaMainActivity)?.singleDialogHelper?.showDialog(
                    banner.popupComponent!!,
                    {

                    },
                    BananaSingleDialogHelper.DefaultDialogEventListener
                )

            }
        })



        // Runs on every bind: the show event is reported with the whole model first, then the
        // current banner list is pushed to the view.
        receiver.setOnBind {

            ThirdPartEventUtils.trackObjectEventWithContext(
                fragment.context,
                eventIdUnit().showEventId,
                modelBanner,
                userStatus
            )

            binding.vBanner.bindData(
                modelBanner.banners,
                statisticsListener
            )
        }
    }
}
