/*
 * Response wrapper whose body is a PrefetchApiConfig, added to the YqdBaseResponse fields.
 */
package com.lanvano.generalloanlib.models;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import tech.almerix.android.browser.models.PrefetchApiConfig;

public class PreFetchApiConfigResponse extends YqdBaseResponse {
    public PrefetchApiConfig body;
}
