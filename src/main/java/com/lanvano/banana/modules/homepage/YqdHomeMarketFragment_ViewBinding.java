/*
 * Generated ButterKnife binding that looks up the four views of YqdHomeMarketFragment by ID and
 * assigns them to its fields. unbind clears those fields.
 */
package com.lanvano.banana.modules.homepage;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.widgets.swipe.YqdSwipeRefreshLayout;

public class YqdHomeMarketFragment_ViewBinding implements Unbinder {
  private YqdHomeMarketFragment target;

  @UiThread
  public YqdHomeMarketFragment_ViewBinding(YqdHomeMarketFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, and the quoted
    // field name is used in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", YqdSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.vs_error, "field 'viewStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YqdHomeMarketFragment target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.swipeRefresh = null;
    target.recyclerView = null;
    target.viewStub = null;
  }
}
