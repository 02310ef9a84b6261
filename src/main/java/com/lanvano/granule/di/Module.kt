/*
 * Collects definitions in registration order. provide tags a factory with T's reified class and a
 * qualifier, then appends it to definitions. single and declare both route through provide.
 */
package com.lanvano.granule.di

open class Module : QualifierFactory {
    @PublishedApi
    internal val definitions = mutableListOf<DefinitionInfo<*>>()

    inline fun <reified T : Any> single(
        qualifier: Qualifier = UnQualified,
        noinline definition: (Scope) -> T
    ): DefinitionInfo<T> {
        // 首次调用时创建实例, 之后复用同一个实例
        var initialized = false
        lateinit var value: T
        return provide(qualifier) { scope ->
            if (!initialized) {
                value = definition(scope)
                // Set only after definition returns, so a definition that throws leaves this false
                // and the next call runs it again.
                initialized = true
            }
            value
        }
    }

    inline fun <reified T> provide(
        qualifier: Qualifier = UnQualified,
        noinline definition: (Scope) -> T
    ): DefinitionInfo<T> = DefinitionInfo(
        T::class.java,
        qualifier,
        definition
    ).also {
        // Appended without any duplicate check.
        definitions.add(it)
    }

    inline fun <reified T> declare(
        value: T,
        qualifier: Qualifier = UnQualified
    ): DefinitionInfo<T> {

        return provide(qualifier) { value }
    }

}
