package com.lanvano.generalloanlib.models

/**
 * description 客服工单地址
 */
data class CustomerServiceTicketInfo(val ticketSubmitUrl: String?)
