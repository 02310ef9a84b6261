/*
 * Binds an order-detail row: a RelativeLayout root holding three required TextViews. The inflate
 * overloads inflate the layout and delegate to bind. bind finds each text view by id in a fixed
 * order, casts the root, and builds the binding. If any id is not found, it throws an exception
 * naming the first missing one.
 */
package com.lanvano.generalloanlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.generalloanlib.R;

public final class LayoutOrderDetailRenbaoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentRight;

  @NonNull
  public final TextView tvTitle;

  private LayoutOrderDetailRenbaoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvContentRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvContentRight = tvContentRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderDetailRenbaoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailRenbaoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A non-null parent is needed when attachToParent is
    // true, since the root is then added to it.
    View root = inflater.inflate(R.layout.layout_order_detail_renbao_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailRenbaoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which the exception reports.
    int id;
    missingId: {
      // The order is tv_content, tv_content_right, tv_title. With tv_content_right and tv_title
      // both missing, id holds tv_content_right when the block is left.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_right;
      TextView tvContentRight = ViewBindings.findChildViewById(rootView, id);
      if (tvContentRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast after the lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only when all three ids were found.
      return new LayoutOrderDetailRenbaoItemBinding((RelativeLayout) rootView, tvContent,
          tvContentRight, tvTitle);
    }
    // Formats the id as its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
