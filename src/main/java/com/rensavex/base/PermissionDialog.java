/*
 * Two-button dialog fragment with title, content and button texts read from its arguments bundle.
 * onStart sizes the window to 294 dp wide and centred horizontally, with the height wrapping the
 * content. onViewCreated binds the views and puts the text only where a non-empty value was given,
 * so the layout's own text stays otherwise. Each button click goes first to the listener field and
 * then to the hosting activity when it implements ButtonListener, so both can fire. Clicking a
 * button does not dismiss the dialog here.
 */
package com.rensavex.base;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.rensavex.R;

public class PermissionDialog extends DialogFragment {

    public TextView titleView;
    public TextView leftButton;
    public TextView rightButton;
    public TextView contentView;

    public String titleText;
    public String leftText;
    public String rightText;
    public String contentText;

    /**
     * Set directly rather than through the arguments, so a recreated instance starts with no
     * listener until one is set again.
     */
    public ButtonListener listener;

    public interface ButtonListener {

        void onLeft();

        void onRight();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawableResource(R.drawable.ss_bg_light_dialog_bg);
        // Zero decor padding lets the dialog background drawable reach the edges of the window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 294 dp in pixels, for example 882 px at density 3.0.
        params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 294, getContext().getResources().getDisplayMetrics());
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing keys default to "", which onViewCreated treats as "keep the layout text".
            titleText = getArguments().getString("titleText", "");
            leftText = getArguments().getString("leftText", "");
            rightText = getArguments().getString("rightText", "");
            contentText = getArguments().getString("contentText", "");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Only taps outside are blocked here; whether back cancels depends on the fragment's
        // cancelable setting.
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ss_permission_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        titleView = view.findViewById(R.id.title);
        leftButton = view.findViewById(R.id.btnLeft);
        rightButton = view.findViewById(R.id.btnRight);
        contentView = view.findViewById(R.id.content);
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
        // Clicks are sent to private handlers that reach both possible receivers.
        leftButton.setOnClickListener((v) -> {
            this.onLeftClick(v);
        });
        rightButton.setOnClickListener((v) -> {
            this.onRightClick(v);
        });
    }

    private void onLeftClick(View v){
        if (listener != null) {
            listener.onLeft();
        }
        // The activity is notified as well as the listener, so a host that implements
        // ButtonListener and also sets itself as listener gets two calls.
        if (getActivity() instanceof ButtonListener) {
            ((ButtonListener) getActivity()).onLeft();
        }
    }

    private void onRightClick(View v){
        if (listener != null) {
            listener.onRight();
        }
        if (getActivity() instanceof ButtonListener) {
            ((ButtonListener) getActivity()).onRight();
        }
    }
}
