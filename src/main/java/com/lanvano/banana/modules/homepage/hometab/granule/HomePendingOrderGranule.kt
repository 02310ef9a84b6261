/*
 * Renders a home-page pending-order card from a PendingOrderBanner model, with a title, a
 * countdown tip in optional server colors, the action button text and an optional left tip with an
 * icon. The init block wires the button click and the root exposure callback once, and each of
 * them sends a Sensors event. The click handler then navigates to the button's redirect URL. Each
 * render call fills the views from the current model and sets a countdown-finish listener that
 * posts EventRefreshHome(true) on the default EventBus. The two ViewBinding methods at the end
 * supply the binding for inflateBinding.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.lanvano.banana.databinding.ItemHomePendingOrderBannerBinding
import com.lanvano.banana.models.EventRefreshHome
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.exposure.bindExposureListener
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.get
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import org.greenrobot.eventbus.EventBus

/**
 * 首页待办订单卡片
 */
class HomePendingOrderGranule : Granule(), GranuleViewBindingSupport {
    private val binding = inflateBinding<ItemHomePendingOrderBannerBinding>()
    /**
     * The model is read through the delegate each time it is accessed, so the handlers set up in
     * init use whatever model is bound when they fire, not the one present at construction.
     */
    private val model by itemModel<BananaHomeResponse.PendingOrderBanner>()

    /**
     * Resolved from the granule DI container and passed to setClickInterceptor, which wraps the
     * button click.
     */
    private val clickInterceptor: ClickInterceptor = get()

    init {
        binding.btnAction.setClickInterceptor(clickInterceptor) {
            // The annotation sits on a named local function, which the lambda calls with the
            // granule's context and the clicked view.
            @SensorsDataInstrumented
            fun onActionButtonClick(context: Context?, view: View) {
                ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c4590_d4591_click") {
                    it?.put("requirement_id", 788)
                    it?.put(
                        "track_sign",
                        "alogin.b91.c${4590}.d${4591}.click.login_b91_c4590_d4591_click"
                    )
                }
                // If the model has no button, the redirect URL is null and that null is passed to
                // navigate as is.
                UriHandler.navigate(context, model.button?.redirectUrl)
            }

            onActionButtonClick(context, it)
        }

        binding.root.bindExposureListener {
            ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c4590_exposure") {
                it?.put("requirement_id", 788)
                it?.put("track_sign", "alogin.b91.c${4590}.exposure.login_b91_c4590_exposure")
            }
        }
    }

    override fun render() {
        binding.title.text = model.title

        model.countdownTip?.textColor?.let {
            // Color.parseColor throws on a malformed string such as "red1". runCatching turns that
            // into null, so the view keeps its current text color.
            runCatching { Color.parseColor(it) }
                .getOrNull()
                ?.let { binding.countdownTip.setTextColor(it) }
        }


        model.countdownTip?.highlightColor?.let {
            runCatching { Color.parseColor(it) }
                .getOrNull()
                ?.let { binding.countdownTip.highlightColor = it }
        }
        // Both colors are applied before the countdown data is set.
        binding.countdownTip.setData(model.countdownTip)

        binding.countdownTip.setOnTickFinishListener {
            EventBus.getDefault().post(EventRefreshHome(true))
        }

        binding.btnAction.text = model.button?.buttonText

        //入额提示
        model.leftTip.let {
            // A null leftTip hides the whole left-tip row. Otherwise the row is shown and filled
            // below.
            binding.leftTip.visibility = if (it != null) View.VISIBLE else View.GONE
            it?.let { left: BananaHomeResponse.PendingOrderLeftTip ->
                binding.leftTipContent.text = left.content
                // A null or empty icon skips the Glide load, so leftTipIcon keeps whatever image
                // it already holds.
                if (left.icon.isNullOrEmpty().not()) {
                    Glide.with(context)
                        .load(left.icon)
                        .into(binding.leftTipIcon)
                }
            }
        }

    }

    override fun bindViewBinding(view: View): ViewBinding = ItemHomePendingOrderBannerBinding.bind(view)

    /**
     * Passing false for attachToRoot uses the parent only for layout params, leaving attachment to
     * the caller.
     */
    override fun inflateViewBinding(context: Context, root: ViewGroup): ViewBinding =
        ItemHomePendingOrderBannerBinding.inflate(LayoutInflater.from(context), root, false)

}
