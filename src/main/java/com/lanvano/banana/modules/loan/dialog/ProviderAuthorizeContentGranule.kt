/*
 * Builds the body of a provider authorization dialog from a ProviderTypesInfo item model: a tip
 * with highlighted words, a checkbox list of provider types, and an explanation section with an
 * optional table. The init block sets up the RecyclerView adapter, row spacing and table style
 * once. render() then puts the model's text into the views and replaces the list's models. Each
 * row is a LinearLayout built in code. Its checkbox writes back into its ProviderType's checked
 * flag before calling onProviderChecked, so the callback sees the updated model.
 */
package com.lanvano.banana.modules.loan.dialog

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemProviderDialogContentBinding
import com.lanvano.generalloanlib.models.ProviderType
import com.lanvano.generalloanlib.models.ProviderTypesInfo
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.rv.addGranuleDecoration
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.di.AdapterScope
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.granule.rv.render.ModelRenderDsl
import com.lanvano.supertoolkit.formattools.SpannableUtils

class ProviderAuthorizeContentGranule : Granule(), GranuleViewBindingSupport {
    private val binding = inflateBinding<ItemProviderDialogContentBinding>()

    /**
     * Called after every checkbox change, once the row's ProviderType.checked has been set; does
     * nothing by default.
     */
    var onProviderChecked: () -> Unit = {}

    /**
     * Comes from the scope under ItemModel combined with UnQualified; render and every row's bind
     * read it.
     */
    private val model: ProviderTypesInfo by scope.Reference<ProviderTypesInfo>(
        Any::class.java, combine(Qualifiers.ItemModel, UnQualified)
    )

    /**
     * Backs the RecyclerView; render replaces its whole contents, so the rows follow
     * model.providerTypes.
     */
    private val providerListModule = ListModule<ProviderType>()

    init {
        binding.rvProviders.layoutManager = LinearLayoutManager(context)

        binding.rvProviders.adapter = ModuleAdapter().renderByModel {
            // Every ProviderType is drawn with a new row built by checkBoxGranule.
            val providerRenderer: AdapterScope.() -> FunctionalGranule<LinearLayout> = { checkBoxGranule() }
            ProviderType::class.java.registerModel(providerRenderer)
        }.addModule(providerListModule)

        binding.rvProviders.addGranuleDecoration {
            // Adds ds20 bottom space to every row except the last, so three providers get two
            // gaps.
            if (!layoutPosition.isLast()) {
                space(bottom = R.dimen.ds20.dim)
            }
        }

        // Only the table style is set here; the data is set later in render.
        binding.tableNotice.setTableStyle(
            R.dimen.ds28.toDimen(),
            R.dimen.ds12.toDimen().toInt(),
            R.dimen.ds12.toDimen().toInt(),
            R.color.c_242533.toColor(),
            R.color.c_cfcfe6.toColor()
        )
    }

    override fun render() {
        binding.tvAuthorizeTip.text = SpannableUtils.colorMatchesNoBold(
            model.popupInfo.tips, model.popupInfo.tipsHighLights, R.color.c_fa5757.toColor()
        )
        providerListModule.replaceModels(model.providerTypes)
        binding.tvNoticeTitle.text =
            SpannableUtils.boldMatches(model.explainInfo.title, listOf(model.explainInfo.title))
        binding.tvNoticeTips.text = model.explainInfo.text
        // Table data is applied only when both ratios and cells are non-null; otherwise
        // setTableData is skipped, and the non-null assertions below rely on this check.
        val tableInfo = if (model.explainInfo.tableInfo.tableRatios != null && model.explainInfo.tableInfo.table != null) {
            model.explainInfo.tableInfo
        } else null
        if (tableInfo != null) {
            binding.tableNotice.setTableData(
                tableInfo.tableRatios!!,
                tableInfo.table!!
            )
        }
    }

    private fun checkBoxGranule(): FunctionalGranule<LinearLayout> {
        val layout = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            orientation = LinearLayout.HORIZONTAL

            addView(
                AppCompatCheckBox(context).apply {
                    setButtonDrawable(R.drawable.icon_privacy_check_box)
                    setPadding(0, 0, context.resources.getDimension(R.dimen.ds12).toInt(), 0)
                }
            )
            addView(
                TextView(context).apply {
                    setTextColor(R.color.c_242533.toColor())
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    paint.isFakeBoldText = true
                }
            )
        }
        // Child views are found by index, so the addView order above must stay as it is: checkbox
        // first, text second.
        return granuleOf(layout) {
            val providerModel: ProviderType by scope.Reference<ProviderType>(
                Any::class.java, combine(Qualifiers.ItemModel, UnQualified)
            )
            val checkBox = view.getChildAt(0) as AppCompatCheckBox
            val textView = view.getChildAt(1) as TextView

            // The listener is set once when the row is created and stays attached. Setting
            // isChecked in onBind therefore fires it whenever the state changes. It writes the
            // same value back and calls onProviderChecked.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                providerModel.checked = isChecked
                onProviderChecked()
            }

            setOnBind {
                // The checkbox is only shown when there is more than one provider to choose from
                checkBox.visibility = if (model.providerTypes.size > 1) View.VISIBLE else View.GONE
                // Restores the checkbox state from the model each time the row is bound to a
                // provider.
                checkBox.isChecked = providerModel.checked
                textView.text = providerModel.providerName
            }
        }
    }

    /**
     * Resolves a color resource with this granule's context.
     */
    private fun @receiver:ColorRes Int.toColor(): Int = ContextCompat.getColor(context, this)

    private fun @receiver:DimenRes Int.toDimen(): Float = context.resources.getDimension(this)

    override fun bindViewBinding(view: View): ViewBinding = ItemProviderDialogContentBinding.bind(view)

    /**
     * Inflates with attachToParent set to false, so adding the view to the parent is left to the
     * caller.
     */
    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
        ItemProviderDialogContentBinding.inflate(LayoutInflater.from(context), parent, false)
}
