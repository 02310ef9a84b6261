/*
 * Shows an image with an optional title above it, taken from a `CommonTitleImageComponent` in the
 * scope. `render` does nothing when there is no image URL. Otherwise it loads the image with Glide
 * and shows the title only when the title text is present.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.lanvano.banana.databinding.ItemHomeV4r1CommonTitleImageBinding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine

class HomeV4R1CommonTitleImageGranule: Granule(), GranuleViewBindingSupport {
    override fun bindViewBinding(view: View): ViewBinding {
        return ItemHomeV4r1CommonTitleImageBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, group: ViewGroup): ViewBinding {
        return ItemHomeV4r1CommonTitleImageBinding.inflate(LayoutInflater.from(context), group, false)
    }

    private val binding: ItemHomeV4r1CommonTitleImageBinding = inflateBinding()

    private val model: BananaHomeResponse.CommonTitleImageComponent by scope.Reference(Any::class.java, Qualifiers.ItemModel.combine(UnQualified))

    override fun render() {
        // Returning here skips the title too. When this granule renders again, the image and title
        // views keep whatever they last showed.
        if (model.imageUrl.isNullOrEmpty()) {
            return
        }

        Glide.with(context).load(model.imageUrl).into(binding.ivContent)
        binding.tvTitle.text = model.title
        // A null or empty title collapses the view, so the image takes the space.
        binding.tvTitle.visibility = if (model.title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
