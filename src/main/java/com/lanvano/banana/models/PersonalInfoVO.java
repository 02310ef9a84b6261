/*
 * Extends the address and contact model with a re-loan popup. The popup holds a title, body text,
 * a close-button flag and confirm and cancel buttons.
 */
package com.lanvano.banana.models;

import com.lanvano.generalloanlib.models.DialogButton;

import java.io.Serializable;

public class PersonalInfoVO extends YqdAddressInfo {

    public PopupInfo reLoanPopupInfo;

    public static class PopupInfo implements Serializable {
        public String content;
        public boolean showClose;
        public String title;
        public DialogButton confirmButton;
        public DialogButton cancelButton;
    }
}
