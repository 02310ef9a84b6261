/*
 * Shows a three-level province, city and district picker on three coupled wheels, with the levels
 * from an AreaTree item model and the chosen indices from a shared AddressSelection. Every wheel
 * change goes through onChanged, which updates the selection and then calls refreshWheels, so the
 * lower wheels reload their lists and positions from the new selection. Each wheel stores a
 * WheelDataTag that remembers which selection its list was built for, so an unchanged list is not
 * rebuilt. A marquee TextView sits over each wheel by array position, appears when scrolling stops
 * and hides when scrolling starts or the container is touched.
 */
package com.lanvano.banana.authentication.contact

import android.animation.ArgbEvaluator
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.lanvano.banana.R
import com.lanvano.banana.databinding.LayoutDialogAddressWheelSelectBinding
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleViewBindingSupport
import com.lanvano.granule.di.get
import com.lanvano.supertoolkit.widgets.wheelView.OnWheelChangedListener
import com.lanvano.supertoolkit.widgets.wheelView.OnWheelItemPreDrawListener
import com.lanvano.supertoolkit.widgets.wheelView.OnWheelScrollListener
import com.lanvano.supertoolkit.widgets.wheelView.WheelView
import com.lanvano.supertoolkit.widgets.wheelView.adapters.AbstractWheelTextAdapter
import com.lanvano.supertoolkit.widgets.wheelView.adapters.ListWheelAdapter

class AddressWheelSelectGranule : Granule(), OnWheelChangedListener, GranuleViewBindingSupport {

    private val binding =
        inflateBinding() as LayoutDialogAddressWheelSelectBinding

    /**
     * Lazy, but first read in init, which runs after binding is set; index 0 is province, 1 city
     * and 2 district, and every other method relies on this order.
     */
    private val wheels by lazy {
        arrayOf(
            this.binding.wvFirst,
            this.binding.wvSecond,
            this.binding.wvThird,
        )
    }

    /**
     * Paired with wheels by index, so the marquee at position i belongs to the wheel at position
     * i.
     */
    private val marquees by lazy {
        arrayOf(
            this.binding.tvMarqueeFirst.text,
            this.binding.tvMarqueeSecond.text,
            this.binding.tvMarqueeThird.text,
        )
    }

    private val areaTree: AreaTree by itemModel<AreaTree>()

    // Resolved from the scope chain; throws when no scope provides it
    private val selection: AddressSelection = get()

