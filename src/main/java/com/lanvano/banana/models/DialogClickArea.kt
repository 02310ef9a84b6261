package com.lanvano.banana.models

/**
 * @property width 用户可点击区域宽度。
 * @property height 用户可点击区域高度。
 * @property gravity 用户可点击区域方向。可选值有 TOP、CENTER、BOTTOM
 */
data class DialogClickArea(
        val width: Int,
        val height: Int,
        val gravity: String?,
) {

    /**
     * Accepted gravity values; gravity is a plain String, so other values are not rejected here.
     */
    companion object {
        const val TOP = "TOP"

        const val CENTER = "CENTER"

        const val BOTTOM = "BOTTOM"
    }
}
