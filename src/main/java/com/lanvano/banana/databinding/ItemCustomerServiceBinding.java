/*
 * Binds the item_customer_service layout: a LinearLayout root holding one required TextView.
 * inflate builds and optionally attaches the tree, then calls bind. bind looks up
 * tv_customer_service and throws a NullPointerException naming it if it is absent.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCustomerService;

  private ItemCustomerServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCustomerService) {
    this.rootView = rootView;
    this.tvCustomerService = tvCustomerService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so inflate returns the layout root; attaching, when requested,
    // is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerServiceBinding bind(@NonNull View rootView) {
    // With a single required view, the lookup and its failure are handled inline rather than
    // through a labeled block.
    TextView tvCustomerService = ViewBindings.findChildViewById(rootView, R.id.tv_customer_service);
    if (tvCustomerService == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.tv_customer_service);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the layout root is not a LinearLayout.
    return new ItemCustomerServiceBinding((LinearLayout) rootView, tvCustomerService);
  }
}
