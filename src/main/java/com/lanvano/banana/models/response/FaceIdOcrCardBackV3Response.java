/*
 * The back side of an ID card in the V3 layout, where each field is a Dict carrying result text,
 * quality, rectangle and a logic value.
 */
package com.lanvano.banana.models.response;

import java.io.Serializable;

public class FaceIdOcrCardBackV3Response extends FaceIdOcrCardV3BaseResponse implements Serializable {
    public Dict valid_date_start;
    public Dict issued_by;
    public Dict valid_date_end;
}
