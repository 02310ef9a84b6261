/*
 * Shows a bottom-sheet menu with camera, select-file and cancel entries, and forwards each tap to
 * a listener the caller set beforehand. Subclasses supply the layout through getLayoutId, which
 * must contain the tv_camera, tv_select_file and tv_cancel views. Clicks reach the handlers
 * through the ButterKnife binding created in onCreate. Every handler closes the dialog. Camera
 * closes it before calling its listener, while cancel and select-file call the listener first.
 */
package com.lanvano.generalloanlib.module.web;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.R;
import com.lanvano.generalloanlib.R2;
import com.lanvano.generalloanlib.widgets.dialog.bottomSelect.BaseBottomSheetDialog;

public abstract class BaseFileChooserMenuDialog extends BaseBottomSheetDialog {
    /**
     * Each listener may stay null. Its handler then only dismisses.
     */
    protected View.OnClickListener cameraListener;
    protected View.OnClickListener cancelListener;
    protected View.OnClickListener selectFileListener;

    protected abstract int getLayoutId();

    @OnClick(R2.id.tv_camera)
    public void onCameraClicked(View view) {
        // Dismiss runs before the listener, so the listener can open a camera screen after the
        // sheet has closed.
        dismiss();
        if (cameraListener != null) {
            cameraListener.onClick(view);
        }
    }

    @OnClick(R2.id.tv_cancel)
    public void onCancelClicked(View view) {
        // The listener runs while the dialog is still showing; dismiss follows.
        if (cancelListener != null) {
            cancelListener.onClick(view);
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content must be set before ButterKnife.bind, because the binding's required-view
        // lookups throw if any bound view is missing.
        setContentView(getLayoutId());
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // design_bottom_sheet is the Material bottom-sheet container that wraps the layout. Making
        // it transparent lets only the layout's own background show.
        FrameLayout bottomSheet =
                findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
    }

    @OnClick(R2.id.tv_select_file)
    public void onSelectFileClicked(View view) {
        if (selectFileListener != null) {
            selectFileListener.onClick(view);
        }
        dismiss();
    }

    public void setCameraListener(View.OnClickListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setSelectFileListener(View.OnClickListener selectFileListener) {
        this.selectFileListener = selectFileListener;
    }

    public BaseFileChooserMenuDialog(@NonNull Context context) {
        super(context);
    }
}
