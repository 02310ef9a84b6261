/*
 * Non-cancelable dialog that shows a MaterialProgressBar inflated from its own layout. Every
 * constructor chains to the four-argument one, which applies the theme (the ProgressDialog style
 * by default) and then calls setupView. The colors array holds color resource IDs, which the bar
 * resolves to actual colors.
 */
package com.caldevio.android.bananalibrary.widgets.MaterialLoadingDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.caldevio.android.bananalibrary.R;

public class CustomProgressDialog extends Dialog {

    /**
     * These are resource IDs, not ARGB values, because setupView passes them to
     * setColorSchemeResources.
     */
    private static final int[] DEFAULT_COLORS = {android.R.color.holo_blue_dark, android.R.color.holo_orange_dark};

    public CustomProgressDialog(Context context, boolean showProgressText) {
        this(context, R.style.ProgressDialog, showProgressText);
    }

    public CustomProgressDialog(Context context, boolean showProgressText, int[] colors) {
        this(context, R.style.ProgressDialog, showProgressText, colors);
    }

    public CustomProgressDialog(Context context, int themeResId, boolean showProgressText) {
        this(context, themeResId, showProgressText, DEFAULT_COLORS);
    }

    public CustomProgressDialog(Context context, int themeResId, boolean showProgressText, int[] colors) {
        super(context, themeResId);
        setupView(showProgressText, colors);
    }

    private void setupView(boolean showProgressText, int[] colors) {
        setContentView(R.layout.layout_material_progress_bar);

        MaterialProgressBar progressBar = findViewById(R.id.mpb_progress);

        progressBar.setColorSchemeResources(colors);

        // the flag hides the whole progress bar when false
        if (!showProgressText) {
            progressBar.setVisibility(View.GONE);
        }

        // Back presses do not close the dialog, so the caller has to dismiss it.
        setCancelable(false);
    }
}
