/*
 * Holds the image bytes and side flag for one captured card side, and isEmpty reports whether the
 * images that side needs are present.
 */
package com.megvii.idcardlib;

import com.caldevio.android.bananalibrary.models.NoProguard;

import java.io.Serializable;

/**
 * 图片结果事件.
 */
@NoProguard
public class IDCardImageEvent implements Serializable {

    public byte[] imageFull;

    public byte[] imagePortrait;

    public Boolean isFront;

    /**
     * A null side counts as empty. Front needs both images and back only the full one, so a back
     * with a null portrait is not empty.
     */
    public boolean isEmpty() {
        if (isFront == null) return true;
        if (isFront) {
            return imageFull == null || imagePortrait == null;
        } else {
            return imageFull == null;
        }
    }
}
