/*
 * Shows the menu items found in its scope as a grid in a RecyclerView. render() pushes the current
 * item list into a ListModule, and the adapter builds one menu item granule per cell, each reading
 * its own MenuItem from its holder scope. Layout values for the grid and its cells switch between
 * two sets depending on whether the scoped Style is V4. A cell click records tracking events and
 * then navigates to the item's action URL. An exposure listener on the grid reports all item names
 * in one event.
 */
package com.lanvano.banana.modules.homepage.account.granule

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvano.banana.R
import com.lanvano.banana.models.MenuItem
import com.lanvano.banana.modules.homepage.BananaHomeEventIdUnit
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.dimenScaledFloat
import com.lanvano.generalloanlib.utils.exposure.bindExposureListener
import com.lanvano.generalloanlib.utils.plus
import com.lanvano.generalloanlib.utils.setClickInterceptor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.di.get
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.granule.rv.render.CreateWithHolderScopeRenderer
import com.lanvano.granule.rv.render.ItemViewTypeRenderer
import com.lanvano.supertoolkit.customtools.EventParamsConfigurator
import com.lanvano.supertoolkit.customtools.dims.dp
import com.lanvano.supertoolkit.customtools.dims.res
import com.lanvano.supertoolkit.customtools.dims.setTextDimen
import com.lanvano.supertoolkit.customtools.dims.updateMarginsRelative
import com.lanvano.supertoolkit.customtools.dims.updatePadding
import com.lanvano.supertoolkit.customtools.dims.updatePaddingRelative
import com.lanvano.supertoolkit.customtools.dims.updateLayoutDimen
import com.lanvano.supertoolkit.customtools.dims.updateMargins
import com.caldevio.android.bananalibrary.common.imageLoader.Imager
import org.json.JSONObject

/**
 * spanCount sets the number of columns and defaults to 4.
 */
class TabGridGranule(private val spanCount: Int = 4) : Granule() {

    /**
     * This uses the same type and qualifier key that each cell uses for its single MenuItem; here
     * it is resolved in the grid's own scope and yields the whole list.
     */
    private val menuItems: List<MenuItem> by scope.Reference<List<MenuItem>>(Any::class.java, combine(Qualifiers.ItemModel, UnQualified))
    private val style: Style? by scope.Reference<Style?>(Style::class.java, UnQualified)

    private val menuItemList = ListModule<MenuItem>()

    private val mark: String? by scope.Reference<String?>(String::class.java, UnQualified)
    private val userStatus: String? by scope.Reference<String?>(String::class.java, UserStatusQualifier)
    /**
     * Fetched once when the granule is built and shared by every cell's click handling.
     */
    private val clickInterceptor: ClickInterceptor = scope.get()
    private val eventIdUnit: BananaHomeEventIdUnit? by scope.Reference<BananaHomeEventIdUnit?>(BananaHomeEventIdUnit::class.java, UnQualified)

