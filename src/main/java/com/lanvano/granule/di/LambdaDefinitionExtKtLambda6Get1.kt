/*
 * Passes the stored qualifier to scope.findDefinition and returns that nullable one-argument
 * function.
 */
package com.lanvano.granule.di

class LambdaDefinitionExtKtLambda6Get1(private val combined:Qualifier):(Scope)-> Function1<*,*>?{

    override fun invoke(scope: Scope): Function1<*, *>? {
        return scope.findDefinition<Any?>(combined)
    }
}
