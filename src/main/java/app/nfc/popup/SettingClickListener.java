/*
 * Handles the permission popup's settings button through NoDoubleListener's onNoDoubleClick: it
 * starts the animated dismissal, then calls SystemUtil.toSelfSetting with the popup's activity
 * without waiting for the 300 ms close.
 */
package app.nfc.popup;

import android.view.View;

import com.drarato.identity.listener.NoDoubleListener;
import com.drarato.identity.utils.SystemUtil;

public class SettingClickListener extends NoDoubleListener {
    public final NfcPermissionPopup popupWindow;

    public SettingClickListener(NfcPermissionPopup popupWindow) {
        // 设置按钮
        this.popupWindow = popupWindow;
    }

    @Override
    public void onNoDoubleClick(View v) {
        NfcPermissionPopup.dismissWithAnimation(popupWindow);
        SystemUtil.toSelfSetting(popupWindow.activity);
    }
}
