package com.lanvano.banana.modules.webpage

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemWebToolbarImageMenuBinding
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.generalloanlib.models.WebPageMenuConfig
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.di.AdapterModule
import com.lanvano.granule.rv.render.renderItem
import com.lanvano.supertoolkit.customtools.dims.res
import com.lanvano.supertoolkit.customtools.dims.viewIntDimen
import kotlin.jvm.JvmStatic

/**
 * Helper class for setting up toolbar menus in a WebView
 */
object WebViewToolbarMenuHelper {

    @JvmStatic
    fun setupMenu(
        model: List<WebPageMenuConfig>,
        rvContent: RecyclerView?,
        onMenuItemClicked: (itemIndex: String) -> Unit
    ) {
        // Without a RecyclerView there is nothing to set up.
        rvContent ?: return
        // An empty list hides the menu and leaves any existing adapter in place.
        if (model.isEmpty()) {
            rvContent.visibility = View.GONE
            return
        }

        val adapter = ModuleAdapter()
        adapter.addModule(object : AdapterModule() {
            override fun onCreate() {
                adapter.prepare()
                provideModels { model }
            }
        })

        rvContent.adapter = adapter.renderByPosition {
            val config = it.getItem(position) as? WebPageMenuConfig

            // Items with a null or unrecognised type match neither branch and get no renderer.
            when (config?.type) {
                "TEXT" -> renderItem(typeId = 0) {
                    textGranule(rvContent.context, onMenuItemClicked)
                } // 文字类型 Item

                "IMAGE" -> renderItem(typeId = 1) {
                    imageGranule(rvContent.context, onMenuItemClicked)
                } // 图片类型 Item
            }
        }

        // Menu items scroll horizontally in list order.
        rvContent.layoutManager = LinearLayoutManager(rvContent.context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * 普通文字菜单项
     */
    private fun textGranule(
        context: Context,
        onMenuItemClicked: (itemIndex: String) -> Unit
    ): FunctionalGranule<TextView> {
        val textView = TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Only start padding, so adjacent text items are spaced by their left edges.
            setPadding(viewIntDimen(res(R.dimen.ds30)), 0, 0, 0)
            textSize = 13f
            setTextColor(context.getContextColor(R.color.c_242533))
            gravity = Gravity.CENTER
        }
        return granuleOf(textView) {
            val model: WebPageMenuConfig by scope.Reference<WebPageMenuConfig>(
                Any::class.java,
                Qualifiers.ItemModel.combine(UnQualified)
            )

            // The model is read through a delegate on every click, so the index passed is that of
            // the item bound at click time, not when the listener was set.
            view.setOnClickListener {
                onMenuItemClicked.invoke(model.index)
            }

            bindView {
                view.text = model.name
            }
        }
    }

    /**
     * 图片类型的菜单项
     */
    private fun imageGranule(
        context: Context,
        onMenuItemClicked: (itemIndex: String) -> Unit
    ): FunctionalGranule<View> {
        return granuleOf<ItemWebToolbarImageMenuBinding> {
            val model: WebPageMenuConfig by scope.Reference<WebPageMenuConfig>(
                Any::class.java,
                Qualifiers.ItemModel.combine(UnQualified)
            )

            view.setOnClickListener {
                onMenuItemClicked.invoke(model.index)
            }

            bindView {
                // Glide ties the request to this context's lifecycle, and a new load into the same
                // ImageView replaces the pending one when a recycled holder is rebound.
                Glide.with(context)
                    .load(model.imageUrl)
                    .into(it.ivContent)
            }
        }
    }
}
