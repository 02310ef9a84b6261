/*
 * Variant of VipRetainDialogVO tagged "GRID", with a nullable VipRetainDialogABody.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style

@Style("GRID")
data class VipRetainDialogA(
    val body: VipRetainDialogABody?
) : VipRetainDialogVO()
