/*
 * Binds the layout_authorized_list layout: a ConstraintLayout root with a RecyclerView, two text
 * views and a plain View. inflate builds the tree and forwards it to bind. bind resolves the four
 * children in a fixed order and builds an immutable binding. If any child is absent, it throws a
 * NullPointerException naming the first missing id.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class LayoutAuthorizedListBinding implements ViewBinding {
  /**
   * The root that getRoot returns, cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the list view is held here; setting its adapter and layout manager is left to whoever
   * owns the binding.
   */
  @NonNull
  public final RecyclerView rvBottomSheetList;

  @NonNull
  public final TextView sheetComplete;

  @NonNull
  public final TextView sheetTitle;

  /**
   * Typed as plain View, so any view carrying the id view satisfies the lookup without a cast
   * failure.
   */
  @NonNull
  public final View view;

  private LayoutAuthorizedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvBottomSheetList, @NonNull TextView sheetComplete,
      @NonNull TextView sheetTitle, @NonNull View view) {
    this.rootView = rootView;
    this.rvBottomSheetList = rvBottomSheetList;
    this.sheetComplete = sheetComplete;
    this.sheetTitle = sheetTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAuthorizedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAuthorizedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, which bind needs.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_authorized_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAuthorizedListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    // The order is rv_bottom_sheet_list, sheet_complete, sheet_title, view. If both sheet_title
    // and view are absent, only sheet_title is reported, because the block exits at the first
    // failure.
    missingId: {
      id = R.id.rv_bottom_sheet_list;
      RecyclerView rvBottomSheetList = ViewBindings.findChildViewById(rootView, id);
      if (rvBottomSheetList == null) {
        break missingId;
      }

      id = R.id.sheet_complete;
      TextView sheetComplete = ViewBindings.findChildViewById(rootView, id);
      if (sheetComplete == null) {
        break missingId;
      }

      id = R.id.sheet_title;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout from the androidx library; a different
      // root type throws ClassCastException.
      return new LayoutAuthorizedListBinding((ConstraintLayout) rootView, rvBottomSheetList,
          sheetComplete, sheetTitle, view);
    }
    // getResourceName converts the id into its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
