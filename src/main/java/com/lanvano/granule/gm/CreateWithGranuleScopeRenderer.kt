/*
 * Builds granules inside a child GranuleScope. That scope takes its view, parent view and binding
 * from the setters, and it resolves definitions through the manager's children registry before the
 * parent chain. Callers reset, set the views, then create. The new granule is left in the granule
 * field for the caller to read.
 */
package com.lanvano.granule.gm

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.GranuleScope
import com.lanvano.granule.core.RenderDsl
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.di.DefinitionRegistryImpl
import com.lanvano.granule.di.EmptyDefinitionRegistry
import com.lanvano.granule.di.Qualifier
import com.lanvano.granule.di.Scope
import com.lanvano.granule.di.ScopedQualifier
import com.lanvano.granule.di.UnQualified

/**
 * 创建颗粒作用域渲染器
 */
class CreateWithGranuleScopeRenderer(
    @PublishedApi internal val parentScope: GranuleManagerScope
) : RenderDsl.Renderer {
    var granule: Granule? = null
    private var parentView: ViewGroup? = null
    private var binding: ViewBinding? = null
    private var itemView: View? = null

    /**
     * Passed through update with the granule type for the second lookup step in createScope.
     */
    @PublishedApi
    internal val qualifier = ScopedQualifier(Granule::class.java, UnQualified)

    @PublishedApi
    internal fun createScope(granuleType: Class<*>): GranuleScope {
        val scope: GranuleScope =
            object : GranuleScope(parentScope, EmptyDefinitionRegistry) {

                val scopeRegistry: DefinitionRegistryImpl = parentScope.childrenRegistry

                // Tries the plain qualifier first, then the qualifier tied to this granule type,
                // then the parent scope. The first non-null definition wins.
                override fun <T> findDefinition(qualifier: Qualifier): ((Scope) -> T)? {
                    // 1. 预定义查找
                    return scopeRegistry.findDefinition(qualifier)
                    // 2. 作用域查找
                        ?: scopeRegistry.findDefinition(
                        this@CreateWithGranuleScopeRenderer.qualifier.update(granuleType, qualifier)
                    )
                    // 3. 父系查找
                        ?: super.findDefinition(qualifier)
                }
            }

        // Assigned only when set, so after reset the scope keeps whatever parent view GranuleScope
        // already holds.
        parentView?.let { scope.parentView = it }
        scope.binding = binding
        scope.view = itemView

        return scope
    }

    fun setItemView(itemView: View) {
        this.itemView = itemView
    }

    fun setParentView(parentView: ViewGroup) {
        this.parentView = parentView
    }

    fun setBinding(binding: ViewBinding) {
        this.binding = binding
    }

    /**
     * Clears the previous item's views so they do not leak into the next createScope.
     */
    fun reset() {
        granule = null
        itemView = null
        parentView = null
        binding = null
    }


    @PublishedApi
    internal fun <T : Granule> createGranuleOfType(
        typeOfGranule: Class<out Granule>,
        factory: GranuleManagerScope.() -> T
    ) {
        // Runtime-Class counterpart of the inline createGranule. The scope stays pushed on
        // ScopeContext only while the factory runs.
        granule = null
        val scope = createScope(typeOfGranule)
        ScopeContext.push(scope)
        granule = parentScope.factory()
        ScopeContext.pop()
    }

    inline fun <reified T : Granule> createGranule(factory: GranuleManagerScope.() -> T) {
        granule = null
        val scope = createScope(T::class.java)
        ScopeContext.push(scope)
        granule = parentScope.factory()
        ScopeContext.pop()
    }

}
