/*
 * Binds the item_account layout to typed fields for its nine required descendants under a
 * ConstraintLayout root. inflate builds the tree, then bind finds each view by id in a fixed order
 * and constructs the binding only when every lookup succeeds. Two of the fields are
 * ConstraintLayout Group helpers rather than ordinary views. The rest are image and text views
 * used as found. A missing id stops bind at the first gap and throws with that id's resource name.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so setting its visibility applies to every view it references. It
   * acts as a handle on several views rather than one drawn view.
   */
  @NonNull
  public final Group clSignIn;

  /**
   * Also a Group, with the same effect: its visibility governs all the views listed in it in the
   * layout.
   */
  @NonNull
  public final Group groupBenefitCenter;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBenefitCenter;

  @NonNull
  public final ImageView ivSignIn;

  @NonNull
  public final TextView tvAccountStatus;

  @NonNull
  public final TextView tvBenefitCenter;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSignIn;

  private ItemAccountBinding(@NonNull ConstraintLayout root, @NonNull Group clSignIn,
      @NonNull Group groupBenefitCenter, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBenefitCenter, @NonNull ImageView ivSignIn,
      @NonNull TextView tvAccountStatus, @NonNull TextView tvBenefitCenter,
      @NonNull TextView tvName, @NonNull TextView tvSignIn) {
    this.rootView = root;
    this.clSignIn = clSignIn;
    this.groupBenefitCenter = groupBenefitCenter;
    this.ivAvatar = ivAvatar;
    this.ivBenefitCenter = ivBenefitCenter;
    this.ivSignIn = ivSignIn;
    this.tvAccountStatus = tvAccountStatus;
    this.tvBenefitCenter = tvBenefitCenter;
    this.tvName = tvName;
    this.tvSignIn = tvSignIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot to a container
    // before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root rather than the parent.
    // The parent only shapes layout params, and attachToParent true requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when cl_sign_in and tv_name are both missing the error names
      // cl_sign_in, the first id checked.
      id = R.id.cl_sign_in;
      // The Group type is inferred for the lookup. A view of another class under cl_sign_in throws
      // ClassCastException here rather than reaching the null check.
      Group clSignIn = ViewBindings.findChildViewById(rootView, id);
      if (clSignIn == null) {
        break missingId;
      }

      id = R.id.group_benefit_center;
      Group groupBenefitCenter = ViewBindings.findChildViewById(rootView, id);
      if (groupBenefitCenter == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_benefit_center;
      ImageView ivBenefitCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefitCenter == null) {
        break missingId;
      }

      id = R.id.iv_sign_in;
      ImageView ivSignIn = ViewBindings.findChildViewById(rootView, id);
      if (ivSignIn == null) {
        break missingId;
      }

      id = R.id.tv_account_status;
      TextView tvAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountStatus == null) {
        break missingId;
      }

      id = R.id.tv_benefit_center;
      TextView tvBenefitCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitCenter == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      // All nine views were found. The cast requires the layout root to be a ConstraintLayout.
      return new ItemAccountBinding((ConstraintLayout) rootView, clSignIn, groupBenefitCenter,
          ivAvatar, ivBenefitCenter, ivSignIn, tvAccountStatus, tvBenefitCenter, tvName, tvSignIn);
    }
    // Only reached through a break. The exception text carries the full resource name of the first
    // missing id instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
