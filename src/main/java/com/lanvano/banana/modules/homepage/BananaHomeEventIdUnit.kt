/*
 * Pairs one UI element's click event ID with its show event ID.
 */
package com.lanvano.banana.modules.homepage

open class BananaHomeEventIdUnit(
    click: String,
    show: String
) {
    val clickEventId = click
    val showEventId = show
}
