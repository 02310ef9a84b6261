/*
 * Looks up a definition for a type plus qualifier in this scope's registry, then in each
 * ancestor's, and invokes it with the scope that held it. get resolves at once, inject delays get
 * until the first read, and Reference looks up when constructed but invokes the definition on
 * every read.
 */
package com.lanvano.granule.di

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

@ModuleDsl
open class Scope(
    private val parent: Scope? = null,
    registry: DefinitionRegistry? = null
) {
  @PublishedApi
  internal val registry: DefinitionRegistry = registry ?: DefinitionRegistryImpl()

  // Definitions marked with this only resolve from the scope that holds them
  interface LocalResolve

  @PublishedApi
  internal open fun <T> findDefinition(qualifier: Qualifier): Function1<Scope, T>? =
      registry.findDefinition(qualifier)

  /**
   * Yields this scope first, then each parent, stopping after the root.
   */
  fun meAndAncestors(): Sequence<Scope> = object : Iterator<Scope> {
    var scope: Scope? = this@Scope

    override fun hasNext(): Boolean = scope != null

    override fun next(): Scope {
      val current = scope!!
      scope = current.parent
      return current
    }
  }.asSequence()

  inline fun <reified T> get(qualifier: Qualifier = UnQualified): T {
    val combined = TypeQualifier(T::class.java) combine qualifier
    var resolvedScope: Scope? = null

    // Sequences are lazy, so onEach runs just before each scope's lookup and firstOrNull stops at
    // the first hit, leaving resolvedScope as the holder; a LocalResolve hit found in an ancestor
    // ends the search without trying higher scopes.
    return meAndAncestors()
        .onEach { resolvedScope = it }
        .mapNotNull { scope -> scope.findDefinition<T>(combined) }
        .firstOrNull()
        // 设计上LocalResolve只能在直接范围内解析,不能从父级范围解析
        ?.takeIf { definition ->
          definition !is LocalResolve || this == resolvedScope
        }
        ?.invoke(resolvedScope!!) as T
  }

  inline fun <reified T> inject(
      qualifier: Qualifier,
      mode: LazyThreadSafetyMode = LazyThreadSafetyMode.NONE
  ): Lazy<T> = lazy(mode) {
    get(qualifier)
  }

  inner class Reference<T>(t: Class<*>, qualifier: Qualifier) : ReadOnlyProperty<Any?, T> {
    private val qualifier = TypeQualifier(t).let { typeQualifier -> typeQualifier combine qualifier }
    private var scope: Scope? = null

    // 设计上LocalResolve只能在直接范围内解析,不能从父级范围解析
    private val definition = meAndAncestors()
        .onEach { scope = it }
        .mapNotNull { it.findDefinition<T>(this.qualifier) }
        .firstOrNull()
        ?.takeIf { definition ->
          !(definition is LocalResolve && (this@Scope != scope))
        }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
      return definition?.invoke(scope!!) as T
    }
  }

  inline fun <reified T> reference(qualifier: Qualifier = UnQualified): Reference<T> = Reference(T::class.java, qualifier)
}
