/*
 * Binds dialog_slot_machine, with a FrameLayout root holding three ImageViews, an
 * UnScrollableRecyclerView, two TextViews and an included loading layout. The included layout is
 * wrapped in its own DialogBananaProgressBinding. inflate produces the view tree and passes it to
 * bind. bind looks up the children in a fixed order and builds the holder only when none is
 * missing.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.databinding.DialogBananaProgressBinding;
import com.lanvano.supertoolkit.widgets.UnScrollableRecyclerView;

public final class DialogSlotMachineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivButton;

  /**
   * A nested binding, not a view, built by handing the included view to
   * DialogBananaProgressBinding.bind.
   */
  @NonNull
  public final DialogBananaProgressBinding loadingDialog;

  @NonNull
  public final UnScrollableRecyclerView rvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToast;

  /**
   * Declared as an ImageView here. The findChildViewById result is cast to this type at
   * assignment, so a view of another class under v_cancel throws ClassCastException.
   */
  @NonNull
  public final ImageView vCancel;

  /**
   * Private, so every instance has passed bind's non-null checks.
   */
  private DialogSlotMachineBinding(@NonNull FrameLayout root, @NonNull ImageView ivBg,
      @NonNull ImageView ivButton, @NonNull DialogBananaProgressBinding loadingDialog,
      @NonNull UnScrollableRecyclerView rvContent, @NonNull TextView tvTitle,
      @NonNull TextView tvToast, @NonNull ImageView vCancel) {
    this.root = root;
    this.ivBg = ivBg;
    this.ivButton = ivButton;
    this.loadingDialog = loadingDialog;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
    this.tvToast = tvToast;
    this.vCancel = vCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogSlotMachineBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root with no parent; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSlotMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, which keeps its return value as the dialog root.
    View root = inflater.inflate(R.layout.dialog_slot_machine, parent, false);
    // addView needs parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSlotMachineBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its resource name.
    int id;
    // id tracks the lookup in progress so the code after the block can name it. The order is
    // iv_bg, iv_button, loadingDialog, rv_content, tv_title, tv_toast, v_cancel. If iv_button is
    // missing, the included layout is never looked up.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_button;
      ImageView ivButton = ViewBindings.findChildViewById(rootView, id);
      if (ivButton == null) {
        break missingId;
      }

      id = R.id.loadingDialog;
      View loadingDialog_ = ViewBindings.findChildViewById(rootView, id);
      if (loadingDialog_ == null) {
        break missingId;
      }
      // Runs only after the included view was found. The nested bind treats loadingDialog_ as its
      // own root.
      DialogBananaProgressBinding loadingDialog = DialogBananaProgressBinding.bind(loadingDialog_);

      id = R.id.rv_content;
      UnScrollableRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_toast;
      TextView tvToast = ViewBindings.findChildViewById(rootView, id);
      if (tvToast == null) {
        break missingId;
      }

      id = R.id.v_cancel;
      ImageView vCancel = ViewBindings.findChildViewById(rootView, id);
      if (vCancel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a FrameLayout throws
      // ClassCastException.
      return new DialogSlotMachineBinding((FrameLayout) rootView, ivBg, ivButton, loadingDialog,
          rvContent, tvTitle, tvToast, vCancel);
    }
    // The numeric id is turned into a resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
