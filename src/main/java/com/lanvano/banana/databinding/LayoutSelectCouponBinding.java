/*
 * Holds a typed reference to the RecyclerView of layout_select_coupon under its LinearLayout root.
 * inflate builds the tree and passes it to bind, which finds the RecyclerView or throws
 * NullPointerException naming the missing id.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class LayoutSelectCouponBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvCouponList;

    private LayoutSelectCouponBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvCouponList) {
        this.rootView = rootView;
        this.rvCouponList = rvCouponList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSelectCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSelectCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_select_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSelectCouponBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id left in id.
        int id;
        missingId: {
            id = R.id.rv_coupon_list;
            // findChildViewById searches below the root only and returns null when nothing has
            // rv_coupon_list, which sends control to the throw.
            RecyclerView rvCouponList = ViewBindings.findChildViewById(rootView, id);
            if (rvCouponList == null) {
                break missingId;
            }

            // The root cast runs only after the child was found, so a non-LinearLayout root throws
            // ClassCastException, not the missing-view error.
            return new LayoutSelectCouponBinding((LinearLayout) rootView, rvCouponList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
