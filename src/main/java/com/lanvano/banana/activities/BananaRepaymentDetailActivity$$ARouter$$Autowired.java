/*
 * Copies the "repaymentId" extra into a BananaRepaymentDetailActivity target when ARouter calls
 * inject. If the intent has no extras bundle, or the key has no string value, the field keeps its
 * current value.
 */
package com.lanvano.banana.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BananaRepaymentDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BananaRepaymentDetailActivity substitute = (BananaRepaymentDetailActivity)target;
    substitute.repaymentId = substitute.getIntent().getExtras() == null ? substitute.repaymentId : substitute.getIntent().getExtras().getString("repaymentId", substitute.repaymentId);
  }
}
