/*
 * One row of order confirmation info: label and content text, highlight word lists with their
 * colors, an optional date, tips, and an effect and link pair.
 */
package com.lanvano.generalloanlib.models;

import java.util.List;

public class OrderConfirmInfoItem {

    public static final String ITEM_TYPE_COMPREHENSIVE = "COMPREHENSIVE";

    public static final String ITEM_TYPE_NEW_COMPREHENSIVE = "NEW_COMPREHENSIVE";

    // 分期信息
    public String label;

    public String content;

    // 弹窗
    public String dialogType;

    public List<String> contentHighLightTexts;
    
    public String labelHighLightTextColor;
    
    public String contentHighLightTextColor;

    public List<String> dateHighLightTexts;

    public String dateHighLightTextColor;

    //隐藏还款日 (可查看) 点击后不能显示下拉框
    public String date;

    //新增还款页删除
    public String strikethroughText;

    //新增特殊label高亮
    public List<String> labelHighLightTexts;


    /**
     * 综合费用,由于已综合年化利率不兼容之前系列
     * 故新增了一个新的类型,后期兼容之前系列,会把综合年化利率并入{@link OrderConfirmInfoItem#ITEM_TYPE_NEW_COMPREHENSIVE}
     */
    public String comprehensiveTips;

    public String contentTips;
    // 文字是否有特效
    public String effect;
    //  处理类型
    public String urlType;
    public String url;

    @Override
    public String toString() {
        // Prints only label, content, effect, urlType and url; the highlight, date and tip fields
        // are left out.
        return "OrderConfirmInfoItem{" +
                "label='" + label + '\'' +
                ", content='" + content + '\'' +
                ", effect='" + effect + '\'' +
                ", urlType='" + urlType + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
