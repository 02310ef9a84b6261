/*
 * Shows a bottom sheet of coupons for a loan confirmation, drawn in a RecyclerView where each
 * model class gets its own item granule. A gift pack holds a nested list drawn by the same render
 * script. Tapping a selectable coupon sends the current selected coupons and the tapped coupon's
 * mark to a trial endpoint. The response replaces the model, and bindContent redraws the header
 * and list. A loading overlay is shown before each request and hidden when it answers. The usage
 * link fetches usage data, hides this dialog and shows a CouponUsageDialog whose close callback
 * shows this one again.
 */
package com.lanvano.banana.modules.loan.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonElement
import com.lanvano.banana.R
import com.lanvano.banana.databinding.DialogSelectCouponBinding
import com.lanvano.banana.databinding.ItemScCouponGiftPackBinding
import com.lanvano.banana.databinding.ItemScCouponNormalBinding
import com.lanvano.banana.infrastructure.YqdBaseActivity
import com.lanvano.banana.models.request.SelectCouponParam
import com.lanvano.banana.models.response.CouponItemV2
import com.lanvano.banana.models.response.CouponUsageResponse
import com.lanvano.banana.models.response.GiftPackCoupon
import com.lanvano.banana.models.response.NormalCouponItemV2
import com.lanvano.banana.models.response.SelectCouponBody
import com.lanvano.banana.models.response.SelectCouponResponse
import com.lanvano.generalloanlib.network.YqdObserver
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.StringQualifier
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.rv.AdapterContext
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.addGranuleDecoration
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.granule.rv.render.ModelRenderDsl
import com.lanvano.supertoolkit.customtools.ScreenUtils
import com.lanvano.supertoolkit.customtools.dims.dialogIntDimen
import com.lanvano.supertoolkit.customtools.dims.Dimen
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.px
import com.lanvano.supertoolkit.customtools.dims.res
import com.lanvano.supertoolkit.widgets.BaseUtils
import com.lanvano.supertoolkit.widgets.span.SpaceSpan
import io.noties.markwon.core.spans.CustomTypefaceSpan

