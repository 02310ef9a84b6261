/*
 * Shows an activity card with the title and content from the bound ActivityCard model. A tap on
 * the card goes through a ClickInterceptor taken from the scope, opens the model's redirectUrl and
 * then logs a click event carrying the model and the user status.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemHomeActivityCardBinding
import com.lanvano.banana.models.BananaHomeBodyV3
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.reference

class HomeActivityCardGranule : Granule(), GranuleViewBindingSupport {

    private val binding: ItemHomeActivityCardBinding = inflateBinding()

    private val model by itemModel<BananaHomeBodyV3.ActivityCard>()
    private val userStatus by reference<String>(UserStatusQualifier)

    /**
     * Resolved once when the granule is built and shared by every click on this card.
     */
    private val interceptor: ClickInterceptor = scope.get()

    init {
        // The listener is set once in init, and model is read inside it at click time, so a tap
        // uses whichever model is bound then.
        binding.root.setClickInterceptor(interceptor = interceptor) {
            UriHandler.navigate(context, model.redirectUrl)
            ThirdPartEventUtils.trackObjectEventWithContext(
                context,
                "zebra_uv_home_page_v3_click_activity_card",
                model,
                userStatus
            )
        }
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
        ItemHomeActivityCardBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bindViewBinding(itemView: View): ViewBinding = ItemHomeActivityCardBinding.bind(itemView)

    /**
     * Only the text changes per render; click handling stays as set up in init.
     */
    override fun render(): Unit = with(binding) {
        tvTitle.text = model.title
        tvContent.text = model.content
    }

}
