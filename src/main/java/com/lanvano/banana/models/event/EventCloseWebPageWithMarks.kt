package com.lanvano.banana.models.event

/**
 * 业务上需要将web页面连同指定scheme一起关闭
 */

class EventCloseWebPageWithMarks(val marks:List<String>)
