/*
 * Binds the views of the bank card detect layout to typed fields that are never null. inflate
 * builds the layout from its resource and hands the root to bind. bind looks up eleven views by id
 * in a fixed order and constructs the binding only when every lookup succeeds; otherwise it
 * throws, naming the first id that was not found.
 */
package com.megvii.idcardlib.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.megvii.idcardlib.R;
import com.megvii.idcardlib.view.BankCardDetectIndicator;

public final class ActivityBankCardDetectBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot; bind casts the given root to ConstraintLayout
     * before it is stored here.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnNavigation;

    @NonNull
    public final ConstraintLayout clToolbarContainer;

    /**
     * Found through the generic findChildViewById, so a view of another class under this id fails
     * with ClassCastException at the assignment in bind rather than producing null.
     */
    @NonNull
    public final BankCardDetectIndicator indicator;

    @NonNull
    public final ImageView ivBottomTipIcon;

    @NonNull
    public final ImageView ivFlashlight;

    @NonNull
    public final TextureView textureView;

    @NonNull
    public final TextView tvBottomTip;

    @NonNull
    public final TextView tvOpenFlashlight;

    @NonNull
    public final TextView tvRightMenu;

    @NonNull
    public final TextView tvScanTips;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind after all lookups have succeeded; the constructor
     * itself checks nothing.
     */
    private ActivityBankCardDetectBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnNavigation, @NonNull ConstraintLayout clToolbarContainer,
            @NonNull BankCardDetectIndicator indicator, @NonNull ImageView ivBottomTipIcon,
            @NonNull ImageView ivFlashlight, @NonNull TextureView textureView,
            @NonNull TextView tvBottomTip, @NonNull TextView tvOpenFlashlight,
            @NonNull TextView tvRightMenu, @NonNull TextView tvScanTips,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnNavigation = btnNavigation;
        this.clToolbarContainer = clToolbarContainer;
        this.indicator = indicator;
        this.ivBottomTipIcon = ivBottomTipIcon;
        this.ivFlashlight = ivFlashlight;
        this.textureView = textureView;
        this.tvBottomTip = tvBottomTip;
        this.tvOpenFlashlight = tvOpenFlashlight;
        this.tvRightMenu = tvRightMenu;
        this.tvScanTips = tvScanTips;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static ActivityBankCardDetectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBankCardDetectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets its layout params apply to the root while the view is still
        // inflated detached. Attaching is then done by hand below, which needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_bank_card_detect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires all eleven ids to be found from rootView, and rootView itself to be a
     * ConstraintLayout.
     */
    @NonNull
    public static ActivityBankCardDetectBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        // The lookup order fixes which id gets reported. If both tv_scan_tips and tv_title are
        // absent, the block breaks at tv_scan_tips and the message names that one.
        missingId: {
            id = R.id.btn_navigation;
            ImageView btnNavigation = ViewBindings.findChildViewById(rootView, id);
            if (btnNavigation == null) {
                break missingId;
            }

            id = R.id.cl_toolbar_container;
            ConstraintLayout clToolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (clToolbarContainer == null) {
                break missingId;
            }

            id = R.id.indicator;
            BankCardDetectIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.iv_bottom_tip_icon;
            ImageView ivBottomTipIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomTipIcon == null) {
                break missingId;
            }

            id = R.id.iv_flashlight;
            ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, id);
            if (ivFlashlight == null) {
                break missingId;
            }

            id = R.id.texture_view;
            TextureView textureView = ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            id = R.id.tv_bottom_tip;
            TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomTip == null) {
                break missingId;
            }

            id = R.id.tv_open_flashlight;
            TextView tvOpenFlashlight = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenFlashlight == null) {
                break missingId;
            }

            id = R.id.tv_right_menu;
            TextView tvRightMenu = ViewBindings.findChildViewById(rootView, id);
            if (tvRightMenu == null) {
                break missingId;
            }

            id = R.id.tv_scan_tips;
            TextView tvScanTips = ViewBindings.findChildViewById(rootView, id);
            if (tvScanTips == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned non-null; the cast throws
            // ClassCastException if the root is some other layout type.
            return new ActivityBankCardDetectBinding((ConstraintLayout) rootView, btnNavigation,
                    clToolbarContainer, indicator, ivBottomTipIcon, ivFlashlight, textureView,
                    tvBottomTip, tvOpenFlashlight, tvRightMenu, tvScanTips, tvTitle);
        }
        // id still holds the value assigned just before the failed lookup, so getResourceName
        // turns it into the full resource name for the message; for example, it names the tv_title
        // entry when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
