package com.lanvano.banana.authentication.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BananaLivenessRecognitionPreviewV2BackupActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BananaLivenessRecognitionPreviewV2BackupActivity substitute = (BananaLivenessRecognitionPreviewV2BackupActivity)target;
    // With no extras or no "scene" key the field keeps its current value. It is null here, so
    // handleIntent applies its default afterwards.
    substitute.scene = substitute.getIntent().getExtras() == null ? substitute.scene : substitute.getIntent().getExtras().getString("scene", substitute.scene);
    substitute.orderId = substitute.getIntent().getExtras() == null ? substitute.orderId : substitute.getIntent().getExtras().getString("orderId", substitute.orderId);
  }
}
