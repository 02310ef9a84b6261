// Stand-in for the CPCN payment SDK (com.cpcn.cpcn_pay_sdk, a payment entry, not served): a plain stand-in that
// takes no payment. Nothing is paid: no payment app opens and no paid result is reported; the order stays unpaid
// as far as the app's server knows.
package com.cpcn.cpcn_pay_sdk;

import android.app.Activity;

public final class CPCNPay {
    private CPCNPay() {
    }

    public static void weixinPay(Activity activity, String appId, String authCode) {
    }

    public static void zhifubaoPay(Activity activity, String authCode, String extra) {
    }
}
