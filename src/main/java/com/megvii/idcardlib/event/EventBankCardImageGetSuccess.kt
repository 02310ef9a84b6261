/*
 * Wraps one nullable Bitmap; as a plain class, instances compare by identity.
 */
package com.megvii.idcardlib.event

import android.graphics.Bitmap

class EventBankCardImageGetSuccess(val bitmap: Bitmap?)
