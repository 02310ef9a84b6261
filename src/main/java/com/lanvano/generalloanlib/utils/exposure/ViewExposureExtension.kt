/*
 * Registers exposure helpers and listeners with the nearest ancestor view that carries a
 * ViewExposureHelper tag. Each function first stores its argument in a view tag. It then walks up
 * the parent chain and registers with the first ancestor helper it finds. The walk runs at once if
 * the view is attached, otherwise on its first attach. If no ancestor has a helper, nothing is
 * registered and the tag stays in place.
 */
package com.lanvano.generalloanlib.utils.exposure

import android.view.View
import android.view.ViewParent
import androidx.core.view.ViewCompat
import com.lanvano.generalloanlib.R

fun View.bindExposureHelper(exposureHelper: ViewExposureHelper) {
  setTag(R.id.ViewExposureHelper, exposureHelper)
  if (ViewCompat.isAttachedToWindow(this)) {
    var parent: ViewParent? = this.parent
    while (parent != null) {
      (parent as? View)?.getTag(R.id.ViewExposureHelper)?.let {
        (it as? ViewExposureHelper)?.apply {
          // getTag is not a ViewExposureHelper member, so it resolves on the bound view and reads
          // back the helper stored above; `this` is the ancestor helper.
          val viewExposureHelper = getTag(R.id.ViewExposureHelper) as ViewExposureHelper
          addChildHelper(this@bindExposureHelper, viewExposureHelper)
          viewExposureHelper.parentHelper = this
          // Stopping at the nearest ancestor makes nested helpers form a tree rather than all
          // joining the outermost one.
          return
        }
      }
      parent = parent.parent
    }
  } else {
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(view: View) {
        // Removed first, so the wiring happens only on the first attach and later re-attaches do
        // not register again.
        this@bindExposureHelper.removeOnAttachStateChangeListener(this)
        var parent: ViewParent? = this@bindExposureHelper.parent
        while (parent != null) {
          (parent as? View)?.getTag(R.id.ViewExposureHelper)?.let {
            (it as? ViewExposureHelper)?.apply {
              val viewExposureHelper = getTag(R.id.ViewExposureHelper) as ViewExposureHelper
              addChildHelper(this@bindExposureHelper, viewExposureHelper)
              viewExposureHelper.parentHelper = this
              return
            }
          }
          parent = parent.parent
        }
      }

      override fun onViewDetachedFromWindow(view: View) {
      }
    })
  }
}

fun View.bindExposureListener(onExposureListener: OnExposureListener) {
  setTag(R.id.ExposureListener, onExposureListener)
  if (ViewCompat.isAttachedToWindow(this)) {
    var parent: ViewParent? = this.parent
    while (parent != null) {
      (parent as? View)?.getTag(R.id.ViewExposureHelper)?.let {
        (it as? ViewExposureHelper)?.apply {
          addExposureListener(
            this@bindExposureListener,
            getTag(R.id.ExposureListener) as OnExposureListener
          )
          // The listener tag is cleared once the ancestor helper holds the listener, while a
          // helper tag is kept so descendants can find it.
          setTag(R.id.ExposureListener, null)
          return
        }
      }

      parent = parent.parent
    }
  } else {
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(view: View) {
        this@bindExposureListener.removeOnAttachStateChangeListener(this)

        var parent: ViewParent? = this@bindExposureListener.parent
        while (parent != null) {
          (parent as? View)?.getTag(R.id.ViewExposureHelper)?.let {
            (it as? ViewExposureHelper)?.apply {
              addExposureListener(
                this@bindExposureListener,
                getTag(R.id.ExposureListener) as OnExposureListener
              )
              setTag(R.id.ExposureListener, null)
              return
            }
          }

          parent = parent.parent
        }
      }

      override fun onViewDetachedFromWindow(view: View) {
      }
    })
  }
}
