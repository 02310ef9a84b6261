package com.lanvano.banana.models

/**
 * Ordinals follow declaration order; reordering constants changes them.
 */
enum class CheckMemberLocation(){
    SUBMIT_LOAN_PAGE,//提交借款申请页
    POP_UP,//首次弹出
    SECOND_POP_UP//二次弹出
}
