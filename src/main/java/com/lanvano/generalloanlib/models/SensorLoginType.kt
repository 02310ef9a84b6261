/*
 * Lists the login types and maps each one to a tag string for Sentry.
 */
package com.lanvano.generalloanlib.models

import com.lanvano.generalloanlib.module.sentry.SentryConstant

enum class SensorLoginType {
    unpoponekeylogin,
    poponekeylogin,
    pwlogin,
    phonelogin,
    hblogin,
    resetlogin;

    /**
     * unpoponekeylogin and poponekeylogin share the ALI tag, while hblogin and resetlogin fall
     * back to their own constant names.
     */
    fun map2SentryTag(): String {
        return when (this) {
            unpoponekeylogin, poponekeylogin -> SentryConstant.LoginType.ALI.name
            pwlogin -> SentryConstant.LoginType.PWD.name
            phonelogin -> SentryConstant.LoginType.SMS.name
            else -> this.toString()
        }
    }
}
