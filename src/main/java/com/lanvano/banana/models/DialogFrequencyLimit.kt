/*
 * Groups three string constants used as dialog frequency-limit keys; each value equals its
 * constant's name.
 */
package com.lanvano.banana.models

object DialogFrequencyLimit {

    const val POPUP_PER_DAY = "POPUP_PER_DAY"//每天只弹一次

    const val POPUP_OPT = "POPUP_OPT"

    const val TRIAL_EXIST_QUESTION = "TRIAL_EXIST_QUESTION"

}
