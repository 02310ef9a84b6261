/*
 * Copies the "KEY_IS_DIALOG_THEME" boolean extra from the launching intent into
 * YqdIdentifyCodeActivity.isDialogTheme when ARouter injects the activity. If the extra is absent,
 * the field keeps its current value, which is false by default.
 */
package com.lanvano.generalloanlib.module.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class YqdIdentifyCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YqdIdentifyCodeActivity substitute = (YqdIdentifyCodeActivity)target;
    substitute.isDialogTheme = substitute.getIntent().getBooleanExtra("KEY_IS_DIALOG_THEME", substitute.isDialogTheme);
  }
}
