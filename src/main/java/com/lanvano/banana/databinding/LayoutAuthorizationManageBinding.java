/*
 * Gives typed access to layout_authorization_manage: a LinearLayout root holding an update button
 * and two text views, exposed as final public fields. inflate hands off to bind, which checks the
 * three ids in field order. It stops at the first missing one and reports it by resource name in a
 * NullPointerException, so no instance is ever built with a null field.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lanvano.banana.R;

public final class LayoutAuthorizationManageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnUpdateAuthorization;

  public final TextView tvGetHelp;

  public final TextView tvWarmTip;

  private LayoutAuthorizationManageBinding(LinearLayout rootView,
      Button btnUpdateAuthorization, TextView tvGetHelp,
      TextView tvWarmTip) {
    this.rootView = rootView;
    this.btnUpdateAuthorization = btnUpdateAuthorization;
    this.tvGetHelp = tvGetHelp;
    this.tvWarmTip = tvWarmTip;
  }

  @Override
  public View getRoot() {
    return getRootView();
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static LayoutAuthorizationManageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutAuthorizationManageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout's root, then adds it to parent only
    // when asked.
    View root = inflater.inflate(R.layout.layout_authorization_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutAuthorizationManageBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names exactly the view that was
    // not found.
    missingId: {
      id = R.id.btn_update_authorization;
      Button btnUpdateAuthorization = (Button) rootView.findViewById(id);
      if (btnUpdateAuthorization == null) {
        break missingId;
      }

      id = R.id.tv_get_help;
      TextView tvGetHelp = (TextView) rootView.findViewById(id);
      if (tvGetHelp == null) {
        break missingId;
      }

      id = R.id.tv_warm_tip;
      TextView tvWarmTip = (TextView) rootView.findViewById(id);
      if (tvWarmTip == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root itself must be a LinearLayout or the
      // cast throws.
      return new LayoutAuthorizationManageBinding((LinearLayout) rootView, btnUpdateAuthorization,
          tvGetHelp, tvWarmTip);
    }
    // getResourceName turns the int id into a "package:type/name" string for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
