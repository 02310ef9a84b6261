/*
 * Ways a response message can be presented: dialog, link dialog or toast.
 */
package com.lanvano.generalloanlib.models;

public enum YqdResponseDisplayType {
    DIALOG,
    LINK_DIALOG,
    TOAST;
}
