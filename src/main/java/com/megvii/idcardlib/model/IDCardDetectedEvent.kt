/*
 * Pairs a nullable Bitmap with an isFront flag, compared field by field as a data class.
 */
package com.megvii.idcardlib.model

import android.graphics.Bitmap

data class IDCardDetectedEvent(val bitmap: Bitmap?, val isFront: Boolean)
