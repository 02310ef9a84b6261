/*
 * Payload for the FAKE_POP_UP_1 variant: a nullable list of features.
 */
package com.lanvano.generalloanlib.models

data class VipRetainDialogBBody(
    val features: List<VipRetainDialogFeature>?
)
