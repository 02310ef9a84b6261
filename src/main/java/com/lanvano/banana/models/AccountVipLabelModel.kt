package com.lanvano.banana.models

import com.lanvano.generalloanlib.models.jsonadapter.multistyle.Style
import java.io.Serializable

/**用户中心vip标签*/
@Style("TYPE_VIP_LABEL")
data class AccountVipLabelModel(
    val icon: String? = null,
    val content: String? = null,
    val contentHighlight: List<String>? = null,
    val buttonText: String? = null,
    val redirectUrl: String? = null
) : Serializable, AccountModel
