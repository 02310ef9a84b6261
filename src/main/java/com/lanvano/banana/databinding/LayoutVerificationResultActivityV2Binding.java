/*
 * Wraps the LinearLayout root of layout_verification_result_activity_v2, with no child views to
 * look up. inflate builds the tree and passes it to bind, which checks for null and casts the
 * root.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvano.banana.R;

public final class LayoutVerificationResultActivityV2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutVerificationResultActivityV2Binding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVerificationResultActivityV2Binding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVerificationResultActivityV2Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_verification_result_activity_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVerificationResultActivityV2Binding bind(@NonNull View rootView) {
        // Despite the @NonNull annotation, a null root is rejected here with a
        // NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a LinearLayout; there are no children to
        // check first.
        return new LayoutVerificationResultActivityV2Binding((LinearLayout) rootView);
    }
}
