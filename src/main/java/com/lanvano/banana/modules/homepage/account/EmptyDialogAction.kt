/*
 * A single shared no-op action; invoking it does nothing and returns Unit.
 */
package com.lanvano.banana.modules.homepage.account

private object EmptyDialogAction : () -> Unit {
    override fun invoke() = Unit
}
