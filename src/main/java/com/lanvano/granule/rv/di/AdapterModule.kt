/*
 * A base for modules that declare a ModuleAdapter's item models and position-dependent
 * definitions. attach stores the adapter and then calls provideModels, so the adapter is set
 * before any declaring method runs. itemModel and modelList write into adapter.context. Every
 * declaring method, and childScope, appends a DefinitionInfo to adapterDefinitions. Position-aware
 * lambdas are wrapped so that each runs with the resolving Scope cast to PositionedScope.
 */
package com.lanvano.granule.rv.di

import com.lanvano.granule.core.Granule
import com.lanvano.granule.core.PositionedScope
import com.lanvano.granule.di.ChildScopeDsl
import com.lanvano.granule.di.DefinitionInfo
import com.lanvano.granule.di.Module
import com.lanvano.granule.di.ModuleDsl
import com.lanvano.granule.di.Qualifier
import com.lanvano.granule.di.Qualifiers
import com.lanvano.granule.di.Scope
import com.lanvano.granule.di.UnQualified
import com.lanvano.granule.di.combine
import com.lanvano.granule.rv.ModuleAdapter

@ModuleDsl
abstract class AdapterModule : Module() {
  /**
   * Assigned only in attach, so reading it earlier throws UninitializedPropertyAccessException.
   */
  protected lateinit var adapter: ModuleAdapter

  @PublishedApi
  internal val adapterDefinitions = mutableListOf<DefinitionInfo<*>>()

  inline fun <reified T : Granule> childScope(action: ChildScopeDsl<T>.() -> Unit) {
    ChildScopeDsl<T>(T::class.java, adapterDefinitions).action()
  }

  abstract fun provideModels()

  fun attach(adapter: ModuleAdapter) {
    // Must come before provideModels, because implementations call itemModel or modelList, and
    // those read adapter.context.
    this.adapter = adapter
    provideModels()
  }

  // Adapts a positioned definition so it can be resolved from a plain Scope.
  @PublishedApi
  internal fun <T> convertPositionedDefinition(
    definition: PositionedScope.() -> T
  ): (Scope.() -> T) {
    // The object carries the Scope.LocalResolve marker as well as being a Scope lambda. The cast
    // throws ClassCastException if the resolving scope is not a PositionedScope.
    return object : Scope.LocalResolve, Function1<Scope, T> {
      override fun invoke(scope: Scope): T {
        return (scope as PositionedScope).definition()
      }

    }
  }

  fun <T> itemModel(
    qualifier: Qualifier = UnQualified, model: (position: Int) -> T
  ) {
    // Only the unqualified model becomes the adapter-wide provider. Any qualified model is
    // reachable only through its definition, keyed by Any and Qualifiers.ItemModel combined with
    // the qualifier.
    if (qualifier === UnQualified) {
      adapter.context.itemModelProvider = model
    }
    val realQualifier = combine(Qualifiers.ItemModel, qualifier)

    val info = DefinitionInfo(
      Any::class.java,
      realQualifier,
      convertPositionedDefinition { model(position) }
    )
    adapterDefinitions.add(info)
  }

  /**
   * The list is captured once, so later edits to that same instance are seen, but replacing the
   * caller's variable is not.
   */
  fun <T> modelList(list: List<T>, qualifier: Qualifier = UnQualified) {
    if (qualifier === UnQualified) {
      adapter.context.modelListProvider = { list }
    }
    val realQualifier = combine(Qualifiers.ItemModel, qualifier)
    val info = DefinitionInfo(Any::class.java,
      realQualifier,
      convertPositionedDefinition {
        list[position]
      }
    )
    adapterDefinitions.add(info)
  }

  /**
   * The lambda runs again on every lookup. ListModule passes { models }, so after updateModels
   * reassigns the field, lookups read the new list.
   */
  fun <T> modelList(
    qualifier: Qualifier = UnQualified, list: () -> List<T>
  ) {
    if (qualifier === UnQualified) {
      adapter.context.modelListProvider = list
    }
    val realQualifier = combine(Qualifiers.ItemModel, qualifier)
    val info = DefinitionInfo(Any::class.java,
      realQualifier,
      convertPositionedDefinition {
        list()[position]
      }
    )
    adapterDefinitions.add(info)
  }

  /**
   * The reified T supplies the class key, and the DefinitionInfo is returned to the caller as well
   * as being stored.
   */
  inline fun <reified T> positioned(
    qualifier: Qualifier = UnQualified,
    noinline definition: PositionedScope.() -> T
  ): DefinitionInfo<T> {

    val info =
      DefinitionInfo(T::class.java, qualifier, convertPositionedDefinition(definition))
    adapterDefinitions.add(info)
    return info
  }
}
