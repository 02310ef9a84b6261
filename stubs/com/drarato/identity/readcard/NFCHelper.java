// Stand-in for a missing part of the drarato identity-card SDK (vendor code, not served): keeps the
// reading page in NFC foreground dispatch while it is resumed, so a tag laid on the phone arrives
// in the page's onNewIntent. Without an NFC module (NfcAdapter null) it does nothing.
package com.drarato.identity.readcard;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;

import androidx.annotation.Keep;

@Keep
public class NFCHelper {
    private final NfcAdapter adapter;

    public NFCHelper(Context context) {
        adapter = NfcAdapter.getDefaultAdapter(context);
    }

    public void registerNFC(Activity activity) {
        if (adapter == null || !adapter.isEnabled()) {
            return;
        }
        Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pending = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE);
        adapter.enableForegroundDispatch(activity, pending, null, null);
    }

    public void unRegisterNFC(Activity activity) {
        if (adapter == null || !adapter.isEnabled()) {
            return;
        }
        adapter.disableForegroundDispatch(activity);
    }
}
