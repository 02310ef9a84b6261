package com.lanvano.generalloanlib.models;

/**
 * Cancel is kept apart from failure, so check both.
 */
public enum PayState {
    /*支付成功*/
    PAY_SUCCESS,
    /*支付失败*/
    PAY_FAILURE,
    /*支付取消*/
    PAY_CANCEL
}
