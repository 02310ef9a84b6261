package com.lanvano.zebraloan.wxapi;

import com.lanvano.banana.modules.wxapi.WXEntryBaseActivity;

/**
 * The activity WeChat returns to with the result of a request (a mini-program payment, a payment).
 * WeChat looks it up as applicationId + ".wxapi.WXEntryActivity"; the handling is in the base.
 */
public class WXEntryActivity extends WXEntryBaseActivity {
}
