/*
 * Passes an empty string and show to BananaHomeEventIdUnit, and adds three click ids.
 */
package com.lanvano.banana.modules.homepage

class MinePageAccountInfoEventIdUnit(
    show: String,
    val statusClick: String,
    val benefitClick: String,
    val signClick: String,
) : BananaHomeEventIdUnit("", show)
