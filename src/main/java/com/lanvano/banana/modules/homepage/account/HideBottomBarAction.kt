/*
 * Only ever sets the fragment's bottomBarHidden flag to true.
 */
package com.lanvano.banana.modules.homepage.account

private class HideBottomBarAction(private val fragment: AccountCenterFragment) : () -> Unit {
    override fun invoke() {
        fragment.bottomBarHidden = true
    }
}
