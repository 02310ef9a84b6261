/*
 * Gives typed access to the two required views of the dialog_repay_plan layout, a RecyclerView and
 * a cancel text, under a LinearLayout root. inflate hands the root to bind, which checks both ids
 * in order and throws a NullPointerException naming the first missing one.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;

public final class DialogRepayPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView repayPlanList;

  @NonNull
  public final TextView cancelText;

  private DialogRepayPlanBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView repayPlanList, @NonNull TextView cancelText) {
    this.rootLayout = rootLayout;
    this.repayPlanList = repayPlanList;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogRepayPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is returned detached, with no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRepayPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the addView below attaches, and a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_repay_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRepayPlanBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error below.
    int id;
    // Lookup order decides the error: with both views missing, the break at rv_repay_plan leaves
    // id on that value, and tv_cancel is never looked up.
    missingId: {
      id = R.id.rv_repay_plan;
      RecyclerView repayPlanList = ViewBindings.findChildViewById(rootView, id);
      if (repayPlanList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // Requires a LinearLayout root, checked by this cast only after both views are found.
      return new DialogRepayPlanBinding((LinearLayout) rootView, repayPlanList, cancelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
