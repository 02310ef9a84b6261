/*
 * Shows one home-page image: render() loads the ImageComponent model's imageUrl into the image
 * view with Glide and does nothing when the URL is null or empty.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.lanvano.banana.databinding.ItemHomeImageBinding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine

class HomeImageGranule : Granule(), GranuleViewBindingSupport {
    /**
     * Typed non-null, unlike the promotion card model, so render() reads it without a null check.
     */
    private val model: BananaHomeResponse.ImageComponent by scope.Reference<BananaHomeResponse.ImageComponent>(
        Any::class.java,
        Qualifiers.ItemModel.combine(UnQualified)
    )
    private val binding = inflateBinding<ItemHomeImageBinding>()

    override fun bindViewBinding(view: View): ViewBinding = ItemHomeImageBinding.bind(view)

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
        ItemHomeImageBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun render() {
        // With no URL the image view is left untouched and keeps whatever it showed before.
        if (model.imageUrl.isNullOrEmpty().not()) {
            Glide.with(context).load(model.imageUrl).into(binding.ivImage)
        }
    }
}
