/*
 * Binds the item_home_operation_loan_card_v2 layout: a ConstraintLayout root with a tag image and
 * four text views. The layout shares the ids tv_amount and tv_title with the first loan card
 * binding and adds iv_tag, tv_confirm and tv_desc. inflate builds the tree and passes the root to
 * bind. bind performs five lookups and either constructs the binding or throws at the first id
 * that is absent. Every field is set once in the private constructor, which only bind calls, so
 * each field in a returned instance refers to a view inside getRoot's tree.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemHomeOperationLoanCardV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  private ItemHomeOperationLoanCardV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView tagIcon, @NonNull TextView amount, @NonNull TextView confirm,
      @NonNull TextView desc, @NonNull TextView title) {
    this.rootView = rootView;
    this.tagIcon = tagIcon;
    this.amount = amount;
    this.confirm = confirm;
    this.desc = desc;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeOperationLoanCardV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeOperationLoanCardV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating into a non-null parent without attaching gives the root layout parameters of the
    // parent's type. Attaching happens only on the next line.
    View root = inflater.inflate(R.layout.item_home_operation_loan_card_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeOperationLoanCardV2Binding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is reported below.
    int id;
    // Lookup order is iv_tag, tv_amount, tv_confirm, tv_desc, tv_title. For example, if tv_confirm
    // and tv_title are both missing, the message names tv_confirm.
    missingId: {
      ImageView tagIcon = ViewBindings.findChildViewById(rootView, R.id.iv_tag);
      if (tagIcon == null) {
        id = R.id.iv_tag;
        break missingId;
      }

      TextView amount = ViewBindings.findChildViewById(rootView, R.id.tv_amount);
      if (amount == null) {
        id = R.id.tv_amount;
        break missingId;
      }

      TextView confirm = ViewBindings.findChildViewById(rootView, R.id.tv_confirm);
      if (confirm == null) {
        id = R.id.tv_confirm;
        break missingId;
      }

      TextView desc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (desc == null) {
        id = R.id.tv_desc;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (title == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // Five views arrive in lookup order. Three of them are TextViews, so the argument order must
      // be kept in step with the constructor by hand.
      return new ItemHomeOperationLoanCardV2Binding((ConstraintLayout) rootView, tagIcon, amount,
          confirm, desc, title);
    }
    // The message is built from the resource name, for example in the form package:id/tv_desc,
    // rather than from the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
