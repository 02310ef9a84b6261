/*
 * Drives a RecyclerView from one render script that is run against different renderers.
 * getItemViewType runs the script with an ItemViewTypeRenderer to record the type for a position.
 * onCreateViewHolder runs the same script with a CreateWithHolderScopeRenderer and captures the
 * granule it builds. Binding stores the position in the holder's ViewHolderScope and asks the
 * granule to update. Modules register their definitions into the adapter-level scope, and
 * renderByPosition or renderByModel must be called before RecyclerView queries the adapter.
 */
package com.lanvano.granule.rv

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.recyclerview.widget.RecyclerView
import com.lanvano.granule.aware.ViewHolderAware
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.di.EmptyDefinitionRegistry
import com.lanvano.granule.di.Module
import com.lanvano.granule.di.Scope
import com.lanvano.granule.factory.FunctionalGranule
import com.lanvano.granule.gm.ConditionalUpdateHelper
import com.lanvano.granule.rv.di.AdapterModule
import com.lanvano.granule.rv.di.AdapterScope
import com.lanvano.granule.rv.di.ViewHolderScope
import com.lanvano.granule.rv.render.CreateWithHolderScopeRenderer
import com.lanvano.granule.rv.render.ItemViewTypeRenderer
import com.lanvano.granule.rv.render.ModelRenderDsl
import com.lanvano.granule.rv.render.PositionedRenderDsl

