/*
 * Gives typed access to each child of the loan order detail layout, including two nested bindings
 * that wrap sub-layouts of the bottom bar. Both inflate overloads inflate the layout and then call
 * bind. bind looks up twenty-five required children under the root in a fixed order. For the two
 * bottom-bar containers, it also runs the nested binding's own bind on that subtree before moving
 * on. The private constructor runs only after every lookup succeeds, so all fields are set. The
 * first missing id ends the process with a NullPointerException naming it.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.RepaymentProgressBar;

/**
 * Each instance holds references to the views of one inflated tree, so setting text or visibility
 * through a field acts directly on that tree. Two bindings made from separate inflations share
 * nothing.
 */
public final class LayoutCashLoanOrderDetailBinding implements ViewBinding {
    /**
     * The root is cast from the inflated view in bind, so the layout's outermost element must be a
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView expandImage;

    @NonNull
    public final LinearLayout orderDetailLayout;

    @NonNull
    public final LinearLayout plainRepaidLayout;

    @NonNull
    public final LinearLayout plainUnpaidLayout;

    /**
     * Wraps the ll_repaid_instalments container only. Unlike the unpaid side, no list field is
     * bound for repaid instalments.
     */
    @NonNull
    public final LinearLayout repaidInstalmentsLayout;

    @NonNull
    public final LinearLayout repaidTitleLayout;

    @NonNull
    public final LinearLayout topContainerLayout;

    /**
     * Bound to ll_unpaid_instalments_normal, not to an id matching the field name. Renaming the id
     * in the layout means changing the lookup in bind.
     */
    @NonNull
    public final LinearLayout unpaidInstalmentsLayout;

    @NonNull
    public final RepaymentProgressBar progressBar;

    /**
     * A nested binding for the subtree under rl_bottom_bar, not the container view itself. Its
     * children are reached through this object's own fields.
     */
    @NonNull
    public final LayoutRepayableBottomBinding bottomBar;

    /**
     * A nested binding for the subtree under rl_bottom_bar_simple. It is built the same way as
     * bottomBar but from a different container.
     */
    @NonNull
    public final LayoutRepayableBottomSimpleBinding bottomBarSimple;

    /**
     * This is the rl_top_container RelativeLayout, separate from topContainerLayout, which is the
     * ll_top_container LinearLayout. The two are found by different ids.
     */
    @NonNull
    public final RelativeLayout topContainer;

    @NonNull
    public final RecyclerView plainRepaidList;

    @NonNull
    public final RecyclerView plainUnpaidList;

    @NonNull
    public final RecyclerView unpaidInstalmentsList;

    @NonNull
    public final TextView addEmailText;

    @NonNull
    public final TextView checkLenderListText;

    @NonNull
    public final TextView checkProtocolText;

    @NonNull
    public final TextView detailEntranceText;

    @NonNull
    public final TextView loanAmountTipText;

    @NonNull
    public final TextView orderDetailDescriptionText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView unpaidInstalmentsTitleText;

    @NonNull
    public final TextView uploadVoucherText;

