/*
 * Reads the fragment's hostActivity only when invoked, then hands it to attachActivity.
 */
package com.lanvano.banana.modules.homepage.account

private class AttachActivityRetryAction(private val fragment: AccountCenterFragment) : () -> Unit {
    override fun invoke() {
        val activity = fragment.hostActivity
        fragment.attachActivity(activity)
    }
}
