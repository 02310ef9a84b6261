/*
 * Builds the VIP card from layout_loan_vip_card on top of BaseVipCardView. bindData lets the base
 * class bind first and then sets both titles and the first info line itself. The first title is
 * fixed text, and the second is filled with memberPrincipal. startRemindAnimation shakes the
 * inherited remind view.
 */
package com.lanvano.banana.modules.loan;

import android.content.Context;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.models.LoanVipVO;

public class VipCardView extends BaseVipCardView {

  @BindView(R.id.tv_vip_title1)
  TextView tvVipTitle1;
  @BindView(R.id.tv_vip_title2)
  TextView tvVipTitle2;

  @Override
  protected int getLayoutId() {
    return R.layout.layout_loan_vip_card;
  }

  public VipCardView(Context context) {
    super(context);
  }

  public VipCardView(Context context, String pageNO) {
    super(context, pageNO);
  }

  @Override
  public void bindData(LoanVipVO vipVO, boolean fromForceOpenVipDialog) {
    super.bindData(vipVO, fromForceOpenVipDialog);
    tvVipTitle1.setText("开通小罐黑卡");
    // memberPrincipal is placed into the second title as it is, e.g. "30" gives "省30元".
    tvVipTitle2.setText(String.format("省%s元", vipVO.memberPrincipal));

    // The forced-open VIP dialog and the normal card use different middle tips from the VO. Both
    // get the same highlight colour.
    if (fromForceOpenVipDialog) {
      tvVipCardInfo1.setText(vipVO.getForceOpenVipDialogMiddleTips(ActivityCompat.getColor(context, R.color.c_f9be93)));
    } else {
      tvVipCardInfo1.setText(vipVO.getMiddleTips(ActivityCompat.getColor(context, R.color.c_f9be93)));
    }
  }

  @Override
  public void startRemindAnimation() {
    // The animator is stored in remindAnimator so the base view can refer to it later.
    remindAnimator = LoanVipRemindAnimUtils.startShakeAnimator(tvVipRemind);
  }

}
