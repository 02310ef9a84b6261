/*
 * Binds the protocol row: a RelativeLayout root holding a CheckBox and a TextView. protocolLayout
 * is the root itself, not a looked-up child. The inflate overloads inflate the layout and pass the
 * root to bind. bind finds the checkbox, casts the root, finds the text view, and throws with the
 * first missing id. Callers then use the fields without further findViewById calls.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;

public final class LayoutProtocolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final RelativeLayout protocolLayout;

  @NonNull
  public final TextView tvProtocols;

  private LayoutProtocolBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbProtocol,
      @NonNull RelativeLayout protocolLayout, @NonNull TextView tvProtocols) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.protocolLayout = protocolLayout;
    this.tvProtocols = tvProtocols;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. It must be non-null if attachToParent is true,
    // because the root is added to it below.
    View root = inflater.inflate(R.layout.layout_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProtocolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which the exception reports.
    int id;
    missingId: {
      // cb_protocol is checked before the root cast, so a missing checkbox is reported even if the
      // root has the wrong type.
      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, before tv_protocols is looked up.
      RelativeLayout protocolLayout = (RelativeLayout) rootView;

      id = R.id.tv_protocols;
      TextView tvProtocols = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocols == null) {
        break missingId;
      }

      // The root is cast again and passed as both rootView and protocolLayout, so both name one
      // view.
      return new LayoutProtocolBinding((RelativeLayout) rootView, cbProtocol, protocolLayout,
          tvProtocols);
    }
    // Converts the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
