/*
 * Supplies one fixed value to the injector, and ignores the scope it is called with.
 */
package com.lanvano.banana.modules.homepage

import com.lanvano.granule.di.Scope

/**
 * 介绍：
 * 注入声明值的Provider对象，始终返回构造时传入的值。
 */
class DeclaredValueProvider(private val value: Any?) : (Scope) -> Any? {
    override fun invoke(scope: Scope): Any? = value
}
