/*
 * Shows a prize result dialog that lists Prize items in a RecyclerView through a granule
 * ModuleAdapter. A ListModule holds the items. initView registers PrizeResultGranule to render
 * each Prize and injects the shared click listener as a definition, so item granules can resolve a
 * View.OnClickListener. It also sets spacing and a fade mask based on the item count. The confirm
 * button and the granules share one listener, which navigates to the model's actionUrl and
 * dismisses only when the positive click listener reports the click handled.
 */
package com.lanvano.banana.common.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanvano.banana.R
import com.lanvano.banana.common.granule.PrizeResultGranule
import com.lanvano.banana.databinding.DialogPrizeResultBinding
import com.lanvano.banana.models.Prize
import com.lanvano.banana.models.PrizeResultDialogInfo
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.widgets.dialog.BaseDialogV2
import com.lanvano.granule.di.DefinitionInfo
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.rv.GranuleDecoration
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.di.AdapterModule
import com.lanvano.granule.rv.di.AdapterScope
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.granule.rv.render.ModelRenderDsl
import com.selberio.statistics.annotation.NonDataTrack

class PrizeResultDialog(
    context: Context,
    internal val model: PrizeResultDialogInfo
) : BaseDialogV2<DialogPrizeResultBinding>(context) {

    /**
     * A null items list becomes an empty list, so the size checks below see zero rather than
     * failing.
     */
    private val listModule = ListModule<Prize>(model.items ?: emptyList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.id = "dialog_prize_result"
        initView()
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    private fun initView() {
        // The mask appears only past two prizes: three items show it, while two or one hide it.
        binding.ivMask.visibility = if (listModule.modelsInternal.size > 2) View.VISIBLE else View.GONE
        val adapter = ModuleAdapter().addModule(listModule)
        val moduleAdapter = adapter.apply {
            // Makes the confirm click listener available to the item granules
            addModule(object : AdapterModule() {
                override fun provideModels() {
                    adapter.context
                    // listener is declared further down, but property initializers run at
                    // construction, before onCreate, so it is already set here.
                    val clickListener = listener
                    definitions.add(
                        DefinitionInfo(View.OnClickListener::class.java, UnQualified, { clickListener })
                    )
                }
            })
        }
        binding.rvPrize.adapter = moduleAdapter.renderByModel {
            Prize::class.java.registerModel<Prize, PrizeResultGranule> { PrizeResultGranule() }
        }
        binding.rvPrize.addItemDecoration(GranuleDecoration {
            // A lone prize gets the larger ds40 bottom gap; with two or more, each item gets ds20.
            if (listModule.modelsInternal.size == 1) {
                space(
                    bottom = R.dimen.ds40.dim
                )
            } else {
                space(
                    bottom = R.dimen.ds20.dim
                )
            }
        })
        binding.rvPrize.layoutManager = LinearLayoutManager(context)
        binding.btnConfirm.setOnClickListener(listener)
    }

    private val listener = object : View.OnClickListener {
        @NonDataTrack
        override fun onClick(v: View?) {
            UriHandler.navigate(context, model.actionUrl)
            // Navigation always happens first; if no positive listener is set, handled is false
            // and the dialog stays open.
            val handled = onPositiveClickListener?.onClick(this@PrizeResultDialog, DialogInterface.BUTTON_POSITIVE) ?: false
            if (handled) {
                dismiss()
            }
        }
    }
}
