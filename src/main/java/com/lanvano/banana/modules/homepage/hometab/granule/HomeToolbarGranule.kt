/*
 * Draws the home tab toolbar: a title, a subtitle and an optional right button whose style depends
 * on whether it has an icon. A shared scroll offset, observed on the activity lifecycle, blends
 * the toolbar background from one color to another as the content scrolls. For LOAN and PROMOTION
 * scene types, loan card elements decide whether the right button is visible. It shows only once
 * the linked element's top has moved above the toolbar's bottom edge. A click on the button
 * navigates to its redirect and may ask the server to refresh a promotion red hint.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.animation.ArgbEvaluator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemToolbarHomeV3Binding
import com.lanvano.banana.models.BananaHomeBodyV3
import com.lanvano.banana.models.NavigationTab
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.HomeContentScrollOffset
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.dimenScaledFloat
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.get
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.res
import com.lanvano.supertoolkit.customtools.dims.setPaddingAll
import com.lanvano.supertoolkit.customtools.dims.setPaddingHorVer
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.caldevio.android.bananalibrary.common.imageLoader.Imager

class HomeToolbarGranule : Granule(), GranuleViewBindingSupport {

    private val binding: ItemToolbarHomeV3Binding = bind()
    private val model by itemModel<BananaHomeResponse.Toolbar>()
    private val activity: YqdCommonActivity = get()
    private val userStatus by targetProvider<String>(type = UserStatusQualifier)
    private val clickInterceptor: ClickInterceptor = get()
    /**
     * Scroll offset, compared with the container's measured height in pixels to get the blend
     * fraction.
     */
    private val scrollOffset: LiveData<Int> = get(HomeContentScrollOffset)
    private val loanCardExportElements: LoanCardExportElements = get()
    /**
     * One evaluator is reused for both the container blend and the button blend.
     */
    private val argbEvaluator = ArgbEvaluator()

    /**
     * These observers are bound to the activity, not to render, so they can fire before a model
     * exists. Their handlers read the model when they run and cope with it being null.
     */
    init {
        binding.btnRight.setClickInterceptor(clickInterceptor, listener = { onToolbarRightClick(it) })
        scrollOffset.observe(activity) { updateBackgroundByScroll(it) }
        loanCardExportElements.observeChanges(activity) { updateRightButtonVisibility(model?.rightButton?.sceneType) }
        // The listener stays registered for every frame, but it only changes anything while bottom
        // padding is present.
        binding.root.viewTreeObserver.addOnPreDrawListener { onPreDraw() }
    }

    /**
     * With no model, the toolbar falls back to the HOME tab title and hides the button. Empty
     * button text also hides the button and ends rendering early.
     */
    override fun render() {
        val model = model ?: kotlin.run {
            binding.tvTitle.text = NavigationTab.HOME.title
            binding.tvSubTitle.text = ""
            binding.btnRight.isVisible = false
            return
        }
        binding.tvTitle.text = model.title.takeIf { !it.isNullOrEmpty() } ?: NavigationTab.HOME.title
        binding.tvSubTitle.text = model.subtitled
        val text = model.rightButton?.text
        if (text.isNullOrEmpty()) {
            binding.btnRight.isVisible = false
            return
        }
        binding.tvText.text = text
        // The non-null assertion holds because non-empty text implies rightButton is non-null.
        val rightButton = model.rightButton!!
        // Without an icon the button is a yellow gradient pill with 16dp side padding. With an
        // icon it uses the rounded ffdc67 shape, which updateBackgroundByScroll later tints.
        if (!rightButton.hasIconUrl()) {
            binding.ivIcon.isVisible = false
            binding.vArrow.isVisible = false
            binding.btnContent.setBackgroundResource(R.drawable.btn_shape_rectangle_gradient_yellow_6dp)
            binding.btnContent.setPaddingHorVer(16.dp, 0.dp)
        } else {
            binding.ivIcon.isVisible = true
            binding.vArrow.isVisible = true
            binding.btnContent.setBackgroundResource(R.drawable.shape_r1000_ffdc67)
            binding.btnContent.setPaddingAll(0.dp)
            Glide.with(context).load(rightButton.iconUrl ?: "")
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .preload()
            Imager.getLoader().loadUrl(context, rightButton.iconUrl ?: "", binding.ivIcon)
        }
        binding.vTip.isVisible = rightButton.showRedHint
        // Final visibility comes from the loan-card linkage, not only from whether text exists.
        updateRightButtonVisibility(rightButton.sceneType)
    }

    /**
     * Returning false cancels the current draw once the bottom padding has been cleared, so the
     * next pass draws without it.
     */
    private fun onPreDraw(): Boolean {
        return if (binding.root.paddingBottom > 0) {
            binding.root.setPadding(binding.root.paddingLeft, binding.root.paddingTop, binding.root.paddingRight, 0)
            false
        } else {
            true
        }
    }

    private fun onToolbarRightClick(view: View) {
        // Rapid repeat taps are dropped before any navigation or tracking happens.
        if (BaseUtils.isFastClick()) {
            return
        }
        refreshRedHintIfNeeded()
        UriHandler.navigate(context, model?.rightButton?.redirectUrl)
        ThirdPartEventUtils.trackObjectEventWithContext(context,
            "zebra_uv_home_page_v3_click_toolbar_right_button", model?.rightButton,
            userStatus)
    }

    // Only a promotion button that still shows its red hint asks the server to refresh the hint state
    private fun refreshRedHintIfNeeded() {
        // All four conditions are required: a redirect URL, a visible red hint, a refresh flag,
        // and the PROMOTION scene.
        val rightButton = model?.rightButton ?: return
        if (!rightButton.redirectUrl.isNullOrEmpty() && rightButton.showRedHint
            && rightButton.needRefreshRedHintState && rightButton.sceneType == "PROMOTION") {
            // The result and any error are both ignored. If the helper returns null, nothing is
            // subscribed.
            activity.commonApiHelper.retrofitApiHelper.refreshPromotionRedHintState()?.subscribe(
                { _ -> },
                { _ -> }
            )
        }
    }

    private fun updateBackgroundByScroll(scroll: Int) {
        // Before the container is measured, the scaled ds90 dimension stands in as the full-blend
        // distance.
        val maxOffset = if (binding.container.measuredHeight > 0) {
            binding.container.measuredHeight.toFloat()
        } else {
            dimenScaledFloat(R.dimen.ds90.res)
        }
        // Example: a container height of 180 and a scroll of 90 give 0.5, a color halfway between
        // c_ffc300 and c_f0f2fa. Any scroll of 180 or more stays at 1.
        val percent = (scroll / maxOffset).coerceAtMost(1f)
        val backgroundColor = argbEvaluator.evaluate(
            percent,
            ContextCompat.getColor(context, R.color.c_ffc300),
            ContextCompat.getColor(context, R.color.c_f0f2fa)
        ) as Int
        binding.container.setBackgroundColor(backgroundColor)
        if (model?.rightButton.hasIconUrl()) {
            val rightButtonBackground = argbEvaluator.evaluate(
                percent,
                ContextCompat.getColor(context, R.color.c_ffedb4),
                ContextCompat.getColor(context, R.color.c_ffdc67)
            ) as Int
            // mutate() keeps the tint from spreading to other drawables that share this
            // background's state.
            binding.btnContent.background.mutate().setTint(rightButtonBackground)
        }
    }

    private fun BananaHomeBodyV3.ToolbarRightButton?.hasIconUrl() = this?.iconUrl.isNullOrEmpty().not()

    /**
     * Reused buffer for getLocationInWindow, so no array is allocated on each call.
     */
    private val location = IntArray(2)

    /**
     * LOAN links to the first exported element and PROMOTION to the second. Any other scene, or a
     * missing element, leaves the button visible.
     */
    private fun updateRightButtonVisibility(sceneType: String?) {
        sceneType ?: return
        // 仅在 LOAN 或 PROMOTION 两种场景下参与联动
        val element = when (sceneType) {
            "LOAN" -> loanCardExportElements.getFirstElement()
            "PROMOTION" -> loanCardExportElements.getSecondElement()
            else -> null
        }

        // 其他场景：按原逻辑显示
        if (element == null) {
            binding.btnRight.isVisible = true
            return
        }

        // LOAN/PROMOTION 场景下
        if (!element.isShowing()) {
            binding.btnRight.isVisible = false
            return
        }

        binding.root.getLocationInWindow(location)
        // Example: a toolbar top at y 60 with height 100 gives a bottom of 160. An element top at
        // 150 gives -10, so the button shows; at 200 it stays hidden.
        val topbarHeight = location[1] + binding.root.height
        binding.btnRight.isVisible = element.topInWindow() - topbarHeight < 0
    }

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemToolbarHomeV3Binding.bind(view)
    }

    /**
     * Inflates without attaching to the parent; the granule framework places the view.
     */
    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        return ItemToolbarHomeV3Binding.inflate(LayoutInflater.from(context), parent, false)
    }
}
