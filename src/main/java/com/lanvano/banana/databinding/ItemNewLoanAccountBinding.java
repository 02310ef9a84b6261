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

public final class ItemNewLoanAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupRightMenu;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAccountStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRightMenu;

  private ItemNewLoanAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupRightMenu, @NonNull ImageView ivIcon, @NonNull TextView tvAccountStatus,
      @NonNull TextView tvName, @NonNull TextView tvRightMenu) {
    this.rootView = rootView;
    this.groupRightMenu = groupRightMenu;
    this.ivIcon = ivIcon;
    this.tvAccountStatus = tvAccountStatus;
    this.tvName = tvName;
    this.tvRightMenu = tvRightMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewLoanAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewLoanAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_loan_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewLoanAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.group_right_menu;
      Group groupRightMenu = ViewBindings.findChildViewById(rootView, id);
      if (groupRightMenu == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_account_status;
      TextView tvAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_right_menu;
      TextView tvRightMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvRightMenu == null) {
        break missingId;
      }

      return new ItemNewLoanAccountBinding((ConstraintLayout) rootView, groupRightMenu, ivIcon,
          tvAccountStatus, tvName, tvRightMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
