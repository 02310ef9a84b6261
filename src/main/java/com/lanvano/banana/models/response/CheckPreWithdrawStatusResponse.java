/*
 * Response carrying a single boolean pre-withdraw status in body.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class CheckPreWithdrawStatusResponse extends YqdBaseResponse {
    public boolean body;
}
