/*
 * Response to an account-cancellation check, giving the URL of the page where the user picks a
 * reason.
 */
package com.lanvano.generalloanlib.models.response;

public class YqdCanCancelAccountResponse extends YqdBaseResponse {

    public Body body;

    public class Body {
        /**
         * 跳转链接/原因选择页
         */
        public String selectReasonUrl;
    }

}
