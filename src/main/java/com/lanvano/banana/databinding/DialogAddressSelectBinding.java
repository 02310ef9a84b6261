/*
 * Gives typed access to the views of the dialog_address_select layout: a clear button, a search
 * field, and three included sub-layouts, each wrapped in its own binding. inflate builds the view
 * tree and hands it to bind. bind finds every required child by id, binds the included layouts
 * through their classes' bind methods, and creates the object through the private constructor. If
 * any child is absent, bind throws instead of returning a partial binding.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.databinding.DialogYqdSelectHeaderBinding;

public final class DialogAddressSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LayoutDialogAddressSearchResultBinding layoutSearchResult;

  @NonNull
  public final DialogYqdSelectHeaderBinding layoutTitle;

  @NonNull
  public final LayoutDialogAddressWheelSelectBinding layoutWheel;

  private DialogAddressSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClear, @NonNull EditText etSearch,
      @NonNull LayoutDialogAddressSearchResultBinding layoutSearchResult,
      @NonNull DialogYqdSelectHeaderBinding layoutTitle,
      @NonNull LayoutDialogAddressWheelSelectBinding layoutWheel) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.etSearch = etSearch;
    this.layoutSearchResult = layoutSearchResult;
    this.layoutTitle = layoutTitle;
    this.layoutWheel = layoutWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddressSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddressSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout root rather than the parent; attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_address_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddressSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step writes id before its lookup, so a break carries the id of the view that was not
    // found; moving a lookup without its id assignment would report the wrong name.
    missingId: {
      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layout_search_result;
      View layoutSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchResult == null) {
        break missingId;
      }
      // The included layout is bound through its own class, which can throw its own missing-view
      // error for children inside it before the remaining ids here are checked.
      LayoutDialogAddressSearchResultBinding binding__layoutSearchResult = LayoutDialogAddressSearchResultBinding.bind(layoutSearchResult);

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      DialogYqdSelectHeaderBinding binding__layoutTitle = DialogYqdSelectHeaderBinding.bind(layoutTitle);

      id = R.id.layout_wheel;
      View layoutWheel = ViewBindings.findChildViewById(rootView, id);
      if (layoutWheel == null) {
        break missingId;
      }
      LayoutDialogAddressWheelSelectBinding binding__layoutWheel = LayoutDialogAddressWheelSelectBinding.bind(layoutWheel);

      return new DialogAddressSelectBinding((ConstraintLayout) rootView, btnClear, etSearch,
          binding__layoutSearchResult, binding__layoutTitle, binding__layoutWheel);
    }
    // Turns the numeric id into its resource name; for example, a missing et_search gives a
    // message ending in :id/et_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
