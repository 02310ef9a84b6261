/*
 * Fills YqdSelectContactsActivity's four @BindView fields with views found by id, and nulls them
 * again on unbind. Each lookup uses Utils.findRequiredViewAsType, which fails if a view is missing
 * or has the wrong type. unbind works only once.
 */
package com.lanvano.banana.authentication.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;
import com.lanvano.banana.common.widgets.AlphabetNavBar;

public class YqdSelectContactsActivity_ViewBinding implements Unbinder {
  private YqdSelectContactsActivity target;

  @UiThread
  public YqdSelectContactsActivity_ViewBinding(YqdSelectContactsActivity target) {
    // With no root given, the views are searched under the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YqdSelectContactsActivity_ViewBinding(YqdSelectContactsActivity target, View source) {
    this.target = target;

    target.rvContactList = Utils.findRequiredViewAsType(source, R.id.rv_contact_list, "field 'rvContactList'", RecyclerView.class);
    target.tvHintDialog = Utils.findRequiredViewAsType(source, R.id.tv_hint_dialog, "field 'tvHintDialog'", TextView.class);
    target.vNameNavigationBar = Utils.findRequiredViewAsType(source, R.id.v_name_navigation_bar, "field 'vNameNavigationBar'", AlphabetNavBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YqdSelectContactsActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContactList = null;
    target.tvHintDialog = null;
    target.vNameNavigationBar = null;
    target.etSearch = null;
  }
}
