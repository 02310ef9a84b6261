/*
 * Shows a dismissible bottom bar on the home page whose rows come from the bound BottomBar model.
 * Each item with popupInfo becomes one row inside a flipper, and the flipper rotates through them
 * when there are two or more rows. render rebuilds the rows on every call unless the bar was
 * closed or the hidden reference is true. The close button sets a flag that makes every later
 * render hide the root. Row clicks, the close click and flipper exposure each send an analytics
 * event, merging in the sensorExtraData of the item at the matching index in the model's items.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.lanvano.banana.R
import com.lanvano.banana.databinding.ItemBottomBarBinding
import com.lanvano.generalloanlib.models.BottomBar
import com.lanvano.generalloanlib.models.BottomBarInfo
import com.lanvano.generalloanlib.models.BottomBarStyle
import com.lanvano.generalloanlib.models.applyTo
import com.lanvano.generalloanlib.models.toDrawable
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.reference
import com.lanvano.supertoolkit.formattools.SpannableUtils

/**
 * 首页浮动窗口
 */
class BottomBarGranule(
    onClose: (() -> Unit)? = null
) : Granule(), GranuleViewBindingSupport {

    private val binding: ItemBottomBarBinding = inflateBinding()

    private val model by itemModel<BottomBar>()
    private val isHidden by reference<Boolean>()

    /**
     * Set only by the close listener and never reset here, so once the user closes the bar it
     * stays gone across re-renders.
     */
    private var closed: Boolean = false

    init {
        // The callback runs and the root is hidden before the flag is set and the close event is
        // sent; the event reads flipper.displayedChild, which removing visibility does not change.
        binding.closeLayout.setOnClickListener {
            onClose?.invoke()
            binding.root.isVisible = false
            closed = true
            trackCloseClick()
        }

        // The flipper reports the index of the row being exposed, and that index is used to pick
        // the item's extra tracking data.
        binding.flipper.onExposureListener = { index ->
            trackExposure(index)
        }
    }

    override fun inflateViewBinding(context: Context, parent: ViewGroup): ViewBinding =
        ItemBottomBarBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bindViewBinding(itemView: View): ViewBinding = ItemBottomBarBinding.bind(itemView)

    /**
     * Flipping and child animations are stopped before the hidden check, so a hidden bar stops
     * animating but keeps its previous rows and visibility.
     */
    override fun render(): Unit = with(binding) {
        if (closed) {
            root.isGone = true
            return
        }
        flipper.stopFlipping()
        flipper.children.forEach { view ->
            view.clearAnimation()
        }
        // Null is treated as not hidden; only an explicit true skips the rebuild.
        if (isHidden == true) {
            return
        }
        // Null items and items without popupInfo are dropped, so items [a(with popup), b(null)]
        // yields one row.
        val bottomBarModels = model?.items?.mapNotNull { it?.popupInfo }.orEmpty()
        if (bottomBarModels.isEmpty()) {
            root.isGone = true
            return
        }
        // Rows are rebuilt from scratch on each render, so old views are removed first to avoid
        // duplicates piling up.
        flipper.removeAllViews()
        flipper.resetExposure()
        root.isVisible = true
        // If the style has no background or it cannot be turned into a drawable, the layout keeps
        // whatever background it already had.
        model?.style?.background?.toDrawable(context)?.let {
            contentLayout.background = it
        }

        bottomBarModels.forEachIndexed { index, bottomBar ->
            val itemView = createItemView(index, bottomBar, model?.style)
            flipper.addView(itemView)
        }
        // A single row is shown statically; flipping only starts with two or more.
        if (flipper.childCount > 1) {
            flipper.startFlipping()
        }
    }

    /**
     * Inflated with a null parent, so the root's layout params come from addView rather than the
     * XML; the `!!` lookups throw if the layout lacks those ids.
     */
    private fun createItemView(
        index: Int,
        bottomBar: BottomBarInfo,
        style: BottomBarStyle?
    ): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_bottom_bar_content, null)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)!!
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)!!
        val ivIcon = view.findViewById<ImageView>(R.id.iv_icon)!!
        style?.contentStyle?.applyTo(tvContent)
        style?.buttonStyle?.textStyle?.applyTo(tvConfirm)
        style?.buttonStyle?.background?.toDrawable(context)?.let {
            tvConfirm.background = it
        }

        Glide.with(context)
            .load(bottomBar.icon)
            .into(ivIcon)
        tvConfirm.text = bottomBar.buttonText

        // Falls back to the content's own text color when the highlight color is missing or invalid
        val highLight = try {
            Color.parseColor(bottomBar.content?.highColor)
        } catch (e: Exception) {
            tvContent.currentTextColor
        }
        val text = bottomBar.content?.text
        // Wraps the single highLights value in a one-element list, which is the shape
        // highlightMatches takes.
        val highLights = listOf(bottomBar.content?.highLights)
        // Every matched range gets both the highlight color and bold.
        tvContent.text = SpannableUtils.highlightMatches(text, highLights) { spannableString, _, start, end, flags ->
            spannableString.setSpan(ForegroundColorSpan(highLight), start, end, flags)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, flags)
        }

        // The whole row and the confirm button open the same URL; only element_name ("banner" or
        // "go") tells the two clicks apart.
        view.setOnClickListener {
            UriHandler.navigate(context, bottomBar.redirectUrl)
            trackItemClick(index, "banner")
        }

        tvConfirm.setOnClickListener {
            UriHandler.navigate(context, bottomBar.redirectUrl)
            trackItemClick(index, "go")
        }

        return view
    }

    private fun trackItemClick(index: Int, elementName: String) {
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c3440_d3441_click") { jsonObject ->
            jsonObject.put("requirement_id", 564)
            jsonObject.put("track_sign", "alogin.b91.c3440.d3441.click.login_b91_c3440_d3441_click")
            jsonObject.put("element_name", elementName)
            model?.items?.getOrNull(index)?.sensorExtraData?.let {
                for ((key, value) in it) {
                    jsonObject.put(key, value)
                }
            }
        }
    }

    private fun trackCloseClick() {
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c3440_d3442_click") { jsonObject ->
            jsonObject.put("requirement_id", 564)
            jsonObject.put("track_sign", "alogin.b91.c3440.d3442.click.login_b91_c3440_d3442_click")
            // Closing is not tied to a row, so the row currently shown by the flipper decides
            // which item's extra data is attached.
            model?.items?.getOrNull(binding.flipper.displayedChild)?.sensorExtraData?.let {
                for ((key, value) in it) {
                    jsonObject.put(key, value)
                }
            }
        }
    }

    private fun trackExposure(index: Int) {
        ThirdPartEventUtils.trackSensorsEventDefault("login_b91_c3440_exposure") { jsonObject ->
            jsonObject.put("requirement_id", 564)
            jsonObject.put("track_sign", "alogin.b91.c3440.exposure.login_b91_c3440_exposure")
            model?.items?.getOrNull(index)?.sensorExtraData?.let {
                for ((key, value) in it) {
                    jsonObject.put(key, value)
                }
            }
        }
    }
}
