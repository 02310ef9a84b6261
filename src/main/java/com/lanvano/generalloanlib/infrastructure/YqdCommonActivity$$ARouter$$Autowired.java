/*
 * Fills YqdCommonActivity.spm from the launching Intent's extras when ARouter calls inject with
 * that activity as the target.
 */
package com.lanvano.generalloanlib.infrastructure;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class YqdCommonActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YqdCommonActivity substitute = (YqdCommonActivity)target;
    // With no extras bundle, or no "spm" key in it, the field keeps its current value, because
    // getString falls back to it.
    substitute.spm = substitute.getIntent().getExtras() == null ? substitute.spm : substitute.getIntent().getExtras().getString("spm", substitute.spm);
  }
}
