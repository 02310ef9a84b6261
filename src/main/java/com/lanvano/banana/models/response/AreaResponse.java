/*
 * Nested region data: an insertion-ordered map from a key to a list of maps, each mapping a name
 * to a list of strings.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class AreaResponse extends YqdBaseResponse {

    /**
     * LinkedHashMap keeps entries in the order they were inserted.
     */
    public LinkedHashMap<String, ArrayList<HashMap<String, ArrayList<String>>>> body;
}
