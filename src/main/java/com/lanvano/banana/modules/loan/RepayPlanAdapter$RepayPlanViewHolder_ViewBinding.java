/*
 * Binds the three text views of a repay-plan row holder by looking each one up by id in the row
 * layout, and clears them on unbind. The constructor fills the holder's fields at once; unbind
 * nulls them along with the stored target.
 */
package com.lanvano.banana.modules.loan;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class RepayPlanAdapter$RepayPlanViewHolder_ViewBinding implements Unbinder {
  private RepayPlanAdapter.RepayPlanViewHolder target;

  @UiThread
  public RepayPlanAdapter$RepayPlanViewHolder_ViewBinding(RepayPlanAdapter.RepayPlanViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the row layout or the view is not a
    // TextView; the quoted field name is used in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepayPlanAdapter.RepayPlanViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMiddle = null;
    target.tvContent = null;
  }
}
