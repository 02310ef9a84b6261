/*
 * Builds the four parallel view lists of HomeIconsEntranceCardHolder from numbered ids in a source
 * root, and sets them back to null on unbind. Each list is filled in id order 1 to 4, so position
 * i in every list refers to the same icon slot. That shared order is what lets the holder use a
 * single index across the container, icon, remind and name lists.
 */
package com.lanvano.banana.modules.homepage.hometab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class HomeIconsEntranceCardHolder_ViewBinding implements Unbinder {
  private HomeIconsEntranceCardHolder target;

  @UiThread
  public HomeIconsEntranceCardHolder_ViewBinding(HomeIconsEntranceCardHolder target, View source) {
    this.target = target;

    // Every lookup throws when its view is missing or of the wrong type, so the null filter never
    // drops anything. Each list therefore ends up with exactly four entries, matching ICON_COUNT
    // and the holder's indexed get calls.
    target.clContainerList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.cl_container1, "field 'clContainerList'", ConstraintLayout.class),
        Utils.findRequiredViewAsType(source, R.id.cl_container2, "field 'clContainerList'", ConstraintLayout.class),
        Utils.findRequiredViewAsType(source, R.id.cl_container3, "field 'clContainerList'", ConstraintLayout.class),
        Utils.findRequiredViewAsType(source, R.id.cl_container4, "field 'clContainerList'", ConstraintLayout.class));
    // Icons are kept in the same 1 to 4 order as the containers, so index i in both lists is the
    // same slot.
    target.ivIconList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_icon1, "field 'ivIconList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_icon2, "field 'ivIconList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_icon3, "field 'ivIconList'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_icon4, "field 'ivIconList'", ImageView.class));
    // Red tip views keep the same slot order; a view missing from the layout fails here instead of
    // shifting the later entries.
    target.tvRemindList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_remind1, "field 'tvRemindList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_remind2, "field 'tvRemindList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_remind3, "field 'tvRemindList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_remind4, "field 'tvRemindList'", TextView.class));
    // Name views are bound last, still in slot order 1 to 4.
    target.tvNameList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvNameList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvNameList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvNameList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_name4, "field 'tvNameList'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIconsEntranceCardHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the list fields are cleared; no click listeners are set in this binding, so there are
    // none to remove.
    target.clContainerList = null;
    target.ivIconList = null;
    target.tvRemindList = null;
    target.tvNameList = null;
  }
}