    /**
     * Takes the nested bindings already built, not their container views, so bind must finish each
     * nested bind before this runs.
     */
    private LayoutCashLoanOrderDetailBinding(@NonNull RelativeLayout rootLayout,
            @NonNull View divider, @NonNull ImageView expandImage,
            @NonNull LinearLayout orderDetailLayout, @NonNull LinearLayout plainRepaidLayout,
            @NonNull LinearLayout plainUnpaidLayout, @NonNull LinearLayout repaidInstalmentsLayout,
            @NonNull LinearLayout repaidTitleLayout, @NonNull LinearLayout topContainerLayout,
            @NonNull LinearLayout unpaidInstalmentsLayout,
            @NonNull RepaymentProgressBar progressBar, @NonNull LayoutRepayableBottomBinding bottomBar,
            @NonNull LayoutRepayableBottomSimpleBinding bottomBarSimple,
            @NonNull RelativeLayout topContainer, @NonNull RecyclerView plainRepaidList,
            @NonNull RecyclerView plainUnpaidList, @NonNull RecyclerView unpaidInstalmentsList,
            @NonNull TextView addEmailText, @NonNull TextView checkLenderListText,
            @NonNull TextView checkProtocolText, @NonNull TextView detailEntranceText,
            @NonNull TextView loanAmountTipText, @NonNull TextView orderDetailDescriptionText,
            @NonNull TextView statusText, @NonNull TextView unpaidInstalmentsTitleText,
            @NonNull TextView uploadVoucherText) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.expandImage = expandImage;
        this.orderDetailLayout = orderDetailLayout;
        this.plainRepaidLayout = plainRepaidLayout;
        this.plainUnpaidLayout = plainUnpaidLayout;
        this.repaidInstalmentsLayout = repaidInstalmentsLayout;
        this.repaidTitleLayout = repaidTitleLayout;
        this.topContainerLayout = topContainerLayout;
        this.unpaidInstalmentsLayout = unpaidInstalmentsLayout;
        this.progressBar = progressBar;
        this.bottomBar = bottomBar;
        this.bottomBarSimple = bottomBarSimple;
        this.topContainer = topContainer;
        this.plainRepaidList = plainRepaidList;
        this.plainUnpaidList = plainUnpaidList;
        this.unpaidInstalmentsList = unpaidInstalmentsList;
        this.addEmailText = addEmailText;
        this.checkLenderListText = checkLenderListText;
        this.checkProtocolText = checkProtocolText;
        this.detailEntranceText = detailEntranceText;
        this.loanAmountTipText = loanAmountTipText;
        this.orderDetailDescriptionText = orderDetailDescriptionText;
        this.statusText = statusText;
        this.unpaidInstalmentsTitleText = unpaidInstalmentsTitleText;
        this.uploadVoucherText = uploadVoucherText;
    }

    /**
     * Returns the same RelativeLayout as getRootLayout, typed as View to meet the ViewBinding
     * contract.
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
     * Inflates without a parent, so the root keeps no container layout parameters and stays
     * unattached until the caller adds getRoot() somewhere.
     */
    @NonNull
    public static LayoutCashLoanOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCashLoanOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. Passing parent only supplies layout parameters, and
        // attaching is done by hand so that bind receives the layout's own root rather than the
        // parent.
        View root = inflater.inflate(R.layout.layout_cash_loan_order_detail, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCashLoanOrderDetailBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which is reported below.
        int id;
        // Lookups run in this order and stop at the first miss. If divider and tv_status are both
        // missing, only divider is reported. Because R.id.divider is one app-wide constant, this
        // search only looks below rootView, so another layout's divider elsewhere on screen is
        // never picked up.
        missingId: {
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.iv_expand;
            ImageView expandImage = rootView.findViewById(id);
            if (expandImage == null) {
                break missingId;
            }

            id = R.id.ll_order_detail;
            LinearLayout orderDetailLayout = rootView.findViewById(id);
            if (orderDetailLayout == null) {
                break missingId;
            }

            id = R.id.ll_plain_repaid;
            LinearLayout plainRepaidLayout = rootView.findViewById(id);
            if (plainRepaidLayout == null) {
                break missingId;
            }

            id = R.id.ll_plain_unpaid;
            LinearLayout plainUnpaidLayout = rootView.findViewById(id);
            if (plainUnpaidLayout == null) {
                break missingId;
            }

            id = R.id.ll_repaid_instalments;
            LinearLayout repaidInstalmentsLayout = rootView.findViewById(id);
            if (repaidInstalmentsLayout == null) {
                break missingId;
            }

            id = R.id.ll_repaid_title;
            LinearLayout repaidTitleLayout = rootView.findViewById(id);
            if (repaidTitleLayout == null) {
                break missingId;
            }

            id = R.id.ll_top_container;
            LinearLayout topContainerLayout = rootView.findViewById(id);
            if (topContainerLayout == null) {
                break missingId;
            }

            id = R.id.ll_unpaid_instalments_normal;
            LinearLayout unpaidInstalmentsLayout = rootView.findViewById(id);
            if (unpaidInstalmentsLayout == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            RepaymentProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // The container is looked up as a plain View, so any view type passes this check. What
            // the sub-layout must contain is decided by the nested bind.
            id = R.id.rl_bottom_bar;
            View bottomBar = rootView.findViewById(id);
            if (bottomBar == null) {
                break missingId;
            }
            // The nested bind runs immediately, before any later lookup. If it throws, that
            // exception leaves this method before rl_bottom_bar_simple or any later id is checked.
            LayoutRepayableBottomBinding binding_bottomBar = LayoutRepayableBottomBinding.bind(bottomBar);

            // This uses the same two steps as rl_bottom_bar: a null check on the container, then
            // the nested binding's own bind on that subtree.
            id = R.id.rl_bottom_bar_simple;
            View bottomBarSimple = rootView.findViewById(id);
            if (bottomBarSimple == null) {
                break missingId;
            }
            LayoutRepayableBottomSimpleBinding binding_bottomBarSimple = LayoutRepayableBottomSimpleBinding.bind(bottomBarSimple);

            id = R.id.rl_top_container;
            RelativeLayout topContainer = rootView.findViewById(id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.rv_plain_repaid_list;
            RecyclerView plainRepaidList = rootView.findViewById(id);
            if (plainRepaidList == null) {
                break missingId;
            }

            id = R.id.rv_plain_unpaid_list;
            RecyclerView plainUnpaidList = rootView.findViewById(id);
            if (plainUnpaidList == null) {
                break missingId;
            }

            id = R.id.rv_unpaid_instalments;
            RecyclerView unpaidInstalmentsList = rootView.findViewById(id);
            if (unpaidInstalmentsList == null) {
                break missingId;
            }

            id = R.id.tv_add_email;
            TextView addEmailText = rootView.findViewById(id);
            if (addEmailText == null) {
                break missingId;
            }

            id = R.id.tv_check_lender_list;
            TextView checkLenderListText = rootView.findViewById(id);
            if (checkLenderListText == null) {
                break missingId;
            }

            id = R.id.tv_check_protocol;
            TextView checkProtocolText = rootView.findViewById(id);
            if (checkProtocolText == null) {
                break missingId;
            }

            id = R.id.tv_detail_entrance;
            TextView detailEntranceText = rootView.findViewById(id);
            if (detailEntranceText == null) {
                break missingId;
            }

            id = R.id.tv_loan_amount_tip;
            TextView loanAmountTipText = rootView.findViewById(id);
            if (loanAmountTipText == null) {
                break missingId;
            }

            id = R.id.tv_order_detail_description;
            TextView orderDetailDescriptionText = rootView.findViewById(id);
            if (orderDetailDescriptionText == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView statusText = rootView.findViewById(id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.tv_unpaid_instalments_title;
            TextView unpaidInstalmentsTitleText = rootView.findViewById(id);
            if (unpaidInstalmentsTitleText == null) {
                break missingId;
            }

            id = R.id.tv_upload_voucher;
            TextView uploadVoucherText = rootView.findViewById(id);
            if (uploadVoucherText == null) {
                break missingId;
            }

            // This is reached only when all twenty-five lookups and both nested binds succeed. The
            // cast throws ClassCastException if rootView is not a RelativeLayout, for example when
            // a child view is passed in instead of the root.
            return new LayoutCashLoanOrderDetailBinding((RelativeLayout) rootView, divider,
                    expandImage, orderDetailLayout, plainRepaidLayout, plainUnpaidLayout,
                    repaidInstalmentsLayout, repaidTitleLayout, topContainerLayout,
                    unpaidInstalmentsLayout, progressBar, binding_bottomBar, binding_bottomBarSimple,
                    topContainer, plainRepaidList, plainUnpaidList, unpaidInstalmentsList,
                    addEmailText, checkLenderListText, checkProtocolText, detailEntranceText,
                    loanAmountTipText, orderDetailDescriptionText, statusText,
                    unpaidInstalmentsTitleText, uploadVoucherText);
        }
        // The id still holds the value set just before the failed lookup. getResourceName turns it
        // into its package:type/entry name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
