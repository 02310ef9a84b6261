/*
 * Shows an operation loan card whose view binding comes from inflateBinding, through the two
 * GranuleViewBindingSupport hooks. The model and user status are delegated scope lookups. render
 * sends a show event, loads the card image into the root background in the background, and fills
 * the text and button state. The button click sends a click event and then opens the configured
 * URL.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemHomeOperationLoanCardBinding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine

class HomeOperationLoanCardGranule : Granule(), GranuleViewBindingSupport {
    /**
     * The cast expects ItemHomeOperationLoanCardBinding, the type both hooks below return. Any
     * other type throws ClassCastException.
     */
    private val binding = inflateBinding() as ItemHomeOperationLoanCardBinding
    private val model: BananaHomeResponse.OperationLoanCard by scope.Reference(
        Any::class.java,
        Qualifiers.ItemModel.combine(UnQualified)
    )
    private val userStatus: String by scope.Reference(String::class.java, UserStatusQualifier)

    init {
        binding.uploadButton.setOnClickListener(this::onButtonClick)
        // This init block comes after binding, so the views already exist. The font is loaded once
        // here, not on every render.
        val bebasFont = ResourcesCompat.getFont(context, R.font.bebas_font)
        binding.amount.typeface = bebasFont
    }

    override fun inflateViewBinding(context: Context, group: ViewGroup): ViewBinding {
        // attachToRoot is false, so the inflated view is not added to group here.
        return ItemHomeOperationLoanCardBinding.inflate(LayoutInflater.from(context), group, false)
    }

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemHomeOperationLoanCardBinding.bind(view)
    }

    override fun render() {
        // The show event is sent every time render runs, not just once per card.
        ThirdPartEventUtils.trackObjectEventWithContext(
            context,
            "zebra_uv_home_page_operation_card_show",
            model,
            userStatus
        )
        // This is the Glide 3 API: asBitmap comes after load, and the target uses GlideAnimation.
        // The root background changes only later, when onResourceReady is called. Until then, the
        // earlier background stays.
        Glide.with(context)
            .load(model.imageUrl)
            .asBitmap()
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                    // resource is nullable and goes straight into BitmapDrawable.
                    binding.root.background = BitmapDrawable(context.resources, resource)
                }
            })
        binding.amount.text = model.amount
        binding.title.text = model.title
        binding.uploadButton.text = model.buttonConfig?.buttonText
        // A null buttonConfig or a null available flag leaves the button disabled.
        binding.uploadButton.isEnabled = model.buttonConfig?.available ?: false
    }


    /**
     * Unlike the coupon card, this tracks first and then navigates. It sends only buttonConfig,
     * not the whole model.
     */
    private fun onButtonClick(view: View) {
        ThirdPartEventUtils.trackObjectEventWithContext(
            context,
            "zebra_uv_home_page_operation_btn_click",
            model.buttonConfig,
            userStatus
        )
        UriHandler.navigate(context, model.buttonConfig?.redirectUrl)
    }
}
