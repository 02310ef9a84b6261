package com.lanvano.banana.models.event

import com.lanvano.banana.models.RefreshLoanRangeResponse

/**
 * 降额的事件
 */
class RefreshLoanRangeEvent(var model:RefreshLoanRangeResponse?)
