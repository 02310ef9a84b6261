/*
 * Holds typed references to the views of layout_share_dialog: a FrameLayout root with a CardView,
 * a Guideline, an ImageView, two LinearLayouts and two TextViews. inflate builds the tree and
 * hands its root to bind, which looks up the seven children in field order and throws
 * NullPointerException naming the first id it cannot find. A returned binding has every field
 * non-null and pointing into that one tree.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class LayoutShareDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView cvShare;

    /**
     * Filled from the view with id guide, so the field name and the id differ; a search for
     * guideline in the layout will not find it.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llShareMoment;

    @NonNull
    public final LinearLayout llShareWechat;

    @NonNull
    public final TextView tvInviteFriendsDetail;

    @NonNull
    public final TextView tvInviteFriendsTitle;

    private LayoutShareDialogBinding(@NonNull FrameLayout rootView, @NonNull CardView cvShare,
            @NonNull Guideline guideline, @NonNull ImageView ivClose,
            @NonNull LinearLayout llShareMoment, @NonNull LinearLayout llShareWechat,
            @NonNull TextView tvInviteFriendsDetail, @NonNull TextView tvInviteFriendsTitle) {
        this.rootView = rootView;
        this.cvShare = cvShare;
        this.guideline = guideline;
        this.ivClose = ivClose;
        this.llShareMoment = llShareMoment;
        this.llShareWechat = llShareWechat;
        this.tvInviteFriendsDetail = tvInviteFriendsDetail;
        this.tvInviteFriendsTitle = tvInviteFriendsTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShareDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached with parent supplying layout params; attaching follows only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_share_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutShareDialogBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block with its id left in id.
        int id;
        // Seven lookups in order; if iv_close and ll_share_moment are both absent, the message
        // names iv_close. A new break must follow an assignment to id, because the code after the
        // block reads id and Java requires it definitely assigned there.
        missingId: {
            id = R.id.cv_share;
            CardView cvShare = ViewBindings.findChildViewById(rootView, id);
            if (cvShare == null) {
                break missingId;
            }

            // The id here is guide, not guideline; renaming either the field or the id does not
            // change the other.
            id = R.id.guide;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_share_moment;
            LinearLayout llShareMoment = ViewBindings.findChildViewById(rootView, id);
            if (llShareMoment == null) {
                break missingId;
            }

            id = R.id.ll_share_wechat;
            LinearLayout llShareWechat = ViewBindings.findChildViewById(rootView, id);
            if (llShareWechat == null) {
                break missingId;
            }

            id = R.id.tv_invite_friends_detail;
            TextView tvInviteFriendsDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteFriendsDetail == null) {
                break missingId;
            }

            id = R.id.tv_invite_friends_title;
            TextView tvInviteFriendsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteFriendsTitle == null) {
                break missingId;
            }

            // The cast to FrameLayout runs only after all seven children were found and throws
            // ClassCastException if the root has another type.
            return new LayoutShareDialogBinding((FrameLayout) rootView, cvShare, guideline, ivClose,
                    llShareMoment, llShareWechat, tvInviteFriendsDetail, tvInviteFriendsTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
