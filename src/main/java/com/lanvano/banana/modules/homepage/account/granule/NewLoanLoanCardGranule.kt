/*
 * Renders one loan card from the scope's item model: a top tip, the amount, an optional button
 * tag, the confirm button and a bottom description. The init block sets up what stays fixed, which
 * is the background, the default amount font and the click handling. render then reapplies every
 * model-driven field. A tap on the confirm button passes through the shared ClickInterceptor and
 * hands the last rendered card to a lambda found in the scope under a qualifier built from the
 * card type plus this class.
 */
package com.lanvano.banana.modules.homepage.account.granule

import com.lanvano.granule.di.LambdaQualifier
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemMineCardBinding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.utilities.getContextDrawable
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.TypeQualifier
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.di.get
import com.lanvano.supertoolkit.customtools.dims.res
import com.lanvano.supertoolkit.customtools.dims.setTextDimen

class NewLoanLoanCardGranule : Granule(), GranuleViewBindingSupport {

    private val binding = inflateBinding<ItemMineCardBinding>()

    /**
     * The delegate reads the scope on each access and casts the item model from Any to LoanCardV4,
     * so render always sees the current item.
     */
    private val model: BananaHomeResponse.LoanCardV4 by scope.Reference(Any::class.java, Qualifiers.ItemModel.combine(UnQualified))

    // Card shown by the last render, handed to the click listener
    private var loanCard: BananaHomeResponse.LoanCardV4? = null

    /**
     * Resolved only once, at construction. If no lambda matches the qualifier, this is null and
     * the confirm tap does nothing.
     */
    private val clickListener: ((BananaHomeResponse.LoanCardV4) -> Unit)? =
        scope.get<((BananaHomeResponse.LoanCardV4) -> Unit)?>(LambdaQualifier(TypeQualifier(BananaHomeResponse.LoanCardV4::class.java), Unit::class.java) + TypeQualifier(NewLoanLoanCardGranule::class.java))

    private val clickInterceptor: ClickInterceptor = get()

    private var animatorSet: AnimatorSet? = null

    init {

        binding.layout.background = context.getContextDrawable(R.drawable.bg_mine_card)
        // The handler reads loanCard rather than model, so taps before the first render are
        // ignored.
        binding.tvConfirm.setClickInterceptor(clickInterceptor) {
            loanCard?.let {
                clickListener?.invoke(it)
            }
        }

        // This is only a default; render sets the typeface again for each model.
        binding.tvAmount.typeface = ResourcesCompat.getFont(context, R.font.bebas_font)
    }

    override fun render() {
        loanCard = model
        binding.tvTopTip.text = model.topTip
        binding.tvAmount.text = model.amountV4?.value
        // Only the exact type "TEXT" gets the ds40 size with a plain font. Any other type,
        // including a null amountV4, takes the else branch with ds60 and the bebas font.
        if (model.amountV4?.type == "TEXT") {
            binding.tvAmount.setTextDimen(R.dimen.ds40.res)
            binding.tvAmount.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        } else {
            binding.tvAmount.setTextDimen(R.dimen.ds60.res)
            binding.tvAmount.typeface = ResourcesCompat.getFont(context, R.font.bebas_font)
        }
        // A null or empty tag hides the view without clearing it, so the hidden view keeps the
        // previous text.
        if (TextUtils.isEmpty(model.button.buttonTag)) {
            binding.tvButtonTag.visibility = View.GONE
        } else {
            binding.tvButtonTag.visibility = View.VISIBLE
            binding.tvButtonTag.text = model.button.buttonTag
        }
        binding.tvConfirm.text = model.button.buttonText
        // available only changes the colours and background; the click handler does not check it,
        // so an unavailable button still invokes the listener.
        if (model.button.available) {
            binding.tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.c_242533))
            binding.tvConfirm.setBackgroundResource(R.drawable.btn_default_gradient_yellow)
        } else {
            binding.tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.c_8d8ea6))
            binding.tvConfirm.setBackgroundResource(R.drawable.shape_r16_cfcfe6)
        }

        binding.tvBottomTip.text = model.description
    }


    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
        ItemMineCardBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bindViewBinding(root: View): ViewBinding = ItemMineCardBinding.bind(root)

}
