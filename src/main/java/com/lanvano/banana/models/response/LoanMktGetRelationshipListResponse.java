/*
 * Response model whose body carries two option lists, used to choose the relationship of the first
 * contact and of the second contact.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.CommonOption;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

import java.util.List;

public class LoanMktGetRelationshipListResponse extends YqdBaseResponse{

    public Body body;

    public class Body{
        /**
         * 第一联系人
         */
        public List<CommonOption> first;

        /**
         * 第二联系人
         */
        public List<CommonOption> second;
    }
}
