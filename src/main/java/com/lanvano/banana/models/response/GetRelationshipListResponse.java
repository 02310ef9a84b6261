/*
 * Response with two lists of relationship options, named first and second, plus a risk tip for
 * emergency contacts.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.CommonOption;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GetRelationshipListResponse extends YqdBaseResponse {
    public Body body;

    public static class Body {
        /**
         * The lists start empty, and Body is static, so it can be built on its own.
         */
        public List<CommonOption> first = new ArrayList<>();

        public List<CommonOption> second = new ArrayList<>();

        public String emergencyContactRiskTips;
    }
}
