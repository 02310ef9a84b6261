/*
 * Two ways to cancel an account: by password or by captcha.
 */
package com.lanvano.generalloanlib.models

/**
 * 注销账户类型
 */
enum class CancelAccountType {
    PASSWORD,
    CAPTCHA,
}
