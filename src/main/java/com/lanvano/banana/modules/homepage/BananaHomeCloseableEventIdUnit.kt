package com.lanvano.banana.modules.homepage

/**
 * Adds a close-click id; click and show are passed to the base.
 */
open class BananaHomeCloseableEventIdUnit(
    val closeClick: String,
    click: String,
    show: String,
) : BananaHomeEventIdUnit(click, show)
