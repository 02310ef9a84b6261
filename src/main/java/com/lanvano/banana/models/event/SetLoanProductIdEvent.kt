package com.lanvano.banana.models.event

/**
 * 选择产品的事件
 */
class SetLoanProductIdEvent(val productId:String?)
