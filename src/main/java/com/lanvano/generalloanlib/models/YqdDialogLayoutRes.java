/*
 * Pairs each dialog kind with its Android layout resource id, stored in the mutable public
 * layoutId field.
 */
package com.lanvano.generalloanlib.models;

import com.lanvano.generalloanlib.R;

public enum YqdDialogLayoutRes {
    ID_CARD(R.layout.dialog_id_card_not_around),
    COMMON_TEXT(R.layout.dialog_common_text);

    public int layoutId;

    YqdDialogLayoutRes(int layoutId) {
        this.layoutId = layoutId;
    }
}
