/*
 * Shows a home-page block with a title and a horizontally scrolling row of prize cards, or hides
 * the block when there are no prizes. The init block connects the RecyclerView's adapter to
 * prizeList and maps each Prize model to the nested card granule. render then pushes the area's
 * prizes into prizeList, and the adapter draws one card per prize. Each card loads its image with
 * rounded corners and fills in its title and description.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemHomeBottomPrizeAreaBinding
import com.lanvano.banana.databinding.ItemHomeBottomPrizeBinding
import com.lanvano.banana.models.response.BananaHomeResponse.Prize
import com.lanvano.banana.models.response.BananaHomeResponse.PrizeArea
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.addGranuleDecoration
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.supertoolkit.customtools.dims.dp
import androidx.viewbinding.ViewBinding
import com.lanvano.generalloanlib.widgets.GlideRoundTransform

// 奖品区域
class HomeBottomPrizeAreaGranule() : Granule(), GranuleViewBindingSupport {

    /**
     * Inflated at construction so init can configure rvContent before the first render.
     */
    private val binding: ItemHomeBottomPrizeAreaBinding = inflateBinding()
    private val model: PrizeArea? by itemModel()
    /**
     * Shared state: init registers it with the adapter, and render refills it.
     */
    private val prizeList = ListModule<Prize>()

    class HomeBottomPrizeGranule : Granule(), GranuleViewBindingSupport {
        private val binding: ItemHomeBottomPrizeBinding = inflateBinding()
        private val model: Prize by itemModel()
        override fun render() {
            // A 6dp radius is converted to pixels and applied to all four corners.
            Glide.with(context)
                .load(model.imageUrl)
                .transform(6.dp.toPxFloat(context).let { GlideRoundTransform(context, it, it, it, it) })
                .into(binding.ivPrize)
            binding.tvTitle.text = model.title
            binding.tvDesc.text = model.desc
        }

        override fun bindViewBinding(view: View): ViewBinding =
            ItemHomeBottomPrizeBinding.bind(view)

        override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
            ItemHomeBottomPrizeBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun render() {
        // A null model, null prizes or an empty list all hide the block, and return leaves the
        // title and prizeList unchanged.
        if (model?.prizes.isNullOrEmpty()){
            binding.root.visibility = View.GONE
            return
        }
        // Reset because a reused view may have been hidden by an earlier render.
        binding.root.visibility = View.VISIBLE
        binding.tvTitle.text = model?.title
        prizeList.replaceModels(model?.prizes)
    }

    override fun bindViewBinding(view: View): ViewBinding =
        ItemHomeBottomPrizeAreaBinding.bind(view)

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
        ItemHomeBottomPrizeAreaBinding.inflate(LayoutInflater.from(context), parent, false)

    init {

        binding.rvContent.run {
            adapter = ModuleAdapter(scope)
                .addModule(prizeList)
                .renderByModel {
                    // Each Prize model is drawn by a new HomeBottomPrizeGranule.
                    Prize::class.java.registerModel<Prize, HomeBottomPrizeGranule> { HomeBottomPrizeGranule() }
                }
            // Qualified because inside run, this is the RecyclerView.
            layoutManager = LinearLayoutManager(this@HomeBottomPrizeAreaGranule.context, LinearLayoutManager.HORIZONTAL, false)
            addGranuleDecoration {
                // The last check runs first, so a single item, which is both first and last, still
                // gets both gaps.
                if (adapterPosition.isLast()) {
                    space(left = R.dimen.ds30.dim, right = R.dimen.ds40.dim)
                } else if (!adapterPosition.isFirst()) {
                    space(left = R.dimen.ds30.dim)
                }
            }
        }
    }

}
