/*
 * Copies the "actionUrl" string extra from the launching intent into BananaFaqActivity.actionUrl.
 * When the intent has no extras, or has no such key, the field keeps its current value. It also
 * looks up a SerializationService through the router.
 */
package com.lanvano.banana.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BananaFaqActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BananaFaqActivity substitute = (BananaFaqActivity)target;
    substitute.actionUrl = substitute.getIntent().getExtras() == null ? substitute.actionUrl : substitute.getIntent().getExtras().getString("actionUrl", substitute.actionUrl);
  }
}
