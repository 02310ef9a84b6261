/*
 * Names the card sides a composite scan can refer to: portrait side, emblem side, combination, or
 * all.
 */
package com.drarato.identity.compund.entity;

public enum  CompoundTypeNum {
    /**
     * 人像面
     */
    PORAITIMAGEB,
    /**
     * 国徽面
     */

    NATIONEMBLEM,
    /**
     * 组合面
     */
    COMBINATION,
    /**
     * 组合全部
     */
    ALL;
}
