/*
 * Collects child-scope definitions. factory, scoped and declare each wrap the qualifier in a
 * ScopedQualifier with scopeType, append a DefinitionInfo to the shared defines list and return
 * it. They differ only in the provider: the definition itself, a cached first result, or a fixed
 * value.
 */
package com.lanvano.granule.di

@ModuleDsl
class ChildScopeDsl<T>(
    @PublishedApi internal val scopeType: Class<T>,
    @PublishedApi internal val defines: MutableList<DefinitionInfo<*>>
) : QualifierFactory {

    inline fun <reified T> factory(
        qualifier: Qualifier = UnQualified,
        noinline definition: Scope.() -> T
    ): DefinitionInfo<T> {
        // The qualifier is wrapped with scopeType so the definition is tied to this child scope
        // type.
        val info = DefinitionInfo(T::class.java, ScopedQualifier(scopeType, qualifier), definition)
        defines += info
        return info
    }

    // 首次获取时创建实例，之后一直返回同一个实例
    inline fun <reified T : Any> scoped(
        qualifier: Qualifier = UnQualified,
        noinline definition: Scope.() -> T
    ): DefinitionInfo<T> {
        // These live in the provider's closure. The first call stores definition's result and
        // later calls return it, whichever Scope calls. If definition throws, initialized stays
        // false and the next call runs it again.
        var initialized = false
        lateinit var value: T
        val provide: Scope.() -> T = {
            if (!initialized) {
                value = definition(this)
                initialized = true
            }
            value
        }
        val info = DefinitionInfo(T::class.java, ScopedQualifier(scopeType, qualifier), provide)
        defines += info
        return info
    }

    inline fun <reified T> declare(
        value: T,
        qualifier: Qualifier = UnQualified
    ): DefinitionInfo<T> {
        val provide: Scope.() -> T = { value }
        val info = DefinitionInfo(T::class.java, ScopedQualifier(scopeType, qualifier), provide)
        defines += info
        return info
    }
}
