/*
 * Copies the boolean intent extra "autoJumpToLoan" into the activity's field, keeping the field's
 * current value when the extra is absent. Before that it looks up the router's
 * SerializationService and stores it.
 */
package com.lanvano.banana.authentication.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class YqdBindBankCardActivityV3$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YqdBindBankCardActivityV3 substitute = (YqdBindBankCardActivityV3)target;
    substitute.autoJumpToLoan = substitute.getIntent().getBooleanExtra("autoJumpToLoan", substitute.autoJumpToLoan);
  }
}
