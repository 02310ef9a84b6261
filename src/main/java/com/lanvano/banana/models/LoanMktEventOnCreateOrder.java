package com.lanvano.banana.models;

/**
 *
 * 创建订单之后
 */
public class LoanMktEventOnCreateOrder {
}
