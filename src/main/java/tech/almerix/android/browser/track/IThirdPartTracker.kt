/*
 * Receives events from FbThirdPartTracker, which never passes a null name but may pass null
 * params.
 */
package tech.almerix.android.browser.track

interface IThirdPartTracker {
  fun track(eventName: String, params: Map<String, *>?)
}
