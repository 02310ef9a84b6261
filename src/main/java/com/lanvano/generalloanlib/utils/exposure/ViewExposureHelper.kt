/*
 * Tracks which registered child views have become visible inside a container view, and fires each
 * one's listener once until reset. checkExposure tests every registered view's global visible rect
 * against the container's and fires listeners for newly visible views. It then enables each child
 * helper only if that helper's item view is visible, and recurses into it. reset clears the record
 * recursively and notifies resetListener, so exposures can fire again.
 */
package com.lanvano.generalloanlib.utils.exposure

import android.graphics.Rect
import android.view.View
import com.lanvano.supertoolkit.customtools.Logger

/**
 * 曝光处理帮助类
 */
class ViewExposureHelper(private val view: View) {
  /**
   * Keyed by item view, so registering again for the same view replaces the earlier listener.
   */
  private val exposureListeners = hashMapOf<View, OnExposureListener>()
  private val childHelpers = hashMapOf<View, ViewExposureHelper>()
  /**
   * Views whose listener has already fired; a view stays here until reset, even after it scrolls
   * out of sight.
   */
  private val exposedViews = mutableSetOf<View>()
  var isEnabled: Boolean = true
  var resetListener: OnExposureResetListener? = null
  var parentHelper: ViewExposureHelper? = null

  private fun computeVisibleRect(): Rect? {
    val visibleRect = Rect()
    return if (view.visibility == View.VISIBLE && view.getGlobalVisibleRect(visibleRect)) {
      visibleRect
    } else {
      null
    }
  }

  private fun isViewExposed(view: View): Boolean {
    val isExposed = false
    val viewVisibleRect = Rect()
    if (view.visibility == View.VISIBLE
        && view.isAttachedToWindow
        && view.getGlobalVisibleRect(viewVisibleRect)) {
      val parentVisibleRect = computeVisibleRect()
      // Any overlap counts: a single pixel of intersection with the container is enough to report
      // exposure.
      if (parentVisibleRect != null && Rect.intersects(parentVisibleRect, viewVisibleRect)) {
        return true
      }
    }
    return isExposed
  }

  fun checkExposure() {
    if (!isEnabled) {
      return
    }

    exposureListeners.forEach {
      if (isViewExposed(it.key)) {
        if (!exposedViews.contains(it.key)) {
          try {
            it.value.onExposure()
          } catch (e: Exception) {
            Logger.getInstance().d("ViewExposureHelper exposure error $e")
            e.printStackTrace()
          }
          // Recorded even when the listener threw, so a failing listener is not retried until
          // reset.
          exposedViews.add(it.key)
        }
      }
    }

    childHelpers.forEach {
      it.value.apply {
        isEnabled = this@ViewExposureHelper.isViewExposed(it.key)
        if (isEnabled) {
          try {
            checkExposure()
          } catch (e: Exception) {
            Logger.getInstance().d("ViewExposureHelper exposure error $e")
            e.printStackTrace()
          }
        }
      }
    }
  }

  fun addChildHelper(itemView: View, viewExposureHelper: ViewExposureHelper) {
    childHelpers[itemView] = viewExposureHelper
  }

  fun addExposureListener(itemView: View, onExposureListener: OnExposureListener) {
    exposureListeners[itemView] = onExposureListener
  }

  fun reset() {
    exposedViews.clear()
    childHelpers.forEach {
      it.value.reset()
    }
    resetListener?.onExposureReset()
  }

  fun checkParentExposure() {
    parentHelper?.checkExposure()
  }
}
