/*
 * Renders banner pages whose type is "TYPE_OPERATION" inside a view-pager holder framework: the
 * adapter claims matching data, inflates the operation layout and hands it to an inner view
 * holder. On each bind the holder fills the title, subtitle, button, right icon and a Glide-loaded
 * background from the IBanner, and shows up to two tips in a horizontal RecyclerView fed by a
 * ListModule. Tip styling reads the banner type and position that bindData copies onto each tip
 * before it replaces the module's models. Page clicks go to the listener passed to
 * setOnItemClickListener, which has to be set before a bound page is clicked.
 */
package com.lanvano.generalloanlib.widgets.banner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.lanvano.generalloanlib.R
import com.lanvano.generalloanlib.interfaces.IBanner
import com.lanvano.generalloanlib.models.BannerItem
import com.lanvano.generalloanlib.widgets.adapter.OnItemClickListener
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.addGranuleDecoration
import com.lanvano.granule.rv.di.ListModule
import com.lanvano.supertoolkit.formattools.SpannableUtils
import com.lanvano.supertoolkit.widgets.commonviewpager.CommonViewHolder
import com.lanvano.supertoolkit.widgets.commonviewpager.HolderAdapter

class BannerOperationHolderAdapter(context: Context) : HolderAdapter<IBanner>(context) {

    /**
     * Read by every holder through the inner class, so one listener serves all pages; it stays
     * null until setOnItemClickListener runs.
     */
    private var itemClickListener: OnItemClickListener<IBanner>? = null

    fun setOnItemClickListener(listener: OnItemClickListener<IBanner>) {
        itemClickListener = listener
    }

    override fun getViewType() = 0

    override fun createViewHolder(viewGroup: ViewGroup?): CommonViewHolder<IBanner> {
        val view = LayoutInflater.from(context).inflate(R.layout.item_banner_operation, viewGroup, false)
        return OperationBannerViewHolder(view)
    }

    /**
     * The safe cast turns non-IBanner input, including null, into null, and null never equals the
     * string, so only IBanner data with this exact type is claimed.
     */
    override fun matches(data: Any?): Boolean {
        return (data as? IBanner)?.type == "TYPE_OPERATION"
    }

    /**
     * Inner so that the click handler in bindData can reach the outer adapter's itemClickListener.
     */
    inner class OperationBannerViewHolder(itemView: View) : CommonViewHolder<IBanner>(itemView) {

        private val titleView: TextView = itemView.findViewById<TextView>(R.id.tv_title)!!
        private val titleUnderlineView: ImageView = itemView.findViewById<ImageView>(R.id.iv_title_underline_bg)!!
        private val subTitleView: TextView = itemView.findViewById<TextView>(R.id.tv_sub_title)!!
        private val confirmView: TextView = itemView.findViewById<TextView>(R.id.tv_confirm)!!
        private val rightIconView: ImageView = itemView.findViewById<ImageView>(R.id.iv_right_icon)!!

        private val tipsView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.rv_tips)!!
        private val rootView: View = itemView

        /**
         * Holds the tips of the page bound last; bindData swaps its contents on each bind and the
         * tips RecyclerView redraws from it.
         */
        private val tipModule = ListModule<BannerItem.Tip>()

