/*
 * Connects an InstructionViewHolder to its title and content TextViews by id under the source
 * view, and unbind releases both references. A second unbind throws because the first one clears
 * the target.
 */
package com.lanvano.banana.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class InsuranceInstructionAdapter$InstructionViewHolder_ViewBinding implements Unbinder {
  private InsuranceInstructionAdapter.InstructionViewHolder target;

  @UiThread
  public InsuranceInstructionAdapter$InstructionViewHolder_ViewBinding(
      com.lanvano.banana.adapters.InsuranceInstructionAdapter.InstructionViewHolder target,
      View source) {
    this.target = target;

    // Both ids are required, so a missing or wrongly typed view makes the lookup throw while the
    // holder is being built.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceInstructionAdapter.InstructionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
  }
}
