/*
 * Event ID holder that adds a close event ID to the click and show IDs it passes on to
 * BananaHomeEventIdUnit.
 */
package com.lanvano.banana.modules.homepage

open class BananaHomeCloseableEventIdUnit(
    val closeEventId: String,
    clickEventId: String,
    showEventId: String,
) : BananaHomeEventIdUnit(clickEventId, showEventId)
