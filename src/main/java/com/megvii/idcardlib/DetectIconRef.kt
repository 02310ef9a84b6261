/*
 * Maps a detect type to its side icon: "FRONT" gets the front drawable, and any other string gets
 * the back one.
 */
package com.megvii.idcardlib

internal class DetectIconRef : (String) -> Int {
    override fun invoke(detectType: String): Int {
        return when (detectType) {
            "FRONT" -> R.drawable.ic_idcard_front
            else -> R.drawable.ic_idcard_back
        }
    }

    companion object {
        val INSTANCE = DetectIconRef()
    }
}
