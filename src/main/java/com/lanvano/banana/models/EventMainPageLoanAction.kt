/*
 * Bundles an activity, a navigation callback, a home body and a trigger source for a main-page
 * loan action. All four default to null, and @JvmOverloads gives Java callers shorter
 * constructors.
 */
package com.lanvano.banana.models

import com.lanvano.banana.models.response.BananaHomeResponse
import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.interfaces.INavigationCallback

import kotlin.jvm.JvmOverloads

class EventMainPageLoanAction @JvmOverloads constructor(
        val activity: YqdCommonActivity? = null,
        val callback: INavigationCallback? = null,
        val homeBody: BananaHomeResponse.HomeBody? = null,
        val triggerSource: String? = null,
)
