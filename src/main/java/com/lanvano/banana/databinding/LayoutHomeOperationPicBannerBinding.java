/*
 * Binds the layout_home_operation_pic_banner layout, a ConstraintLayout root holding two
 * ImageViews, a LinearLayout and a TextView. The inflate overloads inflate the layout and pass the
 * root to bind. bind looks up the four children by id in a fixed order and returns a binding only
 * when all of them exist; otherwise it throws NullPointerException naming the first id not found.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

/**
 * 首页运营位图片+文本的显示
 */
public final class LayoutHomeOperationPicBannerBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so the layout's root element has to be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView ivLabel;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvContent;

    private LayoutHomeOperationPicBannerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivImage, @NonNull ImageView ivLabel,
            @NonNull LinearLayout llContent, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivLabel = ivLabel;
        this.llContent = llContent;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeOperationPicBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeOperationPicBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent but not attached, so the parent's type supplies
        // the LayoutParams and root stays the inflated view that bind expects.
        View root = inflater.inflate(R.layout.layout_home_operation_pic_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHomeOperationPicBannerBinding bind(@NonNull View rootView) {
        // id keeps the first required child view that is missing
        int id;
        // Lookup order decides which id is reported: if ivImage and ivLabel are present but
        // llContent is missing, id is R.id.llContent when the break leaves the block, and
        // tvContent is never looked up.
        missingId: {
            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ivLabel;
            ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivLabel == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            return new LayoutHomeOperationPicBannerBinding((ConstraintLayout) rootView, ivImage,
                    ivLabel, llContent, tvContent);
        }
        // The message is built from the resource name of the missing id; in the case above it ends
        // in id/llContent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
