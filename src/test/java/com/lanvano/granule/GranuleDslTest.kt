package com.lanvano.granule

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.lanvano.granule.core.GranuleRenderScript
import com.lanvano.granule.core.RenderScope
import com.lanvano.granule.core.RenderSegmentExecution
import com.lanvano.granule.core.render
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.factory.granuleOf
import com.lanvano.granule.gm.GranuleManager
import com.lanvano.granule.gm.configure
import com.lanvano.granule.rv.ModuleAdapter
import com.lanvano.granule.rv.di.ListModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The rules the home screens build on: a container shows the granule its script creates for the
 * current data, and a list adapter picks one view type per model class.
 */
@RunWith(RobolectricTestRunner::class)
class GranuleDslTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /** A text granule whose text is its item model. */
    private fun textGranule(): FunctionalGranule<TextView> =
        granuleOf({ parent: ViewGroup -> TextView(parent.context) }) {
            val text: String? by itemModel()
            setOnBind { view.text = text }
        }

    @Test
    fun containerFollowsItsScriptOnEachRefresh() {
        val container = FrameLayout(activity)
        var title: String? = "first"
        var shown = true
        val manager = GranuleManager()
        manager.configure {
            // Read on every lookup, so each refresh sees the current title.
            addGranuleDefinition<FunctionalGranule<*>> { title }
        }
        manager.declareContainer(container) {
            if (shown) {
                createGranule { textGranule() }
            }
        }

        manager.refresh()
        assertEquals(1, container.childCount)
        val view = container.getChildAt(0) as TextView
        assertEquals("first", view.text.toString())

        // Same structure: the granule is kept and only bound again.
        title = "second"
        manager.refresh()
        assertSame(view, container.getChildAt(0))
        assertEquals("second", view.text.toString())

        // The script creates nothing: the container is emptied; showing again reuses the granule.
        shown = false
        manager.refresh()
        assertEquals(0, container.childCount)
        shown = true
        manager.refresh()
        assertSame(view, container.getChildAt(0))
    }

    @Test
    fun listPicksOneViewTypePerModelClass() {
        val module = ListModule<Any>(listOf("a", 7, "b"))
        val adapter = ModuleAdapter()
            .addModule(module)
            .renderByModel {
                String::class.java.registerModel<String, FunctionalGranule<TextView>> { textGranule() }
                Integer::class.java.registerModel<Integer, FunctionalGranule<TextView>> {
                    granuleOf({ parent: ViewGroup -> TextView(parent.context) }) {
                        val number: Int by itemModel()
                        setOnBind { view.text = "#$number" }
                    }
                }
            }
        val parent = FrameLayout(activity)

        assertEquals(3, adapter.itemCount)
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(2))
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(1))

        val numberHolder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1))
        adapter.onBindViewHolder(numberHolder, 1)
        assertEquals("#7", (numberHolder.itemView as TextView).text.toString())

        val textHolder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2))
        adapter.onBindViewHolder(textHolder, 2)
        assertEquals("b", (textHolder.itemView as TextView).text.toString())
    }

    @Test
    fun renderScriptRunsItsBodyOnTheGivenScope() {
        var renderedOn: RenderScope? = null
        val script = object : GranuleRenderScript<RenderScope> {
            override fun RenderScope.onRender() {
                renderedOn = this
            }
        }
        val scope = RenderScope()

        script.render(scope, RenderSegmentExecution.NonExecution)

        assertSame(scope, renderedOn)
    }
}
