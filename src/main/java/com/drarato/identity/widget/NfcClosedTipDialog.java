/*
 * Builds a dialog that asks the user to turn on NFC. The button and the text label share one click
 * path: the dialog is dismissed, and then, only if openListener is set, the listener is called and
 * a show-click is recorded through DataPointUtils and saved. The close icon instead sends a
 * refuse-open event to the view-event listener held by the ReadCardUIImpl singleton, dismisses the
 * dialog and records a cancel. The prompt text and button colours come from that singleton's
 * UIConfig, or from a default UIConfig when none is set. openListener is read at click time, so it
 * can be assigned after construction.
 */
package com.drarato.identity.widget;

import app.nfc.report.DataPointUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.drarato.identity.R;
import com.drarato.identity.listener.OnReadCardViewEventListener;
import com.drarato.identity.readcard.bean.UIConfig;
import com.drarato.identity.serviceimpl.ReadCardUIImpl;
import com.drarato.identity.utils.ShapeUtil;

public class NfcClosedTipDialog {
    public final Dialog dialog;
    public Activity activity;
    public OnOpenBtnClick openListener;

    public NfcClosedTipDialog(Activity context) {
        this.activity = context;
        dialog = new Dialog(context, R.style.tc_identity_dialog);
        // Touching outside the dialog does not dismiss it; the back key can still cancel it,
        // because setCancelable is left at its default.
        dialog.setCanceledOnTouchOutside(false);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });

        View view = LayoutInflater.from(context).inflate(R.layout.tc_dialog_tip_nfc, null);
        dialog.setContentView(view);

        Button toOpen = view.findViewById(R.id.btn_to_open);
        toOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs. When no listener is set, the
                // click only dismisses the dialog and nothing is logged.
                dismissDialog();
                if (openListener != null) {
                    openListener.onOpenClick();
                    DataPointUtils dataPoint = DataPointUtils.Holder.INSTANCE;
                    dataPoint.getEnterNfc().setNfcOpenedShowClick();
                    dataPoint.saveLog();
                }
                // The auto-track click call runs on every click, whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ImageView closePop = view.findViewById(R.id.iv_close_popup);
        closePop.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The refuse event goes to the listener registered on the ReadCardUIImpl
                // singleton, not to openListener, and it is skipped when no listener is
                // registered.
                OnReadCardViewEventListener listener = ReadCardUIImpl.getInstance().getReadCardViewEventListener();
                if (listener!=null){
                    listener.onViewEvent(OnReadCardViewEventListener.EVENT_REFUSE_OPEN_NFC);
                }
                dismissDialog();
                // Unlike the open paths, the cancel is logged every time.
                DataPointUtils dataPoint = DataPointUtils.Holder.INSTANCE;
                dataPoint.getEnterNfc().setNfcOpenedShowCancel();
                dataPoint.saveLog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView openStr = view.findViewById(R.id.tv_to_open);
        UIConfig config = ReadCardUIImpl.getInstance().getMUIConfig();
        // A new UIConfig is used when none is configured, so its default text and colours apply.
        if (config==null) config = new UIConfig();
        TextView tvText = view.findViewById(R.id.tvText);
        tvText.setText(config.replaceIdStr("体验手机高科技，3秒读取身份证"));

        // Color.parseColor throws IllegalArgumentException for a malformed string, so the
        // configured colours must be valid colour strings such as "#RRGGBB".
        openStr.setTextColor(Color.parseColor(config.getBtnTextColor()));
        openStr.setBackground(ShapeUtil.createShape(context, Color.WHITE, 24, -1,
                config.getBtnBackgroundColor(), config.getBtnBackgroundColor()));
        openStr.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // This handler repeats the button's handler, so tapping the label behaves exactly
                // like tapping the button.
                dismissDialog();
                if (openListener != null) {
                    openListener.onOpenClick();
                    DataPointUtils dataPoint = DataPointUtils.Holder.INSTANCE;
                    dataPoint.getEnterNfc().setNfcOpenedShowClick();
                    dataPoint.saveLog();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void dismissDialog() {
        // The isShowing check makes repeated calls do nothing once the dialog is closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Keep
    public interface OnOpenBtnClick {
        void onOpenClick();
    }
}
