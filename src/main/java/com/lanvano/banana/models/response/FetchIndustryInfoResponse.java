/*
 * Industry options held as a list of maps, each from a key to its list of strings.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.List;
import java.util.Map;

public class FetchIndustryInfoResponse extends YqdBaseResponse {
    public List<Map<String, List<String>>> body;
}
