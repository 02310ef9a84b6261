/*
 * Renders a repayment card whose header shows left and right tips and whose body holds one
 * HomeRepaymentOrderDetailView for each order in the model's list. The order model and the repay
 * click listener both come from the granule's scope. That single listener is handed to every order
 * row, so all rows report repay clicks to the same place.
 */
package com.lanvano.banana.modules.homepage.account.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.databinding.ItemHomeRepaymentCardBinding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.hometab.HomeRepaymentOrderDetailView
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.supertoolkit.formattools.SpannableUtils

class HomeRepaymentGranule : Granule(), GranuleViewBindingSupport {

    private val binding: ItemHomeRepaymentCardBinding = inflateBinding()
    private val model: BananaHomeResponse.OrderCardVO by scope.Reference<BananaHomeResponse.OrderCardVO>(
        Any::class.java,
        Qualifiers.ItemModel.combine(UnQualified)
    )
    private val onRepayClickListener: HomeRepaymentOrderDetailView.OnRepayClickListener by scope.Reference(
        HomeRepaymentOrderDetailView.OnRepayClickListener::class.java,
        UnQualified
    )

    override fun render() = with(binding) {
        leftLabel.text = model.leftTip
        // When rightTip is null, rightLabel gets null text. Otherwise the tip's highlight is
        // bolded within its content.
        rightLabel.text = model.rightTip?.let { SpannableUtils.boldMatches(it.content, it.highlight) }
        // Clearing the container first stops repeated renders from stacking old rows. An empty
        // order list leaves the container empty.
        orderContainer.removeAllViews()

        // All rows are built and bound before any is added. For example, three orders give three
        // row roots, which are appended in list order.
        val orderViews = model.orderResponseList.map { item ->
            HomeRepaymentOrderDetailView(context).apply {
                inflateLayout(orderContainer)
                bindOrderDetail(item)
                setRepayListener(onRepayClickListener)
            }.rootView
        }
        orderViews.forEach { orderContainer.addView(it) }
    }

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemHomeRepaymentCardBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        return ItemHomeRepaymentCardBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
