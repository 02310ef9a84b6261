/*
 * Loan confirmation page configuration: provider details, confirmation rows, loan uses, bank
 * accounts, principal, coupons, membership, plan and rate data, insurance, address and
 * funding-provider info, all as public fields.
 */
package com.lanvano.generalloanlib.models;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单配置
 */

public class ProductConfig {

    public String providerInstitution;

    public String providerLogoUrl;

    public List<ProviderDetail> middleList;

    /**
     * normalList and expandList both hold OrderConfirmInfoItem rows.
     */
    public List<OrderConfirmInfoItem> normalList;
    
    public List<OrderConfirmInfoItem> expandList;
    
    public List<CommonOption> loanUseList;

    public ArrayList<BaseLoanBankCard> bankAccounts;
    public BigDecimal principal;
    public String productId;

    /**
     * couponInfo and couponInfoV2 hold two coupon shapes, LoanCouponVO and LoanCouponVOV2, side by
     * side.
     */
    public LoanCouponVO couponInfo;

    public LoanCouponVOV2 couponInfoV2;

    // 提额券配置
    public boolean usedCoupon;
    /**
     * Term count as an int; 0 when not set.
     */
    public int terms;

    /**
     * 当前选中的展开菜单index
     */
    public int expandIndex;

    // 黑卡信息
    public LoanVipVO memberCardResponse;

    // 方案说明弹窗
    public RepaymentPlanPopupConfig repayPlanPopupConfig;
    // 展期收费项配置
    public RepayExpandInfo expandInfo;

    /**
     * Rate config, with annualizedCost below as a LoanRate of actual and original rate strings.
     */
    public AnnualizedInterestRateConfig annualizedInterestRateConfig;

    public LoanRate annualizedCost;


    /**
     * 年化利率不展示原因，该值为空表示展示
     */
    public String unableUseDesc;

    /**
     * 放款结果页/订单确认页借款说明
     */
    public String loanMessage;

    /**
     * 保险项
     */
    public InsuranceItem insuranceItem;

    /**
     * 地址信息
     */
    public AddressConfig addressConfig;

    public String overdueCreditTip;

    /**
     * 融数提供商列表，仅当此列表中包含一个融数提供商时，可显示下方字样。
     */
    public String fundingProviderCompanyName;

    /**
     * 融数提供商信息，可展示此提供商公司营业执照。
     */
    public ProviderInfo providerInfo;

    /**
     * 融数提供商公司名称列表，页面自行拼接。
     */
    public ProviderTypesInfo providerTypesInfo;

    /**
     * 首笔及优惠分层用户专享利率模块
     */
    public SuperiorUserDiscount superiorUserDiscount;

    /**
     * 金额推荐二期，提示余额不足的文案
     */
    public String amountTip;

}
