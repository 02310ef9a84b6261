/*
 * Response model returned after uploading identity data. It holds a flag for showing a dialog, and
 * that dialog's code, text and button labels. It also holds a toast and a popup with a title,
 * content and a button object.
 */
package com.lanvano.banana.models.response;

import com.google.gson.annotations.SerializedName;
import com.lanvano.generalloanlib.models.DialogButton;
import com.lanvano.generalloanlib.models.response.YqdBaseResponse;

public class UploadIdentityInfoResponse extends YqdBaseResponse{
    public UploadIdentityInfoBody body;

    public class UploadIdentityInfoBody{
        public boolean isShowDialog;
        public UploadIdentityInfoDialog dialog;
        /**
         * Gson reads the JSON key popupInfo into this field, whatever the Java name is.
         */
        @SerializedName("popupInfo")
        public ReLivingDialog reLivingDialog;
        public String toast;
    }

    public class ReLivingDialog{
        public String title;
        public String content;
        public DialogButton confirmButton;
    }

    public class UploadIdentityInfoDialog{
        public int code;
        public String text;
        public String confirmButton;
        public String cancelButton;
    }
}
