/*
 * Copies the KEY_IS_DIALOG_THEME boolean intent extra into the activity's isDialogTheme field when
 * ARouter injects it, keeping the field's current value (false unless changed) if the extra is
 * absent; it also looks up the serialization service.
 */
package com.lanvano.generalloanlib.module.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class YqdUserLoginAndRegisterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    YqdUserLoginAndRegisterActivity substitute = (YqdUserLoginAndRegisterActivity)target;
    substitute.isDialogTheme = substitute.getIntent().getBooleanExtra("KEY_IS_DIALOG_THEME", substitute.isDialogTheme);
  }
}