        // Builds a new granule with its own TextView on every access
        private val tipGranule: FunctionalGranule<TextView>
            get() = granuleOf(TextView(itemView.context).apply {
                textSize = 12f
                setLines(1)
            }) {
                // The model is looked up when the bind callback runs, so it is the tip at the
                // position being bound.
                val model: BannerItem.Tip by itemModel()
                setOnBind {
                    view.apply {
                        // Coupon tips get a tinted background and padding on all sides, and only
                        // the tip at index 1 is capped at ds108 wide and cut with an ellipsis. For
                        // example, with two long coupon tips the first shows in full and the
                        // second is truncated.
                        if (model.bannerType == "coupon") {
                            setTextColor(ContextCompat.getColor(context, R.color.c_ff540b))
                            text = model.tip
                            background = ContextCompat.getDrawable(context, R.drawable.shape_r2_99ff540b)
                            setPadding(
                                context.resources.getDimensionPixelOffset(R.dimen.ds10),
                                context.resources.getDimensionPixelOffset(R.dimen.ds4),
                                context.resources.getDimensionPixelOffset(R.dimen.ds10),
                                context.resources.getDimensionPixelOffset(R.dimen.ds4)
                            )
                            if (model.index == 1) {
                                ellipsize = TextUtils.TruncateAt.END
                                maxWidth = context.resources.getDimensionPixelOffset(R.dimen.ds108)
                            } else {
                                // RecyclerView reuses views, so a view that last showed index 1
                                // would keep its width cap and ellipsis unless they are reset
                                // here.
                                ellipsize = null
                                maxWidth = Int.MAX_VALUE
                            }
                        } else {
                            setTextColor(ContextCompat.getColor(context, R.color.c_242533))
                            // Other tips keep a plain look: the text from tipHighLights is
                            // colored, there is no background, and the padding is vertical only.
                            text = SpannableUtils.colorMatchesNoBold(
                                model.tip,
                                model.tipHighLights,
                                ContextCompat.getColor(context, R.color.c_ff540b)
                            )
                            background = null
                            setPadding(
                                0,
                                context.resources.getDimensionPixelOffset(R.dimen.ds10),
                                0,
                                context.resources.getDimensionPixelOffset(R.dimen.ds10)
                            )
                            ellipsize = null
                            maxWidth = Int.MAX_VALUE
                        }
                    }
                }
            }

        init {
            tipsView.adapter = ModuleAdapter()
                .renderByPosition {
                    // Every position uses the same granule kind; the getter builds a new TextView
                    // for each granule it creates.
                    render<FunctionalGranule<TextView>> { tipGranule }
                }
                .addModule(tipModule)

            tipsView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // Adds ds8 of space to the right of each tip.
            tipsView.addGranuleDecoration {
                space(
                    right = R.dimen.ds8.dim
                )
            }
        }

        override fun bindData(position: Int, data: IBanner?) {
            // The listener is set again on every bind so the click reports the current position
            // and data; a click with no listener set throws at the !!.
            rootView.setOnClickListener {
                itemClickListener!!.onItemClick(rootView, position, data)
            }
            // A null banner gives an empty title with no highlights.
            titleView.text = SpannableUtils.colorMatchesNoBold(
                data?.title ?: "", data?.titleHighlights ?: listOf(),
                ContextCompat.getColor(rootView.context, R.color.c_ff540b)
            )
            subTitleView.text = data?.subTitle
            subTitleView.visibility = if (data?.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            // mutate() gives this view its own drawable state, so the tint does not change other
            // places that use the same drawable resource.
            subTitleView.background = ContextCompat.getDrawable(itemView.context, R.drawable.shape_r8_lt_rb_ffffff)?.mutate()?.apply {
                setTint(
                    try {
                        Color.parseColor(data?.subTitleBackgroundColor)
                    } catch (e: Exception) {
                        ContextCompat.getColor(itemView.context, R.color.c_fff3b3)
                    }
                )
            }
            confirmView.text = data?.buttonText
            confirmView.visibility = if (data?.buttonText.isNullOrEmpty()) View.GONE else View.VISIBLE

            Glide.with(rootView.context)
                .load(data?.rightIconUrl)
                .into(rightIconView)

            (titleUnderlineView.layoutParams as FrameLayout.LayoutParams).apply {
                // "FRONT" puts the underline at the bottom left; any other value, null included,
                // puts it at the bottom right. The params are assigned back so the layout picks up
                // the change.
                gravity = when (data?.titleUnderLineIconPosition) {
                    "FRONT" -> Gravity.LEFT or Gravity.BOTTOM
                    else -> Gravity.RIGHT or Gravity.BOTTOM
                }
            }.let { titleUnderlineView.layoutParams = it }

            // The image is loaded as a Bitmap and becomes the page background only when Glide
            // delivers it.
            Glide.with(itemView.context)
                .load(data?.imageUrl)
                .asBitmap().into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                        rootView.setBackground(BitmapDrawable(itemView.context.resources, resource))
                    }
                })

            // Only the first two tips are kept. For example, from three tips only indices 0 and 1
            // are shown, and each one carries the banner type for styling.
            val tips = data?.tips?.take(2)
            tips?.forEachIndexed { index, tipItem ->
                tipItem.bannerType = data?.bannerType
                tipItem.index = index
            }
            // Null tips give an empty list, which clears the tips of the page bound before.
            tipModule.replaceModels(tips.orEmpty())
        }
    }
}
