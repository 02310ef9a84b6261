/*
 * Shared values: mutable channel and platform fields exposed as Java static fields, plus two fixed
 * keys.
 */
package com.lanvano.generalloanlib.commons

import kotlin.jvm.JvmField

object SensorConstants {

    @JvmField
    var channel = ""
    @JvmField
    var PLATFORM = "Android"
    const val PHONE_INPUT = "phoneinput"
    const val CODE_INPUT = "codeinput"
}
