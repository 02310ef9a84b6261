/*
 * Response whose body carries a title, content and button text for a dialog.
 */
package com.lanvano.generalloanlib.models.response;

public class CreditDialogResponse extends YqdBaseResponse{
    public class Body{
        public String title;
        public String content;
        public String buttonText;
    }
    public Body body;
}
