/*
 * Route interceptor for the two login activities. It drops a navigation to a login screen when
 * another one came within 100 ms, or when a login screen is already resumed. Otherwise it picks
 * the enter animation from the KEY_IS_DIALOG_THEME extra. Navigations to other destinations
 * continue untouched, and the throttle timestamp lives in this interceptor instance.
 */
package com.lanvano.banana.modules.route

import android.content.Context
import android.os.SystemClock
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.lanvano.banana.R
import com.lanvano.banana.infrastructure.BananaActivityLifecycleCallback
import com.lanvano.generalloanlib.module.user.YqdUserLoginAndRegisterActivity
import com.mobile.auth.gatewayauth.LoginAuthActivity

@Interceptor(priority = 3)
class BananaLoginInterceptor : IInterceptor {
    private var lastClickTime: Long = 0

    /**
     * Records the time on every call, including calls that end up interrupted, so each request is
     * compared with the previous request rather than the last allowed one. Requests at 0, 50 and
     * 100 ms are therefore all blocked after the first.
     */
    private fun hasClickIntervalPassed(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val delay = now - lastClickTime
        lastClickTime = now
        return delay > 100
    }

    /**
     * clz.isAssignableFrom(X) is true when clz is X or a supertype of X; a null destination counts
     * as not a login page.
     */
    private fun isLoginActivity(clz: Class<*>?): Boolean {
        return (clz != null &&
                (clz.isAssignableFrom(LoginAuthActivity::class.java) ||
                        clz.isAssignableFrom(YqdUserLoginAndRegisterActivity::class.java)))
    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        val clz = postcard.destination
        if (isLoginActivity(clz)) {
            // 100ms内重复跳转登录页，或当前已在登录页时拦截，防止两个登录页同时存在
            if (!hasClickIntervalPassed()) {
                callback.onInterrupt(null)
                return
            }
            val resumedActivityClass =
                BananaActivityLifecycleCallback.getInstance().resumedActivityClass
            if (isLoginActivity(resumedActivityClass)) {
                callback.onInterrupt(null)
                return
            }
        }
        if (isLoginActivity(clz)) {
            val extras = postcard.extras
            val isDialogTheme =
                extras != null && extras.getBoolean("KEY_IS_DIALOG_THEME")
            if (isDialogTheme) {
                postcard.withTransition(R.anim.anim_sms_dialog_in, 0);
            } else {
                postcard.withTransition(R.anim.anim_right_in, 0)
            }
        }
        callback.onContinue(postcard)
    }

    override fun init(context: Context?) {
    }
}
