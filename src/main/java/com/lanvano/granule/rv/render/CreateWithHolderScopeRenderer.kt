/*
 * Builds granules for view holders, each inside its own dependency scope. Call initParentView
 * first. renderGranule then creates a ViewHolderScope under adapterScope that resolves definitions
 * from the adapter's childrenRegistry, keeps it current on ScopeContext while the factory runs,
 * and stores the result in currentGranule.
 */
package com.lanvano.granule.rv.render

import android.view.ViewGroup
import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.RenderDsl
import com.lanvano.granule.core.ScopeContext
import com.lanvano.granule.di.DefinitionRegistryImpl
import com.lanvano.granule.di.EmptyDefinitionRegistry
import com.lanvano.granule.di.Qualifier
import com.lanvano.granule.di.Scope
import com.lanvano.granule.di.ScopedQualifier
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.rv.di.AdapterScope
import com.lanvano.granule.rv.di.ViewHolderScope

class CreateWithHolderScopeRenderer(val adapterScope: AdapterScope) : RenderDsl.Renderer {

    /**
     * Declared lateinit, so creating a scope before initParentView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var parentView: ViewGroup
    @PublishedApi
    internal var currentGranule: Granule? = null
    @PublishedApi
    internal val scopedQualifier = ScopedQualifier(Granule::class.java, UnQualified)

    fun initParentView(parentView: ViewGroup) {
        this.parentView = parentView
    }

    @PublishedApi
    internal fun createViewHolderScope(granuleType: Class<*>): ViewHolderScope {
        // The scope's own registry is empty, so every lookup goes through the override below.
        val scope = object : ViewHolderScope(adapterScope, EmptyDefinitionRegistry) {

            val scopeRegistry: DefinitionRegistryImpl = this@CreateWithHolderScopeRenderer.adapterScope.childrenRegistry

            // Looks up the plain qualifier first, then the one scoped to the granule type,
            // and only then falls back to the parent scopes.
            override fun <T> findDefinition(qualifier: Qualifier): ((Scope) -> T)? {
                return scopeRegistry.findDefinition(qualifier)
                    ?: scopeRegistry.findDefinition(scopedQualifier.update(granuleType, qualifier))
                    ?: super.findDefinition(qualifier)
            }
        }
        scope.parentView = parentView
        return scope
    }

    inline fun <T : Granule> renderGranule(
        granuleType: Class<T>,
        factory: (adapterScope: AdapterScope) -> T
    ) {
        // Cleared first so the previous granule is not left in place while the new one is built.
        currentGranule = null
        val scope = createViewHolderScope(granuleType)
        // The holder scope is current on ScopeContext only for the duration of the factory call.
        ScopeContext.push(scope)
        currentGranule = factory(adapterScope)
        ScopeContext.pop()
    }
}
