/*
 * Shows a paged row of rotating banners on the home tab and reports exposure and click events for
 * them; the row hides itself when there are fewer than two banners. The outer granule reads the
 * banner list from its scope and configures the folding banner so that each position creates a
 * BannerItemGranule, whose item model and FoldingBannerContext are resolved by that position. A
 * ViewPager drives the banner. Each page change records the operator position ids of the three
 * banners in view and passes the banner position to a FoldingBannerExposureHelper, whose callback
 * sends a folded or an expanded exposure event. render uses the recorded ids to mark slots as
 * already exposed, and each item observes its banner context's progress to redraw its fold state.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lanvano.banana.databinding.ItemHomeRotateBannerItemBinding
import com.lanvano.banana.databinding.ItemHomeRotateBannerListBinding
import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.banana.modules.homepage.BananaSingleDialogHelper
import com.lanvano.banana.modules.homepage.RotateBannerDialogEventListener
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.models.BananaSingleDialogInfo
import com.lanvano.generalloanlib.models.DialogInfoWrapper
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.ViewOutlineFactory
import com.lanvano.generalloanlib.utils.dimenInt
import com.lanvano.generalloanlib.utils.dimenScaledFloat
import com.lanvano.generalloanlib.utils.exposure.ViewExposureHelper
import com.lanvano.generalloanlib.widgets.FoldingBannerContext
import com.lanvano.generalloanlib.widgets.FoldingBannerExposureHelper
import com.lanvano.generalloanlib.widgets.FoldingBannerViewPagerDriver
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.TypeQualifier
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.gm.CreateWithGranuleScopeRenderer
import com.lanvano.granule.rv.render.ItemViewTypeRenderer
import com.lanvano.supertoolkit.customtools.dims.dp
import com.caldevio.android.bananalibrary.common.imageLoader.Imager
import org.json.JSONObject

class HomeRotateBannerListGranule : Granule(), GranuleViewBindingSupport {

    private val binding = inflateBinding<ItemHomeRotateBannerListBinding>()
    private val bannerListModel: BananaHomeResponse.RotateBannerListInfo? by scope.Reference<BananaHomeResponse.RotateBannerListInfo?>(
        Any::class.java,
        combine(Qualifiers.ItemModel, UnQualified)
    )
    private val lifecycleOwner: LifecycleOwner by scope.Reference<LifecycleOwner>(
        LifecycleOwner::class.java,
        UnQualified
    )
    private val exposureHelper: ViewExposureHelper? = scope.get<ViewExposureHelper?>()
    /**
     * Called with a banner position and a fold flag. It does nothing when an exposure helper
     * exists and is disabled, or when no banner sits at that position (getOrNull gives null past
     * the end). Otherwise it sends the d2616 event when folded and the d2617 event when expanded.
     */
    private var bannerExposureHelper = FoldingBannerExposureHelper { position: Int, isFolded: Boolean ->
        val enabled = exposureHelper == null || exposureHelper!!.isEnabled
        if (!enabled) {
            return@FoldingBannerExposureHelper
        }
        val bannerInfo = try {
            bannerListModel?.banners?.getOrNull(position)
        } catch (e: Exception) {
            null
        } ?: return@FoldingBannerExposureHelper
        if (isFolded) {
            ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2615_d2616_exposure") {
                trackD2616Exposure(bannerInfo, it)
            }
        } else {
            ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2615_d2617_exposure") {
                trackD2617Exposure(bannerInfo, it)
            }
        }
    }

    // operator position ids of the three banners shown after the last page change
    private val operatorPositionIds = arrayOfNulls<String>(3)

    override fun render() {
        with(binding) {
            banner.startAutoPlay()

            val banners = bannerListModel?.banners
            val bannerSize = banners?.size ?: 0
            // With zero or one banner the whole row is hidden and nothing below runs. For example,
            // a list of one banner leaves root GONE, with no reset and no exposure reporting.
            if (bannerSize <= 1) {
                root.visibility = View.GONE
                return
            }

            root.visibility = View.VISIBLE
            banner.reset()
            banner.observeLifecycle(lifecycleOwner)
            bannerExposureHelper.itemCount = banners?.size ?: 0
            // Restores exposure state for the three slots. A slot is marked exposed only when the
            // banner now at that index has the same operator position id that the last page change
            // recorded, so an unchanged banner is not reported again. The index wraps by list
            // size, so with two banners slot 2 checks banner 0. The second argument is true for
            // every slot except the first.
            repeat(3) { index ->
                val operatorPositionId = banners?.getOrNull(index % banners.size)?.operatorPositionId
                if (operatorPositionId != null && operatorPositionId == operatorPositionIds[index]) {
                    bannerExposureHelper.markExposed(index, index != 0)
                }
            }
            // The list exposure event and the initial position-0 callback are sent only when an
            // exposure helper exists and is enabled.
            if (exposureHelper?.isEnabled == true) {
                bannerExposureHelper.onPositionChanged(0)
                ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2615_exposure") {
                    trackListExposure(it)
                }
            }
        }
    }

    init {
        with(binding) {
            banner.setSpaceBetween(10.dp)
            banner.setExpandedBannerWidth(175.dp)
            // Every banner position gets a new BannerItemGranule. Both definitions below are keyed
            // by createBannerContext().position, so a position past the end of the list yields a
            // null item model.
            banner.configure(granuleScope) {
                renderByPosition { _ ->
                    createGranule { BannerItemGranule() }
                }
                module { provider ->
                    with(provider) {
                        configureGranules<BannerItemGranule> {
                            addDefinition {
                                bannerListModel?.banners?.getOrNull(createBannerContext().position)
                            }
                            addDefinition(TypeQualifier(FoldingBannerContext::class.java)) {
                                createBannerContext()
                            }
                        }
                    }
                }
                // The count is read from the current model each time it is requested; a missing
                // list counts as 0.
                setItemCount {
                    bannerListModel?.banners?.size ?: 0
                }
            }
            // The driver maps ViewPager pages to banner positions through toBannerPosition and is
            // attached as the banner's touch driver.
            val bannerAdapter = FoldingBannerViewPagerDriver(viewPager).also {
                binding.banner.attachTouchDriver(it)
            }
            viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // A missing or empty list leaves the recorded ids and the exposure helper
                    // untouched.
                    val banners = bannerListModel?.banners?.takeIf { it.isNotEmpty() } ?: return
                    // Records ids for the selected page and the next two, each mapped to a banner
                    // position; page p fills slots 0, 1 and 2 from pages p, p+1 and p+2. A mapped
                    // position outside the list stores null, which never matches in render.
                    repeat(3) {
                        val bannerInfo = banners.getOrNull(bannerAdapter.toBannerPosition(position + it))
                        operatorPositionIds[it] = bannerInfo?.operatorPositionId
                    }
                    bannerExposureHelper.onPositionChanged(bannerAdapter.toBannerPosition(position))
                }
            })
        }
    }

    /**
     * Builds the expanded-state exposure payload. banner_pic_name is the main title, the same text
     * that tvExpandTitle shows in the item.
     */
    private fun trackD2617Exposure(
        banner: BananaHomeResponse.RotateBannerItemInfo,
        json: JSONObject
    ) {
        json.put("requirement_id", 54)
        json.put("track_sign", "alogin.b91.c2615.d2617.exposure.login_b91_c2615_d2617_exposure")
        json.put("url", banner.actionUrl)
        json.put("banner_pic_name", banner.title)
    }

    /**
     * Folded-state counterpart: banner_pic_name comes from the sub-image title, which is what
     * tvFoldTitle shows, and it is null when there is no sub image.
     */
    private fun trackD2616Exposure(
        banner: BananaHomeResponse.RotateBannerItemInfo,
        json: JSONObject
    ) {
        json.put("requirement_id", 54)
        json.put("track_sign", "alogin.b91.c2615.d2616.exposure.login_b91_c2615_d2616_exposure")
        json.put("url", banner.actionUrl)
        json.put("banner_pic_name", banner.rotateBannerSubImage?.title)
    }

    override fun bindViewBinding(view: View): ViewBinding {
        return ItemHomeRotateBannerListBinding.bind(view)
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
        return ItemHomeRotateBannerListBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    companion object {
        /**
         * Payload for the exposure of the whole row, sent from render with no fields for a single
         * banner.
         */
        private fun trackListExposure(json: JSONObject) {
            json.put("requirement_id", 54)
            json.put("track_sign", "alogin.b91.c2615.exposure.login_b91_c2615_exposure")
        }
    }

    /**
     * A single banner page: binds the folded and expanded texts and images of one
     * RotateBannerItemInfo, redraws its fold progress from the shared FoldingBannerContext, and
     * handles clicks.
     */
    private class BannerItemGranule : Granule(), GranuleViewBindingSupport {

        private val hostActivity: YqdCommonActivity by scope.Reference<YqdCommonActivity>(
            YqdCommonActivity::class.java,
            UnQualified
        )
        private val binding = inflateBinding<ItemHomeRotateBannerItemBinding>()
        private val itemModel: BananaHomeResponse.RotateBannerItemInfo by scope.Reference<BananaHomeResponse.RotateBannerItemInfo>(
            Any::class.java,
            combine(Qualifiers.ItemModel, UnQualified)
        )
        private val bannerContext: FoldingBannerContext by scope.Reference<FoldingBannerContext>(
            Any::class.java,
            combine(Qualifiers.ItemModel, TypeQualifier(FoldingBannerContext::class.java))
        )
        private val lifecycleOwner: LifecycleOwner by scope.Reference<LifecycleOwner>(
            LifecycleOwner::class.java,
            UnQualified
        )
        /**
         * Declared nullable; when it is null, the click handler navigates directly instead of
         * showing a dialog.
         */
        private val singleDialogHelper: BananaSingleDialogHelper? by scope.Reference<BananaSingleDialogHelper?>(
            BananaSingleDialogHelper::class.java,
            UnQualified
        )
        /**
         * Non-null while this item is registered on bannerContext.progress. It is cleared on
         * detach so that the next render registers again.
         */
        private var progressObserver: Observer<Float>? = null

        override fun render() {
            // Registering first lets later progress changes redraw the item, and the direct
            // setProgress call applies the current fraction right away.
            observeProgress()
            binding.root.setProgress(bannerContext.fraction)
            binding.ivIcon.bindIconImage(itemModel.rotateBannerSubImage?.sharedImageUrl)
            binding.ivExpandBg.bindImage(itemModel.imageUrl)
            binding.ivExpandTitleTag.bindImage(itemModel.bubble)
            binding.tvFoldTitle.text = itemModel.rotateBannerSubImage?.title
            binding.tvFoldSubTitle.text = itemModel.rotateBannerSubImage?.subTitle
            binding.tvExpandTitle.text = itemModel.title
            binding.tvExpandSubTitle.text = itemModel.subTitle

            // Falls back to white when the sub image or its colour is null.
            binding.root.setBackgroundColor(
                itemModel.rotateBannerSubImage?.backgroundColorInt() ?: android.graphics.Color.WHITE
            )
        }

        init {
            // Clips the item to a rounded rectangle whose 8dp radius is scaled through
            // dimenScaledFloat.
            binding.root.clipToOutline = true
            binding.root.outlineProvider = ViewOutlineFactory.roundRect(dimenScaledFloat(8.dp))
            binding.root.setOnClickListener {
                val popupComponent: DialogInfoWrapper<BananaSingleDialogInfo>? = itemModel.popupComponent
                // A popup component takes precedence: the dialog receives the navigation as a
                // callback, so the action URL is opened from the dialog rather than at once. A
                // null actionUrl is passed as an empty string.
                if (popupComponent != null && singleDialogHelper != null) {
                    singleDialogHelper?.showDialog(
                        popupComponent,
                        { UriHandler.navigate(hostActivity, itemModel.actionUrl ?: "") },
                        RotateBannerDialogEventListener(),
                    )
                } else {
                    UriHandler.navigate(hostActivity, itemModel.actionUrl ?: "")
                }
                // The click event is chosen by the current fraction. Below 0.5 it reports d2616
                // with the fold title; otherwise it reports d2617 with the main title. For
                // example, a fraction of 0.3 sends d2616_click. The event is sent after the dialog
                // or navigation call.
                if (bannerContext.fraction < 0.5f) {
                    ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2615_d2616_click") {
                        trackClickD2616(it)
                    }
                } else {
                    ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c2615_d2617_click") {
                        trackClickD2617(it)
                    }
                }
            }
        }

        /**
         * Click payload for the folded state, using the sub-image title just as the folded
         * exposure does.
         */
        private fun trackClickD2616(json: JSONObject) {
            json.put("requirement_id", 54)
            json.put("track_sign", "alogin.b91.c2615.d2616.click.login_b91_c2615_d2616_click")
            json.put("url", itemModel.actionUrl)
            json.put("banner_pic_name", itemModel.rotateBannerSubImage?.title)
        }

        /**
         * Click payload for the expanded state, using the main title just as the expanded exposure
         * does.
         */
        private fun trackClickD2617(json: JSONObject) {
            json.put("requirement_id", 54)
            json.put("track_sign", "alogin.b91.c2615.d2617.click.login_b91_c2615_d2617_click")
            json.put("url", itemModel.actionUrl)
            json.put("banner_pic_name", itemModel.title)
        }

        /**
         * Registers at most one observer per item against lifecycleOwner, so repeated renders do
         * not stack observers.
         */
        private fun observeProgress() {
            if (progressObserver != null) {
                return
            }
            progressObserver = Observer { refreshProgress() }
            bannerContext.progress.observe(lifecycleOwner, progressObserver!!)
        }

        private fun refreshProgress() {
            // stop observing once the item view has been detached
            if (view.parent == null && progressObserver != null) {
                bannerContext.progress.removeObserver(progressObserver!!)
                // Resetting the field lets observeProgress register a new observer when the item
                // is rendered again.
                progressObserver = null
                return
            }
            binding.root.setProgress(bannerContext.fraction)
        }

        /**
         * Hides the view for a null or empty URL. Otherwise it loads the image with Glide, caching
         * the source data on disk and requesting dimenInt(165.dp) pixels on each side.
         */
        private fun ImageView.bindIconImage(imageUrl: String?) {
            visibility = if (imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (visibility == View.VISIBLE) {
                Glide.with(hostActivity)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(dimenInt(165.dp), dimenInt(165.dp))
                    .into(this)
            }
        }

        /**
         * Uses the same visibility rule as bindIconImage, but loads the image through the Imager
         * loader with the host activity as context.
         */
        private fun ImageView.bindImage(imageUrl: String?) {
            visibility = if (imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (visibility == View.VISIBLE) {
                Imager.getLoader().loadImage(hostActivity, imageUrl ?: "", this)
            }
        }

        override fun bindViewBinding(view: View): ViewBinding {
            return ItemHomeRotateBannerItemBinding.bind(view)
        }

        override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding {
            return ItemHomeRotateBannerItemBinding.inflate(LayoutInflater.from(context), parent, false)
        }
    }
}
