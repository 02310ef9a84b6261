/*
 * Response telling whether an order can be created, with a status, a toast text, supplement steps
 * and the product id.
 */
package com.lanvano.generalloanlib.models.response;

import com.lanvano.generalloanlib.models.SupplementAuthStep;

import java.util.ArrayList;

public class CanCreateOrderResponse extends YqdBaseResponse
{
    public Body body;

    public class Body
    {
        /**
         * Status kept as a raw string.
         */
        public String status;
        public String toastMsg;

        /**
         * Extra auth steps to supplement, with the related supplement data URL below.
         */
        public ArrayList<SupplementAuthStep> supplementSteps;
        public String supplementDataUrl;

        public String productId;
        /** 签约界面是否需要展示时间
         *
         */
        public boolean showTime;
    }
}
