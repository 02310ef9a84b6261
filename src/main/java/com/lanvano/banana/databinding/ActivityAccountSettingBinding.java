/*
 * Holds typed references to the account settings layout: a LinearLayout root, two FrameLayouts and
 * three TextViews. The inflate overloads inflate R.layout.activity_account_setting, optionally add
 * it to a parent, and pass the result to bind. bind finds each child by id and builds an instance
 * only when all five are present. If any is absent, bind throws a NullPointerException naming the
 * first missing resource.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ActivityAccountSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer1;

  @NonNull
  public final FrameLayout flContainer2;

  @NonNull
  public final TextView tvIcpInfo;

  @NonNull
  public final TextView tvLoginLogout;

  @NonNull
  public final TextView tvVersionName;

  private ActivityAccountSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer1, @NonNull FrameLayout flContainer2,
      @NonNull TextView tvIcpInfo, @NonNull TextView tvLoginLogout,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.flContainer1 = flContainer1;
    this.flContainer2 = flContainer2;
    this.tvIcpInfo = tvIcpInfo;
    this.tvLoginLogout = tvLoginLogout;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of the parent, while the parent,
    // if given, still supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_account_setting, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow field order, so if both containers are absent only fl_container1 appears in
      // the error.
      id = R.id.fl_container1;
      FrameLayout flContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (flContainer1 == null) {
        break missingId;
      }

      id = R.id.fl_container2;
      FrameLayout flContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (flContainer2 == null) {
        break missingId;
      }

      id = R.id.tv_icp_info;
      TextView tvIcpInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvIcpInfo == null) {
        break missingId;
      }

      id = R.id.tv_login_logout;
      TextView tvLoginLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginLogout == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityAccountSettingBinding((LinearLayout) rootView, flContainer1, flContainer2,
          tvIcpInfo, tvLoginLogout, tvVersionName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
