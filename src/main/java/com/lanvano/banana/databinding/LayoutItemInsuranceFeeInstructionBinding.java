/*
 * Binds the layout_item_insurance_fee_instruction layout, a LinearLayout root holding two required
 * TextViews. inflate hands the inflated root to bind. bind finds tv_content and then tv_title, and
 * builds the binding only when both exist; otherwise it throws NullPointerException naming the
 * missing id.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class LayoutItemInsuranceFeeInstructionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, and only after both lookups have succeeded.
     */
    private LayoutItemInsuranceFeeInstructionBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemInsuranceFeeInstructionBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemInsuranceFeeInstructionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_insurance_fee_instruction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemInsuranceFeeInstructionBinding bind(@NonNull View rootView) {
        // id keeps the first required child view that is missing
        int id;
        // Order matters for the error: if both views are missing the message names tv_content,
        // because the first break leaves the block before tv_title is tried; if only tv_title is
        // missing, the tv_content that was found is discarded.
        missingId: {
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayoutItemInsuranceFeeInstructionBinding((LinearLayout) rootView, tvContent,
                    tvTitle);
        }
        // The id still held in id is turned into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
