/*
 * Gives typed access to ten required views of the dialog_privacy_second_confirm layout, whose root
 * is a ConstraintLayout. Both inflate overloads hand the inflated root to bind, which resolves
 * each id in a fixed order and builds the binding through the private constructor. If any id has
 * no match, the lookups stop there and a NullPointerException carries that id's resource name, so
 * no returned binding holds a null view.
 */
package com.lanvano.generalloanlib.databinding;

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

import com.lanvano.generalloanlib.R;

/**
 * The private constructor leaves bind as the only way to create an instance; the final fields do
 * not change afterwards.
 */
public final class DialogPrivacySecondConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * A second ConstraintLayout nested under the root, separate from rootLayout and found by its own
   * id cl_banner.
   */
  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final ImageView bannerStarImage;

  @NonNull
  public final ImageView titleBackgroundImage;

  @NonNull
  public final TextView bannerDescText;

  @NonNull
  public final TextView bannerTitleText;

  @NonNull
  public final TextView cancelText;

  /**
   * Typed as TextView for tv_confirm, so the view at that id must be a TextView or subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private DialogPrivacySecondConfirmBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout bannerLayout, @NonNull ImageView bannerStarImage,
      @NonNull ImageView titleBackgroundImage, @NonNull TextView bannerDescText,
      @NonNull TextView bannerTitleText, @NonNull TextView cancelText,
      @NonNull TextView confirmText, @NonNull TextView contentText,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.bannerLayout = bannerLayout;
    this.bannerStarImage = bannerStarImage;
    this.titleBackgroundImage = titleBackgroundImage;
    this.bannerDescText = bannerDescText;
    this.bannerTitleText = bannerTitleText;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.contentText = contentText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogPrivacySecondConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: null parent and no attaching, giving a detached root with no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacySecondConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed, the inflater does not attach; parent only informs the layout parameters,
    // and addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_privacy_second_confirm, parent, false);
    // A true attachToParent needs a non-null parent, otherwise parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacySecondConfirmBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error below.
    int id;
    // The label name is reused by the String after the block without conflict, because Java labels
    // have their own namespace; each of the ten breaks skips the return.
    missingId: {
      id = R.id.cl_banner;
      // The lookup searches the root's descendants, so cl_banner is found even when it is not a
      // direct child.
      ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.iv_banner_star;
      ImageView bannerStarImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerStarImage == null) {
        break missingId;
      }

      id = R.id.iv_title_background;
      ImageView titleBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (titleBackgroundImage == null) {
        break missingId;
      }

      id = R.id.tv_banner_desc;
      TextView bannerDescText = ViewBindings.findChildViewById(rootView, id);
      if (bannerDescText == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView bannerTitleText = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitleText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires that root type and happens only once every view is
      // found.
      return new DialogPrivacySecondConfirmBinding((ConstraintLayout) rootView, bannerLayout,
          bannerStarImage, titleBackgroundImage, bannerDescText, bannerTitleText, cancelText,
          confirmText, contentText, subtitleText, titleText);
    }
    // If all earlier ids are present and only tv_subtitle is missing, the message ends in
    // id/tv_subtitle, taken from the package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
