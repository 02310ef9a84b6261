/*
 * Binds R.layout.dialog_vip_retain_confirm_btn, whose root must be a RelativeLayout, to typed
 * fields for three required descendants plus the root itself. The inflate overloads create the
 * tree and delegate to bind. bind casts the root first, then checks space, tv_remind and v_confirm
 * in that order, and throws on the first one missing.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class DialogVipRetainConfirmBtnBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final Button vConfirm;

  private DialogVipRetainConfirmBtnBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull Space space, @NonNull TextView tvRemind,
      @NonNull Button vConfirm) {
    this.rootView = rootView;
    this.container = container;
    this.space = space;
    this.tvRemind = tvRemind;
    this.vConfirm = vConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipRetainConfirmBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipRetainConfirmBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_retain_confirm_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipRetainConfirmBtnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Casting before any lookup means a root of the wrong class fails with ClassCastException at
      // once, before any missing id can be reported.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      id = R.id.v_confirm;
      Button vConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vConfirm == null) {
        break missingId;
      }

      return new DialogVipRetainConfirmBtnBinding((RelativeLayout) rootView, container, space,
          tvRemind, vConfirm);
    }
    // Example: if tv_remind and v_confirm are both absent, only tv_remind is named, since the
    // break leaves on the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
