/*
 * Fills the activity's two autowired flags from its launching intent. Each extra falls back to the
 * field's current value, so a missing extra keeps the declared default: false for the dialog flag,
 * true for auto-opening.
 */
package com.lanvano.banana.modules.user

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/** ARouter注入模板 */
class `BananaAliOneLoginActivity$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target:Any) {
        
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject is handed an object of any other type.
        val substitute = target as BananaAliOneLoginActivity

        substitute.isDialogTheme = substitute.intent.getBooleanExtra("KEY_IS_DIALOG_THEME", substitute.isDialogTheme)
        substitute.autoOpenOtherLoginPage = substitute.intent.getBooleanExtra("autoOpenOtherLoginPage", substitute.autoOpenOtherLoginPage)
    }
}
