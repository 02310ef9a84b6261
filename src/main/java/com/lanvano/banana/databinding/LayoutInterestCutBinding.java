/*
 * Binds the layout_interest_cut layout, whose root is a LinearLayout holding twelve required
 * children: ConstraintLayout containers, a Guideline, a constraint Layer helper, text views and a
 * plain View. The inflate overloads inflate the layout and pass the root to bind. bind finds every
 * child by id in declaration order and builds the binding only if all twelve are present. Because
 * the root is a LinearLayout, getRoot and the cast in bind both use that type instead of
 * ConstraintLayout.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.ConfirmLoanTipBarCountDownTextView;

public final class LayoutInterestCutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clAmount;

    /**
     * Like every field here it is required, so taking the guide id out of the layout makes bind
     * throw even if no code reads this field.
     */
    @NonNull
    public final Guideline guide;

    @NonNull
    public final Layer layerButton;

    @NonNull
    public final AppCompatTextView tvAmount;

    @NonNull
    public final TextView tvAmountBubble;

    @NonNull
    public final TextView tvAmountDesc;

    @NonNull
    public final TextView tvAmountTitle;

    @NonNull
    public final ConfirmLoanTipBarCountDownTextView tvBtnBubble;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed only as View, so any widget class can sit at v_cancel without breaking the lookup.
     */
    @NonNull
    public final View vCancel;

    /**
     * Takes thirteen references: the root plus the twelve children that bind has already found.
     */
    private LayoutInterestCutBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clAmount, @NonNull Guideline guide, @NonNull Layer layerButton,
            @NonNull AppCompatTextView tvAmount, @NonNull TextView tvAmountBubble,
            @NonNull TextView tvAmountDesc, @NonNull TextView tvAmountTitle,
            @NonNull ConfirmLoanTipBarCountDownTextView tvBtnBubble, @NonNull TextView tvConfirm,
            @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull View vCancel) {
        this.rootView = rootView;
        this.clAmount = clAmount;
        this.guide = guide;
        this.layerButton = layerButton;
        this.tvAmount = tvAmount;
        this.tvAmountBubble = tvAmountBubble;
        this.tvAmountDesc = tvAmountDesc;
        this.tvAmountTitle = tvAmountTitle;
        this.tvBtnBubble = tvBtnBubble;
        this.tvConfirm = tvConfirm;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.vCancel = vCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInterestCutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInterestCutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed without attaching it, so it supplies LayoutParams while the call
        // still returns the inflated root.
        View root = inflater.inflate(R.layout.layout_interest_cut, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A missing child stops the search at once, and a root that is not a LinearLayout fails at the
     * final cast even when every child exists.
     */
    @NonNull
    public static LayoutInterestCutBinding bind(@NonNull View rootView) {
        // id keeps the first required child view that is missing
        int id;
        // If tv_amount_bubble, the fifth lookup, is missing, the seven later ids are never
        // checked. If only v_cancel, the last one, is missing, all eleven earlier lookups succeed
        // and the error still names v_cancel.
        missingId: {
            id = R.id.cl_amount;
            ConstraintLayout clAmount = ViewBindings.findChildViewById(rootView, id);
            if (clAmount == null) {
                break missingId;
            }

            id = R.id.guide;
            Guideline guide = ViewBindings.findChildViewById(rootView, id);
            if (guide == null) {
                break missingId;
            }

            id = R.id.layer_button;
            Layer layerButton = ViewBindings.findChildViewById(rootView, id);
            if (layerButton == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_amount_bubble;
            TextView tvAmountBubble = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountBubble == null) {
                break missingId;
            }

            id = R.id.tv_amount_desc;
            TextView tvAmountDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountDesc == null) {
                break missingId;
            }

            id = R.id.tv_amount_title;
            TextView tvAmountTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountTitle == null) {
                break missingId;
            }

            id = R.id.tv_btn_bubble;
            // The custom type must match the view declared at tv_btn_bubble, or the implicit cast
            // throws ClassCastException before the null check.
            ConfirmLoanTipBarCountDownTextView tvBtnBubble = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnBubble == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_cancel;
            View vCancel = ViewBindings.findChildViewById(rootView, id);
            if (vCancel == null) {
                break missingId;
            }

            return new LayoutInterestCutBinding((LinearLayout) rootView, clAmount, guide,
                    layerButton, tvAmount, tvAmountBubble, tvAmountDesc, tvAmountTitle, tvBtnBubble,
                    tvConfirm, tvTip, tvTitle, vCancel);
        }
        // The message text is the missing id's resource name, for example ending in id/v_cancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
