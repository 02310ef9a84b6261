/*
 * Renders a home-page brand card made of an optional title, a two-column grid of welfare images
 * and a row of three brand-info blocks. The granule's own binding is inflated through its
 * view-binding overrides. The grid is driven by a ModuleAdapter whose single ListModule is
 * refilled from the brand zone model on each render call. Each grid cell is a functional granule
 * that reads its item model and its adapter position. On bind it loads the icon with Glide, and it
 * sends tracking events when the card is exposed or the cell is clicked, with clicks also
 * navigating to the item's redirect URL.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.lanvano.banana.databinding.ItemBrandIntroBinding
import com.lanvano.banana.databinding.ItemHomeWelfareBinding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.hometab.HomeGridGroupItemDecoration
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.exposure.bindExposureListener
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.factory.BindingItemViewFactory
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.granule.di.reference
import com.lanvano.supertoolkit.formattools.SpannableUtils

class HomeV4R1BrandIntroGranule : Granule(), GranuleViewBindingSupport {

    /**
     * Created through inflateBinding, which depends on the two binding overrides at the end of the
     * class.
     */
    private val binding: ItemBrandIntroBinding = inflateBinding()

    private val model: BananaHomeResponse.BrandZone by reference(Qualifiers.ItemModel)

    private val itemModule = ListModule<BananaHomeResponse.WelfareItemVO>()

    init {
        binding.rvContent.layoutManager = GridLayoutManager(
            context,
            2
        )
        val adapter = ModuleAdapter()
            .addModule(itemModule)
            .renderByPosition {
                render { createImageGranule() }
            }
        // 为条目提供其位置
        adapter.module {
            // Publishes each item's adapter position so the cell granule can read it back with
            // reference<Int>().
            positioned { position }
        }
        binding.rvContent.adapter = adapter

        // The decoration gets 2, the same value as the grid's span count.
        binding.rvContent.addItemDecoration(HomeGridGroupItemDecoration(2))
    }

    private fun createImageGranule(): FunctionalGranule<View> {
        // Implements GranuleViewBindingSupport so the factory exposes the ItemHomeWelfareBinding
        // that the granule body reads as viewFactory.binding.
        val viewFactory = object : BindingItemViewFactory<ItemHomeWelfareBinding>(), GranuleViewBindingSupport {
            override fun bindViewBinding(view: View): ViewBinding = ItemHomeWelfareBinding.bind(view)

            override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
                ItemHomeWelfareBinding.inflate(LayoutInflater.from(context), parent, false)
        }
        return granuleOf(viewFactory) {
            val itemBinding = viewFactory.binding
            val model: BananaHomeResponse.WelfareItemVO by itemModel()
            // Filled by the positioned block in init, and sent as pic_pos in both tracking events.
            val position by reference<Int>()

            itemBinding.ivCard.bindExposureListener {
                sendExposureEvent(position, model)
            }

            itemBinding.root.setOnClickListener {
                // Navigation uses the outer granule's context, not the cell's.
                UriHandler.navigate(this@HomeV4R1BrandIntroGranule.context, model.redirectUrl)
                sendClickEvent(position, model)
            }

            // Runs on every bind, so a recycled cell reloads the icon of its current model.
            setOnBind {
                Glide.with(this@HomeV4R1BrandIntroGranule.context)
                    .load(model.iconUrl)
                    .into(itemBinding.ivCard)
            }
        }
    }

    override fun render() {
        val brandInfo = model.brandInfo

        // A null or empty title collapses the view, and its text is still assigned.
        binding.tvTitle.visibility = if (model.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvTitle.text = model.title
        // The grid is refilled before the brandInfo check, so it updates even when brand info is
        // missing.
        itemModule.replaceModels(model.brandZoneList)

        if (brandInfo == null) {
            binding.llBrandInfo.visibility = View.GONE
            // Returning early skips filling the blocks, so their views keep earlier text while
            // their container is hidden.
            return
        }

        // Each title wraps its enlargeText in a one-element list, or passes an empty list when it
        // is null, then passes that list with 26 to sizeMatches. Any block that is null leaves
        // both its title input and its description null.
        binding.llBrandInfo.visibility = View.VISIBLE

        // 左侧区块
        binding.tvLeftBlockTitle.text = SpannableUtils.sizeMatches(
            brandInfo.leftBlock?.text,
            brandInfo.leftBlock?.enlargeText?.let { listOf(it) } ?: emptyList(),
            26
        )
        binding.tvLeftBlockDesc.text = brandInfo.leftBlock?.desc

        // 中间区块
        binding.tvCenterBlockTitle.text = SpannableUtils.sizeMatches(
            brandInfo.centerBlock?.text,
            brandInfo.centerBlock?.enlargeText?.let { listOf(it) } ?: emptyList(),
            26
        )
        binding.tvCenterBlockDesc.text = brandInfo.centerBlock?.desc

        // 右侧区块
        binding.tvRightBlockTitle.text = SpannableUtils.sizeMatches(
            brandInfo.rightBlock?.text,
            brandInfo.rightBlock?.enlargeText?.let { listOf(it) } ?: emptyList(),
            26
        )
        binding.tvRightBlockDesc.text = brandInfo.rightBlock?.desc
    }

    /**
     * 埋点：点击
     */
    private fun sendClickEvent(position: Int, data: BananaHomeResponse.WelfareItemVO) {
        // Sent with the same properties as the exposure event. Only the event name and track_sign
        // differ.
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2780_click") {
            it.put("requirement_id", 126)
            it.put("track_sign", "alogin.b91.c2780.click.login_b91_c2780_click")
            it.put("pic_name", data.materialName)
            it.put("current_url", data.iconUrl)
            it.put("next_url", data.redirectUrl)
            // The position is sent as a string. For example, the third cell sends "2".
            it.put("pic_pos", position.toString())
        }
    }

    /**
     * 埋点：曝光
     */
    private fun sendExposureEvent(position: Int, data: BananaHomeResponse.WelfareItemVO) {
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2780_exposure") {
            it.put("requirement_id", 126)
            it.put("track_sign", "alogin.b91.c2780.exposure.login_b91_c2780_exposure")
            it.put("pic_name", data.materialName)
            it.put("current_url", data.iconUrl)
            it.put("next_url", data.redirectUrl)
            it.put("pic_pos", position.toString())
        }
    }

    override fun bindViewBinding(view: View): ViewBinding = ItemBrandIntroBinding.bind(view)

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
        ItemBrandIntroBinding.inflate(LayoutInflater.from(context), parent, false)
}
