/*
 * Adds a nullable body to the fields shared through VipRetainDialogVO, as dialog variant D.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style

@Style(VipRetainDialogVO.TYPE_D)
data class VipRetainDialogD(
    val body: VipRetainDialogDBody?
) : VipRetainDialogVO()
