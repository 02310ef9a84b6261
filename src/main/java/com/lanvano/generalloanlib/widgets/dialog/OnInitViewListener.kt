package com.lanvano.generalloanlib.widgets.dialog

/**
 * Called with one of a dialog's views once its content is set, so the caller can adjust it
 * (null when the dialog's layout has no such view).
 */
fun interface OnInitViewListener<T> {
    fun onInitView(view: T?)
}
