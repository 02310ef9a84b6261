/*
 * Binds item_partner_bank, a ConstraintLayout root holding an ImageView and a TextView, to two
 * typed fields. Either inflate overload builds the tree and hands it to bind. bind looks up both
 * children and throws with the missing ID if either is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemPartnerBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the ID iv_icon; the field name differs from the ID.
   */
  @NonNull
  public final ImageView icon;

  /**
   * Looked up under the ID tv_name.
   */
  @NonNull
  public final TextView name;

  private ItemPartnerBankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartnerBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartnerBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params apply without attaching, and attaching is left to the next step.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_partner_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartnerBankBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // icon is checked before name, so if both are missing the message names iv_icon only.
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after both lookups pass. A root of another type
      // that still has both children throws ClassCastException here.
      return new ItemPartnerBankBinding((ConstraintLayout) rootView, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
