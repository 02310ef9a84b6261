package com.lanvano.banana.models;

// 1.首页 2.订单页 3.产品详情页
public enum PopularRecommendProductDisplayPlace {
    /**
     * Declaration order follows the numbered list above: home, order, product detail.
     */
    HOME_HOT,
    ORDER_HOT,
    DETAIL_HOT;
}
