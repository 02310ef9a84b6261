/*
 * Text and style strings for one cell of an instalment plan row.
 */
package com.lanvano.generalloanlib.models;

public class PlanInstalmentItemDetail {
    // 样式详情
    public String content;
    public String effect;

    public String tip;
    public String tipStyle;
    public String colorStyle;
}
