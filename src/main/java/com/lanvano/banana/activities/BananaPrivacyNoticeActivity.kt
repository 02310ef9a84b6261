/*
 * Extends the shared privacy notice screen so that, when the notice finishes, it opens
 * /base/mainPage with the versionInfo and notification extras it was started with.
 */
package com.lanvano.banana.activities

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lanvano.generalloanlib.module.privacy.PrivacyNoticeActivity

@Route(path = "/user/userNotice")
class BananaPrivacyNoticeActivity : PrivacyNoticeActivity() {
    override fun onNoticeFinished() {
        ARouter.getInstance()
            .build("/base/mainPage")
            .withSerializable("versionInfo", intent.getSerializableExtra("versionInfo"))
            .withString("notification", intent.getStringExtra("notification"))
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            .navigation(this)
    }
}
