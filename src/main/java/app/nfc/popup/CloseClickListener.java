/*
 * Handles taps on the NFC permission popup's close icon: it starts the animated dismissal first,
 * then passes the view to the analytics auto-track helper so the instrumented click is recorded.
 */
package app.nfc.popup;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CloseClickListener implements View.OnClickListener {
    public final NfcPermissionPopup popupWindow;

    public CloseClickListener(NfcPermissionPopup popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NfcPermissionPopup.dismissWithAnimation(popupWindow);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
