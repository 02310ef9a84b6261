/*
 * Holds a typed reference to the one TextView of layout_repayable_bottom_simple under its
 * RelativeLayout root. inflate builds the tree and passes it to bind; bind finds the TextView or
 * throws with the resource name of its id.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class LayoutRepayableBottomSimpleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvRepaySimple;

    private LayoutRepayableBottomSimpleBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvRepaySimple) {
        this.rootView = rootView;
        this.tvRepaySimple = tvRepaySimple;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRepayableBottomSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRepayableBottomSimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root comes back unattached; it is added to parent only when attachToParent is true,
        // and then parent must be non-null.
        View root = inflater.inflate(R.layout.layout_repayable_bottom_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRepayableBottomSimpleBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id left in id.
        int id;
        missingId: {
            id = R.id.tv_repay_simple;
            TextView tvRepaySimple = ViewBindings.findChildViewById(rootView, id);
            if (tvRepaySimple == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after the TextView was found, so a
            // wrong root type surfaces as ClassCastException rather than the missing-view error.
            return new LayoutRepayableBottomSimpleBinding((RelativeLayout) rootView, tvRepaySimple);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
