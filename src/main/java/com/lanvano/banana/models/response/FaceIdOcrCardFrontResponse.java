/*
 * The front side of an ID card read by OCR. It holds text fields, a head rectangle given by four
 * corner points, and a birthday split into year, month and day strings.
 */
package com.lanvano.banana.models.response;

public class FaceIdOcrCardFrontResponse {
    public String name;
    public String gender;
    public String id_card_number;
    public String side;
    public String race;
    public String address;
    public HeadRect head_rect;
    public Birthday birthday;
    /**
     * These inner classes are non-static, so each HeadRect, Point or Birthday needs an enclosing
     * FaceIdOcrCardFrontResponse to be created.
     */
    public class HeadRect {
        public Point lt;
        public Point rt;
        public Point lb;
        public Point rb;
    }
    public class Point {
        public float x;
        public float y;
    }

    public class Birthday {
        public String year;
        public String month;
        public String day;
    }
}
