/*
 * Variant of VipRetainDialogVO tagged "FAKE_POP_UP_1", with a nullable VipRetainDialogBBody.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style

@Style("FAKE_POP_UP_1")
data class VipRetainDialogB(
    val body: VipRetainDialogBBody?
) : VipRetainDialogVO()
