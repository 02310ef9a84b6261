package com.lanvano.loanmarketsdk.models;

/**
 * 暂时只做打点用。订单是否创建成功通过返回值结果判断，非真正新建订单用{@link com.lanvano.loanmarketsdk.models.event.LoanMktEventOnCreateNewOrder}
 */

public class LoanMktEventOnCreateOrder {
}
