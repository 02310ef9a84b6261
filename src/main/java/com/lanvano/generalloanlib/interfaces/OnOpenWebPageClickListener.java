/*
 * Callback invoked with the URL of the web page to open.
 */
package com.lanvano.generalloanlib.interfaces;

public interface OnOpenWebPageClickListener {
    void onOpenWebPageClick(String url);
}
