/*
 * Response saying whether an account still has to be opened after binding, with a URL to redirect
 * to.
 */
package com.lanvano.banana.models.response;

import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class BindCardAndOpenAccountResponse extends YqdBaseResponse {

    public Body body;

    public class Body {
        public boolean shouldOpenAccount;
        public String redirectUrl;
    }
}
