/*
 * Copies the launch intent's extras into a BananaMainActivity for the router's injection step. It
 * first fetches a serialization service from the router, then casts the target. Each of the
 * "action" and "mainPageTabName" fields keeps its current value when the intent has no extras
 * bundle or lacks that key, because getString falls back to it.
 */
package com.lanvano.banana.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BananaMainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BananaMainActivity substitute = (BananaMainActivity)target;
    substitute.action = substitute.getIntent().getExtras() == null ? substitute.action : substitute.getIntent().getExtras().getString("action", substitute.action);
    substitute.mainPageTabName = substitute.getIntent().getExtras() == null ? substitute.mainPageTabName : substitute.getIntent().getExtras().getString("mainPageTabName", substitute.mainPageTabName);
  }
}
