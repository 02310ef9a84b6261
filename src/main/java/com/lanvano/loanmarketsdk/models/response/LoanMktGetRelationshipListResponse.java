/*
 * Response for getRelationshipList: the body holds two separate CommonOption lists, first and
 * second; Body is a non-static inner class, so creating one in code needs an enclosing response
 * instance.
 */
package com.lanvano.loanmarketsdk.models.response;

import com.lanvano.generalloanlib.models.CommonOption;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.List;

public class LoanMktGetRelationshipListResponse extends YqdBaseResponse {

    public Body body;

    public class Body {
        public List<CommonOption> first;
        public List<CommonOption> second;

    }

}
