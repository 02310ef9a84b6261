/*
 * Holds typed references to the views of layout_scaffold_activity_list_item: a LinearLayout root,
 * one nested LinearLayout and two TextViews. inflate builds the tree and passes its root to bind,
 * which casts the root first and then finds the three children in order, throwing on the first one
 * absent.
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

public final class LayoutScaffoldActivityListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not a looked-up child: bind stores the root itself here, so this field and getRoot() are the
     * same object.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout llNameAndPhone;

    @NonNull
    public final TextView tvActivityClass;

    @NonNull
    public final TextView tvActivityTitle;

    private LayoutScaffoldActivityListItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout rootLayout, @NonNull LinearLayout llNameAndPhone,
            @NonNull TextView tvActivityClass, @NonNull TextView tvActivityTitle) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.llNameAndPhone = llNameAndPhone;
        this.tvActivityClass = tvActivityClass;
        this.tvActivityTitle = tvActivityTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutScaffoldActivityListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutScaffoldActivityListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_scaffold_activity_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutScaffoldActivityListItemBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id left in id.
        int id;
        // Three lookups follow in field order; if ll_name_and_phone is absent, the message names
        // it even when the TextViews are also absent.
        missingId: {
            // This cast comes before any id assignment, which is allowed only because no break
            // precedes it; a non-LinearLayout root throws ClassCastException here rather than the
            // missing-view error.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.ll_name_and_phone;
            LinearLayout llNameAndPhone = ViewBindings.findChildViewById(rootView, id);
            if (llNameAndPhone == null) {
                break missingId;
            }

            id = R.id.tv_activity_class;
            TextView tvActivityClass = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityClass == null) {
                break missingId;
            }

            id = R.id.tv_activity_title;
            TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityTitle == null) {
                break missingId;
            }

            return new LayoutScaffoldActivityListItemBinding((LinearLayout) rootView, rootLayout,
                    llNameAndPhone, tvActivityClass, tvActivityTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
