/*
 * Event payload carrying an optional activity and navigation callback; @JvmOverloads lets Java
 * callers pass zero, one or both arguments.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.generalloanlib.infrastructure.YqdCommonActivity
import com.lanvano.generalloanlib.interfaces.INavigationCallback

class EventMainPageLoanAction @JvmOverloads constructor(
    val activity: YqdCommonActivity? = null,
    val callback: INavigationCallback? = null
)
