/*
 * Response whose body is a DialogInfo on top of the common YqdBaseResponse fields.
 */
package com.lanvano.generalloanlib.models.response;

import com.lanvano.generalloanlib.models.DialogInfo;

public class AuthBackDialogResponse extends YqdBaseResponse{
    public DialogInfo body;
}
