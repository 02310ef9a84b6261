/*
 * Pairs new and old ID card quality configurations, either of which may be absent.
 */
package com.lanvano.banana.models

import com.megvii.idcardlib.model.IDCardQualityConfig

data class IdCardQualityConfigBody(
        val newConfigInfo: IDCardQualityConfig?,
        val oldConfigInfo: IDCardQualityConfig?
)
