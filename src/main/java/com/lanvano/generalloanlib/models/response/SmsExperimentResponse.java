/*
 * Response type that adds one public boolean, body, to its base response.
 */
package com.lanvano.generalloanlib.models.response;

public class SmsExperimentResponse extends YqdBaseResponse {
    public boolean body;
}
