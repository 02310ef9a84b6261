/*
 * Configures a header-tip granule so that, on each bind, it reads the toolbar tip model from the
 * granule's scope and fills the shared view binding. The icon is loaded with Glide, and its
 * visibility follows the load result. The tip text is set right away.
 */
package com.lanvano.banana.modules.homepage

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalGranule

internal class HeaderTipGranuleConfigurer(
    private val viewFactory: HeaderTipViewFactory,
    private val revision: YqdHomeFragmentV4Revision,
) : (FunctionalGranule<View>) -> Unit {
    override fun invoke(granule: FunctionalGranule<View>) {
        val binding = viewFactory.binding
        // The reference looks up the item model under the ItemModel qualifier combined with
        // UnQualified; it is only resolved when the delegate is read inside the bind block.
        val model = granule.scope.Reference<BananaHomeResponse.ToolbarTip>(
            Any::class.java,
            Qualifiers.ItemModel.combine(UnQualified)
        )
        // This block runs on every bind, so each step must reset anything a previous bind changed.
        granule.setOnBind {
            val toolbarTip: BananaHomeResponse.ToolbarTip by model
            Glide.with(revision.commonActivity)
                .load(toolbarTip.iconUrl)
                .listener(object : RequestListener<String, GlideDrawable> {
                    override fun onException(
                        e: Exception?,
                        model: String?,
                        target: Target<GlideDrawable>?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // A failed load hides the icon, and returning true marks the failure as
                        // handled, so Glide does not pass it on to the target.
                        binding.ivIcon.isGone = true
                        return true
                    }

                    override fun onResourceReady(
                        resource: GlideDrawable?,
                        model: String?,
                        target: Target<GlideDrawable>?,
                        isFromMemoryCache: Boolean,
                        isFirstResource: Boolean,
                    ): Boolean {
                        // This restores visibility that an earlier failed bind may have removed;
                        // returning false lets Glide put the drawable into the image view as
                        // usual.
                        binding.ivIcon.isVisible = true
                        return false
                    }
                })
                .into(binding.ivIcon)
            // The text does not wait for the image request, so the tip still shows when the icon
            // load fails.
            binding.tvTip.text = toolbarTip.tip
        }
    }
}
