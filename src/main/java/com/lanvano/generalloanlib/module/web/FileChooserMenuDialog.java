/*
 * Adds a video entry to the file-chooser menu and shows or hides the camera and video entries
 * according to a mode number. setMode has to be called before the dialog is first shown, because
 * onCreate applies the mode only once. The dialog can be closed only through its own entries,
 * because back presses and outside taps are disabled. The video tap is wired by
 * FileChooserMenuDialog_ViewBinding, and the other entries by the base binding.
 */
package com.lanvano.generalloanlib.module.web;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.lanvano.generalloanlib.R;
import com.lanvano.generalloanlib.R2;

class FileChooserMenuDialog extends BaseFileChooserMenuDialog {

    private View.OnClickListener videoListener;
    private TextView cameraText;
    private TextView videoText;
    private View divider;
    /**
     * Defaults to 0, which hides both the camera and video entries.
     */
    private int mode;

    private void initView() {
        // 3: camera and video, 1: camera only, 2: video only
        if (mode == 3) {
            cameraText.setVisibility(View.VISIBLE);
            videoText.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            cameraText.setVisibility(View.VISIBLE);
            videoText.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else if (mode == 2) {
            cameraText.setVisibility(View.GONE);
            videoText.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
        } else {
            cameraText.setVisibility(View.GONE);
            videoText.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_dialog_file_chooser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate sets the layout and binds the click handlers, so the findViewById calls
        // below can find tv_camera, tv_video and v_divider.
        super.onCreate(savedInstanceState);
        this.cameraText = findViewById(R.id.tv_camera);
        this.videoText = findViewById(R.id.tv_video);
        this.divider = findViewById(R.id.v_divider);
        // The mode is read only here. Calling setMode after the first show does not change the
        // visible entries.
        initView();
        // Together with the next line, this means only the menu entries close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @OnClick(R2.id.tv_video)
    public void onVideoClicked(View view) {
        // Like camera, the sheet is dismissed before the video listener runs.
        dismiss();
        if (videoListener != null) {
            videoListener.onClick(view);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public FileChooserMenuDialog(Context context) {
        super(context);
    }

    public void setVideoListener(View.OnClickListener videoListener) {
        this.videoListener = videoListener;
    }
}
