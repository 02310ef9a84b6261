package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style
import java.io.Serializable

/**用户中心vip卡片*/
@Style("TYPE_VIP_CARD")
data class AccountVipCardModel(
    val title: String? = null,
    val icon: String? = null,
    val tips: String? = null,
    val buttonText: String? = null,
    val firstEntitlements: VipEntitlements? = null,
    val secondEntitlements: VipEntitlements? = null,
    val redirectUrl: String? = null
) : Serializable, AccountModel
