/*
 * Response listing products under a title and a total available amount.
 */
package com.lanvano.generalloanlib.models.response;

import java.util.List;

public class BraavosProductListResponse extends YqdBaseResponse {
    public class BraavosProductBody{

        /**
         * 标题：您最高可用3.5W元，
         */
        public String title;

        /**
         * 您最高可用3.5W元，
         */
        public String totalAvailableAmount;
        /**
         * Each product has amount, description, action link, button text and an int id.
         */
        public List<BraavosProduct> products;
    }

    public class BraavosProduct {
        public String amount;
        public String desc;
        public String actionUrl;
        public String buttonDisplayText;
        /**
         * Primitive int, so 0 when the JSON lacks it.
         */
        public int productId;


    }
    public BraavosProductBody body;
}
