// Stand-in for a missing part of the drarato identity-card SDK (vendor code, not served): the NFC
// states NfcUtil reports for the device.
package com.drarato.identity.readcard;

import androidx.annotation.Keep;

@Keep
public enum NFCState {
    /** No NFC module, or a model known to have none that works. */
    NOT_SUPPORT,
    /** MIUI has not granted the NFC operation to the app. */
    PERMISSION_OFF_MIUI,
    /** NFC present but switched off. */
    CLOSED,
    /** NFC present and on. */
    OPENED
}
