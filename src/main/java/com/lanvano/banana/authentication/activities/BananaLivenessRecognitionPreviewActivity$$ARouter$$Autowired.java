package com.lanvano.banana.authentication.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BananaLivenessRecognitionPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BananaLivenessRecognitionPreviewActivity substitute = (BananaLivenessRecognitionPreviewActivity)target;
    // When there are no extras or the key is missing, scene and orderId keep their current values.
    // The null check in handleIntent then supplies the scene default.
    substitute.scene = substitute.getIntent().getExtras() == null ? substitute.scene : substitute.getIntent().getExtras().getString("scene", substitute.scene);
    substitute.orderId = substitute.getIntent().getExtras() == null ? substitute.orderId : substitute.getIntent().getExtras().getString("orderId", substitute.orderId);
  }
}
