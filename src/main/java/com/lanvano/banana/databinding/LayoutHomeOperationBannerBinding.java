/*
 * Wraps the root FrameLayout of the layout_home_operation_banner layout and reads no child views;
 * inflate hands the inflated root to bind, which only null-checks it and casts it.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvano.banana.R;

/**
 * 首页运营位
 */
public final class LayoutHomeOperationBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LayoutHomeOperationBannerBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeOperationBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeOperationBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_home_operation_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No child lookup is done here, so the only failures are a null rootView, reported as a
     * NullPointerException with the message "rootView", and a root that is not a FrameLayout,
     * which the cast rejects with ClassCastException.
     */
    @NonNull
    public static LayoutHomeOperationBannerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutHomeOperationBannerBinding((FrameLayout) rootView);
    }
}
