/*
 * Callback that reports, as one Boolean, whether a navigation request was handled.
 */
package com.lanvano.generalloanlib.interfaces

interface INavigationCallback {
    fun onNavigationHandled(handled : Boolean)
}
