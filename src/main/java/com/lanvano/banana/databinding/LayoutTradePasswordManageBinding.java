/*
 * Binds the two RelativeLayout children of the layout_trade_password_manage layout to final
 * fields. inflate builds the view tree from that resource and passes its root to bind. bind looks
 * up rl_change_password and then rl_forget_password, and throws naming the first one absent.
 * Otherwise it constructs the binding around the LinearLayout root.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanvano.banana.R;

public final class LayoutTradePasswordManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlChangePassword;

  @NonNull
  public final RelativeLayout rlForgetPassword;

  private LayoutTradePasswordManageBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlChangePassword, @NonNull RelativeLayout rlForgetPassword) {
    this.rootView = rootView;
    this.rlChangePassword = rlChangePassword;
    this.rlForgetPassword = rlForgetPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTradePasswordManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTradePasswordManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false keeps the layout's own root as the result. A given parent only supplies layout
    // parameters, and attachToRoot true needs it non-null for the addView call.
    View root = inflater.inflate(R.layout.layout_trade_password_manage, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTradePasswordManageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is set before each lookup, if both views are absent the exception names
    // rl_change_password, the first one checked.
    missingId: {
      id = R.id.rl_change_password;
      RelativeLayout rlChangePassword = rootView.findViewById(id);
      if (rlChangePassword == null) {
        break missingId;
      }

      id = R.id.rl_forget_password;
      RelativeLayout rlForgetPassword = rootView.findViewById(id);
      if (rlForgetPassword == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout; otherwise
      // ClassCastException is thrown here instead of the missing-view exception.
      return new LayoutTradePasswordManageBinding((LinearLayout) rootView, rlChangePassword,
          rlForgetPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
