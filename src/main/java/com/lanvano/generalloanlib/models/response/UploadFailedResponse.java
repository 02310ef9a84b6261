/*
 * Response for a failed upload, giving how many upload attempts remain.
 */
package com.lanvano.generalloanlib.models.response;

public class UploadFailedResponse extends YqdBaseResponse {

    public Body body;

    public class Body{
        public int leftUploadTimes;
    }
}
