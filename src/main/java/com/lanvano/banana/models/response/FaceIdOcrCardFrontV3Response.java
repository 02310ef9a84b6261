/*
 * The front side of an ID card in the V3 layout. Every field, including portrait, is a base-class
 * Dict, and the birth date arrives as three separate Dicts for day, year and month.
 */
package com.lanvano.banana.models.response;

import java.io.Serializable;

public class FaceIdOcrCardFrontV3Response extends FaceIdOcrCardV3BaseResponse implements Serializable {
    public Dict portrait;
    public Dict idcard_number;
    public Dict name;
    public Dict gender;
    public Dict nationality;
    public Dict birth_day;
    public Dict birth_year;
    public Dict birth_month;
    public Dict address;
}
