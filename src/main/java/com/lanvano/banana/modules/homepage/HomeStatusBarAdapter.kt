package com.lanvano.banana.modules.homepage

/**
 * Lets the home page ask whether the status bar is currently shown.
 */
interface HomeStatusBarAdapter {
    fun isStatusBarVisible(): Boolean
}
