package com.lanvano.generalloanlib.models

/**
 * Renaming a constant changes its name() and breaks anything matching on that text.
 */
enum class AuthTagEnum {
    //手动输入身份证 测试1
    FILL_IDENTITY_BY_HAND_TEST_1,

    //手动输入身份证 测试2
    FILL_IDENTITY_BY_HAND_TEST_2,
}
