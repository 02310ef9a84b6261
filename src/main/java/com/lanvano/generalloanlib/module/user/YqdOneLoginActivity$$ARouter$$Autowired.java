/*
 * ARouter calls inject with the login activity as target; it copies the KEY_IS_DIALOG_THEME
 * boolean extra from the launching intent into isDialogTheme and keeps the field's current value
 * when the extra is absent.
 */
package com.lanvano.generalloanlib.module.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class YqdOneLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YqdOneLoginActivity substitute = (YqdOneLoginActivity)target;
    substitute.isDialogTheme = substitute.getIntent().getBooleanExtra("KEY_IS_DIALOG_THEME", substitute.isDialogTheme);
  }
}
