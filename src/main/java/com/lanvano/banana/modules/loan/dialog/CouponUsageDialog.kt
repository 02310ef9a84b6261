/*
 * Shows a bottom sheet with a coupon's title, its detail text and a numbered list of common rules,
 * all taken from a CouponUsageBody. onCreate fills the text views first. It then builds a
 * ModuleAdapter from a ListModule, which holds the rule strings, and an AdapterModule, which
 * provides each item's position. The adapter's renderer is given a FunctionalGranule from
 * commonRuleItemGranule, which reads that position and the rule from its scope and writes them
 * into each row. Tapping the back view hands this dialog to the onBackClick callback.
 */
package com.lanvano.banana.modules.loan.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.DialogCouponUsageBinding
import com.lanvano.banana.databinding.ItemScCouponCommonRuleBinding
import com.lanvano.banana.models.response.CouponUsageBody
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.di.DefinitionInfo
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.BindingItemViewFactory
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.addGranuleDecoration
import com.lanvano.granule.rv.di.AdapterModule
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.granule.rv.render.CreateWithHolderScopeRenderer
import com.lanvano.granule.rv.render.ItemViewTypeRenderer
import com.lanvano.supertoolkit.customtools.ScreenUtils
import com.lanvano.supertoolkit.customtools.dims.dialogIntDimen
import com.lanvano.supertoolkit.customtools.dims.px
import com.lanvano.supertoolkit.customtools.dims.res

class CouponUsageDialog(
    context: Context,
    var model: CouponUsageBody,
    val onBackClick: (CouponUsageDialog) -> Unit
) : BaseConfirmLoanBottomSheetDialog<DialogCouponUsageBinding>(context) {

    override fun trackingId(): String = "dialog_confirm_loan_coupon_usage"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Caps the container at 70% of the value ScreenUtils.getScreenHeight returns, passed
        // through px. For example, 2000 gives 1400 before that conversion.
        binding.container.maxHeight = (ScreenUtils.getScreenHeight(context) * 0.7f).px
        binding.tvTitle.text = model.couponTitle
        binding.tvCouponRule.text = model.couponDetail
        binding.commonRuleTitle.text = model.commonRuleTitle
        // Holds the rule strings. It is empty while the adapter is wired and is only filled at the
        // end of onCreate.
        val commonRuleListAdapter = ListModule<Any>()
        val adapter = ModuleAdapter().addModule(commonRuleListAdapter)
        adapter.addModule(
            object : AdapterModule() {
                override fun provideModels() {
                    // Provides the item position to each rule item
                    positioned(Qualifiers.Position) { position }
                }
            }
        )
        // Handles two renderer kinds. For a CreateWithHolderScopeRenderer, a holder scope is
        // pushed onto ScopeContext, so that commonRuleItemGranule is built while that scope is
        // current. The push and the pop must stay paired around that call. For an
        // ItemViewTypeRenderer, the granule class is registered instead.
        binding.rvCommonRule.adapter = adapter.renderByPosition {
            val currentRenderer = renderer
            if (currentRenderer is CreateWithHolderScopeRenderer) {
                currentRenderer.currentGranule = null
                val scope = currentRenderer.createViewHolderScope(FunctionalGranule::class.java)
                ScopeContext.push(scope)
                currentRenderer.currentGranule = commonRuleItemGranule()
                ScopeContext.pop()
            } else if (currentRenderer is ItemViewTypeRenderer) {
                if (FunctionalGranule::class.java == FunctionalGranule::class.java) {
                    currentRenderer.registerFgiGranule(FunctionalGranule::class.java, 0, null)
                } else {
                    currentRenderer.registerGranule(FunctionalGranule::class.java, null)
                }
            }
        }
        // Adds ds10 of top space to every item except the first. With three rules, the gap appears
        // above the second and the third.
        binding.rvCommonRule.addGranuleDecoration {
            if (!adapterPosition.isFirst()) {
                space(top = this@CouponUsageDialog.dialogIntDimen(R.dimen.ds10.res))
            }
        }
        // Kotlin's toList gives the module a new list rather than the body's own. When
        // commonRuleDetailList is null, null is passed on.
        commonRuleListAdapter.replaceModels(model.commonRuleDetailList?.toList())
        // The callback receives the dialog itself, so it can act on this instance.
        binding.vBack.setOnClickListener {
            onBackClick(this)
        }
    }

    /**
     * Builds the row granule. The view factory both inflates and binds
     * ItemScCouponCommonRuleBinding, and the setOnBind block fills that binding. The values come
     * from two scope references: the position the AdapterModule provides, and the item model from
     * the ListModule.
     */
    private fun commonRuleItemGranule(): FunctionalGranule<View> {
        val viewFactory = object : BindingItemViewFactory<ItemScCouponCommonRuleBinding>(), GranuleViewBindingSupport {
            override fun bindViewBinding(view: View): ViewBinding = ItemScCouponCommonRuleBinding.bind(view)

            override fun inflateViewBinding(context: Context, group: ViewGroup): ViewBinding =
                ItemScCouponCommonRuleBinding.inflate(LayoutInflater.from(context), group, false)
        }
        return granuleOf(viewFactory) {
            val itemBinding = viewFactory.binding
            // javaObjectType gives the boxed Integer class, matching the boxed position returned
            // by the positioned provider.
            val position by scope.Reference<Int>(Int::class.javaObjectType, Qualifiers.Position)
            // The item model is looked up under Any and read as a String, which holds because the
            // ListModule receives only rule strings.
            val rule by scope.Reference<String>(Any::class.java, Qualifiers.ItemModel.combine(UnQualified))

            setOnBind {
                // Positions start at zero, so the first rule is shown as "1、", the second as "2、".
                itemBinding.tvNum.text = "${position + 1}、"
                itemBinding.tvRule.text = rule
            }
        }
    }

}
