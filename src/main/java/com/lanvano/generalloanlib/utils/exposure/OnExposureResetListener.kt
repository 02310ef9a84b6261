/*
 * Callback that ViewExposureHelper.reset invokes after it clears its record of exposed views.
 */
package com.lanvano.generalloanlib.utils.exposure

/**
 * 曝光复位监听
 */
interface OnExposureResetListener {
  fun onExposureReset()
}
