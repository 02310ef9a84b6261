/*
 * Shows a home-page operation banner made of highlighted text, an image and a label, and reports
 * show and click events whose names switch with the home version. The model, dialog choreographer,
 * user status and home version all come from the granule scope. render fills the views and starts
 * fetching the popup's Lottie animation. A click goes through handleClick, which either follows
 * the redirect URL or opens a Lottie dialog that reports its show and dismiss to the
 * choreographer.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import com.lanvano.banana.common.dialog.LottieDialog
import com.lanvano.banana.databinding.LayoutHomeOperationPicBannerBinding
import com.lanvano.banana.models.HomeLottieDialogInfo
import com.lanvano.banana.models.HomeVersion
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.BananaHomeDialogChoreographer
import com.lanvano.banana.modules.homepage.HomeVersionQualifier
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.updateMargins
import com.lanvano.supertoolkit.formattools.SpannableUtils

class HomeOperationBannerPicGranule : Granule(), GranuleViewBindingSupport {
    /**
     * Resolved lazily from the scope under the item-model qualifier combined with UnQualified, and
     * looked up by Any rather than the banner type.
     */
    private val model: BananaHomeResponse.HomeOperationPicBanner by scope.Reference<BananaHomeResponse.HomeOperationPicBanner>(
        Any::class.java,
        combine(Qualifiers.ItemModel, UnQualified)
    )
    private val binding: LayoutHomeOperationPicBannerBinding = inflateBinding<LayoutHomeOperationPicBannerBinding>()
    private val choreographer: BananaHomeDialogChoreographer by scope.Reference(
        BananaHomeDialogChoreographer::class.java,
        UnQualified
    )
    private val userStatus: String by scope.Reference(String::class.java, UserStatusQualifier)
    /**
     * Read eagerly at construction, unlike the delegated references, so the home version must
     * already be in scope when this granule is created.
     */
    private val homeVersion: HomeVersion = scope.get(HomeVersionQualifier)

    init {
        // handleClick runs before the click is tracked, so navigation or the dialog starts first.
        binding.root.setOnClickListener {
            handleClick()
            ThirdPartEventUtils.trackObjectEventWithContext(
                context,
                homeVersion.selectValue(
                    "zebra_uv_home_page_operation_image_click",
                    "zebra_uv_home_page_operation_image_click_v4"
                ),
                model,
                userStatus
            )
        }
    }

    /**
     * URL whose animation fetch was last started. It is empty when none has been started, and it
     * is reset to empty on failure.
     */
    private var loadedAnimUrl: String = ""

    /**
     * The dialog reports its confirm, cancel and show events with this granule's context rather
     * than the dialog's.
     */
    private fun createDialog(context: Context, dialogInfo: HomeLottieDialogInfo): LottieDialog {
        return LottieDialog(context, dialogInfo).apply {
            assignId("dialog_lottie")
            setOnPositiveClickListener { _, _ ->
                ThirdPartEventUtils.trackObjectEventWithContext(
                    this@HomeOperationBannerPicGranule.context,
                    "zebra_uv_home_page_operation_image_dialog_confirm",
                    model,
                    userStatus
                )
                return@setOnPositiveClickListener true
            }
            setOnNegativeClickListener { _, _ ->
                ThirdPartEventUtils.trackObjectEventWithContext(
                    this@HomeOperationBannerPicGranule.context,
                    "zebra_uv_home_page_operation_image_dialog_cancel",
                    model,
                    userStatus
                )
                return@setOnNegativeClickListener true
            }
            // The choreographer hears about both show and dismiss, so it can track whether a home
            // dialog is on screen.
            setOnShowListener {
                choreographer.onDialogShown()
                ThirdPartEventUtils.trackObjectEventWithContext(
                    this@HomeOperationBannerPicGranule.context,
                    "zebra_uv_home_page_operation_image_dialog_show",
                    model,
                    userStatus
                )
            }
            setOnDismissListener { choreographer.onDialogDismissed() }
            // The dialog can't be closed by tapping outside it or by Back.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    override fun render() {
        ThirdPartEventUtils.trackObjectEventWithContext(
            context,
            homeVersion.selectValue(
                "zebra_uv_home_page_operation_image_show",
                "zebra_uv_home_page_operation_image_show_v4"
            ),
            model,
            userStatus
        )
        // The model's position values are treated as dp and applied as margins on the content
        // block.
        binding.llContent.updateMargins(model.positionX.dp, model.positionY.dp)
        binding.tvContent.setTextColor(model.getDefaultTextColor(context))
        binding.tvContent.text = SpannableUtils.colorMatchesNoBold(
            model.text,
            model.textHighLights,
            model.getHighlightTextColor(context)
        )
        // The highlight spans are still built for empty text, but the view is hidden when the text
        // is null or empty.
        binding.tvContent.isVisible = !model.text.isNullOrEmpty()
        Glide.with(context)
            .load(model.imageUrl)
            .into(binding.ivImage)
        Glide.with(context)
            .load(model.labelUrl)
            .into(binding.ivLabel)
        loadLottieAnimation()
    }

    private fun loadLottieAnimation() {
        // Returns early when there is no popup, when the popup isn't a Lottie dialog, or when its
        // animUrl is null or empty.
        val animUrl = (model.popupComponent?.popupInfo as? HomeLottieDialogInfo)?.animUrl
            ?.takeIf { it.isNotEmpty() } ?: return
        // Skips a URL already requested, so rendering twice with URL "a" fetches it once. After a
        // failure the field is empty again, so the next render retries.
        if (loadedAnimUrl == animUrl) {
            return
        }
        loadedAnimUrl = animUrl
        LottieCompositionFactory.fromUrl(context, animUrl).addFailureListener {
            // Clear on failure so the next render tries again
            loadedAnimUrl = ""
        }
    }

    fun handleClick() {
        // The redirect URL is used only when there is no popup at all.
        if (model.popupComponent == null) {
            UriHandler.navigate(context, model.redirectUrl)
            return
        }
        val dialogInfo = model.popupComponent ?: return
        // A popup of any other type does nothing on click: there is no dialog and no navigation.
        if (dialogInfo.popupInfo !is HomeLottieDialogInfo) {
            return
        }
        createDialog(context, dialogInfo.popupInfo as HomeLottieDialogInfo).show()
    }

    override fun bindViewBinding(view: View): ViewBinding {
        return LayoutHomeOperationPicBannerBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        // Not attached to the parent here; the granule framework adds the root itself.
        return LayoutHomeOperationPicBannerBinding.inflate(LayoutInflater.from(context), parent, false)
    }

}
