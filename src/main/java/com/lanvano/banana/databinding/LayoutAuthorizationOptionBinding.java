/*
 * Binds the layout_authorization_option layout: a LinearLayout root holding a checkbox and three
 * groups of label, info and icon views. inflate builds the tree and hands it to bind. bind
 * resolves fourteen child views by id in a fixed order and passes them positionally to the private
 * constructor. A binding is returned only when every lookup succeeds; otherwise bind throws with
 * the name of the first id it could not find. The returned object only holds references and does
 * not change afterwards.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

/**
 * Every public field is final and non-null once construction finishes, so callers can use any of
 * them without null checks.
 */
public final class LayoutAuthorizationOptionBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot, cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only checkable view in this binding. Reading or listening to its checked state is left to
   * the code that holds the binding.
   */
  @NonNull
  public final CheckBox cbAuthorized;

  @NonNull
  public final ImageView ivAuthorizedLimit;

  @NonNull
  public final ImageView ivAuthorizedTerm;

  @NonNull
  public final LinearLayout llAuthorizedLimit;

  @NonNull
  public final LinearLayout llAuthorizedTerm;

  @NonNull
  public final RelativeLayout rlAuthorized;

  @NonNull
  public final RelativeLayout rlAuthorizedLimit;

  @NonNull
  public final RelativeLayout rlAuthorizedTerm;

  @NonNull
  public final TextView tvAuthorizedInfo;

  @NonNull
  public final TextView tvAuthorizedLabel;

  @NonNull
  public final TextView tvAuthorizedLimitInfo;

  @NonNull
  public final TextView tvAuthorizedLimitLabel;

  @NonNull
  public final TextView tvAuthorizedTermInfo;

  @NonNull
  public final TextView tvAuthorizedTermLabel;

  /**
   * Private, so bind is the single way to build an instance. Its fourteen view arguments are
   * positional, so bind must pass them in this exact order, or two views of the same type (such as
   * the TextViews) would end up in the wrong fields.
   */
  private LayoutAuthorizationOptionBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbAuthorized, @NonNull ImageView ivAuthorizedLimit,
      @NonNull ImageView ivAuthorizedTerm, @NonNull LinearLayout llAuthorizedLimit,
      @NonNull LinearLayout llAuthorizedTerm, @NonNull RelativeLayout rlAuthorized,
      @NonNull RelativeLayout rlAuthorizedLimit, @NonNull RelativeLayout rlAuthorizedTerm,
      @NonNull TextView tvAuthorizedInfo, @NonNull TextView tvAuthorizedLabel,
      @NonNull TextView tvAuthorizedLimitInfo, @NonNull TextView tvAuthorizedLimitLabel,
      @NonNull TextView tvAuthorizedTermInfo, @NonNull TextView tvAuthorizedTermLabel) {
    this.rootView = rootView;
    this.cbAuthorized = cbAuthorized;
    this.ivAuthorizedLimit = ivAuthorizedLimit;
    this.ivAuthorizedTerm = ivAuthorizedTerm;
    this.llAuthorizedLimit = llAuthorizedLimit;
    this.llAuthorizedTerm = llAuthorizedTerm;
    this.rlAuthorized = rlAuthorized;
    this.rlAuthorizedLimit = rlAuthorizedLimit;
    this.rlAuthorizedTerm = rlAuthorizedTerm;
    this.tvAuthorizedInfo = tvAuthorizedInfo;
    this.tvAuthorizedLabel = tvAuthorizedLabel;
    this.tvAuthorizedLimitInfo = tvAuthorizedLimitInfo;
    this.tvAuthorizedLimitLabel = tvAuthorizedLimitLabel;
    this.tvAuthorizedTermInfo = tvAuthorizedTermInfo;
    this.tvAuthorizedTermLabel = tvAuthorizedTermLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAuthorizationOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root then has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAuthorizationOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the return value, and parent only shapes its
    // layout params. Attaching happens on the next lines, and only with a non-null parent.
    View root = inflater.inflate(R.layout.layout_authorization_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAuthorizationOptionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    // Fourteen lookups run in sequence, and id keeps the last one tried. For example, if the first
    // five ids are found but rl_authorized is not, the loop breaks with id set to rl_authorized,
    // and the later ids are never checked or reported.
    missingId: {
      id = R.id.cb_authorized;
      // The found view is cast to the declared type on assignment, so a view with this id that is
      // not a CheckBox throws ClassCastException instead of breaking out.
      CheckBox cbAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (cbAuthorized == null) {
        break missingId;
      }

      id = R.id.iv_authorized_limit;
      ImageView ivAuthorizedLimit = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorizedLimit == null) {
        break missingId;
      }

      id = R.id.iv_authorized_term;
      ImageView ivAuthorizedTerm = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorizedTerm == null) {
        break missingId;
      }

      id = R.id.ll_authorized_limit;
      LinearLayout llAuthorizedLimit = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorizedLimit == null) {
        break missingId;
      }

      id = R.id.ll_authorized_term;
      LinearLayout llAuthorizedTerm = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorizedTerm == null) {
        break missingId;
      }

      // The rl_ ids resolve RelativeLayout containers; each must really be a RelativeLayout, or
      // the assignment cast fails.
      id = R.id.rl_authorized;
      RelativeLayout rlAuthorized = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthorized == null) {
        break missingId;
      }

      id = R.id.rl_authorized_limit;
      RelativeLayout rlAuthorizedLimit = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthorizedLimit == null) {
        break missingId;
      }

      id = R.id.rl_authorized_term;
      RelativeLayout rlAuthorizedTerm = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthorizedTerm == null) {
        break missingId;
      }

      id = R.id.tv_authorized_info;
      TextView tvAuthorizedInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizedInfo == null) {
        break missingId;
      }

      id = R.id.tv_authorized_label;
      TextView tvAuthorizedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizedLabel == null) {
        break missingId;
      }

      id = R.id.tv_authorized_limit_info;
      TextView tvAuthorizedLimitInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizedLimitInfo == null) {
        break missingId;
      }

      id = R.id.tv_authorized_limit_label;
      TextView tvAuthorizedLimitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizedLimitLabel == null) {
        break missingId;
      }

      id = R.id.tv_authorized_term_info;
      TextView tvAuthorizedTermInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizedTermInfo == null) {
        break missingId;
      }

      id = R.id.tv_authorized_term_label;
      TextView tvAuthorizedTermLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizedTermLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all fourteen lookups have
      // succeeded.
      return new LayoutAuthorizationOptionBinding((LinearLayout) rootView, cbAuthorized,
          ivAuthorizedLimit, ivAuthorizedTerm, llAuthorizedLimit, llAuthorizedTerm, rlAuthorized,
          rlAuthorizedLimit, rlAuthorizedTerm, tvAuthorizedInfo, tvAuthorizedLabel,
          tvAuthorizedLimitInfo, tvAuthorizedLimitLabel, tvAuthorizedTermInfo, tvAuthorizedTermLabel);
    }
    // The message is built from the resource name, not the raw int, so the log shows something
    // like id/cb_authorized.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
