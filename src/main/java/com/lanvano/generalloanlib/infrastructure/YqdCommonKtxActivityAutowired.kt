/*
 * When ARouter injection runs on a YqdCommonKtxActivity, sets its spm field from the intent
 * extras, keeping the current value when the extras or key are missing.
 */
package com.lanvano.generalloanlib.infrastructure

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 从intent的extras中注入YqdCommonKtxActivity的@Autowired字段
 */
class `YqdCommonKtxActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other object type throws a ClassCastException.
        val substitute = `object` as YqdCommonKtxActivity
        substitute.run {
            spm = intent.extras?.getString("spm", spm) ?: spm
        }
    }
}
