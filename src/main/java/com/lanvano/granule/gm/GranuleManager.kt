/*
 * Coordinates granule updates for containers and item views. Every container and item updater goes
 * into one list, and refresh walks that list in order. A container's script is run with three
 * renderers: one to compute a view-type id, one to build the granule, and a plain one to see which
 * traced properties it reads. Setting a traced property posts a main-thread message. That message
 * then refreshes only the containers whose script read a changed property.
 */
package com.lanvano.granule.gm

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleScope
import com.lanvano.granule.core.RenderDsl
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.di.Qualifier
import com.lanvano.granule.rv.ItemViewType
import com.lanvano.granule.rv.render.ItemViewTypeRenderer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 颗粒管理器
 */
class GranuleManager(
    parentScope: GranuleScope? = null
) : GranuleDeclarator, GranuleUpdater, ConditionalUpdateHelper {
    companion object {
        const val NO_ID = -1
    }

    private val scope: GranuleManagerScope
    private val containerRenderDsl = ContainerRenderDsl()
    private val itemRenderer = ItemViewTypeRenderer()
    private val createRenderer: CreateWithGranuleScopeRenderer
    /**
     * Holds detached container granules keyed by container id and view-type id. They are reused
     * when the same container returns to that type.
     */
    private val granulePool = HashMap<Qualifier, Granule>()

    /**
     * Holds container and item updaters in creation order.
     */
    private val updaters = mutableListOf<GranuleUpdater>()

    init {
        scope = GranuleManagerScope(parentScope)
        createRenderer = CreateWithGranuleScopeRenderer(scope)
    }

    override fun registerModule(module: GranuleModule) {
        scope.registerDefinitions(module.scopeDefinitions)
        module.definitions.forEach { scope.registry.register(it) }
    }

    override fun declareContainer(
        containerView: ViewGroup,
        script: ContainerRenderDsl.() -> Unit
    ): GranuleUpdater {
        // The id is the list size before adding, so ids count up from 0. They stay unique because
        // this class never removes updaters.
        val updater = ContainerManager(
            updaters.size,
            containerView,
            script
        )
        updaters.add(updater)
        return updater
    }

    @PublishedApi
    internal fun <T : Granule> createItemUpdater(
        itemView: View?,
        binding: ViewBinding?,
        typeOfGranule: Class<out Granule>,
        factory: GranuleManagerScope.() -> T
    ): GranuleUpdater {
        val updater = object : GranuleUpdater {

            // The granule is built on the first refresh and reused afterwards.
            private var cache: Granule? = null

            override fun refresh() {
                val granule =
                    cache ?: run {
                        createRenderer.reset()
                        // itemView takes precedence. The binding is used only when itemView is
                        // null, and then its root serves as the item view.
                        itemView?.let {
                            createRenderer.setParentView(it.parent as ViewGroup)
                            createRenderer.setItemView(it)
                        } ?: run {
                            binding?.let {
                                createRenderer.setParentView(it.root.parent as ViewGroup)
                                createRenderer.setItemView(it.root)
                                createRenderer.setBinding(it)
                            }
                        }
                        val scope = createRenderer.createScope(typeOfGranule)
                        ScopeContext.push(scope)
                        createRenderer.granule = createRenderer.parentScope.factory()
                        ScopeContext.pop()
                        cache = createRenderer.granule!!
                        cache!!
                    }
                granule.applyUpdate()
            }
        }
        updaters.add(updater)
        return updater
    }

    override fun refresh() {
        updaters.forEach { it.refresh() }
    }

    /**
     * Set by TracingProperty.getValue when a property in activeKeys is read.
     */
    private var tracing = false

    private val handler = Handler(Looper.getMainLooper()) { msg -> dispatchTrace(msg) }
    /**
     * Collects properties changed since the last dispatch. activeKeys is the batch checked during
     * one dispatch.
     */
    private var pendingKeys = mutableSetOf<KProperty<*>>()
    private var activeKeys = emptySet<KProperty<*>>()

    private fun dispatchTrace(msg: Message): Boolean {
        // Swaps in the pending set, so changes made during this dispatch start a new batch and
        // post a new message.
        activeKeys = pendingKeys
        pendingKeys = mutableSetOf()
        updaters
            .asSequence()
            .filterIsInstance<ContainerManager>()
            .filter {
                // Reset before each render. It ends true only if that container's script read a
                // changed traced property.
                tracing = false
                it.render()
                tracing
            }
            .forEach {
                val originActiveKeys = activeKeys
                // Cleared during refresh so reads there do not count. It is then restored for the
                // next container's check.
                activeKeys = emptySet()
                it.refresh()
                activeKeys = originActiveKeys
            }
        activeKeys = emptySet()
        return true
    }

    fun <V> traced(value: V): ReadWriteProperty<Any?, V> {
        return TracingProperty(value)
    }

    private inner class TracingProperty<V>(initialValue: V) :
        ReadWriteProperty<Any?, V> {
        private var value: V = initialValue

        override fun getValue(thisRef: Any?, property: KProperty<*>): V {
            if (activeKeys.isNotEmpty() && property in activeKeys)
                tracing = true
            return value
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
            // Equal values are ignored, so they trigger no dispatch.
            if (this.value == value) return
            this.value = value
            // Only the first change after a dispatch posts a message. For example, setting a and
            // then b before the message runs gives one dispatch with both keys.
            if (pendingKeys.isEmpty())
                handler.sendEmptyMessage(0)
            pendingKeys.add(property)
        }
    }

    private data class IdTypeQualifier(val id: Int, val type: Int) : Qualifier

    /**
     * Replace implements both OpRemove and OpAdd, so refresh runs the removal step and then the
     * add step.
     */
    private sealed class StructureDiff {
        interface OpRemove
        interface OpAdd
        object Remove : StructureDiff(), OpRemove
        object Add : StructureDiff(), OpAdd
        object Replace : StructureDiff(), OpRemove, OpAdd
        object None : StructureDiff()
    }

    inner class ContainerManager(
        val id: Int,
        private val containerView: ViewGroup,
        private val renderScript: ContainerRenderDsl.() -> Unit
    ) : GranuleUpdater {

        private var granule: Granule? = null

        //// 当前容器状态无本质变化时，不更新
        private var currentId = NO_ID

        /**
         * Runs the script with the scope renderer so createGranule builds the granule with the
         * container as its parent view.
         */
        private fun renderGranule(parentView: ViewGroup): Granule? {
            createRenderer.reset()
            createRenderer.setParentView(parentView)
            containerRenderDsl.renderer = createRenderer
            renderScript(containerRenderDsl)
            return createRenderer.granule
        }

        /**
         * Dry run: the item renderer records which view type the script selects, without building
         * anything.
         */
        private fun computeNextId(): Int {
            itemRenderer.itemViewType = ItemViewType.NONE
            containerRenderDsl.renderer = itemRenderer
            renderScript(containerRenderDsl)
            return itemRenderer.itemViewType.getViewType()
        }

        override fun refresh() {
            val nextId = computeNextId()
            // Example: with a granule shown, currentId 3 and nextId -1 gives Remove. With no
            // granule, currentId -1 and nextId 5 gives Add. With a granule shown, 3 to 5 gives
            // Replace.
            val diff = when {
                /// 不变：布局构成规则相同
                currentId == nextId -> StructureDiff.None
                /// 移除：当前有布局，下一步布局没有
                nextId == NO_ID && granule != null -> StructureDiff.Remove
                /// 添加：当前无布局，下一步添加新布局
                nextId != NO_ID && granule == null -> StructureDiff.Add
                /// 替换：布局需要替换
                else -> StructureDiff.Replace
            }
            if (diff is StructureDiff.OpRemove) {
                containerView.removeAllViews()
                // Pooled under the outgoing type, so switching back to that type reuses the
                // granule instead of rebuilding it.
                val qualifier = IdTypeQualifier(id, currentId)
                /// 放入缓存池
                granulePool[qualifier] = granule!!
                granule = null
                currentId = NO_ID
            }
            if (diff is StructureDiff.OpAdd) {
                val qualifier = IdTypeQualifier(id, nextId)
                /// 尝试从缓存池获取，不存在时返回null
                /// 尝试回收失败时，新建颗粒并渲染
                val newGranule = granulePool.remove(qualifier) ?: renderGranule(containerView)!!
                containerView.addView(newGranule.view)
                granule = newGranule
                currentId = nextId
            }

            // Runs even for None, so an unchanged structure still re-renders, subject to its
            // checkpoint.
            granule?.applyUpdate()
        }

        /**
         * Plain renderer pass used by dispatchTrace only to record which traced properties the
         * script reads.
         */
        fun render() {
            containerRenderDsl.renderer = RenderDsl.Renderer.Companion
            renderScript(containerRenderDsl)
        }
    }


}
