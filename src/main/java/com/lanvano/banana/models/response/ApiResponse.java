/*
 * Response whose body is a single boolean, false by Java default when never set.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class ApiResponse extends YqdBaseResponse {
    public boolean body;
}
