package tech.almerix.android.browser.utils

import io.sentry.Sentry
import tech.almerix.android.browser.FbManager

object DevUtil {

  /**
   * isDebug 为 true 时直接抛出异常，方便及早发现问题
   * 否则交给 Sentry 去上报
   */
  @JvmStatic
  fun report(throwable: Throwable) {
    // In debug mode, callers must expect the throwable to propagate.
    if (FbManager.isDebug()) {
      throw throwable
    } else {
      Sentry.captureException(throwable)
    }
  }
}
