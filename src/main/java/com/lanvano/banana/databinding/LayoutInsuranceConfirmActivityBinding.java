/*
 * Gives typed access to the children of the insurance confirmation layout: a confirm button, an
 * agreement checkbox, a Markdown view, an instruction list, and several containers and text views.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks up thirteen
 * required children in a fixed order and only then calls the private constructor, so every field
 * is set. The first id with no matching view stops bind with a NullPointerException naming that
 * id.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import br.tiagohm.markdownview.MarkdownView;

import com.lanvano.banana.R;

/**
 * Fields are final and assigned once, so a binding always points at the views of the tree it was
 * bound to. A new tree needs a new bind call.
 */
public final class LayoutInsuranceConfirmActivityBinding implements ViewBinding {
    /**
     * Cast from the root in bind, so the layout's outermost element must be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final Button authConfirmButton;

    @NonNull
    public final CheckBox protocolCheckBox;

    /**
     * Bound to ll_cb_wrapper, a LinearLayout container that is kept separate from protocolCheckBox
     * itself.
     */
    @NonNull
    public final LinearLayout checkBoxWrapper;

    @NonNull
    public final LinearLayout feeLayout;

    @NonNull
    public final LinearLayout protocolLayout;

    /**
     * Bound to mk_loan_protocol and typed as the Markdown library's view. A view of another class
     * under that id would fail to assign at lookup.
     */
    @NonNull
    public final MarkdownView loanProtocolView;

    @NonNull
    public final RecyclerView instructionList;

    @NonNull
    public final TextView authorizationWarnText;

    @NonNull
    public final TextView deductWarnText;

    @NonNull
    public final TextView insuranceFeeText;

    @NonNull
    public final TextView insuranceFeeInstructionTitleText;

    @NonNull
    public final TextView insuranceNoticeText;

    @NonNull
    public final TextView loanCardText;

    /**
     * Only stores references. It is reachable just from bind, which guarantees none of them is
     * null.
     */
    private LayoutInsuranceConfirmActivityBinding(@NonNull RelativeLayout rootLayout,
            @NonNull Button authConfirmButton, @NonNull CheckBox protocolCheckBox,
            @NonNull LinearLayout checkBoxWrapper, @NonNull LinearLayout feeLayout,
            @NonNull LinearLayout protocolLayout, @NonNull MarkdownView loanProtocolView,
            @NonNull RecyclerView instructionList, @NonNull TextView authorizationWarnText,
            @NonNull TextView deductWarnText, @NonNull TextView insuranceFeeText,
            @NonNull TextView insuranceFeeInstructionTitleText,
            @NonNull TextView insuranceNoticeText, @NonNull TextView loanCardText) {
        this.rootLayout = rootLayout;
        this.authConfirmButton = authConfirmButton;
        this.protocolCheckBox = protocolCheckBox;
        this.checkBoxWrapper = checkBoxWrapper;
        this.feeLayout = feeLayout;
        this.protocolLayout = protocolLayout;
        this.loanProtocolView = loanProtocolView;
        this.instructionList = instructionList;
        this.authorizationWarnText = authorizationWarnText;
        this.deductWarnText = deductWarnText;
        this.insuranceFeeText = insuranceFeeText;
        this.insuranceFeeInstructionTitleText = insuranceFeeInstructionTitleText;
        this.insuranceNoticeText = insuranceNoticeText;
        this.loanCardText = loanCardText;
    }

    /**
     * Returns the same RelativeLayout as getRootLayout, typed as View.
     */
    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root gets no container layout parameters and is not
     * attached.
     */
    @NonNull
    public static LayoutInsuranceConfirmActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInsuranceConfirmActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only provides layout parameters. Attaching by hand
        // keeps the layout's own root as the value given to bind, and attachToParent true with a
        // null parent makes addView throw.
        View root = inflater.inflate(R.layout.layout_insurance_confirm_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInsuranceConfirmActivityBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which is reported below.
        int id;
        // The order matters for diagnosis, because the search stops at the first miss. If
        // cb_protocol and tv_loan_card are both absent, only cb_protocol is named.
        missingId: {
            id = R.id.btn_auth_confirm;
            Button authConfirmButton = rootView.findViewById(id);
            if (authConfirmButton == null) {
                break missingId;
            }

            id = R.id.cb_protocol;
            CheckBox protocolCheckBox = rootView.findViewById(id);
            if (protocolCheckBox == null) {
                break missingId;
            }

            id = R.id.ll_cb_wrapper;
            LinearLayout checkBoxWrapper = rootView.findViewById(id);
            if (checkBoxWrapper == null) {
                break missingId;
            }

            id = R.id.ll_fee;
            LinearLayout feeLayout = rootView.findViewById(id);
            if (feeLayout == null) {
                break missingId;
            }

            id = R.id.ll_protocol;
            LinearLayout protocolLayout = rootView.findViewById(id);
            if (protocolLayout == null) {
                break missingId;
            }

            id = R.id.mk_loan_protocol;
            MarkdownView loanProtocolView = rootView.findViewById(id);
            if (loanProtocolView == null) {
                break missingId;
            }

            id = R.id.rv_instruction;
            RecyclerView instructionList = rootView.findViewById(id);
            if (instructionList == null) {
                break missingId;
            }

            id = R.id.tv_authorization_warn_info;
            TextView authorizationWarnText = rootView.findViewById(id);
            if (authorizationWarnText == null) {
                break missingId;
            }

            id = R.id.tv_deduct_warn_info;
            TextView deductWarnText = rootView.findViewById(id);
            if (deductWarnText == null) {
                break missingId;
            }

            id = R.id.tv_insurance_fee;
            TextView insuranceFeeText = rootView.findViewById(id);
            if (insuranceFeeText == null) {
                break missingId;
            }

            id = R.id.tv_insurance_fee_instruction_title;
            TextView insuranceFeeInstructionTitleText = rootView.findViewById(id);
            if (insuranceFeeInstructionTitleText == null) {
                break missingId;
            }

            id = R.id.tv_insurance_notice;
            TextView insuranceNoticeText = rootView.findViewById(id);
            if (insuranceNoticeText == null) {
                break missingId;
            }

            id = R.id.tv_loan_card;
            TextView loanCardText = rootView.findViewById(id);
            if (loanCardText == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeed. A rootView that is not a
            // RelativeLayout makes this cast throw ClassCastException.
            return new LayoutInsuranceConfirmActivityBinding((RelativeLayout) rootView,
                    authConfirmButton, protocolCheckBox, checkBoxWrapper, feeLayout, protocolLayout,
                    loanProtocolView, instructionList, authorizationWarnText, deductWarnText,
                    insuranceFeeText, insuranceFeeInstructionTitleText, insuranceNoticeText,
                    loanCardText);
        }
        // The id is the one assigned just before the failed lookup. Resolving it through the
        // view's resources gives the package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
