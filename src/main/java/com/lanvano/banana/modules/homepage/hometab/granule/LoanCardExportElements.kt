/*
 * Records the window position and size of two views, and lets lifecycle-bound observers learn when
 * they were recaptured. Callers capture each Element from its view, then call notifyChanged to
 * push this same holder out.
 */
package com.lanvano.banana.modules.homepage.hometab.granule

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class LoanCardExportElements {

    class Element {
        private val locationInWindow = intArrayOf(0, 0)
        private val size = intArrayOf(0, 0)

        fun captureFrom(view: View) {
            // A view that is not laid out or not visible counts as having no size, but its last
            // window position is kept, so getBottom then returns that old top.
            if (view.isLaidOut && view.visibility == View.VISIBLE) {
                view.getLocationInWindow(locationInWindow)
                size[0] = view.width
                size[1] = view.height
            } else {
                size[0] = 0
                size[1] = 0
            }
        }

        fun getBottom(): Int {
            return locationInWindow[1] + size[1]
        }

        fun hasArea(): Boolean {
            return size[0] * size[1] != 0
        }
    }

    private val firstElement = Element()
    private val secondElement = Element()

    private val changes = MutableLiveData<LoanCardExportElements>()

    fun observeChanges(owner: LifecycleOwner, observer: Observer<LoanCardExportElements>) {
        changes.observe(owner, observer)
    }

    fun getFirstElement() = firstElement

    fun getSecondElement() = secondElement

    /**
     * LiveData.setValue must run on the main thread, and an observer is called only while its
     * owner is active.
     */
    fun notifyChanged() {
        changes.value = this
    }

}
