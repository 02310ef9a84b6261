/*
 * Shows a status overlay that inflates its own layout into itself and switches which child images
 * and labels are visible, according to an integer code from PicRPA.Status. The child views are
 * looked up lazily, so the two animated images start loading their GIF through Glide only the
 * first time showStatus touches them. Callers drive the view only through showStatus. The layout
 * must be inflated in init before any lazy lookup runs.
 */
package com.zalratec.rpa

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide

class PendingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * The view is resolved on first access, after init has inflated the layout, and the GIF is
     * bound to it once at that moment.
     */
    val loadingGif: ImageView by lazy {
        findViewById<ImageView>(R.id.loading_gif).also {
            Glide.with(context).load(R.drawable.loading).asGif().into(it)
        }
    }
    val collectImg: ImageView by lazy {
        findViewById<ImageView>(R.id.collect_img).also {
            Glide.with(context).load(R.drawable.collecting).asGif().into(it)
        }
    }
    val loadingTitle: TextView by lazy { findViewById<TextView>(R.id.loading_title) }
    val title: TextView by lazy { findViewById<TextView>(R.id.title) }
    val loadingImg: ImageView by lazy { findViewById<ImageView>(R.id.loading_img) }
    val doneImg: ImageView by lazy { findViewById<ImageView>(R.id.done_img) }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.pending_view, this, true)
    }

    fun showStatus(status: Int, label: String?) {
        // The whole view's visibility is set before the branch, so GONE hides it and any other
        // code shows it. Codes other than LOADING, COLLECT and DONE leave the children as they
        // were.
        visibility = if(status == PicRPA.Status.GONE.key) View.GONE else  View.VISIBLE
        if (status == PicRPA.Status.LOADING.key) {
            loadingTitle.visibility = View.VISIBLE
            loadingGif.visibility = View.VISIBLE
            loadingImg.visibility = View.VISIBLE
            collectImg.visibility = View.GONE
            doneImg.visibility = View.GONE
            // Only this state uses the caller's label, and a null label leaves the title empty.
            title.text = label
        } else if (status == PicRPA.Status.COLLECT.key) {
            loadingTitle.visibility = View.GONE
            loadingGif.visibility = View.GONE
            loadingImg.visibility = View.GONE
            collectImg.visibility = View.VISIBLE
            doneImg.visibility = View.GONE
            title.text = "数据整理中"
        } else if (status == PicRPA.Status.DONE.key) {
            loadingTitle.visibility = View.GONE
            loadingGif.visibility = View.GONE
            loadingImg.visibility = View.GONE
            collectImg.visibility = View.GONE
            doneImg.visibility = View.VISIBLE
            title.text = "完成"
        }
    }
}
