/*
 * Binds the layout_yqd_select_contacts layout, a LinearLayout root holding a search EditText, a
 * RecyclerView, a TextView and an AlphabetNavBar. inflate produces the tree and hands it to bind.
 * bind finds each child by ID in a fixed order, and either returns a holder with all four non-null
 * or throws a NullPointerException naming the first missing ID.
 */
package com.lanvano.banana.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.AlphabetNavBar;

public final class LayoutYqdSelectContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvContactList;

  @NonNull
  public final TextView tvHintDialog;

  /**
   * The custom AlphabetNavBar is bound the same way as the platform widgets. Only its declared
   * type differs.
   */
  @NonNull
  public final AlphabetNavBar vNameNavigationBar;

  /**
   * Private so instances come only from bind. Arguments arrive in the same order as the lookups.
   */
  private LayoutYqdSelectContactsBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull RecyclerView rvContactList, @NonNull TextView tvHintDialog,
      @NonNull AlphabetNavBar vNameNavigationBar) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rvContactList = rvContactList;
    this.tvHintDialog = tvHintDialog;
    this.vNameNavigationBar = vNameNavigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYqdSelectContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no layout params derived from a parent and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYqdSelectContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater apply the parent's layout
    // params. The manual addView then attaches it, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_yqd_select_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYqdSelectContactsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    // After a break, id holds the ID of the lookup that failed, because each step assigns id
    // before searching.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rv_contact_list;
      RecyclerView rvContactList = ViewBindings.findChildViewById(rootView, id);
      if (rvContactList == null) {
        break missingId;
      }

      id = R.id.tv_hint_dialog;
      TextView tvHintDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvHintDialog == null) {
        break missingId;
      }

      id = R.id.v_name_navigation_bar;
      // The generic lookup is cast to AlphabetNavBar on assignment. A view with this ID but of
      // another class throws ClassCastException rather than reaching the missing-view path.
      AlphabetNavBar vNameNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (vNameNavigationBar == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed.
      return new LayoutYqdSelectContactsBinding((LinearLayout) rootView, etSearch, rvContactList,
          tvHintDialog, vNameNavigationBar);
    }
    // If both rv_contact_list and tv_hint_dialog are missing, the break happens at
    // rv_contact_list, so the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
