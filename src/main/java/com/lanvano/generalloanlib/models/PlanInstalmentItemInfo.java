/*
 * One instalment plan row split into left, center and right detail cells.
 */
package com.lanvano.generalloanlib.models;

/**
 * 还款方案具体字段
 */

public class PlanInstalmentItemInfo {
    public PlanInstalmentItemDetail left;
    public PlanInstalmentItemDetail center;
    public PlanInstalmentItemDetail right;
}
