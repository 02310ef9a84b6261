/*
 * Holds typed references to the views of layout_verification_result_activity: a LinearLayout root
 * with a Button, a nested LinearLayout, two TextViews and an ImageView. inflate builds the tree
 * and passes its root to bind, which finds each child in field order and throws
 * NullPointerException naming the first id it cannot find. A returned binding has every field
 * non-null and inside that one tree.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class LayoutVerificationResultActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnBackToMainPage;

    @NonNull
    public final LinearLayout llBankCrediting;

    @NonNull
    public final TextView tvBankCrediting;

    /**
     * An ImageView despite its tv prefix; code that treats it as a TextView will not compile.
     */
    @NonNull
    public final ImageView tvBankCreditingIcon;

    @NonNull
    public final TextView tvCreditingMessage;

    private LayoutVerificationResultActivityBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnBackToMainPage, @NonNull LinearLayout llBankCrediting,
            @NonNull TextView tvBankCrediting, @NonNull ImageView tvBankCreditingIcon,
            @NonNull TextView tvCreditingMessage) {
        this.rootView = rootView;
        this.btnBackToMainPage = btnBackToMainPage;
        this.llBankCrediting = llBankCrediting;
        this.tvBankCrediting = tvBankCrediting;
        this.tvBankCreditingIcon = tvBankCreditingIcon;
        this.tvCreditingMessage = tvCreditingMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutVerificationResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVerificationResultActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_verification_result_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVerificationResultActivityBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id left in id.
        int id;
        // Five lookups in order; if ll_bank_crediting and tv_crediting_message are both absent,
        // the message names ll_bank_crediting. Any new break must follow an assignment to id,
        // since the code after the block reads id and Java requires it definitely assigned there.
        missingId: {
            id = R.id.btn_back_to_main_page;
            Button btnBackToMainPage = ViewBindings.findChildViewById(rootView, id);
            if (btnBackToMainPage == null) {
                break missingId;
            }

            id = R.id.ll_bank_crediting;
            LinearLayout llBankCrediting = ViewBindings.findChildViewById(rootView, id);
            if (llBankCrediting == null) {
                break missingId;
            }

            id = R.id.tv_bank_crediting;
            TextView tvBankCrediting = ViewBindings.findChildViewById(rootView, id);
            if (tvBankCrediting == null) {
                break missingId;
            }

            id = R.id.tv_bank_crediting_icon;
            // findChildViewById is generic, so the assignment casts its result; a view with this
            // id that is not an ImageView throws ClassCastException instead of the missing-view
            // error.
            ImageView tvBankCreditingIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvBankCreditingIcon == null) {
                break missingId;
            }

            id = R.id.tv_crediting_message;
            TextView tvCreditingMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditingMessage == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all five children were found.
            return new LayoutVerificationResultActivityBinding((LinearLayout) rootView,
                    btnBackToMainPage, llBankCrediting, tvBankCrediting, tvBankCreditingIcon,
                    tvCreditingMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
