/*
 * Connects the fragment's list, empty-state text and drag-image fields to the inflated layout. A
 * missing view or one of the wrong type makes Utils throw during binding. unbind clears the three
 * fields and may be called only once.
 */
package com.lanvano.banana.modules.tradehistory;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;
import com.lanvano.supertoolkit.widgets.DragImageView;

public class YqdTradeRecordsFragment_ViewBinding implements Unbinder {
  private YqdTradeRecordsFragment target;

  public YqdTradeRecordsFragment_ViewBinding(YqdTradeRecordsFragment target, View source) {
    this.target = target;

    target.rvTradeRecords = Utils.findRequiredViewAsType(source, R.id.rv_trade_records, "field 'rvTradeRecords'", RecyclerView.class);
    target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
    target.ivDragView = Utils.findRequiredViewAsType(source, R.id.iv_drag, "field 'ivDragView'", DragImageView.class);
  }

  @Override
  public void unbind() {
    YqdTradeRecordsFragment target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvTradeRecords = null;
    target.tvNoMore = null;
    target.ivDragView = null;
  }
}
