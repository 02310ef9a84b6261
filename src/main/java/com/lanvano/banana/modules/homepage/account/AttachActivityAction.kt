/*
 * Re-reads the fragment's hostActivity at call time and passes it to attachActivity.
 */
package com.lanvano.banana.modules.homepage.account

class AttachActivityAction(private val fragment: BaseAccountCenterFragment) : () -> Unit {
    override fun invoke() {
        val activity = fragment.hostActivity
        fragment.attachActivity(activity)
    }
}
