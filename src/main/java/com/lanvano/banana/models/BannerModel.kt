/*
 * AccountModel variant holding an optional mark and banner list, tagged with @Style value
 * TYPE_BANNER.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.BannerItem
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style

@Style("TYPE_BANNER")
data class BannerModel(
    val mark: String? = null,
    val banners: ArrayList<BannerItem>? = null
): AccountModel
