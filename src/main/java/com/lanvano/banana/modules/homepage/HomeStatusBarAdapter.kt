package com.lanvano.banana.modules.homepage

/**
 * Lets the home page ask whether the status bar should be light (dark icons on a light bar).
 */
interface HomeStatusBarAdapter {
    fun isLightStatusBar(): Boolean
}
