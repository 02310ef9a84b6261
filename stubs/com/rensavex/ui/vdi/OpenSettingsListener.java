// Stand-in for the rensavex "clean data" SDK (vendor virtual desktop, not served): the buttons of the "camera permission
// denied" dialog: cancel denies the page's request; "to settings" opens the app's settings page, and the
// screen looks again when it comes back (request 1122).
package com.rensavex.ui.vdi;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.rensavex.base.PermissionDialog;

public class OpenSettingsListener implements PermissionDialog.ButtonListener {
    public final PermissionHelper2 helper;
    public final PermissionDialog dialog;
    public final VdiFragment fragment;

    public OpenSettingsListener(PermissionHelper2 helper, PermissionDialog dialog, VdiFragment fragment) {
        this.helper = helper;
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public void onLeft() {
        dialog.dismiss();
        helper.denyRequest(helper.pendingRequest);
    }

    @Override
    public void onRight() {
        dialog.dismiss();
        if (fragment.getContext() == null) {
            helper.denyRequest(helper.pendingRequest);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.getContext().getPackageName(), null));
        fragment.startActivityForResult(intent, 1122);
    }
}