    init {
        this.setupWheels()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupWheels() {
        // One scroll listener is shared by all three wheels and finds the matching marquee from
        // the wheel it receives.
        val marqueeHandler = this.couplingMarqueeHandler(this.marquees, this.wheels)
        this.wheels.forEach { wheel ->
            wheel.visibleItems = TEXT_SIZE
            wheel.addItemPreDrawListener(scaleAndChangeTextColorPreDrawListener())
            wheel.addScrollingListener(marqueeHandler)
            wheel.addChangingListener(this)
            // A fresh tag starts at province 0 and city 0; refreshWheels builds a list when the
            // wheel has no adapter, whatever the tag holds.
            wheel.tag = WheelDataTag()
        }
        // Returns false so the touch is not consumed and the wheels still get it; it only hides
        // the marquees.
        this.binding.wheelContainer.setOnTouchListener { _, _ ->
            this.marquees.forEach {
                it.visibility = View.INVISIBLE
            }
            false
        }
    }

    /**
     * Works top-down because each lower list is looked up by the names of the items chosen above
     * it.
     */
    private fun refreshWheels() {
        this.marquees.forEach { it.visibility = View.INVISIBLE }

        // wheel - 省份
        var provinceText = ""
        this.wheels[0].apply {
            // The province list never depends on other wheels, so its adapter is built once and
            // reused.
            val wheelAdapter = this.viewAdapter ?: this@AddressWheelSelectGranule.wheelAdapter(
                this@AddressWheelSelectGranule.areaTree.getProvinces()
            ).also { provinceAdapter ->
                this.viewAdapter = provinceAdapter
            }
            currentItem = this@AddressWheelSelectGranule.selection.getProvince().coerceIn(0, wheelAdapter.getItemsCount())
            // Carried as a name into the city and district lookups below.
            provinceText = "${(wheelAdapter as ListWheelAdapter<*>).getItemText(currentItem)}"
        }

        // wheel - 城市
        var cityText = ""
        this.wheels[1].apply {
            val tag = this.tag as WheelDataTag
            // Rebuilds the city list only when the selected province differs from the one recorded
            // in the tag, or when no adapter is set yet.
            if (tag.getProvince() == this@AddressWheelSelectGranule.selection.getProvince() && this.viewAdapter != null) {
                // no need to refresh
            } else {
                this.viewAdapter = this@AddressWheelSelectGranule.wheelAdapter(
                    this@AddressWheelSelectGranule.areaTree.getCities(provinceText)
                )
                tag.setProvince(this@AddressWheelSelectGranule.selection.getProvince())
            }
            val wheelAdapter = this.viewAdapter as ListWheelAdapter<*>
            currentItem = this@AddressWheelSelectGranule.selection.getCity()
                .coerceIn(0, wheelAdapter.getItemsCount())
            cityText = "${wheelAdapter.getItemText(currentItem)}"
        }

        // wheel - 区县
        this.wheels[2].apply {
            val tag = this.tag as WheelDataTag
            // Rebuilds the district list from the chosen province and city names unless the tag
            // values match the selection and an adapter is already set.
            if (tag.getCity() == this@AddressWheelSelectGranule.selection.getProvince()
                && tag.getProvince() == this@AddressWheelSelectGranule.selection.getCity()
                && this.viewAdapter != null
            ) {
                // no need to refresh
            } else {
                this.viewAdapter = this@AddressWheelSelectGranule.wheelAdapter(
                    this@AddressWheelSelectGranule.areaTree.getDistricts(
                        provinceText,
                        cityText
                    )
                )
                tag.setCity(this@AddressWheelSelectGranule.selection.getProvince())
                tag.setProvince(this@AddressWheelSelectGranule.selection.getCity())
            }
            val wheelAdapter = this.viewAdapter as ListWheelAdapter<*>
            currentItem = this@AddressWheelSelectGranule.selection.getDistrict()
                .coerceIn(0, wheelAdapter.getItemsCount())
        }
    }

    /**
     * The district wheel uses setDistrict, which changes only the district, while province and
     * city use the select methods, which also zero the levels below them.
     */
    override fun onChanged(wheel: WheelView, oldValue: Int, newValue: Int) {
        when (wheel) {
            this.wheels[0] -> {
                this.selection.selectProvince(newValue)
            }
            this.wheels[1] -> {
                this.selection.selectCity(newValue)
            }
            this.wheels[2] -> {
                this.selection.setDistrict(newValue)
            }
        }
        // The full refresh runs after every change, so a new province reloads both the city and
        // district wheels.
        this.refreshWheels()
    }

    private fun couplingMarqueeHandler(
        marqueeViews: Array<TextView>,
        wheelViews: Array<WheelView>
    ): OnWheelScrollListener {
        return object : OnWheelScrollListener {
            private fun findMarquee(wheel: WheelView): TextView? {
                // Matches by identity against the wheel array; a wheel not found there gets no
                // marquee.
                val marqueeIndex = wheelViews.indexOfFirst { it === wheel }
                if (marqueeIndex >= 0 && marqueeIndex < marqueeViews.size) {
                    return marqueeViews[marqueeIndex]
                }
                return null
            }

            override fun onScrollingFinished(wheel: WheelView) {
                val marquee = findMarquee(wheel) ?: return
                marquee.apply {
                    this.visibility = View.VISIBLE
                    // Same scale that the pre-draw listener gives a fully centred item (1 +
                    // 0.143), so the marquee lines up with the centred text.
                    this.scaleX = 1.14F
                    this.scaleY = 1.14F

                    val adapter = wheel.viewAdapter
                    if (adapter is AbstractWheelTextAdapter){
                        // A non-String item text returns early, leaving the marquee visible but
                        // with its old text and no focus.
                        this.text = adapter.getItemText(wheel.currentItem) as? String ?: return
                        this.requestFocus()
                    }
                }
            }

            override fun onScrollingStarted(wheel: WheelView) {
                marqueeViews.forEach {
                    it.visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun scaleAndChangeTextColorPreDrawListener(): OnWheelItemPreDrawListener {
        return object : OnWheelItemPreDrawListener {

            private val evaluator = ArgbEvaluator()

            /**
             * fraction scales the item from 1.0 at 0 to 1.143 at 1.
             */
            override fun onItemPreDraw(
                wheel: WheelView,
                itemView: View,
                fraction: Float
            ) {
                (1F + 0.143F * fraction).apply {
                    itemView.scaleX = this
                    itemView.scaleY = this
                }

                fun getHostContext() = this@AddressWheelSelectGranule.context

                val toValue = ContextCompat.getColor(getHostContext(), R.color.c_8d8ea6)
                val fromValue = ContextCompat.getColor(getHostContext(), R.color.c_242533)
                // At fraction 0 the colour is c_8d8ea6 and at fraction 1 it is c_242533, with an
                // ARGB blend in between; at 0.5 it is halfway.
                val color = evaluator.evaluate(fraction, toValue, fromValue) as Int

                if (itemView is TextView){
                    itemView.setTextColor(color)
                }


            }

        }
    }

    /**
     * Holds the chosen index for each level; selectProvince(1) on province 3, city 2, district 5
     * gives 1, 0, 0, while the set methods change one level only.
     */
    class AddressSelection {
        private var province: Int = 0
        private var city: Int = 0
        private var district: Int = 0

        fun selectCity(city: Int) {
            this.city = city
            this.district = 0
        }

        fun selectProvince(province: Int) {
            this.province = province
            this.selectCity(0)
        }

        fun reset() {
            this.province = 0
            this.city = 0
            this.district = 0
        }

        fun getCity(): Int {
            return this.city
        }

        fun getDistrict(): Int {
            return this.district
        }

        fun getProvince(): Int {
            return this.province
        }

        fun setCity(city: Int) {
            this.city = city
        }

        fun setDistrict(district: Int) {
            this.district = district
        }

        fun setProvince(province: Int) {
            this.province = province
        }
    }

    private fun wheelAdapter(
        items: List<String>
    ): ListWheelAdapter<String> {
        return object : ListWheelAdapter<String>(this@AddressWheelSelectGranule.context, items) {

            override fun configureTextView(view: TextView) {
                super.configureTextView(view)

                this.context.resources.apply {
                    val gap = getDimensionPixelOffset(R.dimen.ds24)
                    val textSize = getDimension(R.dimen.ds28)
                    view.setPadding(0, gap, 0, gap)
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel value that
                    // getDimension returns.
                    view.setTextSize(0, textSize)
                }
            }
        }
    }

    override fun bindViewBinding(rootView: View): ViewBinding {
        return LayoutDialogAddressWheelSelectBinding.bind(rootView)
    }

    override fun inflateViewBinding(
        context: Context,
        parent: ViewGroup
    ): ViewBinding {
        // The parent is passed only for layout params; attachToRoot is false, so the view is not
        // added to it here.
        return LayoutDialogAddressWheelSelectBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
    }

    /**
     * Each render re-syncs the wheels with the current selection and area data.
     */
    override fun render() {
        this.refreshWheels()
    }

    /**
     * Per-wheel record of the selection indices that the wheel's current list was built for,
     * compared against the selection to decide whether to rebuild.
     */
    private inner class WheelDataTag {
        private var province = 0
        private var city = 0
        fun getCity(): Int = this.city

        fun getProvince(): Int = this.province

        fun setCity(city: Int) {
            this.city = city
        }

        fun setProvince(province: Int) {
            this.province = province
        }
    }

    companion object {
        /**
         * Used as the number of visible rows on each wheel.
         */
        private const val TEXT_SIZE = 5
    }
}
