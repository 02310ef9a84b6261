/*
 * Shows the bottom area of the home page for logged-out users, using an UnLoginArea item model
 * from the granule scope. When no model is bound, render hides the whole root. Otherwise it
 * reports a show event, makes the root visible, shows the title only when it has text, and loads
 * the image with Glide.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.lanvano.banana.databinding.ItemHomeBottomUnLoginAreaBinding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine

class HomeUnLoginAreaGranule : Granule(), GranuleViewBindingSupport {


    private val binding = inflateBinding<ItemHomeBottomUnLoginAreaBinding>()

    private val model: BananaHomeResponse.UnLoginArea? by scope.Reference<BananaHomeResponse.UnLoginArea?>(
        Any::class.java,
        Qualifiers.ItemModel.combine(UnQualified)
    )

    override fun render() {
        // Visibility is set in both branches, so a view hidden on an earlier render becomes
        // visible again once a model is present.
        if (model == null) {
            binding.root.visibility = View.GONE
            return
        }

        // This is reached only when a model exists, so a hidden area reports no show event.
        ThirdPartEventUtils.trackEvent(
            context,
            "zebra_uv_home_bottom_un_login_area_show"
        )

        binding.root.visibility = View.VISIBLE

        binding.tvTitle.text = model?.title
        // A null title and an empty title both set isGone to true, so neither leaves a blank text
        // row.
        binding.tvTitle.isGone = model?.title.isNullOrEmpty()

        Glide.with(context).load(model?.imageUrl).into(binding.ivImage)
    }

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemHomeBottomUnLoginAreaBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        return ItemHomeBottomUnLoginAreaBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
