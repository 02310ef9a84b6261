/*
 * Renders a home-page banner card: a header with a title and an optional benefit-center link,
 * above a horizontal, snapping list of image or coupon banners. render() hides the whole card when
 * no non-null banner items exist; otherwise it fills the header and replaces the list module's
 * models, and the adapter builds each item's granule by the model's class. Header and item clicks
 * go through one shared ClickInterceptor, navigate by URI and log an event with the user status.
 * PagerItemExposureHelper logs an exposure for the first fully visible item after a layout that
 * follows a data change, and again whenever scrolling settles on a new item.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemBannerCouponBinding
import com.lanvano.banana.databinding.ItemHomeBannerV3Binding
import com.lanvano.banana.models.BananaHomeBodyV3
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.dimenInt
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.reference
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.addGranuleDecoration
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.granule.rv.render.ModelRenderDsl
import com.lanvano.supertoolkit.customtools.dims.dp

class HomeBannerGranuleV3 : Granule(), GranuleViewBindingSupport {
    val binding: ItemHomeBannerV3Binding = inflateBinding()

    override fun bindViewBinding(view: View): ViewBinding = ItemHomeBannerV3Binding.bind(view)

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
        ItemHomeBannerV3Binding.inflate(LayoutInflater.from(context), parent, false)
    /**
     * Nullable, so a missing card model ends up as an empty banner list and a hidden card in
     * render().
     */
    private val model by itemModel<BananaHomeBodyV3.BannerCard?>()
    private val userStatus by reference<String>(UserStatusQualifier)
    private val clickInterceptor: ClickInterceptor = scope.get()
    /**
     * Holds the banner item models shown by the adapter; the exposure callback reads from it by
     * adapter position.
     */
    private val bannerModule = ListModule<BananaHomeBodyV3.BannerItem>()

    init {
        binding.tvRightMenu.setClickInterceptor(clickInterceptor) {
            UriHandler.navigate(context, model?.benefitCenterInfo?.actionUrl)
            ThirdPartEventUtils.trackEvent(context, "zebra_uv_home_page_v3_benefit_center_click")
        }
        with(binding.recyclerView) {
            // Temporary: PagerItemExposureHelper.attach later in this init replaces it with its
            // own horizontal LinearLayoutManager.
            layoutManager = LinearLayoutManager(this@HomeBannerGranuleV3.context, RecyclerView.HORIZONTAL, false)
            adapter = ModuleAdapter().apply {
                addModule(bannerModule)
                renderByModel {
                    BananaHomeBodyV3.BannerImageItem::class.java.registerModel {
                        imageBannerItemGranule()
                    }
                    BananaHomeBodyV3.BannerCouponItem::class.java.registerModel {
                        couponBannerItemGranule()
                    }
                }
            }
            setHasFixedSize(true)
            // Every item gets a 15dp third spacing value except the last, which gets 0, so nothing
            // trails the final banner.
            addGranuleDecoration {
                space(0, 0, if (adapterPosition.isLast()) {
                    0
                } else {
                    dimenInt(15.dp)
                }, 0)
            }
        }
        // Snaps the target item's left edge to the start of the list
        object : PagerSnapHelper() {
            override fun calculateDistanceToFinalSnap(
                layoutManager: RecyclerView.LayoutManager,
                targetView: View
            ): IntArray {
                // Scrolls by the target's left offset, e.g. a target with left = 120px is moved
                // 120px so it lands at x = 0; vertical distance is always 0.
                return intArrayOf(if (layoutManager.canScrollHorizontally()) targetView.left else 0, 0)
            }
        }.also {
            it.attachToRecyclerView(binding.recyclerView)
        }

        // getOrNull turns a position outside the module's current models into a null item, which
        // is still passed to the event call.
        val audit = PagerItemExposureHelper(context) {
            val exposeItem = bannerModule.modelsInternal.getOrNull(it)
            ThirdPartEventUtils.trackObjectEventWithContext(
                context,
                "zebra_uv_home_page_v3_show_banner_item",
                exposeItem,
                userStatus
            )
        }
        // Must run after the adapter is set, because attach dereferences recyclerView.adapter with
        // !! and swaps the layout manager.
        audit.attach(binding.recyclerView)
    }

    override fun render() {
        // A null model, a null list or a list of only nulls all give an empty list here.
        val bannerList = model?.bannerList.orEmpty().filterNotNull()
        if (bannerList.isEmpty()) {
            binding.root.isVisible = false
        } else {
            binding.root.isVisible = true
            binding.tvTitle.text = model?.title
            bannerModule.replaceModels(bannerList)

            binding.tvRightMenu.text = model?.benefitCenterInfo?.name
            // The link is hidden when the name is null or empty, even if an action URL exists.
            binding.tvRightMenu.isVisible = !model?.benefitCenterInfo?.name.isNullOrEmpty()
        }
    }

    private fun couponBannerItemGranule(): FunctionalGranule<View> {
        return granuleOf<ItemBannerCouponBinding> {
            val model by itemModel<BananaHomeBodyV3.BannerCouponItem>()
            it.root.setClickInterceptor(clickInterceptor) {
                UriHandler.navigate(this@HomeBannerGranuleV3.context, model.actionUrl)
                ThirdPartEventUtils.trackObjectEventWithContext(
                    this@HomeBannerGranuleV3.context,
                    "zebra_uv_home_page_v3_click_banner_item",
                    model,
                    userStatus
                )
            }
            // When the countdown ends the item shows an ended message and disables both the button
            // and the whole card.
            it.desc.setOnTickFinishListener {
                it.desc.text = "活动已结束"
                it.confirm.isEnabled = false
                it.root.isEnabled = false
            }

            setOnBind {
                it.title.text = model.title
                val buttonText = model.button
                it.confirm.isVisible = !buttonText.isNullOrEmpty()
                // The text is cleared when the button is hidden, so a recycled view keeps no old
                // label.
                it.confirm.text = if (it.confirm.isVisible) {
                    buttonText
                } else {
                    null
                }
                // Re-enables views a finished countdown may have disabled while this view showed
                // an earlier item.
                it.confirm.isEnabled = true
                it.root.isEnabled = true

                val countDownSubTitle = model.countDownSubTitle

                // With no countdown, setData(null) runs before the static subtitle is set, so a
                // countdown left on a recycled view does not keep ticking into the new text.
                if (countDownSubTitle != null) {
                    it.desc.setData(countDownSubTitle)
                }else{
                    it.desc.setData(null)
                    it.desc.text = model.subTitle
                }
                // The placeholder shows while loading and the same drawable is used if the load
                // fails.
                Glide.with(this@HomeBannerGranuleV3.context).load(model.imageUrl.orEmpty())
                    .placeholder(R.drawable.home_banner_place_holder_v3)
                    .error(R.drawable.home_banner_place_holder_v3)
                    .into(it.background)
            }
        }
    }


    private fun imageBannerItemGranule(): FunctionalGranule<ImageView> {
        // A new fixed 300 by 90 dp ImageView is made on each call, and it becomes that granule's
        // view.
        val imageView = ImageView(context).apply {
            layoutParams =
                ViewGroup.LayoutParams(dimenInt(300.dp), dimenInt(90.dp))
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return granuleOf(imageView) {
            val model by itemModel<BananaHomeBodyV3.BannerImageItem>()
            view.setClickInterceptor(clickInterceptor) {
                UriHandler.navigate(this@HomeBannerGranuleV3.context, model.actionUrl)
                ThirdPartEventUtils.trackObjectEventWithContext(
                    this@HomeBannerGranuleV3.context,
                    "zebra_uv_home_page_v3_click_banner_item",
                    model,
                    userStatus
                )
            }

            setOnBind {
                Glide.with(this@HomeBannerGranuleV3.context).load(model.imageUrl.orEmpty())
                    .placeholder(R.drawable.home_banner_place_holder_v3)
                    .error(R.drawable.home_banner_place_holder_v3)
                    .into(view)
            }
        }
    }

    /**
     * Reports a position through onExpose when a RecyclerView first lays out after a full data
     * change, and when a scroll settles on a new first fully visible item.
     */
    class PagerItemExposureHelper(
        val context: Context,
        val onExpose: (position: Int) -> Unit,
    ) {
        fun attach(recyclerView: RecyclerView) {
            // Shared by the layout manager and the data observer: true means the next completed
            // layout should report an exposure.
            var exposureTween = true
            recyclerView.layoutManager = object : LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL, false
            ) {
                override fun onLayoutCompleted(state: RecyclerView.State?) {
                    super.onLayoutCompleted(state)
                    // Gives -1 when no item is fully visible, such as on an empty list; the flag
                    // then stays set so a later layout can report.
                    val position = findFirstCompletelyVisibleItemPosition()
                    if (position == -1) {
                        return
                    }
                    if (exposureTween) {
                        onExpose(position)
                        exposureTween = false
                    }
                }
            }
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Prevents repeats: a swipe from 0 to 1 reports 1, and dragging back to 1 reports
                // nothing. It starts at -1 and layout reports do not update it, so the first
                // settle reports even the item the layout already reported.
                var lastExposedPosition = -1
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The cast holds because attach installed a LinearLayoutManager subclass
                        // above.
                        val lm = recyclerView.layoutManager as LinearLayoutManager
                        val position = lm.findFirstCompletelyVisibleItemPosition()
                        if (position == -1) {
                            return
                        }
                        if (position != lastExposedPosition) onExpose(position)
                        lastExposedPosition = position
                    }
                }
            })
            // Only a whole-data change (onChanged) re-arms the layout report; range-level
            // notifications leave the flag as it is.
            recyclerView.adapter!!.registerAdapterDataObserver(object :
                RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    exposureTween = true
                }
            })
        }
    }
}
