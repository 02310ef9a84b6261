/*
 * Binds item_provider_dialog_content to typed fields. Its root is a NestedScrollView holding a
 * RecyclerView, a TextTableView and three TextViews. inflate builds the layout, adds it to a
 * parent if asked, and passes it to bind. bind resolves each child by ID and throws with the ID
 * name if one is absent. getRoot returns the NestedScrollView type, so callers can use scrolling
 * methods without a cast.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.TextTableView;

public final class ItemProviderDialogContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Only the view is bound; no adapter is set here, so the list shows no items until a caller
   * attaches one.
   */
  @NonNull
  public final RecyclerView rvProviders;

  /**
   * A custom view type that is required like the standard views, so bind fails if the layout has
   * no table_notice.
   */
  @NonNull
  public final TextTableView tableNotice;

  @NonNull
  public final TextView tvAuthorizeTip;

  @NonNull
  public final TextView tvNoticeTips;

  @NonNull
  public final TextView tvNoticeTitle;

  private ItemProviderDialogContentBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvProviders, @NonNull TextTableView tableNotice,
      @NonNull TextView tvAuthorizeTip, @NonNull TextView tvNoticeTips,
      @NonNull TextView tvNoticeTitle) {
    this.rootView = rootView;
    this.rvProviders = rvProviders;
    this.tableNotice = tableNotice;
    this.tvAuthorizeTip = tvAuthorizeTip;
    this.tvNoticeTips = tvNoticeTips;
    this.tvNoticeTitle = tvNoticeTitle;
  }

  /**
   * Narrows the return type to NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProviderDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProviderDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to resolve layout params. Adding happens on the next line, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_provider_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProviderDialogContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // For example, if tv_notice_tips is missing, rv_providers, table_notice and tv_authorize_tip
    // pass, and id holds R.id.tv_notice_tips when the block exits.
    missingId: {
      id = R.id.rv_providers;
      RecyclerView rvProviders = ViewBindings.findChildViewById(rootView, id);
      if (rvProviders == null) {
        break missingId;
      }

      id = R.id.table_notice;
      TextTableView tableNotice = ViewBindings.findChildViewById(rootView, id);
      if (tableNotice == null) {
        break missingId;
      }

      id = R.id.tv_authorize_tip;
      TextView tvAuthorizeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizeTip == null) {
        break missingId;
      }

      id = R.id.tv_notice_tips;
      TextView tvNoticeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTips == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all five children are found. A root of
      // another type throws ClassCastException here.
      return new ItemProviderDialogContentBinding((NestedScrollView) rootView, rvProviders,
          tableNotice, tvAuthorizeTip, tvNoticeTips, tvNoticeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