    /**
     * The grid is built at construction, and its adapter gets menuItemList as its only module, so
     * the adapter shows whatever render() last put into that list.
     */
    private val _itemView = RecyclerView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        adapter = ModuleAdapter(granuleScope)
            .addModule(menuItemList)
            .renderByPosition {
                // Every position is rendered by a menu item granule created inside its holder
                // scope; all items share one view type.
                render<FunctionalGranule<View>> { menuItemGranule() }
            }
        // Nested scrolling is off, so the grid does not pass nested scroll events to a scrolling
        // parent.
        isNestedScrollingEnabled = false
        // With the default 4 spans and 6 items, the grid lays out two rows holding 4 and 2 cells.
        layoutManager = GridLayoutManager(context, spanCount)
        background = ContextCompat.getDrawable(context, R.drawable.shape_r8_ffffff)
        clipChildren = false
    }

    override val view: RecyclerView
        get() = _itemView

    init {
        // One exposure event covers the whole grid: button_name joins the non-null names with "、",
        // so names A, null and B give "A、B".
        view.bindExposureListener {
            ThirdPartEventUtils.trackSensorsEventDefault("login_b92_c4517_exposure") { params ->
                params?.put("requirement_id", 743)
                params?.put("track_sign", "alogin.b92.c4517.exposure.login_b92_c4517_exposure")
                params?.put("button_name", menuItems.mapNotNull { it.name }.joinToString("、"))
                params?.put("mark", mark)
            }
        }
    }

    /**
     * This runs again on each render, so the bottom padding follows the current style: ds32 for
     * V4, otherwise ds50.
     */
    override fun render() {
        _itemView.updatePadding(
            bottom = pickByStyle(R.dimen.ds50.res, R.dimen.ds32.res)
        )
        menuItemList.replaceModels(menuItems)
    }

    /**
     * Each call makes a new factory, so the binding read below belongs only to the cell view that
     * this granule owns.
     */
    private fun menuItemGranule(): FunctionalGranule<View> {
        val viewFactory = MenuItemViewFactory()
        return granuleOf(viewFactory) {
            val binding = viewFactory.binding
            val model: MenuItem by scope.Reference<MenuItem>(Any::class.java, combine(Qualifiers.ItemModel, UnQualified))

            // Records a click event for this cell's model and then returns false.
            val greenChannelClickInterceptor = ClickInterceptor { _, _ ->
                ThirdPartEventUtils.trackSensorsEventDefault("login_b92_c4517_click", object : EventParamsConfigurator {
                    override fun configure(params: JSONObject?) {
                        params?.put("requirement_id", 743)
                        params?.put("track_sign", "alogin.b92.c4517.click.login_b92_c4517_click")
                        params?.put("button_name", model.name)
                        params?.put("mark", mark)
                    }
                })
                false
            }

            // Tracking runs in order: first the mark event if mark is set, then the event from
            // eventIdUnit if one is present. Navigation to model.actionUrl happens in every case,
            // even when both tracking steps are skipped.
            val clickListener = View.OnClickListener {
                if (mark != null) {
                    ThirdPartEventUtils.trackObjectEventWithContext(this@TabGridGranule.context, mark, model, userStatus)
                }

                eventIdUnit?.let {
                    ThirdPartEventUtils.trackObjectEventWithContext(this@TabGridGranule.context, it.clickEventId, model, userStatus)
                }

                UriHandler.navigate(this@TabGridGranule.context, model.actionUrl)
            }

            // The cell's own interceptor is combined with the scoped interceptor, and
            // clickListener is passed as the click action.
            view.setClickInterceptor(greenChannelClickInterceptor.plus(clickInterceptor), onClick = clickListener)

            // Both style branches set the same ten properties, so a reused cell view never keeps
            // sizes, margins or fonts from the other style. The style is read again on every bind.
            setOnBind {
                // A null or empty icon URL skips the image load.
                model.iconUrl.takeUnless { it.isNullOrEmpty() }?.let {
                    Imager.getLoader().loadUrl(this@TabGridGranule.context, it, binding.ivIcon)
                }
                binding.tvTips.text = model.redTipText
                binding.tvName.text = model.name

                if (style == Style.V4) {
                    binding.ivIcon.updateMargins(top = R.dimen.ds38.res)
                    binding.ivIcon.updateLayoutDimen(R.dimen.ds60.res, R.dimen.ds60.res)
                    binding.tvTips.updateMargins(bottom = R.dimen.ds30.res)
                    binding.tvTips.updateMarginsRelative(start = R.dimen.ds44.res)
                    binding.tvTips.setBackgroundResource(R.drawable.shape_red_tips_round)
                    binding.tvTips.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    binding.tvTips.updatePaddingRelative(start = 4.dp, end = 4.dp)
                    // Numeric tips use a larger text size
                    binding.tvTips.setTextDimen(if (model.redTipText?.toIntOrNull() != null) {
                        10.dp
                    } else {
                        8.dp
                    }
                    )
                    binding.tvTips.translationY = dimenScaledFloat(2.dp)
                    binding.tvName.updateMargins(top = R.dimen.ds10.res)
                } else {
                    binding.ivIcon.updateMargins(top = R.dimen.ds50.res)
                    binding.ivIcon.updateLayoutDimen(R.dimen.ds72.res, R.dimen.ds72.res)
                    binding.tvTips.updateMargins(bottom = R.dimen.ds28.res)
                    binding.tvTips.updateMarginsRelative(start = R.dimen.ds48.res)
                    binding.tvTips.setBackgroundResource(R.drawable.shape_red_tips)
                    binding.tvTips.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    binding.tvTips.updatePaddingRelative(start = 6.dp, end = 6.dp)
                    binding.tvTips.setTextDimen(8.dp)
                    binding.tvTips.translationY = 0F
                    binding.tvName.updateMargins(top = R.dimen.ds16.res)
                }

                // The tip is hidden when its text is null or empty, in either style.
                binding.tvTips.visibility = if (model.redTipText.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }

    /**
     * The V4 value is returned only when style is V4. A DEFAULT or null style gives defaultValue.
     */
    private fun <T> pickByStyle(defaultValue: T, v4Value: T): T = if (style == Style.V4) {
        v4Value
    } else {
        defaultValue
    }

    /**
     * When no Style is found in scope, the value is null and is handled like DEFAULT everywhere it
     * is checked.
     */
    enum class Style { DEFAULT, V4 }

}
