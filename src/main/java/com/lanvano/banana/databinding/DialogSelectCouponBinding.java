/*
 * Binds dialog_select_coupon, whose root is a MaxHeightFrameLayout, to typed fields. These include
 * a nested DialogBananaProgressBinding for an included loading layout. inflate creates the tree
 * and passes it to bind. bind casts the root, resolves the included layout and then six more
 * children in order, and throws on the first one missing.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.databinding.DialogBananaProgressBinding;
import com.lanvano.supertoolkit.widgets.MaxHeightFrameLayout;

public final class DialogSelectCouponBinding implements ViewBinding {
  @NonNull
  private final MaxHeightFrameLayout root;

  /**
   * Holds the same object as root: bind casts rootView once and passes it for both parameters.
   */
  @NonNull
  public final MaxHeightFrameLayout layout;

  /**
   * Not a view but another binding object. Its fields are reached through it, for example
   * loadingDialog.getRoot().
   */
  @NonNull
  public final DialogBananaProgressBinding loadingDialog;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvInterest;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vCancel;

  /**
   * Private; bind is the only way in.
   */
  private DialogSelectCouponBinding(@NonNull MaxHeightFrameLayout root,
      @NonNull MaxHeightFrameLayout layout, @NonNull DialogBananaProgressBinding loadingDialog,
      @NonNull RecyclerView rvContent, @NonNull TextView tvConfirm, @NonNull TextView tvCoupon,
      @NonNull TextView tvDiscount, @NonNull TextView tvInterest, @NonNull TextView tvTitle,
      @NonNull View vCancel) {
    this.root = root;
    this.layout = layout;
    this.loadingDialog = loadingDialog;
    this.rvContent = rvContent;
    this.tvConfirm = tvConfirm;
    this.tvCoupon = tvCoupon;
    this.tvDiscount = tvDiscount;
    this.tvInterest = tvInterest;
    this.tvTitle = tvTitle;
    this.vCancel = vCancel;
  }

  @Override
  @NonNull
  public MaxHeightFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSelectCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always gets the dialog root and not the parent.
    View root = inflater.inflate(R.layout.dialog_select_coupon, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCouponBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a wrong root type fails with ClassCastException before
      // a missing child could be reported.
      MaxHeightFrameLayout layout = (MaxHeightFrameLayout) rootView;
      // The included layout is found by its id inside this dialog's tree, like any other child.
      id = R.id.loadingDialog;
      DialogBananaProgressBinding loadingDialog;
      View loadingDialog_;
      loadingDialog_ = ViewBindings.findChildViewById(rootView, id);
      if (loadingDialog_ == null) {
        break missingId;
      }
      // Runs only after the null check. It hands the included view to the other binding's bind,
      // which treats that view as its own root.
      loadingDialog = DialogBananaProgressBinding.bind(loadingDialog_);

      // From here the lookups run rv_content, tv_confirm, tv_coupon, tv_discount, tv_interest,
      // tv_title, v_cancel. Each sets id first, so a break reports the one that failed.
      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_interest;
      TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvInterest == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_cancel;
      View vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      // The root is cast again here, which has no effect beyond the earlier cast on the same
      // object.
      return new DialogSelectCouponBinding((MaxHeightFrameLayout) rootView, layout, loadingDialog,
          rvContent, tvConfirm, tvCoupon, tvDiscount, tvInterest, tvTitle, vCancel);
    }
    // Resolves the id of the missing view into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
