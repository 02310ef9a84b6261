/*
 * Response whose body is only a boolean outcome, false by Java default.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class CancelDepositoryRepayResponse extends YqdBaseResponse {
    public boolean body;
}
