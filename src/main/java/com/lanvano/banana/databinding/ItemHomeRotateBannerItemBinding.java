/*
 * Binds one item of the rotating banner. Its root is a MotionLayout holding eight required
 * children: a container, three images and four text views for expanded and folded titles. inflate
 * produces the view tree and hands it to bind. bind resolves each child in a fixed order and
 * throws a NullPointerException naming the first id that is missing, so a returned binding exposes
 * only non-null views through its final fields.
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
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;

public final class ItemHomeRotateBannerItemBinding implements ViewBinding {
  /**
   * Typed as MotionLayout, a ConstraintLayout subclass that animates children between constraint
   * sets, so callers can drive its transitions through getRoot without a cast.
   */
  @NonNull
  private final MotionLayout root;

  @NonNull
  public final FrameLayout expandContainer;

  @NonNull
  public final ImageView ivExpandBg;

  @NonNull
  public final ImageView ivExpandTitleTag;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvExpandSubTitle;

  @NonNull
  public final TextView tvExpandTitle;

  @NonNull
  public final TextView tvFoldSubTitle;

  @NonNull
  public final TextView tvFoldTitle;

  /**
   * Private; bind is the only caller, and it passes views it has already confirmed exist.
   */
  private ItemHomeRotateBannerItemBinding(@NonNull MotionLayout root,
      @NonNull FrameLayout expandContainer, @NonNull ImageView ivExpandBg,
      @NonNull ImageView ivExpandTitleTag, @NonNull ImageView ivIcon,
      @NonNull TextView tvExpandSubTitle, @NonNull TextView tvExpandTitle,
      @NonNull TextView tvFoldSubTitle, @NonNull TextView tvFoldTitle) {
    this.root = root;
    this.expandContainer = expandContainer;
    this.ivExpandBg = ivExpandBg;
    this.ivExpandTitleTag = ivExpandTitleTag;
    this.ivIcon = ivIcon;
    this.tvExpandSubTitle = tvExpandSubTitle;
    this.tvExpandTitle = tvExpandTitle;
    this.tvFoldSubTitle = tvFoldSubTitle;
    this.tvFoldTitle = tvFoldTitle;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeRotateBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller owns placing the root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRotateBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the MotionLayout root instead of the parent, so
    // bind can cast it directly.
    View root = inflater.inflate(R.layout.item_home_rotate_banner_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRotateBannerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A lookup that returns null exits this block with id naming that view. The block's final
    // statement returns, so the code after it runs only on failure.
    missingId: {
      id = R.id.expandContainer;
      // Assigning the generic result to FrameLayout throws ClassCastException if a different view
      // type uses this id.
      FrameLayout expandContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandContainer == null) {
        break missingId;
      }

      id = R.id.ivExpandBg;
      ImageView ivExpandBg = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandBg == null) {
        break missingId;
      }

      id = R.id.ivExpandTitleTag;
      ImageView ivExpandTitleTag = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandTitleTag == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvExpandSubTitle;
      TextView tvExpandSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandSubTitle == null) {
        break missingId;
      }

      id = R.id.tvExpandTitle;
      TextView tvExpandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExpandTitle == null) {
        break missingId;
      }

      id = R.id.tvFoldSubTitle;
      TextView tvFoldSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFoldSubTitle == null) {
        break missingId;
      }

      id = R.id.tvFoldTitle;
      TextView tvFoldTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFoldTitle == null) {
        break missingId;
      }

      // The cast succeeds only if the inflated root is a MotionLayout; any other root type throws
      // ClassCastException.
      return new ItemHomeRotateBannerItemBinding((MotionLayout) rootView, expandContainer,
          ivExpandBg, ivExpandTitleTag, ivIcon, tvExpandSubTitle, tvExpandTitle, tvFoldSubTitle,
          tvFoldTitle);
    }
    // For example, if tvFoldSubTitle and tvFoldTitle are both absent, id is left at
    // tvFoldSubTitle, the earlier of the two, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
