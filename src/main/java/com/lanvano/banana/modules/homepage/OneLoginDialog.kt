/*
 * Shows a full-screen dialog that closes on an outside tap and, in the same call, opens a login
 * route through ARouter with a dialog-theme flag set.
 */
package com.lanvano.banana.modules.homepage

import android.app.Dialog
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter
import com.lanvano.banana.R
import com.lanvano.generalloanlib.models.EventLoginOrRegisterEnd

class OneLoginDialog(context: Context) : Dialog(context, R.style.FullScreenDialog) {

    init {
        this.setCanceledOnTouchOutside(true)
    }

    var loginEvent: EventLoginOrRegisterEnd? = null

    fun showLogin(skipOneLogin: Boolean) {
        super.show()
        // skipOneLogin picks the SMS login route over the general one; CLEAR_TOP with SINGLE_TOP
        // brings an already running target forward instead of stacking another copy.
        ARouter.getInstance().build(if (skipOneLogin) "/userLib/smsLogin" else "/userLib/login")
                .withBoolean("KEY_IS_DIALOG_THEME", true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(context)
    }

}
