// Stand-in for the drarato identity-card SDK's read page (app.readcard.ReadCardFragment, vendor code
// not in the tree): the page ReadIdentityCardActivity holds. It asks for NFC to be switched on (or
// for the MIUI NFC permission), shows the read popup, and hands the outcome of the read to the app's
// OnReadCardViewEventListener: the reader's request id on success, the popup's code when the user
// picks another way, READ_CANCEL when the popup is closed without a result.
package app.readcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.nfc.popup.NfcPermissionPopup;
import app.nfc.report.DataPointUtils;

import com.drarato.identity.listener.OnReadCardViewEventListener;
import com.drarato.identity.readcard.NFCState;
import com.drarato.identity.readcard.bean.HardwareInfo;
import com.drarato.identity.readcard.bean.IdentityNFCData;
import com.drarato.identity.serviceimpl.ReadCardImpl;
import com.drarato.identity.serviceimpl.ReadCardUIImpl;
import com.drarato.identity.ui.ErrorInfoForUI;
import com.drarato.identity.utils.ActivityNavigator;
import com.drarato.identity.widget.NfcClosedTipDialog;
import com.drarato.identity.widget.ReadIdentityCardPopup;
import com.eidlink.idocr.sdk.bean.EidlinkResult;

public class ReadCardFragment extends Fragment {
    private ReadIdentityCardPopup popup;
    private NfcClosedTipDialog closedTipDialog;
    private boolean delivered;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        final Activity activity = requireActivity();
        NFCState state = ReadCardImpl.getInstance().getReadCardService().getNFCState(activity);
        DataPointUtils.Holder.INSTANCE.getEnterNfc().setSupportedNFC(state != NFCState.NOT_SUPPORT);
        DataPointUtils.Holder.INSTANCE.getEnterNfc().setNfcOpened(state == NFCState.OPENED);
        if (popup != null && popup.isShowing()) {
            return;
        }
        if (state == NFCState.CLOSED) {
            if (closedTipDialog == null) {
                closedTipDialog = new NfcClosedTipDialog(activity);
                closedTipDialog.openListener = () -> startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
            }
            DataPointUtils.Holder.INSTANCE.getEnterNfc().setNfcOpenedShow();
            closedTipDialog.dialog.show();
            return;
        }
        if (state == NFCState.PERMISSION_OFF_MIUI) {
            final NfcPermissionPopup permissionPopup = new NfcPermissionPopup(activity);
            requireView().post(() -> permissionPopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0));
            return;
        }
        if (closedTipDialog != null) {
            closedTipDialog.dismissDialog();
        }
        if (popup == null) {
            popup = new ReadIdentityCardPopup(activity);
            popup.listener = new PopupListener();
        }
        requireView().post(() -> {
            if (!activity.isFinishing()) {
                popup.showPopup();
            }
        });
    }

    private void deliverFailure(int code, String msg) {
        if (delivered) {
            return;
        }
        delivered = true;
        OnReadCardViewEventListener listener = ReadCardUIImpl.getInstance().getReadCardViewEventListener();
        if (listener != null) {
            listener.onReadCardFailed(code, msg);
        }
    }

    private final class PopupListener extends ReadIdentityCardPopup.ReadCardPopupListener {
        @Override
        public void startReading(int totalSeconds, int totalCount) {
            DataPointUtils.Holder.INSTANCE.getEnterNfc().setTimesNumber(totalSeconds);
            DataPointUtils.Holder.INSTANCE.getEnterNfc().setRoundNumber(totalCount);
        }

        @Override
        public void readSuccess(EidlinkResult cardContent, HardwareInfo info) {
            delivered = true;
            DataPointUtils.Holder.INSTANCE.getPointBean().setmSuccess(true);
            DataPointUtils.Holder.INSTANCE.getEnterNfc().setObtainReqId(cardContent.getReqId() != null);
            OnReadCardViewEventListener listener = ReadCardUIImpl.getInstance().getReadCardViewEventListener();
            if (listener != null) {
                listener.onReadCardSuccess(new IdentityNFCData(cardContent.getReqId(), info.getEigenId()));
            }
        }

        @Override
        public void readOutTime(int count) {
            DataPointUtils.Holder.INSTANCE.getEnterNfc().setOverTime(true);
            DataPointUtils.Holder.INSTANCE.getEnterNfc().setOverTimeNumber(count);
        }

        @Override
        public void readFailed(int errorCode, String errorMsg, HardwareInfo hardwareInfo, int retryCount, int readId) {
        }

        @Override
        public void readError(int errorCode, String errorMsg, HardwareInfo hardwareInfo, int retryCount, int readId) {
        }

        @Override
        public void onChooseOtherClick(int errorCode, String errorMsg) {
            deliverFailure(errorCode, errorMsg);
            popup.dismiss();
        }

        @Override
        public void onPopupDismiss() {
            deliverFailure(ErrorInfoForUI.READ_CANCEL, ErrorInfoForUI.getErrorMsg(ErrorInfoForUI.READ_CANCEL));
            DataPointUtils.Holder.INSTANCE.saveLog();
            ActivityNavigator.navigator().removeAll();
        }
    }
}
