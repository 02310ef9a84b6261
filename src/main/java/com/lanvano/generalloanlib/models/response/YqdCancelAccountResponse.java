/*
 * Response to an account-cancellation request, giving the retention title and reason text and the
 * URL of the result page.
 */
package com.lanvano.generalloanlib.models.response;

public class YqdCancelAccountResponse extends YqdBaseResponse {

    public Body body;

    public class Body {
        /**
         * 挽留标题
         */
        public String retainTitle;
        /**
         * 挽留原因
         */
        public String retainContent;
        /**
         * 跳转链接/结果页
         */
        public String cancelAccountResultUrl;
    }

}
