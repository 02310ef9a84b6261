/*
 * A mutable contact entry with name, phone and a CommonOption relation, all nullable and
 * defaulting to null.
 */
package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.CommonOption

data class ContactVO(
    var name: String? = null,
    var phone: String? = null,
    var relation: CommonOption? = null
)
