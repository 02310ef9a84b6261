/*
 * Forwards countdown finish to an optional callback; a null callback makes it a no-op.
 */
package com.lanvano.banana.modules.homepage

class LottieTickFinishAction(
    private val onTickFinish: (() -> Unit)?,
) : () -> Unit {

    override fun invoke() {
        onTickFinish?.invoke()
    }
}