open class ModuleAdapter(parent: Scope? = null, val context: AdapterContext = AdapterContext()) :
    RecyclerView.Adapter<ModuleAdapter.ViewHolder>() {
    companion object {
        /**
         * Default script that does nothing, so the type stays ItemViewType.NONE and
         * onCreateViewHolder falls back to the placeholder granule.
         */
        private val NOT_RENDER: PositionedRenderDsl.(AdapterContext) -> Unit = {}
        /**
         * Default item count: the size of the context's model list.
         */
        private val GET_ITEM_COUNT_BY_MODEL_LIST: AdapterContext.() -> Int = { modelList().size }
    }

    private val scope = AdapterScope(parent)

    @PublishedApi
    internal lateinit var renderDsl: PositionedRenderDsl

    @PublishedApi
    internal var script: PositionedRenderDsl.(AdapterContext) -> Unit = NOT_RENDER

    @PublishedApi
    internal val itemViewTypeRenderer = ItemViewTypeRenderer()
    /**
     * One renderer instance is shared by every onCreateViewHolder call, which clears its
     * currentGranule before each run.
     */
    private val createRenderer = CreateWithHolderScopeRenderer(scope)

    // Placeholder used when the render script created no granule for a view type
    private class EmptyHolderGranule(context: Context) : Granule() {
        private val stubView: View = ViewStub(context)
        override val view: View
            get() = stubView


        override fun render() {

        }
    }

    private var countDefinition: (AdapterContext) -> Int = GET_ITEM_COUNT_BY_MODEL_LIST

    private fun createEmptyHolderGranule(context: Context): EmptyHolderGranule {
        // The placeholder still gets a ViewHolderScope, so the cast in onCreateViewHolder
        // succeeds. That scope is current only while the granule is constructed.
        val viewHolderScope = ViewHolderScope(scope, EmptyDefinitionRegistry)
        ScopeContext.push(viewHolderScope)
        return EmptyHolderGranule(context).also {
            ScopeContext.pop()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The type is reset to NONE before the script runs, so a position the script skips does
        // not inherit the previous position's type.
        renderDsl.position = position
        itemViewTypeRenderer.itemViewType = ItemViewType.NONE
        renderDsl.renderer = itemViewTypeRenderer
        script.invoke(renderDsl, context)
        return itemViewTypeRenderer.itemViewType.getViewType()
    }

    /**
     * Replaces the model-list count. It returns this so calls can be chained.
     */
    fun setCountDefinition(definition: (AdapterContext) -> Int): ModuleAdapter {
        countDefinition = definition
        return this
    }

    fun addModule(module: Module): ModuleAdapter {
        // An AdapterModule is attached and its adapter definitions are registered first. Plain
        // definitions from every module are registered afterwards.
        if (module is AdapterModule) {
            module.attach(this)
            scope.registerDefinitions(module.adapterDefinitions)
        }
        for (info in module.definitions) {
            scope.registry.register(info)
        }
        return this
    }

    fun module(action: AdapterModule.(AdapterContext) -> Unit): ModuleAdapter {
        // The anonymous module runs action with this adapter's context when it provides models.
        val module = object : AdapterModule() {
            override fun provideModels() {
                action(this, this@ModuleAdapter.context)
            }
        }
        return addModule(module)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * A ViewHolderAware granule handles payloads itself. Any other granule gets a full bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        holder.bindWithPayloads(position, payloads)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is not passed to the script. The script reads whatever position getItemViewType
        // set last, which RecyclerView queries just before creating a holder.
        createRenderer.initParentView(parent)
        createRenderer.currentGranule = null
        renderDsl.renderer = createRenderer
        script.invoke(renderDsl, context)

        // If the script built no granule for this position, a ViewStub placeholder is used.
        val granule = createRenderer.currentGranule ?: run {
            createEmptyHolderGranule(parent.context)
        }
        return ViewHolder(granule).apply {
            (this.granule.granuleScope as ViewHolderScope).viewHolder = this
            if (this.granule is ViewHolderAware) {
                (this.granule as ViewHolderAware).onViewHolderCreated(this)
            }
        }
    }

    override fun onFailedToRecycleView(holder: ViewHolder): Boolean {
        if (holder.granule is ViewHolderAware) {
            return (holder.granule as ViewHolderAware).onFailedToRecycleView(holder)
        }
        // Granules that are not aware keep RecyclerView's default answer.
        return super.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        if (holder.granule is ViewHolderAware) {
            (holder.granule as ViewHolderAware).onViewAttached(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        if (holder.granule is ViewHolderAware) {
            (holder.granule as ViewHolderAware).onViewDetached(holder)
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {
        if (holder.granule is ViewHolderAware) {
            (holder.granule as ViewHolderAware).onViewRecycled(holder)
        }
    }

    /**
     * The model script runs once, right away, to collect factories keyed by model class. After
     * that, lookups go through a positional script.
     */
    fun renderByModel(script: ModelRenderDsl.(AdapterContext) -> Unit): ModuleAdapter {
        val renderer = ModelRenderDsl()
        renderer.script(context)
        val map = renderer.modelFactories
        renderByPosition {
            // Pick the granule registered for the model class at this position
            val item = it.itemAt(position)
            // The lookup uses the item's exact runtime class, so a subclass does not match an
            // entry for its superclass. A null item or an unregistered class does nothing, which
            // yields NONE and the placeholder.
            val itemClass = item?.javaClass
            val pair = itemClass?.let { map[it] }
            if (pair != null) {
                val (granuleClass, factory) = pair
                when (val currentRenderer = this.renderer) {
                    is CreateWithHolderScopeRenderer -> {
                        currentRenderer.currentGranule = null
                        // The holder scope is pushed so the factory builds the granule inside it,
                        // then popped.
                        val vhScope = currentRenderer.createViewHolderScope(granuleClass)
                        ScopeContext.push(vhScope)
                        currentRenderer.currentGranule = factory(currentRenderer.adapterScope)
                        ScopeContext.pop()
                    }

                    is ItemViewTypeRenderer -> {
                        if (granuleClass == FunctionalGranule::class.java) {
                            // FunctionalGranule is registered together with the item class. Other
                            // granule classes are registered by granule class through
                            // registerGranule.
                            currentRenderer.registerFgiGranule(granuleClass, 0, itemClass)
                        } else {
                            currentRenderer.registerGranule(granuleClass, itemClass)
                        }
                    }
                }
            }
        }
        return this
    }


    fun renderByPosition(
        script: PositionedRenderDsl.(AdapterContext) -> Unit,
    ): ModuleAdapter {
        // Replaces the script and creates a fresh DSL, so the old position state is discarded.
        this.script = script
        renderDsl = PositionedRenderDsl()
        return this
    }

    fun <C : AdapterContext> genericAdapterContext(): C {
        // The cast is unchecked. A wrong C fails only where the result is used as C.
        return context as C
    }

    override fun getItemCount(): Int {
        // The count is evaluated on every call, so it reflects the context's current state.
        return countDefinition(context)
    }

    class ViewHolder(val granule: Granule
    ) : RecyclerView.ViewHolder(granule.view), ConditionalUpdateHelper {

        fun withAware(action: ViewHolderAware.() -> Unit) {
            if (granule is ViewHolderAware) {
                granule.action()
            }
        }

        /**
         * The scope is cast once, when the holder is constructed.
         */
        val scope = granule.granuleScope as ViewHolderScope

        fun bind(position: Int) {
            // The position is stored before applyUpdate so the granule reads the current position.
            this.scope.position = position
            granule.applyUpdate()
        }

        fun bindWithPayloads(position: Int, payloads: List<Any>) {
            if (granule is ViewHolderAware) {
                granule.bindViewHolder(this, position, payloads)
            } else {
                bind(position)
            }
        }


    }

}
