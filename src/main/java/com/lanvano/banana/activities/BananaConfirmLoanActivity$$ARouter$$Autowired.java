/*
 * Fills BananaConfirmLoanActivity's routed fields from its intent extras when ARouter injects it.
 */
package com.lanvano.banana.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.math.BigDecimal;

public class BananaConfirmLoanActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fetched on every inject call, but none of the fields below use it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BananaConfirmLoanActivity substitute = (BananaConfirmLoanActivity)target;
    // A missing boolean extra keeps the field's current value, which starts as false.
    substitute.isViceOrder = substitute.getIntent().getBooleanExtra("isViceOrder", substitute.isViceOrder);
    // A missing limit extra yields null, which the activity then replaces with the user's default
    // limit.
    substitute.customUpperLimit = (BigDecimal) substitute.getIntent().getSerializableExtra("customUpperLimit");
    substitute.customLowestLimit = (BigDecimal) substitute.getIntent().getSerializableExtra("customLowestLimit");
  }
}
