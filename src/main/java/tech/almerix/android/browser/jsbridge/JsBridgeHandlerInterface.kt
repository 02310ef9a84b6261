/*
 * A single no-argument handle action, visible only inside this module.
 */
package tech.almerix.android.browser.jsbridge

internal interface JsBridgeHandlerInterface {
    fun handle()
}
