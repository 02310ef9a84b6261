package com.lanvano.banana.authentication.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BananaLivenessRecognitionPreviewBackupActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BananaLivenessRecognitionPreviewBackupActivity substitute = (BananaLivenessRecognitionPreviewBackupActivity)target;
    // With no extras, or no matching key, the field keeps its current value. For scene that is
    // null until handleIntent applies the default.
    substitute.scene = substitute.getIntent().getExtras() == null ? substitute.scene : substitute.getIntent().getExtras().getString("scene", substitute.scene);
    substitute.orderId = substitute.getIntent().getExtras() == null ? substitute.orderId : substitute.getIntent().getExtras().getString("orderId", substitute.orderId);
  }
}
