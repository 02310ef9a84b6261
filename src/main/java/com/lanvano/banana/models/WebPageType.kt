package com.lanvano.banana.models

// 卡片弹出类型   0选择优惠券，1选择支付方式  2展示页面详情
data class WebPageType(val pageType: String?)
