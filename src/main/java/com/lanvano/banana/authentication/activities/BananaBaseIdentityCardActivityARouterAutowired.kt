/*
 * When ARouter injects BananaBaseIdentityCardActivity, this fills its source and
 * skipShowRetainDialog fields from the launch intent, and each field keeps its current value when
 * its extra is absent.
 */
package com.lanvano.banana.authentication.activities

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BananaBaseIdentityCardActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val _activity = `object` as BananaBaseIdentityCardActivity
        val bundle = _activity.intent.extras
        if (bundle != null) {
            // source is read only when extras exist, but skipShowRetainDialog is read in both
            // branches because getBooleanExtra returns the default when there are no extras.
            _activity.source = bundle.getString("source", _activity.source)
            _activity.skipShowRetainDialog = _activity.intent.getBooleanExtra("skipShowRetainDialog", _activity.skipShowRetainDialog)
        } else {
            _activity.skipShowRetainDialog = _activity.intent.getBooleanExtra("skipShowRetainDialog", _activity.skipShowRetainDialog)
        }
    }
}
