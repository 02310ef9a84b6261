/*
 * Mutable holder pairing a nullable version code with channel names and one flag.
 */
package com.lanvano.generalloanlib.models

import java.util.ArrayList

data class PIIDataCollectionStrategyVO(
        var versionCode: Int?,
        var channel: ArrayList<String>?,
        var sensorsAndroidId: Boolean?
)
