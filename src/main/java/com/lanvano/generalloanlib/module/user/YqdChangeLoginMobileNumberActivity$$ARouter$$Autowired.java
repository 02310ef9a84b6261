/*
 * Copies the "scene", "userName" and "idNum" string extras from the activity's launch intent into
 * its sceneParam, userName and idNum fields. A field keeps its current value when the intent has
 * no extras bundle or lacks that key. It also fetches ARouter's SerializationService before
 * copying.
 */
package com.lanvano.generalloanlib.module.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class YqdChangeLoginMobileNumberActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        YqdChangeLoginMobileNumberActivity substitute = (YqdChangeLoginMobileNumberActivity) target;
        // Example: extras holding only scene=CHANGE_ABANDON_MOBILE set sceneParam to that value
        // and leave userName and idNum unchanged.
        substitute.sceneParam = substitute.getIntent().getExtras() == null ? substitute.sceneParam : substitute.getIntent().getExtras().getString("scene", substitute.sceneParam);
        substitute.userName = substitute.getIntent().getExtras() == null ? substitute.userName : substitute.getIntent().getExtras().getString("userName", substitute.userName);
        substitute.idNum = substitute.getIntent().getExtras() == null ? substitute.idNum : substitute.getIntent().getExtras().getString("idNum", substitute.idNum);

    }
}
