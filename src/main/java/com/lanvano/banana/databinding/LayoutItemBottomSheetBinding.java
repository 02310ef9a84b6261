/*
 * Binds the layout_item_bottom_sheet layout, a LinearLayout root with one required TextView. The
 * inflate overloads inflate the layout and bind looks up tv_sheet_item, then returns the binding
 * or, when that view is absent, throws NullPointerException naming its id.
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

public final class LayoutItemBottomSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvSheetItem;

    private LayoutItemBottomSheetBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvSheetItem) {
        this.rootView = rootView;
        this.tvSheetItem = tvSheetItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent but attachToRoot false, the inflater uses the parent only to build the
        // root's LayoutParams, so a caller that adds the view itself should pass attachToParent
        // false to avoid adding it twice.
        View root = inflater.inflate(R.layout.layout_item_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemBottomSheetBinding bind(@NonNull View rootView) {
        // id keeps the first required child view that is missing
        int id;
        // With a single lookup, the only id that can ever be reported is tv_sheet_item, and a root
        // that is not a LinearLayout fails at the cast below.
        missingId: {
            id = R.id.tv_sheet_item;
            TextView tvSheetItem = ViewBindings.findChildViewById(rootView, id);
            if (tvSheetItem == null) {
                break missingId;
            }

            return new LayoutItemBottomSheetBinding((LinearLayout) rootView, tvSheetItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
