/*
 * Single-method callback that ViewExposureHelper invokes when a registered view becomes visible.
 */
package com.lanvano.generalloanlib.utils.exposure

/**
 * 曝光处理
 */
fun interface OnExposureListener {

    fun onExposure()
}
