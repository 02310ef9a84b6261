/*
 * Serializable coupon entry with id, title, validity window and template.
 */
package com.lanvano.banana.models;

import java.io.Serializable;

public class CouponItemInfo implements Serializable {

    public String id;
    public long timeValidStart;
    public long timeValidEnd;
    public String title;
    public CouponTemplate template;
}
