package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemHomeNotificationBarV5Binding
import com.lanvano.banana.models.response.BananaHomeResponse.NotificationBarVO
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.caldevio.android.bananalibrary.common.imageLoader.Imager
import com.lanvano.generalloanlib.models.toDrawable
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.supertoolkit.formattools.SpannableUtils

/**
 * The notification bar of the revised V4 home: an icon, the scrolling message with its bold words
 * and an optional arrow. A tap opens actionUrl when there is one.
 */
class NotificationBarGranule : Granule(), GranuleViewBindingSupport {

    private val binding: ItemHomeNotificationBarV5Binding = inflateBinding()

    private val model: NotificationBarVO by scope.Reference<NotificationBarVO>(
        Any::class.java,
        Qualifiers.ItemModel.combine(UnQualified)
    )

    private val userStatus: String? by scope.Reference<String?>(String::class.java, UserStatusQualifier)

    private val clickInterceptor: ClickInterceptor = scope.get()

    init {
        binding.root.setClickInterceptor(clickInterceptor) {
            val url = model.actionUrl
            if (url.isNullOrEmpty()) {
                return@setClickInterceptor
            }
            ThirdPartEventUtils.trackObjectEventWithContext(
                context,
                "zebra_uv_home_page_notification_bar_click_v4",
                model,
                userStatus
            )
            UriHandler.navigate(context, url)
        }
    }

    override fun render() {
        val bar = model
        binding.marqueeText.text = SpannableUtils.boldMatches(bar.message, bar.boldMessageList)
        parseColor(bar.textColor)?.let { binding.marqueeText.setTextColor(it) }

        // A server icon wins; otherwise the style picks the auth or the normal icon.
        if (!bar.iconUrl.isNullOrEmpty()) {
            Imager.getLoader().loadUrl(context, bar.iconUrl, binding.icon)
        } else if (bar.iconStyle == NotificationBarVO.STYLE_AUTH) {
            binding.icon.setImageResource(R.drawable.icon_home_notification_auth)
        } else {
            binding.icon.setImageResource(R.drawable.icon_home_notification_normal)
        }

        if (bar.showArrow) {
            val arrow = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_arrow_h8_242533, null)?.mutate()
            arrow?.let { drawable ->
                parseColor(bar.arrowColor)?.let { DrawableCompat.setTint(drawable, it) }
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            }
            binding.marqueeText.setCompoundDrawables(null, null, arrow, null)
        } else {
            binding.marqueeText.setCompoundDrawables(null, null, null, null)
        }

        val background = bar.background
        if (background != null) {
            binding.backgroundView.background = background.toDrawable(context)
        } else {
            binding.backgroundView.setBackgroundResource(R.color.c_ffffff)
        }
    }

    private fun parseColor(color: String?): Int? =
        if (color.isNullOrEmpty()) null else runCatching { Color.parseColor(color) }.getOrNull()

    override fun bindViewBinding(view: View): ViewBinding = ItemHomeNotificationBarV5Binding.bind(view)

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
        ItemHomeNotificationBarV5Binding.inflate(LayoutInflater.from(context), parent, false)
}
