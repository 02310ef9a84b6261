/*
 * Forwards named events to the IThirdPartTracker set on FbManager, dropping them when the name is
 * null or no tracker is set.
 */
package tech.almerix.android.browser.track

import tech.almerix.android.browser.FbManager

object FbThirdPartTracker {

  @JvmStatic
  @JvmOverloads
  fun track(eventName: String?) {
    trackEvent(eventName)
  }

  @JvmStatic
  @JvmOverloads
  fun trackEvent(eventName: String?, params: Map<String, *>? = null) {
    if (eventName == null) return
    FbManager.getThirdPartTracker()?.track(eventName, params)
  }
}
