/*
 * Shows welfare items from the granule's scoped model as a two-column grid inside a RecyclerView.
 * Each render reports a show event, diffs the new list against the one from the last render, hands
 * the new list to the adapter and sends only the changed rows. Item clicks pass through the scoped
 * ClickInterceptor. The exposure helper is bound both to the view and to the adapter, so visible
 * items can report the optional exposure listener.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvano.banana.R
import com.lanvano.banana.models.response.BananaHomeResponse.WelfareItemVO
import com.lanvano.banana.modules.homepage.UserStatusQualifier
import com.lanvano.banana.modules.homepage.hometab.HomeGridGroupItemDecoration
import com.lanvano.banana.modules.homepage.hometab.HomeWelfareAdapter
import com.lanvano.generalloanlib.module.arouter.UriHandler
import com.lanvano.generalloanlib.utils.ClickInterceptor
import com.lanvano.generalloanlib.utils.ThirdPartEventUtils
import com.lanvano.generalloanlib.utils.exposure.ViewExposureHelper
import com.lanvano.generalloanlib.utils.exposure.bindExposureHelper
import com.lanvano.generalloanlib.utils.setItemClickInterceptor
import com.lanvano.granule.core.Granule
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.selberio.statistics.AutoTrackHelper

class HomeGridGroupGranule(private val clickEventId: String,
                           private val showEventId: String,
                           onExposureListener: ((position: Int, welfareItem: WelfareItemVO) -> Unit)?= null,
                           onClickListener: ((position: Int, welfareItem: WelfareItemVO?) -> Unit)?= null): Granule() {

    private val exposureListener = onExposureListener
    private val clickListener= onClickListener

    //我们的模型改变之后，我们需要获取新旧数据，所以有两个变量
    private val model: ArrayList<WelfareItemVO>? by scope.Reference<ArrayList<WelfareItemVO>?>(Any::class.java, Qualifiers.ItemModel.combine(UnQualified))

    private val userStatus: String? by scope.Reference<String?>(String::class.java, UserStatusQualifier)

    private val clickInterceptor: ClickInterceptor = scope.get()
    /**
     * Holds the list from the previous render, so the next render has an old list to diff against;
     * it is null before the first render.
     */
    private var lastItems: ArrayList<WelfareItemVO>? = null

    private val adapter: HomeWelfareAdapter = HomeWelfareAdapter(context, R.layout.item_home_welfare).apply {
        // With no exposure listener, null is passed, so no grid exposure callback is installed.
        setGridExposureListener(exposureListener?.let { listener ->
            HomeWelfareAdapter.OnGridGroupExposureListener { position, welfareItem -> listener(position, welfareItem) }
        })

        //拦截
        setItemClickInterceptor(clickInterceptor) { view: View, position: Int, welfareItem: WelfareItemVO? ->
            if (welfareItem == null) {
                // A null item is still auto-tracked, but it is not reported to clickListener and
                // does not navigate.
                AutoTrackHelper.trackRecyclerViewItemOnClick(view, position, welfareItem)
                return@setItemClickInterceptor
            }

            // Tracking runs before clickListener and navigation, so the event is recorded even if
            // a later step fails.
            ThirdPartEventUtils.trackViewWithData(view, clickEventId, welfareItem, userStatus)

            clickListener?.invoke(position, welfareItem)

            UriHandler.navigate(this@HomeGridGroupGranule.context, welfareItem.redirectUrl)

            AutoTrackHelper.trackRecyclerViewItemOnClick(view, position, welfareItem)
        }
    }

    override val view: RecyclerView = RecyclerView(context).apply {
        overScrollMode = View.OVER_SCROLL_NEVER
        adapter = this@HomeGridGroupGranule.adapter
        // Keeps the view at least one pixel tall even when the list is empty.
        minimumHeight = 1
        // Scrolling is left to the parent, so the grid grows to its full content height.
        isNestedScrollingEnabled = false
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addItemDecoration(HomeGridGroupItemDecoration(2))
    }

    private val exposureHelper: ViewExposureHelper = ViewExposureHelper(view)

    init {
        // The helper has to be bound to the view and also to the adapter.
        view.bindExposureHelper(exposureHelper)

        adapter.setExposureHelper(exposureHelper)

        //列数写死为2
        view.layoutManager= GridLayoutManager(context, 2)
    }

    override fun render() {
        // Reports the show event on every render, even when the model is null or unchanged.
        ThirdPartEventUtils.trackObjectEventWithContext(context, showEventId, model, userStatus)

        val newItems= model

        //重新加载Item,并且获取diffResult
        val diffResult= calculateDiff(lastItems, newItems)

        // The diff is computed before the new items are set and is dispatched after, so rebound
        // rows read the new data.
        adapter.setItems(newItems)

        diffResult.dispatchUpdatesTo(adapter)

        lastItems= newItems
    }

    /**
     * 计算新旧数据之间的DiffResult
     */
    private fun calculateDiff(oldData: ArrayList<WelfareItemVO>?, newData: ArrayList<WelfareItemVO>?): DiffUtil.DiffResult {

        // An empty or null list counts as size zero, so a first render is dispatched as pure
        // insertions.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            // 所有位置都视为同一项，只比较内容
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Every old position matches a new one, so changes by position appear as content
                // updates. For example, four old and six new items give four compared rows and two
                // insertions at the end.
                return true
            }

            override fun getOldListSize(): Int {
                return oldData?.size?: 0
            }

            override fun getNewListSize(): Int {
                return newData?.size?: 0
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

                // Without an old list or an old item, or when diff returns null, the row is
                // treated as changed.
                return oldData?.get(oldItemPosition)?.diff(newData?.get(newItemPosition)) ?: false
            }
        })

        return diffResult
    }

}
