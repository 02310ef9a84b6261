/*
 * Maps a detect type to its side label: the portrait-side text for "FRONT", and the emblem-side
 * text for anything else.
 */
package com.megvii.idcardlib

internal class DetectTextRef : (String) -> String {
    override fun invoke(detectType: String): String {
        return when (detectType) {
            "FRONT" -> "人像面"
            else -> "国徽面"
        }
    }

    companion object {
        val INSTANCE = DetectTextRef()
    }
}
