/*
 * Fills a horizontal RecyclerView with toolbar menu entries built from a list of
 * WebPageMenuConfig, and hides the list when that list is empty. setupMenu registers the configs
 * as adapter models and, for each position, picks a text granule or an image granule from the
 * config's type. Each granule reads its own config from the adapter scope, shows the name or loads
 * the image with Glide, and passes the config's index to the caller's click callback. The helper
 * keeps no state between calls.
 */
package com.lanvano.banana.modules.webpage

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemWebToolbarImageMenuBinding
import com.lanvano.banana.utilities.getContextColor
import com.lanvano.generalloanlib.models.WebPageMenuConfig
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.factory.BindingItemViewFactory
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.di.AdapterModule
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
        // A null RecyclerView makes the whole call a no-op, so its visibility is left as it was.
        rvContent ?: return
        // On an empty list the view is only hidden, and its current adapter and layout manager
        // stay as they were.
        if (model.isEmpty()) {
            rvContent.visibility = View.GONE
            return
        }

        // Restores visibility, which an earlier call with an empty list may have set to GONE.
        rvContent.visibility = View.VISIBLE
        val adapter = ModuleAdapter()
        adapter.addModule(object : AdapterModule() {
            override fun provideModels() {
                modelList(model)
            }
        })

        rvContent.adapter = adapter.renderByPosition {
            // Items that are not WebPageMenuConfig become null here, so they match neither branch
            // below.
            val config = it.itemAt(position) as? WebPageMenuConfig

            // A type other than TEXT or IMAGE, or a null config, reaches no render call for that
            // position.
            when (config?.type) {
                "TEXT" -> render(tag = 0) {
                    textGranule(rvContent.context, onMenuItemClicked)
                } // 文字类型 Item

                "IMAGE" -> render(tag = 1) {
                    imageGranule(rvContent.context, onMenuItemClicked)
                } // 图片类型 Item
            }
        }

        // Not reversed, so the entries run left to right in list order.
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
            // Only left padding is set, which spaces each entry from the one before it.
            setPadding(viewIntDimen(R.dimen.ds30.res), 0, 0, 0)
            textSize = 13f
            setTextColor(context.getContextColor(R.color.c_242533))
            gravity = Gravity.CENTER
        }
        return granuleOf(textView) {
            // The delegated property reads through the Reference on each access, so the click and
            // bind lambdas get the config for the item currently bound.
            val model: WebPageMenuConfig by scope.Reference<WebPageMenuConfig>(
                Any::class.java,
                Qualifiers.ItemModel.combine(UnQualified)
            )

            view.setOnClickListener {
                // The callback receives the config's index string, not the adapter position.
                onMenuItemClicked.invoke(model.index)
            }

            setOnBind {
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
        // Inflates the item layout for new views and wraps views that already exist, so
        // binding.ivContent is available in the granule.
        val viewFactory = object : BindingItemViewFactory<ItemWebToolbarImageMenuBinding>(), GranuleViewBindingSupport {
            override fun bindViewBinding(view: View): ViewBinding = ItemWebToolbarImageMenuBinding.bind(view)

            override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
                ItemWebToolbarImageMenuBinding.inflate(LayoutInflater.from(context), parent, false)
        }
        return granuleOf(viewFactory) {
            val binding = viewFactory.binding
            val model: WebPageMenuConfig by scope.Reference<WebPageMenuConfig>(
                Any::class.java,
                Qualifiers.ItemModel.combine(UnQualified)
            )

            view.setOnClickListener {
                onMenuItemClicked.invoke(model.index)
            }

            setOnBind {
                // Glide uses the context passed to setupMenu and reloads model.imageUrl on every
                // bind.
                Glide.with(context)
                    .load(model.imageUrl)
                    .into(binding.ivContent)
            }
        }
    }
}
