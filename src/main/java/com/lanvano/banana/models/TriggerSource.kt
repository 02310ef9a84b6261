/*
 * Names the string constants for a trigger source, one each for the home and mine buttons.
 */
package com.lanvano.banana.models

object TriggerSource {
    const val HOME_BUTTON     = "HOME_BUTTON"
    const val MINE_BUTTON     = "MINE_BUTTON"
}
