/*
 * Response that configures the verification input: the number of boxes, whether the online
 * verification option is offered, and a reminder text.
 */
package com.lanvano.generalloanlib.models.response;

import java.io.Serializable;

public class VerifyEditTextInfoResponse extends YqdBaseResponse implements Serializable{
    public Body body;

    public class Body{
        //输入框位数
        public int textBoxNum;

        //联网验证是否可用，可用则展示，不可用无需展示
        public boolean ivrVerificationAvailable;

        //提示文字
        public String reminder;
    }

}