class CouponSelectDialog(
    private val activity: YqdBaseActivity,
    private val principal: String?,
    private val productId: String?,
    model: SelectCouponBody,
) : BaseConfirmLoanBottomSheetDialog<DialogSelectCouponBinding>(activity) {

    var onConfirmListener: OnConfirmListener? = null

    /**
     * A var because each successful trial response replaces it. bindContent and getSelectedCoupons
     * always read the latest value.
     */
    private var model: SelectCouponBody = model

    private val couponListModule = ListModule<CouponItemV2>()
    /**
     * The outer adapter provides false under this qualifier and each gift pack's nested adapter
     * provides true, so a normal coupon learns which list it sits in.
     */
    private val giftPackQualifier = StringQualifier("isInGiftPack")

    /**
     * Both the outer and the nested adapters use this script, so coupons inside a gift pack are
     * drawn by the same granules as top-level ones.
     */
    private val couponListRenderScript: ModelRenderDsl.(AdapterContext) -> Unit = {
        NormalCouponItemV2::class.java.registerModel {
            normalCouponGranule()
        }

        GiftPackCoupon::class.java.registerModel {
            giftPackGranule()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Caps the sheet at 70% of screen height; for example, a 2000-pixel screen gives a
        // 1400-pixel limit.
        binding.layout.maxHeight = (ScreenUtils.getScreenHeight(context) * 0.7f).px
        // 加载中时拦截点击
        binding.loadingDialog.root.setOnClickListener {}

        binding.rvContent.layoutManager = LinearLayoutManager(context)
        binding.rvContent.adapter = ModuleAdapter()
            .addModule(couponListModule)
            .module {
                // 不在礼包内
                provide(giftPackQualifier) { false }
            }
            .renderByModel(couponListRenderScript)

        binding.rvContent.addGranuleDecoration {
            space(bottom = dialogIntDimen(R.dimen.ds30.res))
        }

        // Passes the selection from the current model, which holds the result of the last
        // successful trial, and returns true.
        confirmCondition = {
            onConfirmListener?.onConfirm(getSelectedCoupons())
            true
        }

        bindContent()
    }

    private fun normalCouponGranule(): FunctionalGranule<View> = granuleOf<ItemScCouponNormalBinding> {
        // A delegated property, so every read goes through the scope reference and not through a
        // stored copy.
        val model: NormalCouponItemV2 by scope.Reference<NormalCouponItemV2>(
            Any::class.java,
            Qualifiers.ItemModel.combine(UnQualified)
        )
        // Looked up by the boxed Boolean class and giftPackQualifier, so the value comes from
        // whichever adapter's provide block applies to this item.
        val isInGiftPack: Boolean by scope.Reference<Boolean>(Boolean::class.javaObjectType, giftPackQualifier)

        it.clContent.setBackgroundResource(
            if (isInGiftPack) R.drawable.bg_sc_coupon_normal_in_gift_pack else R.drawable.bg_sc_coupon_normal
        )

        // An unselectable coupon with a non-empty reason shows a toast. A selectable one starts a
        // trial. A null selection, or an unselectable one with no reason, does nothing.
        it.clContent.setOnClickListener {
            val selection = model.selection
            val unSelectableReason = model.selection?.unSelectableReason
            if (selection != null && !selection.selectable && unSelectableReason.isNullOrEmpty().not()) {
                BaseUtils.showToastNow(context, unSelectableReason)
            }
            if (selection != null && selection.selectable) {
                requestCouponTrial(getSelectedCoupons(), model.couponMark)
            }
        }

        it.vUsage.setOnClickListener {
            // Does nothing when the coupon has no mark.
            model.couponMark?.let { showUsageDialog(it) }
        }

        bindView(it) {
            // A disabled coupon is treated as having no selection, so its check mark is hidden.
            val selection = model.selection.takeIf { model.enable }
            root.setViewTreeEnabled(model.enable)

            if (selection == null) {
                vCheck.visibility = View.GONE
            } else {
                vCheck.visibility = View.VISIBLE
                vCheck.isSelected = selection.isSelected
            }
            // The row is clickable only while the check is shown, that is, when the coupon is
            // enabled and has a selection.
            clContent.isClickable = vCheck.isVisible
            // Turned back on after setViewTreeEnabled, so usage can still be opened on a disabled
            // coupon.
            vUsage.isEnabled = true

            tvTitle.text = model.title
            tvType.text = model.tag
            // Items use a 2x highlight and a 4dp gap, while the header uses 1.66x and 2dp.
            tvDiscount.text = formatDiscount(
                model.discount,
                model.discountHighlight,
                2f,
                4.dp
            )
            tvDesc.text = model.desc
            tvDetail.text = model.detail
        }
    }

    private fun giftPackGranule(): FunctionalGranule<View> = granuleOf<ItemScCouponGiftPackBinding> {
        val model: GiftPackCoupon by scope.Reference<GiftPackCoupon>(
            Any::class.java,
            Qualifiers.ItemModel.combine(UnQualified)
        )

        // Each gift pack granule owns its own module for the coupons inside it.
        val listModule = ListModule<Any>()

        it.root.setOnClickListener {
            val selection = model.selection
            val unSelectableReason = model.selection?.unSelectableReason

            if (selection != null && !selection.selectable && unSelectableReason.isNullOrEmpty().not()) {
                BaseUtils.showToastNow(context, unSelectableReason)
            }
            if (selection != null && selection.selectable) {
                requestCouponTrial(getSelectedCoupons(), model.couponMark)
            }

        }

        it.rvContent.layoutManager = LinearLayoutManager(context)

        // Built on this granule's scope, with its own module providing true for giftPackQualifier,
        // so nested normal coupons get the in-gift-pack background.
        it.rvContent.adapter = ModuleAdapter(scope)
            .addModule(listModule)
            .module {
                // 位于礼包内
                provide(giftPackQualifier) { true }
            }
            .renderByModel(couponListRenderScript)

        it.rvContent.addGranuleDecoration {
            // Adds space between nested coupons but none above the first.
            if (!adapterPosition.isFirst()) {
                space(top = dialogIntDimen(R.dimen.ds20.res))
            }
        }

        bindView(it) {
            val selection = model.selection.takeIf { model.enable }
            root.setViewTreeEnabled(model.enable)

            if (selection == null) {
                vCheck.visibility = View.GONE
            } else {
                vCheck.visibility = View.VISIBLE
                vCheck.isSelected = selection.isSelected
            }
            root.isClickable = vCheck.isVisible

            tvTitle.text = model.title
            // toMutableList copies only the list, so onEach changes the coupon objects themselves.
            // For example, a disabled pack with an enabled coupon leaves that coupon disabled
            // (true and false gives false).
            listModule.replaceModels(model.couponList
                ?.toMutableList()
                ?.onEach { it.enable = it.enable and model.enable })
        }
    }

    private fun bindContent() {
        binding.tvTitle.text = model.title
        // Hides the interest line when the text is null or empty.
        binding.tvInterest.isVisible = !model.interest.isNullOrEmpty()
        binding.tvInterest.text = model.interest
        binding.tvCoupon.text = model.selectCouponCount
        binding.tvDiscount.text = formatDiscount(model.discount, model.discountHighlight, 1.66f, 2.dp)
        // A null coupon list clears the list.
        couponListModule.replaceModels(model.couponList?.toMutableList() ?: emptyList())
    }

    // 递归设置整个视图树的可用状态
    private fun View.setViewTreeEnabled(enable: Boolean) {
        isEnabled = enable
        if (this is ViewGroup) {
            // Recurses into every descendant, so nested layouts inside a row are covered too.
            for (index in 0 until childCount) {
                getChildAt(index).setViewTreeEnabled(enable)
            }
        }
    }

    private fun getSelectedCoupons(): JsonElement? {
        return model.selectedCouponList
    }

    private fun requestCouponTrial(selectedCoupons: JsonElement?, selectingCoupon: JsonElement?) {
        // The overlay swallows clicks until the request answers, so there is no second tap in the
        // meantime.
        showLoading()

        activity.apiHelper
            .retrofitApiHelper
            .loanCouponTrial(SelectCouponParam(selectedCoupons, selectingCoupon, principal, productId))
            .safeSubscribe(object : YqdObserver<SelectCouponResponse?>(activity) {
                override fun onSuccess(result: SelectCouponResponse?) {
                    // The overlay is hidden only while the dialog shows, but the model is still
                    // replaced and rebound.
                    if (isShowing) {
                        hideLoading()
                    }
                    // A null result or null body leaves the current model and list unchanged.
                    result?.run { body }?.let {
                        model = it
                        bindContent()
                    }
                }

                override fun handleError(throwable: Throwable?, result: SelectCouponResponse?) {
                    super.handleError(throwable, result)
                    // Hides the overlay on error so the dialog can be used again.
                    hideLoading()
                }
            })
    }

    private fun hideLoading() {
        // Skips touching views once the activity is finishing or destroyed.
        if (!activity.isFinishing && !activity.isDestroyed) {
            binding.loadingDialog.root.visibility = View.GONE
        }
    }

    private fun showLoading() {
        if (!activity.isFinishing && !activity.isDestroyed) {
            binding.loadingDialog.root.visibility = View.VISIBLE
        }
    }

    private fun showUsageDialog(couponMark: JsonElement) {
        showLoading()

        activity
            .apiHelper
            .retrofitApiHelper
            .getCouponUsage(couponMark.toString())
            .safeSubscribe(object : YqdObserver<CouponUsageResponse?>(activity) {
                override fun onSuccess(result: CouponUsageResponse?) {
                    // If this dialog is no longer showing, the whole response is ignored and the
                    // overlay is not hidden.
                    if (!isShowing) return
                    hideLoading()
                    result?.body?.let { couponUsage ->
                        val dialog = CouponUsageDialog(context, couponUsage) {
                            it.dismiss()
                            this@CouponSelectDialog.show()
                        }
                        dialog.setOnShowListener {
                            ThirdPartEventUtils.trackObjectEventWithContext(
                                this@CouponSelectDialog.context,
                                "zebra_uv_loan_dialog_coupon_usage_show",
                                couponMark,
                                null
                            )
                        }
                        // Gives the usage dialog this dialog's cancel rule.
                        dialog.cancelCondition = cancelCondition
                        // hide keeps this dialog and its state so the close callback can show it
                        // again.
                        hide()
                        dialog.show()
                    }
                }

                override fun handleError(throwable: Throwable?, result: CouponUsageResponse?) {
                    super.handleError(throwable, result)
                    hideLoading()
                }
            })
    }


    private fun formatDiscount(
        discount: String?,
        discountHighlight: String?,
        highlightScale: Float,
        margin: Dimen
    ): CharSequence {
        // A null or empty discount gives an empty text.
        if (discount.isNullOrEmpty()) return ""

        // 不包含高亮部分，直接显示
        if (discountHighlight.isNullOrEmpty() || !discount.contains(discountHighlight)) {
            return discount
        }

        // 包含高亮部分，拆分并设置高亮
        val textBuilder = SpannableStringBuilder()
        // With discount "Save 50 now" and highlight "50", split gives ["Save ", " now"]. Part 0 is
        // added as is. Part 1 adds a spacer, then "50" with scale, red and font spans, then "
        // now". Each later occurrence is styled the same way.
        discount.split(discountHighlight).forEachIndexed { index, it ->
            if (index == 0) {
                // 添加前面的文字
                textBuilder.append(it)
            } else {
                // 添加前一个文字后面的范围、高亮范围和后一个文字
                val spannableSections = arrayOf(
                    RelativeSizeSpan(highlightScale),
                    ForegroundColorSpan(Color.RED),
                    CustomTypefaceSpan.create(
                        ResourcesCompat.getFont(context, R.font.general_bebas_font) ?: Typeface.DEFAULT
                    )
                )
                // The single appended space carries a SpaceSpan covering just that character,
                // giving a gap of the margin's width before the highlight.
                textBuilder.append(" ").also {
                    val start = textBuilder.length
                    textBuilder.setSpan(SpaceSpan(dialogIntDimen(margin)), start - 1, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                // The spans cover only the highlight that was just appended, from length minus
                // highlight length up to length.
                textBuilder.append(discountHighlight).also {
                    val start = textBuilder.length
                    spannableSections.forEach { spannableSection ->
                        textBuilder.setSpan(
                            spannableSection,
                            start - discountHighlight.length,
                            start,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }.append(it)
            }
        }

        // Returns a copy that no longer shares the builder's mutable text.
        return SpannedString(textBuilder)
    }

    override fun trackingId() = "dialog_confirm_loan_select_coupon"

    /**
     * A fun interface, so callers can give the listener as a lambda.
     */
    fun interface OnConfirmListener {
        fun onConfirm(selectedCoupons: JsonElement?)
    }
}
