/*
 * Variant of VipRetainDialogVO tagged "DYNAMICALLY_ACCELERATED", with a nullable
 * VipRetainDialogCBody.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style

@Style("DYNAMICALLY_ACCELERATED")
data class VipRetainDialogC(
    val body: VipRetainDialogCBody?
) : VipRetainDialogVO()
