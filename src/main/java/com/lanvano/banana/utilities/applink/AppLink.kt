/*
 * Common contract for a link: it holds its parsed data and launches itself from a Context.
 */
package com.lanvano.banana.utilities.applink

import android.content.Context
import com.lanvano.banana.models.AppLinkData

interface AppLink {

    val linkData: AppLinkData

    fun launch(context: Context)
}
