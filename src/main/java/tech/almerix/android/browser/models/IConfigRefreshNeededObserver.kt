/*
 * A callback contract with one refresh notification for each of three config kinds.
 */
package tech.almerix.android.browser.models

interface IConfigRefreshNeededObserver {
    fun onPrefetchApiConfigRefreshNeeded()
    fun onNsrConfigRefreshNeeded()
    fun onResourcePreloadConfigRefreshNeeded()
}
