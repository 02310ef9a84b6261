/*
 * Groups two nested enums of tracking points with no data of their own, so only a constant's name
 * or ordinal identifies it, and reordering the constants changes their ordinals.
 */
package com.lanvano.generalloanlib.models;

public class HxcgUmengPointEnum {
    /**
     * 存管解绑卡页面点击
     */
    public enum HxcgCustomWebOperation{
        /**
         * 点击确定
         */
        PRESS_OK,
        /**
         * 点击取消
         */
        PRESS_CANCEL
    }

    /**
     * 存管交易页面返回点
     */
    public enum HxcgTradeWebReturnPoint{
        /**
         * 进入存管借款页面
         */
        HX_LOAN_START,
        /**
         * 借款成功返回到APP
         */
        HX_LOAN_OK,
        /**
         * 点击返回按钮，取消回退
         */
        HX_LOAN_BACK_PRESS_CANCEL,
        /**
         * 点击返回按钮，确认回退
         */
        HX_LOAN_BACK_PRESS_OK,
        /**
         * 进入存管还款页面
         */
        HX_REPAYMENT_START,
        /**
         * 还款成功返回到APP
         */
        HX_REPAYMENT_OK,
        /**
         * 点击返回按钮，取消回退
         */
        HX_REPAYMENT_BACK_PRESS_CANCEL,
        /**
         * 点击返回按钮，确认回退
         */
        HX_REPAYMENT_BACK_PRESS_OK,
    }
}
