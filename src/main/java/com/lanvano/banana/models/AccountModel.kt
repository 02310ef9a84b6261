/*
 * Polymorphic account page entry: JSON objects are mapped onto the listed model classes, each
 * tagged with one of the TYPE constants.
 */
package com.lanvano.banana.models

import com.google.gson.annotations.JsonAdapter
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyle
import com.lanvano.generalloanlib.models.jsonadapter.multistyle.MultiStyleDeserializer

@JsonAdapter(MultiStyleDeserializer::class)
@MultiStyle(
    styleKey = "type",// style 当做 key
    useSealedSubclasses = false,
    value = [
        AccountInfoModel::class,
        AccountCardModel::class,
        BannerModel::class,
        LabelGroupModel::class,
        GridGroupModel::class,
        LabelModel::class,
        CustomerEntranceModel::class,
        AccountVipCardModel::class,
        AccountVipLabelModel::class
    ]
)
interface AccountModel {
    companion object {
        const val TYPE_ACCOUNT_INFO = "TYPE_ACCOUNT_INFO"
        const val TYPE_ACCOUNT_CARD = "TYPE_ACCOUNT_CARD"
        const val TYPE_BANNER = "TYPE_BANNER"
        const val TYPE_LABEL_GROUP = "TYPE_LABEL_GROUP"
        const val TYPE_GRID_GROUP = "TYPE_GRID_GROUP"
        const val TYPE_LABEL = "TYPE_LABEL"
        const val TYPE_CUSTOMER_SERVICE = "TYPE_CUSTOMER_SERVICE"
        const val TYPE_VIP_CARD = "TYPE_VIP_CARD"
        const val TYPE_VIP_LABEL = "TYPE_VIP_LABEL"
    }
}
