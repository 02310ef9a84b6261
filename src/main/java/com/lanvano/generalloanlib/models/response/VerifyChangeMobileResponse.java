/*
 * Response to a change-mobile check. It says whether to show a dialog and gives that dialog's
 * text, button labels and status code.
 */
package com.lanvano.generalloanlib.models.response;

public class VerifyChangeMobileResponse extends YqdBaseResponse {

    public VerifyChangeMobileBody body;

    public class VerifyChangeMobileDialog {
        public String text;//弹框文案
        public String confirmButton;//确认文案
        public String cancelButton;//取消文案
        public int code;//接即码，1：未认证，2：认证中
    }

    public class VerifyChangeMobileBody{
        /**
         * When isShowDialog is false, dialog may be absent, so read dialog only after checking the
         * flag.
         */
        public boolean isShowDialog;
        public VerifyChangeMobileDialog dialog;
    }


}
