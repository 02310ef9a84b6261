package com.lanvano.banana.models.event

/**
 * 断言封禁场景,生成订单时
 */
class CreateOrderEvent(val onCreateOrderEnd:()->Unit)
