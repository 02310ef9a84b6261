/*
 * Drives a dismissible floating bar at the bottom of the home page, with an icon, a countdown
 * title and an action button, and reports its visibility to the owner through onShowCallback.
 * render hides the bar and reports false when no model is bound or the user has closed it.
 * Otherwise it reports true, shows the bar, loads the icon and starts the countdown. The click
 * handlers set up in init close the bar and set dismissed, or navigate, and each sends a Sensors
 * event with requirement_id 270. dismissed belongs to this instance and only render reads it.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemHomeBottomFloatingBinding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.exposure.bindExposureListener
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.supertoolkit.widgets.BaseUtils

/**
 * onShowCallback can receive false several times in a row, from render, from the close button and
 * from the countdown finishing.
 */
class HomeV4BottomFloatingGranule(
    private val onShowCallback: (Boolean) -> Unit,
) : Granule(), GranuleViewBindingSupport {

    private val binding = inflateBinding<ItemHomeBottomFloatingBinding>()

    private val model: BananaHomeResponse.HomeBottomFloatingInfo? by scope.Reference<BananaHomeResponse.HomeBottomFloatingInfo?>(
        Any::class.java,
        Qualifiers.ItemModel.combine(UnQualified)
    )

    // 用户点击关闭后不再展示
    private var dismissed = false

    init {
        with(binding) {
            ivBottomFloatingClose.setOnClickListener {
                // When BaseUtils.isFastClick returns true the click is dropped, so nothing is
                // hidden, reported or tracked.
                if (BaseUtils.isFastClick()) return@setOnClickListener

                root.visibility = View.GONE
                onShowCallback(false)
                // Every later render sees this flag and keeps the bar hidden, even if a model is
                // bound again.
                dismissed = true
                ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c3440_d3442_click") {
                    it.put(
                        "requirement_id",
                        270
                    )
                    it.put(
                        "track_sign",
                        "alogin.b91.c3440.d3442.click.login_b91_c3440_d3442_click"
                    )
                }
            }
            tvBottomFloatingAction.setOnClickListener {
                if (BaseUtils.isFastClick()) return@setOnClickListener
                // The button may be null, in which case a null redirectUrl is passed to
                // UriHandler.navigate.
                UriHandler.navigate(context, model!!.button?.redirectUrl)
                ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c3440_d3441_click") {
                    it.put(
                        "requirement_id",
                        270
                    )
                    it.put(
                        "track_sign",
                        "alogin.b91.c3440.d3441.click.login_b91_c3440_d3441_click"
                    )
                }
            }
            // 消费整块区域的点击
            root.setOnClickListener { }
            // 曝光埋点
            root.bindExposureListener {
                // The exposure event is sent from the listener bound to root, not from render.
                ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c3440_exposure") {
                    it.put(
                        "requirement_id",
                        270
                    )
                    it.put(
                        "track_sign",
                        "alogin.b91.c3440.exposure.login_b91_c3440_exposure"
                    )
                }
            }
        }
    }

    override fun render() {
        // Both cases hide the view and report false, so the owner sees the same result whether
        // data is missing or the user dismissed the bar.
        if (model == null || dismissed) {
            binding.root.visibility = View.GONE
            onShowCallback(false)
            return
        }

        // The owner is told the bar is showing before the root is made visible and filled in.
        onShowCallback(true)
        binding.root.visibility = View.VISIBLE

        // If the icon URL fails to load, ic_coin is shown instead.
        Glide.with(context).load(model!!.iconUrl).error(R.drawable.ic_coin)
            .into(binding.ivBottomFloatingIcon)

        binding.tvBottomFloatingTitle.apply {
            // highlightTime is set to false before setData receives the countdown tip.
            highlightTime = false
            setData(model!!.countdownTip)
            // When the countdown finishes, the bar is hidden and false is reported, but dismissed
            // stays false, so a later render with a model shows the bar again.
            setOnTickFinishListener {
                binding.root.visibility = View.GONE
                onShowCallback(false)
            }
        }
        binding.tvBottomFloatingAction.text = model!!.button?.buttonText
    }

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemHomeBottomFloatingBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        return ItemHomeBottomFloatingBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
