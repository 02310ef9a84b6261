/*
 * Gives typed access to the LinearLayout root of activity_web_test, its button and its URL input
 * field. Callers use inflate, which always inflates detached and then attaches by hand if asked.
 * Both paths end in bind, which looks up each child by id and fails on the first one that is
 * absent.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.lanvano.banana.R;

public final class ActivityWebTestBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnOpenWeb;

  public final EditText etInputUrl;

  private ActivityWebTestBinding(LinearLayout rootView, Button btnOpenWeb,
      EditText etInputUrl) {
    this.rootView = rootView;
    this.btnOpenWeb = btnOpenWeb;
    this.etInputUrl = etInputUrl;
  }

  @Override
  public View getRoot() {
    return getRootView();
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static ActivityWebTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWebTestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and adding to parent afterwards makes bind receive the layout's own root. With
    // attach set to true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_web_test, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWebTestBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found. For example, if btn_open_web exists but et_input_url does not, the error names
    // et_input_url.
    missingId: {
      id = R.id.btn_open_web;
      Button btnOpenWeb = (Button) rootView.findViewById(id);
      if (btnOpenWeb == null) {
        break missingId;
      }

      id = R.id.et_input_url;
      EditText etInputUrl = (EditText) rootView.findViewById(id);
      if (etInputUrl == null) {
        break missingId;
      }

      // The root is cast unchecked, so a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityWebTestBinding((LinearLayout) rootView, btnOpenWeb, etInputUrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
