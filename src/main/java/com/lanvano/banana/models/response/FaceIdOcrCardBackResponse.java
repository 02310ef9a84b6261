/*
 * Plain string fields for the back side of an ID card: side, validity date and issuer.
 */
package com.lanvano.banana.models.response;

public class FaceIdOcrCardBackResponse {
    public String side;
    public String valid_date;
    public String issued_by;
}
