/*
 * Connects VipCardView's two title fields after the base binding has connected the inherited
 * views. unbind clears them once and then calls the base unbind.
 */
package com.lanvano.banana.modules.loan;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanvano.banana.R;

public class VipCardView_ViewBinding extends BaseVipCardView_ViewBinding {
  private VipCardView vipCard;

  public VipCardView_ViewBinding(VipCardView vipCard, View viewBase) {
    super(vipCard, viewBase);

    this.vipCard = vipCard;

    vipCard.tvVipTitle1 = Utils.findRequiredViewAsType(viewBase, R.id.tv_vip_title1, "field 'tvVipTitle1'", TextView.class);
    vipCard.tvVipTitle2 = Utils.findRequiredViewAsType(viewBase, R.id.tv_vip_title2, "field 'tvVipTitle2'", TextView.class);
  }

  @Override
  public void unbind() {
    VipCardView vipCard = this.vipCard;
    // A second unbind finds vipCard null and throws.
    if (vipCard == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.vipCard = null;

    vipCard.tvVipTitle1 = null;
    vipCard.tvVipTitle2 = null;

    super.unbind();
  }
}
