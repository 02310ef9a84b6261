/*
 * Collects integer error codes the loan market API can return, as public constants that callers
 * compare against the code in a response. The class has no logic and no state. The constants are
 * grouped rather than sorted by value, so search by number before adding one, to avoid a
 * duplicate.
 */
package com.lanvano.loanmarketsdk.infrastructure;

/**
 * loan market 错误码，api 返回错误时可以添加及补充处理。
 */

public class LoanMktErrorCode {

    /*************************************loan market**************************** START*/

    /**
     * 授信已过期，您可以选择其他贷超
     */
    public static final int ERROR_CODE_45000 = 45000;

    /**
     * 未知错误
     */
    public static final int ERROR_CODE_44008 = 44008;

    /**
     * 跳转目标贷超
     */
    public static final int ERROR_CODE_44009 = 44009;

    /**
     * 跳转下一个贷超
     */
    public static final int ERROR_CODE_45017 = 45017;

    /**
     * 跳转首页
     */
    public static final int ERROR_CODE_45020 = 45020;

    /**
     * 查询订单接口，异步返回前端还在处理中去重试查询
     */
    public static final int ERROR_CODE_44007 = 44007;

    /**
     * step1不允许获取补充信息项
     */
    public static final int ERROR_CODE_44010 = 44010;

    /**
     * 需孔雀页处理
     */
    public static final int ERROR_CODE_45018 = 45018;

    /**
     * 重新绑卡
     */
    public static final int ERROR_CODE_45021 = 45021;

    /**
     * 无此贷超合作方
     */
    public static final int ERROR_CODE_45001 = 45001;

    /**
     * 停留当前贷超页面
     */
    public static final int ERROR_CODE_45007 = 45007;

    /**
     * 还款后调用orderList接口不更新，账单消失
     */
    public static final int ERROR_CODE_45016 = 45016;

    /**
     * Unlike its neighbours this code has no description here, so its handling can only be learned
     * from the places that compare against it.
     */
    public static final int ERROR_CODE_45019 = 45019;

    /**
     * 根据客户还款信用生成待还款的订单记录还没准备好，需延迟查询下
     */
    public static final int ERROR_CODE_45024 = 45024;

    /**
     * 还款页点击查看详情跳卡包的异常现象
     */
    public static final int ERROR_CODE_45026 = 45026;

    /**
     * 租机金提现异常
     */
    public static final int ERROR_CODE_45027 = 45027;

    /*************************************loan market**************************** END*/
}
