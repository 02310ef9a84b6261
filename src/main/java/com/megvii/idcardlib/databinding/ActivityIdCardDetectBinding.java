/*
 * Binds the views of the ID card detect layout to typed fields that are never null. inflate
 * creates the layout from its resource and passes the root to bind. bind searches for seventeen
 * ids one after another and stops at the first that is not found. It either returns a binding with
 * every field filled or throws NullPointerException carrying that missing resource name, so
 * callers never see a partially filled binding.
 */
package com.megvii.idcardlib.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.megvii.idcardlib.R;
import com.megvii.idcardlib.view.IDCardDetectIndicator;

public final class ActivityIdCardDetectBinding implements ViewBinding {

    /**
     * Private and returned only by getRoot; it holds the same view passed to bind, after the cast
     * to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnNavigation;

    /**
     * A second ConstraintLayout below the root, looked up by its own id and separate from
     * rootView.
     */
    @NonNull
    public final ConstraintLayout clPreviewContainer;

    @NonNull
    public final ConstraintLayout clToolbarContainer;

    /**
     * Typed as FrameLayout, unlike the other containers, so the view under fl_toast_container must
     * be a FrameLayout or bind fails with ClassCastException.
     */
    @NonNull
    public final FrameLayout flToastContainer;

    /**
     * Typed as the custom IDCardDetectIndicator; the generic lookup in bind casts whatever view
     * carries this id, so a plain view there throws ClassCastException instead of breaking out as
     * missing.
     */
    @NonNull
    public final IDCardDetectIndicator indicator;

    @NonNull
    public final ImageView ivBottomTipIcon;

    @NonNull
    public final ImageView ivCardLeft;

    @NonNull
    public final ImageView ivCardRight;

    @NonNull
    public final ImageView ivDetectedAnimation;

    @NonNull
    public final TextureView textureView;

    @NonNull
    public final TextView tvBottomTip;

    @NonNull
    public final TextView tvCardLeft;

    @NonNull
    public final TextView tvCardRight;

    @NonNull
    public final TextView tvScanTips;

    @NonNull
    public final TextView tvScanTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvToast;

    /**
     * Only bind calls this, after every lookup has succeeded; the constructor just stores the
     * arguments and does no checks of its own.
     */
    private ActivityIdCardDetectBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnNavigation, @NonNull ConstraintLayout clPreviewContainer,
            @NonNull ConstraintLayout clToolbarContainer, @NonNull FrameLayout flToastContainer,
            @NonNull IDCardDetectIndicator indicator, @NonNull ImageView ivBottomTipIcon,
            @NonNull ImageView ivCardLeft, @NonNull ImageView ivCardRight,
            @NonNull ImageView ivDetectedAnimation, @NonNull TextureView textureView,
            @NonNull TextView tvBottomTip, @NonNull TextView tvCardLeft,
            @NonNull TextView tvCardRight, @NonNull TextView tvScanTips,
            @NonNull TextView tvScanTitle, @NonNull TextView tvTitle, @NonNull TextView tvToast) {
        this.rootView = rootView;
        this.btnNavigation = btnNavigation;
        this.clPreviewContainer = clPreviewContainer;
        this.clToolbarContainer = clToolbarContainer;
        this.flToastContainer = flToastContainer;
        this.indicator = indicator;
        this.ivBottomTipIcon = ivBottomTipIcon;
        this.ivCardLeft = ivCardLeft;
        this.ivCardRight = ivCardRight;
        this.ivDetectedAnimation = ivDetectedAnimation;
        this.textureView = textureView;
        this.tvBottomTip = tvBottomTip;
        this.tvCardLeft = tvCardLeft;
        this.tvCardRight = tvCardRight;
        this.tvScanTips = tvScanTips;
        this.tvScanTitle = tvScanTitle;
        this.tvTitle = tvTitle;
        this.tvToast = tvToast;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so no parent layout params apply and the result is not attached
     * to any view.
     */
    @NonNull
    public static ActivityIdCardDetectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIdCardDetectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false even when attaching is wanted, so that bind always
        // receives the layout's own root. The addView call below needs a non-null parent when
        // attachToParent is true, or it fails with NullPointerException.
        View root = inflater.inflate(R.layout.activity_id_card_detect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Succeeds only if all seventeen ids are found from rootView and rootView is a
     * ConstraintLayout; otherwise it throws rather than returning null.
     */
    @NonNull
    public static ActivityIdCardDetectBinding bind(@NonNull View rootView) {
        // The first missing view breaks out with its id for the error message.
        int id;
        // Lookups run in the order written, and each assigns id before searching. If only
        // iv_card_right is absent, the first seven lookups succeed and the eighth breaks out with
        // id set to iv_card_right.
        missingId: {
            id = R.id.btn_navigation;
            ImageView btnNavigation = ViewBindings.findChildViewById(rootView, id);
            if (btnNavigation == null) {
                break missingId;
            }

            id = R.id.cl_preview_container;
            ConstraintLayout clPreviewContainer = ViewBindings.findChildViewById(rootView, id);
            if (clPreviewContainer == null) {
                break missingId;
            }

            id = R.id.cl_toolbar_container;
            ConstraintLayout clToolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (clToolbarContainer == null) {
                break missingId;
            }

            id = R.id.fl_toast_container;
            FrameLayout flToastContainer = ViewBindings.findChildViewById(rootView, id);
            if (flToastContainer == null) {
                break missingId;
            }

            id = R.id.indicator;
            IDCardDetectIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.iv_bottom_tip_icon;
            ImageView ivBottomTipIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivBottomTipIcon == null) {
                break missingId;
            }

            id = R.id.iv_card_left;
            ImageView ivCardLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivCardLeft == null) {
                break missingId;
            }

            id = R.id.iv_card_right;
            ImageView ivCardRight = ViewBindings.findChildViewById(rootView, id);
            if (ivCardRight == null) {
                break missingId;
            }

            id = R.id.iv_detected_animation;
            ImageView ivDetectedAnimation = ViewBindings.findChildViewById(rootView, id);
            if (ivDetectedAnimation == null) {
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

            id = R.id.tv_card_left;
            TextView tvCardLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvCardLeft == null) {
                break missingId;
            }

            id = R.id.tv_card_right;
            TextView tvCardRight = ViewBindings.findChildViewById(rootView, id);
            if (tvCardRight == null) {
                break missingId;
            }

            id = R.id.tv_scan_tips;
            TextView tvScanTips = ViewBindings.findChildViewById(rootView, id);
            if (tvScanTips == null) {
                break missingId;
            }

            id = R.id.tv_scan_title;
            TextView tvScanTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvScanTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_toast;
            TextView tvToast = ViewBindings.findChildViewById(rootView, id);
            if (tvToast == null) {
                break missingId;
            }

            // Reached only after all seventeen lookups returned views; the cast of rootView throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ActivityIdCardDetectBinding((ConstraintLayout) rootView, btnNavigation,
                    clPreviewContainer, clToolbarContainer, flToastContainer, indicator,
                    ivBottomTipIcon, ivCardLeft, ivCardRight, ivDetectedAnimation, textureView,
                    tvBottomTip, tvCardLeft, tvCardRight, tvScanTips, tvScanTitle, tvTitle,
                    tvToast);
        }
        // Turns the id kept from the failed lookup into its full resource name, so the exception
        // message names exactly the first view that was absent, such as the tv_toast entry when
        // only that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
