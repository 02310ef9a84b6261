/*
 * Wraps the views of the item_auth_step layout (a ConstraintLayout root holding two guidelines,
 * four image views, four text views and a progress bar) in a typed holder. The inflate overloads
 * build the view tree, optionally add it to a parent, and pass it to bind. bind looks up each
 * child by ID and either builds the holder or throws, naming the first ID it could not find. All
 * fields are final and set once in the private constructor, so each holder refers to exactly one
 * inflated tree.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lanvano.banana.R;

public final class ItemAuthStepBinding implements ViewBinding {
    /**
     * Same object as authStepLayout, because bind passes the root layout for both constructor
     * arguments.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout authStepLayout;

    public final Guideline guideEnd;

    public final Guideline guideStart;

    public final ImageView ivStep1;

    public final ImageView ivStep2;

    public final ImageView ivStep3;

    public final ImageView ivStep4;

    public final ProgressBar pbAuthStep;

    public final TextView tvStep1;

    public final TextView tvStep2;

    public final TextView tvStep3;

    public final TextView tvStep4;

    private ItemAuthStepBinding(ConstraintLayout rootView, ConstraintLayout authStepLayout,
            Guideline guideEnd, Guideline guideStart,
            ImageView ivStep1, ImageView ivStep2, ImageView ivStep3, ImageView ivStep4,
            ProgressBar pbAuthStep, TextView tvStep1, TextView tvStep2, TextView tvStep3,
            TextView tvStep4) {
        this.rootView = rootView;
        this.authStepLayout = authStepLayout;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.ivStep1 = ivStep1;
        this.ivStep2 = ivStep2;
        this.ivStep3 = ivStep3;
        this.ivStep4 = ivStep4;
        this.pbAuthStep = pbAuthStep;
        this.tvStep1 = tvStep1;
        this.tvStep2 = tvStep2;
        this.tvStep3 = tvStep3;
        this.tvStep4 = tvStep4;
    }

    @Override
    public View getRoot() {
        // Satisfies the ViewBinding contract by returning the same root that getRootLayout exposes
        // with its ConstraintLayout type.
        return getRootLayout();
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ItemAuthStepBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no parent-generated layout params and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAuthStepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so inflate returns the layout's own root rather than the
        // parent. Attaching is done separately through addView, so the returned view is always the
        // one bind expects.
        View root = inflater.inflate(R.layout.item_auth_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAuthStepBinding bind(@NonNull View rootView) {
        // Assumes the view given is the layout's root; any view that is not a ConstraintLayout
        // makes this cast throw ClassCastException.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        int id;
        // Each lookup stores its ID in id before searching, so breaking out of this block leaves
        // id holding the first missing view's ID. The order of the checks decides which ID is
        // reported when several are absent.
        missingId: {
            id = R.id.guide_end;
            // findViewById searches the root and all its descendants, so nesting depth does not
            // matter, but a duplicate ID resolves to whichever match the search reaches first.
            Guideline guideEnd = (Guideline) rootView.findViewById(id);
            if (guideEnd == null) {
                break missingId;
            }

            id = R.id.guide_start;
            Guideline guideStart = (Guideline) rootView.findViewById(id);
            if (guideStart == null) {
                break missingId;
            }

            id = R.id.iv_step_1;
            ImageView ivStep1 = (ImageView) rootView.findViewById(id);
            if (ivStep1 == null) {
                break missingId;
            }

            id = R.id.iv_step_2;
            ImageView ivStep2 = (ImageView) rootView.findViewById(id);
            if (ivStep2 == null) {
                break missingId;
            }

            id = R.id.iv_step_3;
            ImageView ivStep3 = (ImageView) rootView.findViewById(id);
            if (ivStep3 == null) {
                break missingId;
            }

            id = R.id.iv_step_4;
            ImageView ivStep4 = (ImageView) rootView.findViewById(id);
            if (ivStep4 == null) {
                break missingId;
            }

            id = R.id.pb_auth_step;
            ProgressBar pbAuthStep = (ProgressBar) rootView.findViewById(id);
            if (pbAuthStep == null) {
                break missingId;
            }

            id = R.id.tv_step_1;
            TextView tvStep1 = (TextView) rootView.findViewById(id);
            if (tvStep1 == null) {
                break missingId;
            }

            id = R.id.tv_step_2;
            TextView tvStep2 = (TextView) rootView.findViewById(id);
            if (tvStep2 == null) {
                break missingId;
            }

            id = R.id.tv_step_3;
            TextView tvStep3 = (TextView) rootView.findViewById(id);
            if (tvStep3 == null) {
                break missingId;
            }

            id = R.id.tv_step_4;
            TextView tvStep4 = (TextView) rootView.findViewById(id);
            if (tvStep4 == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned a view.
            return new ItemAuthStepBinding(layout, layout, guideEnd, guideStart,
                    ivStep1, ivStep2, ivStep3, ivStep4, pbAuthStep, tvStep1, tvStep2, tvStep3,
                    tvStep4);
        }
        // Turns the numeric ID into its full resource name, in the form package:id/entry, so the
        // exception message shows a readable ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
