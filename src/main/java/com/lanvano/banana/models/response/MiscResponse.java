/*
 * Response model that wraps one misc detail object as its body.
 */
package com.lanvano.banana.models.response;

import com.lanvano.banana.models.MiscDetail;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class MiscResponse extends YqdBaseResponse{
    public MiscDetail body;
}
