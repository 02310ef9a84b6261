/*
 * Names of identity-verification steps and outcomes: entry, start, success, failure, front and
 * back capture start and end, START_LIVING_AUTH and a missing-income check.
 */
package com.lanvano.generalloanlib.models;

public enum LogAuthDetailType {

    ENTER_IDENTITY_AUTH,

    START_IDENTITY_AUTH,

    IDENTITY_AUTH_SUCCESS,

    IDENTITY_AUTH_FAIL,

    START_IDENTITY_AUTH_FRONT,

    START_IDENTITY_AUTH_BACK,

    START_LIVING_AUTH,

    END_IDENTITY_AUTH_FRONT,

    END_IDENTITY_AUTH_BACK,
    /**
     * 检测到没有最近一月收入
     */
    CHECK_NO_MONTH_INCOME,
}
