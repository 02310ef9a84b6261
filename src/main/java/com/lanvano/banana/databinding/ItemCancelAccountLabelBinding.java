/*
 * Binds the item_cancel_account_label layout, whose RelativeLayout root also serves as
 * labelLayout, plus one TextView found under it. inflate builds the tree and hands its root to
 * bind, which throws a NullPointerException naming tv_close_account_label if that view is absent.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemCancelAccountLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout labelLayout;

  @NonNull
  public final TextView tvCloseAccountLabel;

  private ItemCancelAccountLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout labelLayout, @NonNull TextView tvCloseAccountLabel) {
    this.rootView = rootView;
    this.labelLayout = labelLayout;
    this.tvCloseAccountLabel = tvCloseAccountLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCancelAccountLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCancelAccountLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so the layout root comes back; parent only
    // supplies layout params before the manual addView below.
    View root = inflater.inflate(R.layout.item_cancel_account_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCancelAccountLabelBinding bind(@NonNull View rootView) {
    RelativeLayout labelLayout = (RelativeLayout) rootView;

    // Only one view needs a lookup, so the failure is thrown in place rather than through a
    // labeled block.
    TextView tvCloseAccountLabel = ViewBindings.findChildViewById(rootView, R.id.tv_close_account_label);
    if (tvCloseAccountLabel == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tv_close_account_label);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemCancelAccountLabelBinding((RelativeLayout) rootView, labelLayout,
        tvCloseAccountLabel);
  }
}
