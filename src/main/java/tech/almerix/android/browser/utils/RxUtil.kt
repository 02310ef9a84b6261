/*
 * Disposes an Rx subscription only when it is non-null and not already disposed.
 */
package tech.almerix.android.browser.utils

import io.reactivex.disposables.Disposable

object RxUtil {
    @JvmStatic
  fun disposeSafely(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }
}
