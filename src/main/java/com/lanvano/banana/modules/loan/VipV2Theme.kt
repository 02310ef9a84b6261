package com.lanvano.banana.modules.loan

import com.lanvano.banana.R

/**
 * Colours, drawables and texts of the VIP card (VipCardViewV2) and of the VIP retention dialogs,
 * one set per kind of membership.
 */
sealed class VipV2Theme {
    abstract val titleColor: Int
    abstract val infoColor: Int
    abstract val highlightColor: Int
    abstract val moreIcon: Int
    abstract val background: Int
    abstract val checkBoxDrawable: Int
    abstract val payImmediatelyCheckBoxDrawable: Int
    abstract val cancelText: String
    abstract val label1Icon: Int
    abstract val label2Icon: Int
    abstract val label3Icon: Int
    abstract val historyIcon: Int
    abstract val purchaseHistoryIcon: Int
    abstract val dialogId: String

    /** The common (non-black-card) membership. */
    object CommonVip : VipV2Theme() {
        override val titleColor = R.color.c_ffedb4
        override val infoColor = R.color.c_ffffff
        override val highlightColor = R.color.c_ffc300
        override val moreIcon = R.drawable.icon_more
        override val background = R.drawable.shape_r12_242533
        override val checkBoxDrawable = R.drawable.selector_auth_checkbox_green
        override val payImmediatelyCheckBoxDrawable = R.drawable.selector_auth_checkbox_green
        override val cancelText = "残忍放弃"
        override val label1Icon = R.drawable.icon_open_vip_dialog_multicolor_label1
        override val label2Icon = R.drawable.icon_open_vip_dialog_multicolor_label2
        override val label3Icon = R.drawable.icon_open_common_vip_dialog_multicolor_label3
        override val historyIcon = R.drawable.icon_vip_crown
        override val purchaseHistoryIcon = R.drawable.icon_vip_crown
        override val dialogId = "dialog_open_common_vip_retain"
    }
}
