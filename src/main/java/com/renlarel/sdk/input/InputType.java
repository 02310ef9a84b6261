/*
 * Integer constants that tell CardImageHelper whether the frame arrives as raw bytes or as a
 * Bitmap.
 */
package com.renlarel.sdk.input;

public final class InputType {
    public final static int TYPE_BYTES = 1;
    public final static int TYPE_BITMAP = 2;


    protected InputType() {
    }

    static {
        VALUES = (new int[] {
            1, 2
        });
    }

    private static final int VALUES[];
}
