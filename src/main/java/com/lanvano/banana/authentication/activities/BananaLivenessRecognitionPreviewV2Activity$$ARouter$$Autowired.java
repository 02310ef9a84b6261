/*
 * Fills the activity's scene, orderId and popupMsg fields from its launch intent extras when
 * ARouter injection runs on it. Each field keeps its current value when the intent has no extras
 * bundle or lacks that key, so values already set in the activity survive.
 */
package com.lanvano.banana.authentication.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BananaLivenessRecognitionPreviewV2Activity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;
    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        BananaLivenessRecognitionPreviewV2Activity substitute = (BananaLivenessRecognitionPreviewV2Activity)target;
        // getString with a default returns the current field value when the key is absent, so a
        // missing key never overwrites the field with null.
        substitute.scene = substitute.getIntent().getExtras() == null ? substitute.scene : substitute.getIntent().getExtras().getString("scene", substitute.scene);
        substitute.orderId = substitute.getIntent().getExtras() == null ? substitute.orderId : substitute.getIntent().getExtras().getString("orderId", substitute.orderId);
        substitute.popupMsg = substitute.getIntent().getExtras() == null ? substitute.popupMsg : substitute.getIntent().getExtras().getString("popupMsg", substitute.popupMsg);
    }
}
