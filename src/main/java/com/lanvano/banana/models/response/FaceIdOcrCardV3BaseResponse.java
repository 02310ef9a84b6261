/*
 * The shared shape of V3 ID-card OCR results: a card rectangle, legality scores by key,
 * completeness, side, error text and a result code. It also defines the Point, Rect and Dict types
 * that the front and back subclasses use for each field.
 */
package com.lanvano.banana.models.response;

import java.io.Serializable;
import java.util.HashMap;

public class FaceIdOcrCardV3BaseResponse implements Serializable {
    public class Point implements Serializable {
        public float x;
        public float y;
    }
    public class Rect implements Serializable {
        public Point lt;
        public Point rt;
        public Point lb;
        public Point rb;
    }

    /**
     * Dict is a non-static inner class, so each Dict belongs to an outer response instance.
     */
    public class Dict implements Serializable {
        public float quality;
        public String result;
        public Rect rect;
        public int logic;
    }

    public Rect card_rect;
    /**
     * The values are boxed Floats, so get on a missing key returns null and unboxing it throws.
     */
    public HashMap<String, Float> legality;
    public int completeness;
    public int side;
    public String ERROR;
    public int result;
}
