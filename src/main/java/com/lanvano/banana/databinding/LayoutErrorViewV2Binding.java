/*
 * Binds the layout_error_view_v2 layout: a LinearLayout root with a plain View named ivIcon and
 * two TextViews, tvRefresh and tvTip. inflate creates the layout and passes the root to bind. bind
 * requires all three children and builds the instance only when every lookup succeeds.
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

public final class LayoutErrorViewV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so callers needing a narrower type must cast it.
   */
  @NonNull
  public final View ivIcon;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvTip;

  private LayoutErrorViewV2Binding(@NonNull LinearLayout rootView, @NonNull View ivIcon,
      @NonNull TextView tvRefresh, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvRefresh = tvRefresh;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorViewV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorViewV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachToParent true needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.layout_error_view_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorViewV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error below.
    int id;
    missingId: {
      // The order is iv_icon, tv_refresh, tv_tip. A missing tv_tip means the other two were found,
      // and the id left in place names tv_tip in the message.
      id = R.id.iv_icon;
      View ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new LayoutErrorViewV2Binding((LinearLayout) rootView, ivIcon, tvRefresh, tvTip);
    }
    // getResourceName gives the full package, type and entry name of the missing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
