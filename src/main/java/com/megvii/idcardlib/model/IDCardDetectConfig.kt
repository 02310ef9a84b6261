/*
 * Records a required click entrance string plus front and back success flags, either possibly
 * null.
 */
package com.megvii.idcardlib.model

import java.io.Serializable

data class IDCardDetectConfig(
    val clickEntrance: String,
    val frontSuccess: Boolean?,
    val backSuccess: Boolean?
) : Serializable
