package com.lanvano.banana.models.event

/**
 * 来自确认借款页面
 */
class BackToConfirmLoanPageEvent
