/*
 * Response whose body is a list of maps, and each map sends a string key to a list of strings.
 */
package com.lanvano.generalloanlib.models;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.List;
import java.util.Map;

public class FetchIndustryInfoResponse extends YqdBaseResponse {
    public List<Map<String,List<String>>> body;
}
