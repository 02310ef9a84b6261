/*
 * Binds item_remind_upload_idcard, a LinearLayout root holding a text view and a check view. bind
 * runs two lookups and throws with the ID of the first one missing; otherwise it returns a binding
 * holding both views.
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

public final class ItemRemindUploadIdcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under tv_text; the field name drops the tv prefix.
   */
  @NonNull
  public final TextView text;

  /**
   * Typed as plain View and found under v_check. Callers get only View methods unless they cast.
   */
  @NonNull
  public final View check;

  private ItemRemindUploadIdcardBinding(@NonNull LinearLayout rootView, @NonNull TextView text,
      @NonNull View check) {
    this.rootView = rootView;
    this.text = text;
    this.check = check;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRemindUploadIdcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRemindUploadIdcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_remind_upload_idcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRemindUploadIdcardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // tv_text is checked before v_check, so if both are missing the message names tv_text.
    missingId: {
      id = R.id.tv_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.v_check;
      View check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lookups pass.
      return new ItemRemindUploadIdcardBinding((LinearLayout) rootView, text, check);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
